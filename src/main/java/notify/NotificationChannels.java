/*
 * Holds the shared notification state and creates the app's notification channels once per
 * process. Subclasses must set notificationManager and the channel-name fields before
 * createAllChannels. That method builds channels 1111 to 6666 under a class-wide lock and then
 * removes channel "7777". The static channelsCreated flag also gates the cancel helpers, so they
 * do nothing until the channels exist.
 */
package notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.melrarix.VibrationController;

/**
 * Notification channels for the application.
 * Creates the channels only once, synchronized on this class.
 */

public class NotificationChannels {

	public boolean enabled = false;
	/** The chat the conversation screen shows, whose messages count as seen; null when none. */
	public volatile String activeChatId;
	/** Whether the chat list is on screen, so that every new message counts as seen. */
	public volatile boolean timelineVisible;
	public NotificationManager notificationManager;
	public Context context;
	public SecuVOICE secuVoice;

	/**
	 * Static and volatile so that the unlocked first check in createAllChannels sees a write made
	 * by another thread or another instance.
	 */
	public volatile static boolean channelsCreated;

	public final void cancelMissedNotifications() {
		if (channelsCreated) {
			// Both message ids are cancelled with the "missed_message" tag; a notification posted
			// with another tag or with none is not matched.
			notificationManager.cancel("missed_message", 4444);
			notificationManager.cancel("missed_message", 4445);
		}
	}

	public final void cancelCallNotifications() {
		if (channelsCreated) {
			notificationManager.cancel(6666);
		}
	}

	/**
	 * Takes importance before name, while createChannelWithOptions takes name first; it creates a
	 * channel without lights, sound or vibration.
	 */
	public final void createChannel(int id, int importance, String name, boolean showBadge) {
		createChannelWithOptions(id, name, importance, showBadge, false, null, null);
	}

	public final void createChannelWithOptions(int id, String name, int importance, boolean showBadge, boolean showLights, Uri soundUri, long[] vibrationPattern) {
		NotificationChannel channel = new NotificationChannel(String.valueOf(id), name, importance);
		channel.setDescription("");
		channel.setShowBadge(showBadge);
		// A null soundUri makes the channel silent; no audio attributes are given.
		channel.setSound(soundUri, null);

		channel.enableVibration(vibrationPattern != null);
		channel.setVibrationPattern(vibrationPattern);

		if (showLights) {
			// Lights are only ever green here; the per-notification colour in
			// ConnectionNotification is set separately.
			channel.setLightColor(Color.GREEN);
			channel.enableLights(true);
		}

		notificationManager.createNotificationChannel(channel);
	}

	public final boolean hasActiveNotification(int notificationId) {
		StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
		for (StatusBarNotification statusBarNotification : activeNotifications) {
			// Matches on both the id and the "missed_message" tag; getTag() is checked for null
			// first because untagged notifications return null.
			if (statusBarNotification.getId() == notificationId && statusBarNotification.getTag() != null && statusBarNotification.getTag().equals("missed_message")) {
				return true;
			}
		}

		return false;
	}

	public String registrationName;
	public String ongoingCallName;
	public String callName;
	public String foregroundMessageName;
	public String backgroundMessageName;
	public String autoScaName;
	public String unlockName;
	public String serviceName;

	public final void createAllChannels() {
		if (!channelsCreated) {
			synchronized (NotificationChannels.class) {
				// The second check inside the lock stops a thread that waited on the lock from
				// creating the channels again.
				if (!channelsCreated) {
					createChannel(1111,
							NotificationManager.IMPORTANCE_LOW,
							registrationName,
							false);

					createChannel(2222,
							NotificationManager.IMPORTANCE_LOW,
							ongoingCallName,
							false);

					createChannelWithOptions(3333,
							callName,
							NotificationManager.IMPORTANCE_HIGH,
							true,
							true,
							null,
							null);

					createChannelWithOptions(4444,
							backgroundMessageName,
							NotificationManager.IMPORTANCE_HIGH,
							true,
							true,
							RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
							VibrationController.ringPattern);

					createChannel(4445,
							NotificationManager.IMPORTANCE_HIGH,
							foregroundMessageName,
							true);

					createChannel(5555,
							NotificationManager.IMPORTANCE_HIGH,
							autoScaName,
							false);

					createChannel(6666,
							NotificationManager.IMPORTANCE_HIGH,
							unlockName,
							false);

					notificationManager.deleteNotificationChannel("7777");
					// Set only after all channels exist, so a thread that sees true never finds a
					// channel missing.
					channelsCreated = true;
				}
			}
		}
	}
}
