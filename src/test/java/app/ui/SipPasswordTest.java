/*
 * Drives home through the SIP password prompt that NativeCore.sipUserPasswordNeeded raises, using
 * the tap, type, settle and find helpers of ConversationTest. Both tests first mark the package as
 * exempt from battery optimizations on the shadow PowerManager. One test sends a typed password
 * with the toolbar's login button. The other leaves the prompt with back as soon as it shows.
 */
package app.ui;

import static app.timeline.ConversationTest.find;
import static app.timeline.ConversationTest.homeOnChats;
import static app.timeline.ConversationTest.settle;
import static app.timeline.ConversationTest.tap;
import static app.timeline.ConversationTest.type;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.home.HomeActivity_;

import app.call.SipAccountManager;
import app.databinding.ToolbarContactBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The SIP server asks for the user's SIP password at home: typed into the field shown, sent by the toolbar's login button. */
@RunWith(RobolectricTestRunner.class)
public class SipPasswordTest
{
	@Test
	public void thePasswordSentByLoginRegistersAndHomeReturns() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// This is set before homeOnChats builds home, so the exemption is already in place when
		// home starts.
		shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		HomeActivity_ home = homeOnChats();
		// Home's question at the start, whether to find contacts, is answered; the user goes to the calls tab.
		tap(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AskForFindContactsDialog")).getDialog().findViewById(R.id.bt_cancel));
		tap(home.findViewById(R.id.bottom_navigation_item_call));
		// The prompt is raised from the core side, not by a tap; settle then lets the UI work it
		// posts run before the field is looked up.
		NativeCore.sipUserPasswordNeeded();
		settle();

		type(home.findViewById(R.id.et_sip_password), "sip secret");
		settle();
		// Login is the toolbar binding's forward button; find checks that it carries the login
		// label before it is tapped.
		TextView login = ((ToolbarContactBinding) home.toolbarBinding).forwardButton;
		assertNotNull(find(login, home.getString(R.string.sip_password_bar_button_login)));
		tap(login);

		assertTrue(SipAccountManager.getInstance(app).registration.isRegistered());
		// Null means the password field has left home's view tree, not only that it is hidden.
		assertNull(home.findViewById(R.id.et_sip_password));
		assertTrue(home.bottomNavigation.isShown() && !login.isShown());
	}

	@Test
	public void thePasswordScreenLeftAtOnceClosesHomeCleanly() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		// The home from homeOnChats is finished and a new one is built, so this test holds the
		// controller it needs to destroy home itself.
		homeOnChats().finish();
		ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class).setup();
		HomeActivity_ home = controller.get();
		settle();
		NativeCore.sipUserPasswordNeeded();
		// The screen shows and, before half a second has passed, the user goes back: home closes.
		for (int i = 0; i < 50 && home.findViewById(R.id.et_sip_password) == null; i++)
		{
			// The loop polls at most 50 times, 20 ms apart, so about one second of real time. Each
			// pass idles the main looper so posted work can show the field.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(home.findViewById(R.id.et_sip_password));
		home.onBackPressed();
		assertTrue(home.isFinishing());
		// Destroying home while it finishes with the prompt open is the case under test, so any
		// exception here fails the test.
		controller.pause().stop().destroy();
		settle();
	}
}
