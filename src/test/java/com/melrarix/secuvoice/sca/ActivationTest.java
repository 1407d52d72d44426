package com.melrarix.secuvoice.sca;

import static app.timeline.ConversationTest.tap;
import static app.timeline.ConversationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.activation.AuthenticationServerFragment;
import app.activation.EulaFragment;
import app.activation.PassphraseFragment;
import app.activation.ScanActivationFragment;
import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.databinding.ToolbarContactBinding;
import app.permissions.AccountSetup;
import app.ui.dialog.ConfirmDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;

/**
 * Activation on a first start: the screens the core asks for, driven as a user drives them, with text laid out as drawn.
 * The config gives the class a sandbox of its own, so that the app's singletons and the core's stand-in start as on a
 * new device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.activation")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationTest
{
	private Application app;

	private RegistrationManager registration;

	@Before
	public void device()
	{
		app = RuntimeEnvironment.getApplication();
		// Granting everything up front keeps the start from stopping at the permissions screen.
		shadowOf(app).grantPermissions(AccountSetup.getInstance(app).getRuntimePermissions());
		ShadowSettings.setCanDrawOverlays(true);
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		// The active network reports internet access, so code that checks connectivity sees the
		// device as online.
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
		// A device without managed configuration hands over an empty set of restrictions.
		shadowOf(app.getSystemService(RestrictionsManager.class)).setApplicationRestrictions(new Bundle());
		registration = RegistrationManager.getInstance(app);
	}

	@Test
	public void aFirstStartLeadsThroughActivationToHome() throws Exception
	{
		// This is the launcher intent, as when the user taps the app icon.
		Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// At most ten hand-overs are allowed before the activation screen; a longer chain fails at
		// the cast below.
		for (int step = 0; step < 10 && !(current instanceof ScaActivity_); step++)
		{
			// The splash and home hand on after a delay or a background task.
			Intent next = null;
			// Each wait gives up to 100 rounds of 200 ms looper time, 20 s in all; if nothing
			// starts, next stays null and start throws.
			for (int wait = 0; wait < 100 && next == null; wait++)
			{
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
				Thread.sleep(20);
				next = shadowOf(current).getNextStartedActivity();
			}
			current = start(next);
		}
		ScaActivity_ screen = (ScaActivity_) current;

		// A code of blanks is refused, and its notice closes by its OK.
		await(() -> page(screen) instanceof ScanActivationFragment);
		// Three blanks, which count as an empty code.
		type(screen.findViewById(R.id.et_activation_code), "   ");
		tap(forward(screen));
		closeNotice(screen);
		type(screen.findViewById(R.id.et_activation_code), "1234-5678");
		tap(forward(screen));

		await(() -> page(screen) instanceof AuthenticationServerFragment);
		type(screen.findViewById(R.id.et_authentication_server), "sca.example.org");
		tap(forward(screen));

		await(() -> page(screen) instanceof EulaFragment);
		// The OK button stays disabled until the agree box is checked.
		assertFalse(screen.findViewById(R.id.bt_ok).isEnabled());
		tap(screen.findViewById(R.id.cb_agree));
		assertTrue(screen.findViewById(R.id.bt_ok).isEnabled());
		tap(screen.findViewById(R.id.bt_ok));

		// The keystore passphrase: one off the policy, then one not repeated alike, is refused.
		await(() -> page(screen) instanceof PassphraseFragment);
		TextView prompt = screen.findViewById(R.id.tv_enter_pin_description);
		String firstPrompt = prompt.getText().toString();
		type(screen.findViewById(R.id.et_typed_pin), "abc");
		tap(forward(screen));
		closeNotice(screen);
		// After a refusal the prompt is still the first one, so the flow did not move on to the
		// repeat step.
		assertEquals(firstPrompt, prompt.getText().toString());
		// The second entry is the repetition of the first, so a mismatch is refused and the flow
		// starts again from the first prompt.
		type(screen.findViewById(R.id.et_typed_pin), "Secret12");
		tap(forward(screen));
		type(screen.findViewById(R.id.et_typed_pin), "Secret13");
		tap(forward(screen));
		closeNotice(screen);
		// A refused repetition must not leave a passphrase set.
		assertFalse(AppLockListener.getInstance(app).controller.hasPassphrase());
		assertEquals(firstPrompt, prompt.getText().toString());
		type(screen.findViewById(R.id.et_typed_pin), "Secret12");
		tap(forward(screen));
		type(screen.findViewById(R.id.et_typed_pin), "Secret12");
		tap(forward(screen));

		await(screen::isFinishing);
		// The address typed on the server page is the one the controller keeps.
		assertEquals("sca.example.org", registration.scaController.getServerAddress());
		assertTrue(AppLockListener.getInstance(app).controller.hasPassphrase());
		assertEquals(HomeActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/**
	 * Builds whatever activity the intent's component names; an intent without a component, or a
	 * null intent, throws here.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException
	{
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Fragment page(ScaActivity_ screen)
	{
		// Each activation step replaces the fragment in this container, so it tells which page is
		// shown.
		return screen.getSupportFragmentManager().findFragmentById(R.id.co_content_fragment);
	}

	/** The one notice open closes by a tap on its OK. */
	private static void closeNotice(ScaActivity_ screen) throws InterruptedException
	{
		List<Fragment> notices = screen.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ConfirmDialogFragment).collect(Collectors.toList());
		// Exactly one notice must be open; none or several fail here.
		assertEquals(1, notices.size());
		tap(notices.get(0).getView().findViewById(R.id.bt_ok));
		// Tapping OK must remove the notice, or the next step would run behind it.
		assertFalse(notices.get(0).isAdded());
	}

	/** The toolbar's forward button. */
	private static TextView forward(ScaActivity_ screen)
	{
		// Idling first lets the toolbar catch up with the page just shown.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ToolbarContactBinding) screen.toolbarBinding).forwardButton;
	}

	/** Lets the main looper and the app's background tasks run until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// 250 rounds of 20 ms give about five real seconds, so background tasks can finish.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
