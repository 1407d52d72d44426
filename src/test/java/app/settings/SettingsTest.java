/*
 * Drives the settings through the home screen's toolbar icon and checks each change where it is
 * stored and in what the app then does. The @Before method opens home for an activated account
 * with permissions granted and theme mode 0. Each test reaches its screen with openSettings,
 * answers dialogs with answer and runs due main-thread work with idle. Covered are the missed-call
 * switch and its notification, the confirmed mobile media download, the theme switch with
 * relaunch, the own profile with its photo sheet, and account removal leading back to activation.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blackberry.secusuite.sse.R;
import com.melrarix.nativecore.NativeCore;
import com.melrarix.secuvoice.call.SecureCallTest;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.sca.ScaActivity_;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.activation.ScanActivationFragment;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.databinding.ProfileHeaderBinding;
import app.permissions.AccountSetup;
import app.profile.ProfileScreenFragment;
import app.ui.ThemeHelper;

/** Settings as the home screen's settings icon reaches them: a setting flipped is stored where the app reads it, and acted on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private HomeActivity_ home;

	/** An activated, unlocked account with its core service on a device that granted the permissions: home shows its tabs. */
	@Before
	public void openHome()
	{
		// themeMode is static and outlives a test, so it is set before each test and reset after
		// it.
		ThemeHelper.themeMode = 0;
		shadowOf(app).grantPermissions(AccountSetup.getInstance(app).getRuntimePermissions());
		ShadowSettings.setCanDrawOverlays(true);
		SecureCallTest.activatedApp(app);
		home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
		// Runs work the home screen posted while starting, so its tabs are in place.
		idle();
	}

	@After
	public void darkAgain()
	{
		ThemeHelper.themeMode = 0;
	}

	@Test
	public void aGeneralSwitchFlippedIsStoredShownAgainAndActedOn()
	{
		openSettings(R.id.co_settings_general);
		SwitchCompat missedCalls = home.findViewById(R.id.cb_settings_notify_missed_calls);
		// The expected value is the opposite of the start value, so the test holds whatever
		// default the switch has.
		boolean flipped = !missedCalls.isChecked();

		missedCalls.performClick();

		ConfiguredFeatureSettings settings = ConfiguredFeatureSettings.getInstance(app);
		assertEquals(flipped, settings.isNotifyAboutMissedCalls());
		// Also read under its raw preference key, to check the stored value and not only the
		// getter.
		assertEquals(flipped, settings.preferences.booleanPref("settingsGeneralNotifyAboutMissedCalls").get());
		// Leaving and reopening the screen shows that the switch is drawn from what was stored.
		home.onBackPressed();
		idle();
		home.findViewById(R.id.co_settings_general).performClick();
		idle();
		assertEquals(flipped, ((SwitchCompat) home.findViewById(R.id.cb_settings_notify_missed_calls)).isChecked());

		// An incoming call ended by the far side without an answer is a missed call.
		NativeCore.remoteEnd(NativeCore.incomingCall("+49301234567"));
		// Idling for a second also runs tasks delayed up to that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification looked up by this id must exist exactly when the switch is on.
		assertEquals(flipped, shadowOf(notifications).getNotification(3333) != null);
	}

	@Test
	public void mediaDownloadOverMobileIsAskedFirstAndStoredOnlyWhenAccepted()
	{
		openSettings(R.id.co_settings_general);
		ConfiguredFeatureSettings settings = ConfiguredFeatureSettings.getInstance(app);
		SwitchCompat mobile = home.findViewById(R.id.cb_settings_attachments_automatic_download_media_when_mobile);
		// Starts from off, whatever the stored default, so each step below has a known expected
		// state.
		if (mobile.isChecked())
		{
			mobile.performClick();
		}
		assertFalse(settings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_mobile, false));

		mobile.performClick();
		// Cancel leaves both the switch and the stored setting off; OK below turns both on.
		answer(mobile, "automaticdownloadmediawhenmobiledialog", R.id.bt_cancel);
		assertFalse(mobile.isChecked());
		assertFalse(settings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_mobile, false));

		mobile.performClick();
		answer(mobile, "automaticdownloadmediawhenmobiledialog", R.id.bt_ok);
		assertTrue(mobile.isChecked());
		assertTrue(settings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_mobile, false));
	}

	/** Presses a button of the question the settings screen shows. */
	private static void answer(View screenView, String tag, int button)
	{
		idle();
		// The dialog is looked up by tag in the manager that holds the fragment hosting
		// screenView. If it does not show, question is null and the test fails with a
		// NullPointerException.
		Fragment question = FragmentManager.findFragment(screenView).getParentFragmentManager().findFragmentByTag(tag);
		question.getView().findViewById(button).performClick();
		idle();
	}

	@Test
	public void theThemeSwitchedIsStoredAndTheScreenComesBackInIt()
	{
		openSettings(R.id.co_settings_theme);

		home.findViewById(R.id.co_settings_switch_theme).performClick();

		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("selectedTheme", 0));
		assertTrue(home.isFinishing());
		Intent again = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeActivity_.class.getName(), again.getComponent().getClassName());
		HomeActivity_ relaunched = Robolectric.buildActivity(HomeActivity_.class, again).setup().get();
		TypedValue light = new TypedValue();
		relaunched.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
		// isLightTheme resolves to nonzero for a light theme, so the relaunched activity must be
		// light.
		assertEquals(1, light.data == 0 ? 0 : 1);
	}

	@Test
	public void theOwnProfileSettlesShowingTheOwnNameAndItsPhotoOptions()
	{
		// Row 0 opens only the settings list.
		openSettings(0);
		SettingsFragment settings = FragmentManager.findFragment(home.findViewById(R.id.co_settings_security));

		settings.binding.settingsContainer.performClick();
		idle();

		// The profile screen is looked up in the same container id the settings fragment used.
		ProfileHeaderBinding profile = (ProfileHeaderBinding) ((ProfileScreenFragment) settings.getParentFragmentManager()
				.findFragmentById(settings.getId())).binding;
		assertTrue(profile.fullNameText.isShown());
		assertEquals(app.getString(R.string.chat_membership_self_contact_name), profile.fullNameText.getText().toString());
		assertFalse(profile.hasPendingBindings());

		// No photo yet: the sheet offers the camera and the gallery.
		profile.statusText.performClick();
		idle();
		ViewGroup sheet = (ViewGroup) settings.getParentFragmentManager().findFragmentByTag("EditOptionsSheet").getView();
		List<String> shown = new ArrayList<>();
		// Counts only sheet rows that show and have children, and takes each row's second child as
		// its label.
		for (int i = 0; i < sheet.getChildCount(); i++)
		{
			if (sheet.getChildAt(i).isShown() && ((ViewGroup) sheet.getChildAt(i)).getChildCount() > 0)
			{
				shown.add(((TextView) ((ViewGroup) sheet.getChildAt(i)).getChildAt(1)).getText().toString());
			}
		}
		assertEquals(Arrays.asList(app.getString(R.string.image_picker_item_capture), app.getString(R.string.image_picker_item_select)), shown);
	}

	@Test
	public void removingTheAccountStartsActivationAgainFromItsFirstStep() throws Exception
	{
		openSettings(R.id.co_settings_registration);
		shadowOf(home).clickMenuItem(R.id.registration_info_remove);
		answer(home.findViewById(R.id.tv_msisdn), "questiondialog", R.id.bt_ok);
		assertTrue(home.isFinishing());

		Intent next = shadowOf(home).getNextStartedActivity();
		// Skips other started activities until the activation one; running out of intents gives
		// null and a NullPointerException.
		while (!ScaActivity_.class.getName().equals(next.getComponent().getClassName()))
		{
			next = shadowOf(home).getNextStartedActivity();
		}
		// A device without managed configuration hands over an empty set of restrictions.
		shadowOf(app.getSystemService(RestrictionsManager.class)).setApplicationRestrictions(new Bundle());
		ActivityController<ScaActivity_> activation = Robolectric.buildActivity(ScaActivity_.class, next).setup();
		// Waits up to 250 rounds of idle and a 20 ms sleep, about five seconds, for the scan step
		// to become the content fragment.
		for (int i = 0; i < 250 && !(activation.get().getSupportFragmentManager().findFragmentById(R.id.co_content_fragment) instanceof ScanActivationFragment); i++)
		{
			idle();
			Thread.sleep(20);
		}
		assertTrue(activation.get().findViewById(R.id.et_activation_code).isShown());
		assertFalse(RegistrationManager.getInstance(app).isActivated());
		// Takes the activation screen down so it does not outlive the test.
		activation.pause().stop().destroy();
	}

	/** The settings icon on the toolbar opens the settings list; a row, unless 0, opens its screen. */
	private void openSettings(int row)
	{
		ViewGroup toolbar = home.findViewById(R.id.in_toolbar_binding);
		for (int i = 0; i < toolbar.getChildCount(); i++)
		{
			if (toolbar.getChildAt(i) instanceof ImageButton)
			{
				toolbar.getChildAt(i).performClick();
			}
		}
		idle();
		if (row != 0)
		{
			home.findViewById(row).performClick();
			idle();
		}
	}

	private static void idle()
	{
		// Runs only tasks already due on the main looper; delayed ones stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
