/*
 * Provisions a keystore through RegistrationManager's start, activation code, server address, EULA
 * and passphrase steps, then locks it and unlocks it on EnterPinActivity_. press enters digits and
 * taps the toolbar's forward button, and await polls until a condition holds. A wrong passphrase
 * must bring up a ConfirmDialogFragment, clear the entry and leave the keystore locked. The right
 * one must unlock it and finish the screen with RESULT_OK.
 */
package com.melrarix.secuvoice.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.function.BooleanSupplier;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.databinding.ToolbarContactBinding;
import app.ui.dialog.ConfirmDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Keystore unlock on the PIN screen's keypad. The config gives the class a sandbox of its own, so that the app's
 * singletons and the core's stand-in start as on a new device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.melrarix.secuvoice.pin")
public class UnlockTest
{
	/**
	 * The array is indexed by digit value, so '5' - '0' picks R.id.bt_5.
	 */
	private static final int[] KEYS = {R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5, R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9};

	@Test
	public void theKeypadUnlocksWithTheRightPassphraseAndRefusesAWrongOne() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		RegistrationManager registration = RegistrationManager.getInstance(app);
		RegistrationManager.runStartRegistration(registration);
		RegistrationManager.runEnterActivationCode(registration, "1234-5678");
		registration.enterServerAddress("sca.example.org", "");
		RegistrationManager.runAcceptEula(registration);
		RegistrationManager.runEnterKeystorePassphrase(registration, "135790");
		AppLockListener keystore = AppLockListener.getInstance(app);
		// The lock goes through the listener's controller and the looper is idled, so the PIN
		// screen starts against a locked, provisioned keystore.
		keystore.controller.lock();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(keystore.controller.isProvisioned() && keystore.controller.isLocked());

		EnterPinActivity_ screen = Robolectric.buildActivity(EnterPinActivity_.class).setup().get();
		// 135791 differs from the passphrase only in its last digit.
		press(screen, "135791");
		await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
		assertTrue(keystore.controller.isLocked());
		assertFalse(screen.isFinishing());
		assertEquals("", screen.getPinText());

		press(screen, "135790");
		await(screen::isFinishing);
		assertFalse(keystore.controller.isLocked());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	/** Taps the digits on the keypad, then the toolbar's forward button. */
	private static void press(EnterPinActivity_ screen, String digits)
	{
		for (char digit : digits.toCharArray())
		{
			screen.findViewById(KEYS[digit - '0']).performClick();
		}
		TextView forward = ((ToolbarContactBinding) screen.toolbarBinding).forwardButton;
		// The looper is idled before the check so the forward button's enabled state reflects the
		// digits just entered.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(forward.isShown() && forward.isEnabled());
		forward.performClick();
	}

	/** Lets the main looper and the app's background tasks run until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// At most 250 passes of idle plus a 20 ms sleep, so about five seconds of real time,
		// during which background unlock work can finish and post back.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
