/*
 * Drives secure calls end to end under Robolectric. setUp activates the app first: onlineApp
 * grants permissions, reports a network with internet and starts the core service the app asks
 * for, then the registration steps run. Each test then dials on a dial pad hosted in a bare
 * activity, steps the main looper until the app asks for the in-call screen, and acts through the
 * screen's views, the ongoing-call notification or the service. The static service controller set
 * in onlineApp is shared, so later tests can deliver further intents to the same running service
 * or destroy it.
 */
package com.melrarix.secuvoice.call;

import static app.timeline.ConversationTest.find;
import static app.timeline.ConversationTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import androidx.appcompat.app.AppCompatActivity;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.melrarix.CallTone;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.securecall.State;

import app.call.CallInfo;
import app.call.RegistrationManager;
import app.permissions.AccountSetup;
import app.calllog.MissedCallRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import v6.DialpadFragment;

/**
 * A secure call on an activated app: placed from the dial pad, shown on the in-call screen as the core
 * moves it, and ended there or with the ongoing-call notification's End call; a call with a stranger ends with
 * the offer to save them as a secure contact.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureCallTest
{
	/**
	 * Set in setUp before each test, so every test sees an activated app.
	 */
	private Application app;
	/** The app's core service, as the online app started it. */
	static ServiceController<CoreService_> service;

	/**
	 * Runs only the main-looper tasks already due at the current clock time; delayed tasks wait
	 * for idleFor.
	 */
	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A device online, with the app's permissions and its core service running. */
	static void onlineApp(Application app)
	{
		// Runtime permissions come from the app's own account setup, so this list follows whatever
		// that setup asks for.
		shadowOf(app).grantPermissions(AccountSetup.getInstance(app).getRuntimePermissions());
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
		ShadowSettings.setCanDrawOverlays(true);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
		shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		// Reporting internet on the active network is what makes the app start its core service,
		// which the next lines check for.
		shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
		idle();
		// Robolectric records a service start rather than running it, so the recorded intent is
		// read here and then built and started by hand.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CoreService_.class.getName(), service.getComponent().getClassName());
		// Start id 1 is used here; the notification test later sends its intent with start id 2 to
		// this same controller.
		SecureCallTest.service = Robolectric.buildService(CoreService_.class, service).create().startCommand(0, 1);
	}

	/** The online app with its account activated as the user would. */
	public static void activatedApp(Application app)
	{
		onlineApp(app);
		RegistrationManager sca = RegistrationManager.getInstance(app);
		RegistrationManager.runStartRegistration(sca);
		idle();
		// Each registration step posts work to the main looper, so idle runs between steps before
		// the next one is taken.
		RegistrationManager.runEnterActivationCode(sca, "1234-5678");
		sca.scaController.enterServerAddress("sca.example", "");
		idle();
		RegistrationManager.runAcceptEula(sca);
		idle();
		RegistrationManager.runEnterKeystorePassphrase(sca, "Passphrase1!");
		idle();
		RegistrationManager.runImportContactsDone(sca);
		idle();
		// Fails setUp if any registration step did not take effect, before any call is placed.
		assertTrue(sca.isActivated());
	}

	/** Runs the core's posted steps one at a time until the app asks for the in-call screen, and starts it. */
	static ActivityController<InCallActivity_> inCallScreen(Application app)
	{
		Intent screen = null;
		// Runs one task at a time and stops as soon as an activity start is recorded, so tasks
		// posted after the request are still queued when the screen is set up; after 100 tasks
		// with no request, the assertion below fails.
		for (int step = 0; step < 100 && screen == null; step++)
		{
			shadowOf(Looper.getMainLooper()).runOneTask();
			screen = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(screen);
		assertEquals(InCallActivity_.class.getName(), screen.getComponent().getClassName());
		return Robolectric.buildActivity(InCallActivity_.class, screen).setup();
	}

	static String stateText(Application app, State state)
	{
		// Indexes the call_states array by the enum's ordinal, so the array must list its strings
		// in the enum's order; for example, CS_CONNECTED reads the entry at its own ordinal.
		return app.getResources().getStringArray(R.array.call_states)[state.ordinal()];
	}

	static String shown(InCallActivity_ screen)
	{
		return ((TextView) screen.findViewById(R.id.tv_call_state)).getText().toString();
	}

	/** Types a number on the dial pad and presses call. */
	static void dialAndCall()
	{
		AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		DialpadFragment dialpad = new DialpadFragment();
		// commitNow attaches the fragment at once, so its view exists for the key clicks below.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialpad).commitNow();
		// These keys spell 03012345, the number the stranger test expects in the save offer and in
		// the passed CallInfo.
		for (int key : new int[] {R.id.bt_0, R.id.bt_3, R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5})
		{
			dialpad.getView().findViewById(key).performClick();
		}
		dialpad.getView().findViewById(R.id.bt_call).performClick();
	}

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		activatedApp(app);
	}

	@Test
	public void aCallDialledOnTheDialPadShowsItsStatesAndEnds() throws Exception
	{
		// Read before dialling so the check after the end can expect exactly one more entry.
		int logged = MissedCallRepository.getInstance(app).getCalllog().getCount();
		dialAndCall();

		ActivityController<InCallActivity_> controller = inCallScreen(app);
		InCallActivity_ screen = controller.get();
		idle();
		// The core's posted state changes have run by now, and the screen shows the text for the
		// connected state.
		assertEquals(stateText(app, State.CS_CONNECTED), shown(screen));

		tap(screen.findViewById(R.id.iv_end_call));
		assertEquals(logged + 1, MissedCallRepository.getInstance(app).getCalllog().getCount());
		// Declines the offer to save the stranger, which finishes the in-call screen.
		tap(screen.findViewById(R.id.bt_cancel_create));
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void aCallWithAStrangerEndsWithTheOfferToSaveThemAsASecureContact() throws Exception
	{
		dialAndCall();
		ActivityController<InCallActivity_> controller = inCallScreen(app);
		InCallActivity_ screen = controller.get();
		idle();
		tap(screen.findViewById(R.id.iv_end_call));

		assertNotNull(find(screen.getWindow().getDecorView(), app.getString(R.string.post_call_save_secure_contact, "03012345")));
		tap(screen.findViewById(R.id.bt_create));
		Intent save = shadowOf(app).getNextStartedActivity();
		assertEquals(SaveSecureContactActivity_.class.getName(), save.getComponent().getClassName());
		// The save screen receives the dialled number inside the callInfo parcelable.
		assertEquals("03012345", save.<CallInfo>getParcelableExtra("callInfo").phoneNumber);
		assertTrue(screen.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void aCallWhoseEndToneCannotBeOpenedStillEndsTheCallAudio() throws Exception
	{
		// Opening the end-call tone fails with an IOException, so the test checks that the audio
		// mode is reset anyway.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, CallTone.END_CALL.buildUri(app)), new IOException("cannot open"));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		dialAndCall();
		ActivityController<InCallActivity_> controller = inCallScreen(app);
		idle();
		// While the call is up, the app holds the audio in communication mode.
		assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

		tap(controller.get().findViewById(R.id.iv_end_call));
		assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
		controller.pause().stop().destroy();
	}

	@Test
	public void theOngoingCallNotificationsEndCallEndsTheCall() throws Exception
	{
		dialAndCall();
		ActivityController<InCallActivity_> controller = inCallScreen(app);
		idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 2222 is the ongoing-call notification, and its first action must be the
		// End call button.
		Notification.Action end = shadowOf(notifications).getNotification(2222).actions[0];
		assertEquals(app.getString(R.string.call_screen_button_terminate), end.title.toString());

		// getNextStartedService removes each recorded start, so this empty loop drains earlier
		// starts and leaves the next one to be the action's intent.
		while (shadowOf(app).getNextStartedService() != null)
		{
			// earlier starts of the service are done with
		}
		// Sending the action's PendingIntent only records the service start; the next line
		// delivers it to the running service.
		end.actionIntent.send();
		service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		// Advances the clock by one second so that delayed tasks of the ending call run as well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(notifications).getNotification(2222));
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	public void aCallOverABluetoothHeadsetGivesItsAudioLinkBackAtTheEnd() throws Exception
	{
		// With a headset connected, the call's audio is expected to go over Bluetooth SCO, as
		// checked below.
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
		AudioManager audio = app.getSystemService(AudioManager.class);
		dialAndCall();
		ActivityController<InCallActivity_> controller = inCallScreen(app);
		idle();
		assertTrue(audio.isBluetoothScoOn());

		// the end-call tone plays for a moment, and the call's audio is given back after it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, CallTone.END_CALL.buildUri(app)), new ShadowMediaPlayer.MediaInfo(100, 0));
		// The end tone's media info above gives it 100 ms, so the one-second idle below lets it
		// finish before SCO is checked.
		tap(controller.get().findViewById(R.id.iv_end_call));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(audio.isBluetoothScoOn());
		controller.pause().stop().destroy();
	}

	@Test
	public void aDestroyedCoreServiceNoLongerHearsCallsOrRecordings()
	{
		// Kept before destroy so its listener registrations can be checked afterwards.
		CoreService_ core = service.get();
		service.destroy();
		// Destroying the service must take it out of all three listener collections it joined.
		assertFalse(core.callManager.listeners.contains(core));
		assertFalse(core.registryHolder.scaListeners.contains(core));
		assertFalse(core.audioCallback.listeners.contains(core));
	}
}
