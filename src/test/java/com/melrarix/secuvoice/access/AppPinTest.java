/*
 * Turns app-level access control on in the core for an activated app, then follows home through
 * setting a PIN and being asked for it again. next finds and builds the AppAccessActivity_ intent
 * that home started, press enters digits and OK on its keypad, and await polls until a condition
 * holds. The first two presses set the PIN. After home goes through stop and restart, the lock
 * screen refuses a wrong PIN with a dialog and closes on the right one.
 */
package com.melrarix.secuvoice.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.call.SecureCallTest;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.dialog.ConfirmDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app PIN, once the account server turns app-level access control on: set from home, asked for after the background. */
@RunWith(RobolectricTestRunner.class)
public class AppPinTest
{
	/**
	 * The array is indexed by digit value: '7' - '0' is 7, which picks R.id.bt_7.
	 */
	private static final int[] KEYS = {R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9};

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aPinSetIsAskedForAfterTheBackgroundAndOnlyTheRightOneUnlocks() throws Exception
	{
		SecureCallTest.activatedApp(app);
		NativeCore.setAppLevelAccessControl(true);
		ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
		SecureCallTest.idle();

		ActivityController<AppAccessActivity_> setup = next(home.get());
		// The first access screen must carry ACTION_EDIT; entering the same digits twice on it
		// sets the PIN.
		assertEquals(Intent.ACTION_EDIT, setup.get().getIntent().getAction());
		press(setup.get(), "2468");
		press(setup.get(), "2468");
		await(setup.get()::isFinishing);
		setup.pause().stop().destroy();

		// Home is stopped and the looper clock advanced one second before restart, so home comes
		// back as it would from the background.
		home.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		home.restart().resume();
		SecureCallTest.idle();

		ActivityController<AppAccessActivity_> lock = next(home.get());
		AppAccessActivity_ screen = lock.get();
		press(screen, "1357");
		// The refusal shows as a ConfirmDialogFragment among the child fragments of the screen's
		// first fragment; the wait is for its dialog to be showing.
		await(() -> screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof ConfirmDialogFragment && ((ConfirmDialogFragment) f).getDialog().isShowing()));
		assertFalse(screen.isFinishing());

		press(screen, "2468");
		await(screen::isFinishing);
		assertFalse(screen.appAccess.locked);
	}

	/** The access screen that the activity started, set up as the app shows it. */
	private ActivityController<AppAccessActivity_> next(Activity from)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Home may have started other activities first. Those intents are dropped until the access
		// screen's intent appears, and finding none fails the assertion.
		while (intent != null && !AppAccessActivity_.class.getName().equals(intent.getComponent().getClassName()))
		{
			intent = shadowOf(from).getNextStartedActivity();
		}
		assertTrue(intent != null);
		return Robolectric.buildActivity(AppAccessActivity_.class, intent).setup();
	}

	/** Taps the digits on the keypad, then its OK key. */
	private static void press(AppAccessActivity_ screen, String digits)
	{
		SecureCallTest.idle();
		for (char digit : digits.toCharArray())
		{
			screen.findViewById(KEYS[digit - '0']).performClick();
		}
		View ok = screen.findViewById(R.id.bt_hash);
		assertTrue(ok.isShown());
		// The hash key serves as OK on this pad, so its label is checked before it is clicked.
		assertEquals(screen.getString(R.string.pin_pad_button_ok), ((TextView) ok.findViewById(R.id.dialpad_button_number)).getText().toString());
		ok.performClick();
		SecureCallTest.idle();
	}

	/** Lets the main looper and the app's background tasks run until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// At most 250 passes with 20 ms sleeps, so about five seconds of real time.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
		{
			SecureCallTest.idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
