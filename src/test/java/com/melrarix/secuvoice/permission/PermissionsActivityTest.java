/*
 * Drives the permissions screen's grant button. With everything granted up front, one click starts
 * home and finishes the screen, and home then starts activation on a first start. With nothing
 * granted, the button first requests the runtime permissions, then opens the overlay settings once
 * those are granted. It starts home only after overlay drawing is allowed and the settings result
 * arrives.
 */
package com.melrarix.secuvoice.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.sca.ScaActivity_;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.call.RegistrationManager;
import app.permissions.AccountSetup;

/** The permissions screen the start reaches: its button hands on to home once all is granted, and home routes on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void grantedPermissionsAndTheButtonLeadHomeAndOnToActivation()
	{
		PermissionsActivity_ screen = Robolectric.buildActivity(PermissionsActivity_.class).setup().get();
		Button button = screen.findViewById(R.id.bt_grant_permission);
		assertEquals(app.getString(R.string.permissions_button_grant), button.getText().toString());
		// The runtime permissions come from AccountSetup, so the test grants exactly the list the
		// app checks.
		shadowOf(app).grantPermissions(AccountSetup.getInstance(app).getRuntimePermissions());
		// Overlay drawing is not a runtime permission, so it is granted separately through the
		// Settings shadow.
		ShadowSettings.setCanDrawOverlays(true);

		button.performClick();

		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// Activation is read before home starts, to choose which routing home must show.
		boolean firstStart = !RegistrationManager.getInstance(app).isActivated();
		HomeActivity_ homeScreen = Robolectric.buildActivity(HomeActivity_.class, home).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(homeScreen).getNextStartedActivity();
		// The core's stand-in keeps its state for the test run, so an earlier test may have activated the account.
		if (firstStart)
		{
			assertEquals(ScaActivity_.class.getName(), next.getComponent().getClassName());
		}
		else
		{
			assertTrue(next == null || !PermissionsActivity_.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	@Test
	public void theButtonAsksForWhatIsMissingFirstAndGoesHomeOnlyWhenAllIsGranted()
	{
		PermissionsActivity_ screen = Robolectric.buildActivity(PermissionsActivity_.class).setup().get();
		Button button = screen.findViewById(R.id.bt_grant_permission);

		button.performClick();
		assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
		// requestPermissions starts an activity with ACTION_REQUEST_PERMISSIONS; taking it off the
		// queue here leaves the next click's intent first.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());

		shadowOf(app).grantPermissions(AccountSetup.getInstance(app).getRuntimePermissions());
		button.performClick();
		Intent overlay = shadowOf(screen).getNextStartedActivity();
		assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());

		ShadowSettings.setCanDrawOverlays(true);
		// Overlay drawing is allowed before the settings result is delivered, and that result
		// alone, with no further click, leads to home.
		shadowOf(screen).receiveResult(overlay, Activity.RESULT_OK, null);
		assertEquals(HomeActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
