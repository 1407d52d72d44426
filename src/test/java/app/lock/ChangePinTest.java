/*
 * Walks a PIN change as a user would, with native graphics so text is laid out as drawn. It
 * reaches Change PIN by taps and enters the passphrase. It then taps a new PIN twice, closes the
 * final notice and unlocks with the new PIN. The helpers press and notice check and wait for what
 * the screen shows.
 */
package app.lock;

import static app.timeline.ConversationTest.tap;
import static app.timeline.ConversationTest.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.call.SecureCallTest;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.swig.common.SecretString;

import app.call.AppLockListener;
import app.databinding.ToolbarContactBinding;
import app.permissions.AccountSetup;
import app.ui.dialog.ConfirmDialogFragment;

import java.util.Optional;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** The keystore PIN changed from settings, Security, Change PIN, by taps on the pad as it shows (text laid out as drawn). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePinTest
{
	/**
	 * Indexed by digit value: '3' minus '0' is 3, which gives bt_3.
	 */
	private static final int[] KEYS = {R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9};

	@Test
	public void aNewPinTappedOnThePadTwiceReplacesTheOldOne() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AccountSetup.getInstance(app).getRuntimePermissions());
		ShadowSettings.setCanDrawOverlays(true);
		SecureCallTest.activatedApp(app);
		HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		// Home's battery notice at the start closes by its OK.
		tap(notice(home).getView().findViewById(R.id.bt_ok));
		// Every ImageButton in the toolbar is tapped; here that leads to the settings screen.
		ViewGroup toolbar = home.findViewById(R.id.in_toolbar_binding);
		for (int i = 0; i < toolbar.getChildCount(); i++)
		{
			if (toolbar.getChildAt(i) instanceof ImageButton)
			{
				tap(toolbar.getChildAt(i));
			}
		}
		tap(home.findViewById(R.id.co_settings_security));
		tap(home.findViewById(R.id.co_settings_change_pin));

		type(home.findViewById(R.id.et_typed_pin), "Passphrase1!");
		tap(forward(home));
		// The new PIN is entered on the pad twice, and each entry is followed by forward.
		press(home, "135790");
		press(home, "135790");

		tap(notice(home).getView().findViewById(R.id.bt_ok));
		SecretString pin = new SecretString();
		pin.setData("135790".getBytes());
		// Passes only if the controller accepts the new PIN's bytes.
		assertTrue(AppLockListener.getInstance(app).controller.unlock(pin));
	}

	/** Taps the digits on the pad, whose digits stand out from the screen's background, then the forward button. */
	private static void press(HomeActivity_ home, String digits) throws InterruptedException
	{
		TypedValue background = new TypedValue();
		home.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		TextView one = home.findViewById(R.id.bt_1).findViewById(R.id.dialpad_button_number);
		// Luminance runs from 0 to 1, so a gap above 0.5 demands strong contrast. For example,
		// white digits at 1.0 on a black background at 0.0 give a gap of 1.0.
		assertTrue(Math.abs(Color.luminance(one.getCurrentTextColor()) - Color.luminance(background.data)) > 0.5f);
		for (char digit : digits.toCharArray())
		{
			tap(home.findViewById(KEYS[digit - '0']));
		}
		tap(forward(home));
	}

	/** The notice that the screen opens, shown by the activity or one of its fragments, once the app's tasks show it. */
	private static Fragment notice(HomeActivity_ home) throws InterruptedException
	{
		// Up to 100 rounds of a looper idle and a 50 ms sleep, about five seconds, before the
		// AssertionError.
		for (int i = 0; i < 100; i++)
		{
			// Looks at the activity's fragments and at one level of their child fragments, no
			// deeper.
			Optional<Fragment> open = home.getSupportFragmentManager().getFragments().stream()
					.flatMap(f -> Stream.concat(Stream.of(f), f.getChildFragmentManager().getFragments().stream()))
					.filter(f -> f instanceof ConfirmDialogFragment).findFirst();
			if (open.isPresent())
			{
				return open.get();
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		throw new AssertionError("no notice shows");
	}

	private static View forward(HomeActivity_ home)
	{
		// Throws ClassCastException if home's toolbar binding is of another type.
		return ((ToolbarContactBinding) home.toolbarBinding).forwardButton;
	}
}
