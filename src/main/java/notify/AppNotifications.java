/*
 * Builds and caches one AppNotifications per process. The first getInstance call binds it to the
 * application context, fills the inherited channel-name fields from string resources, and wires in
 * the notification manager and the SecuVOICE_ instance. Only then does it create the notification
 * channels. Later calls return the cached object and ignore their context argument.
 */
package notify;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;

import helper.ActivityHelper;

public final class AppNotifications extends NotificationChannels {

	/**
	 * Null until the first getInstance call; it is assigned before setup so the following lines
	 * configure the cached object itself.
	 */
	public static AppNotifications instance;
	public final Context context9;

	public AppNotifications(Context context) {
		this.context9 = context;
	}

	public static AppNotifications getInstance(Context context) {
		if (instance == null) {
			// ActivityHelper.current is cleared while the instance is set up and restored afterwards
			ActivityHelper previous = ActivityHelper.current;
			ActivityHelper.current = null;
			// Keeps the application context rather than the caller's, so the cached instance does
			// not hold on to an activity.
			instance = new AppNotifications(context.getApplicationContext());
			Context ctx = instance.context9;
			Resources resources = ctx.getResources();
			// Every name must be set before createAllChannels, which reads these fields as the
			// channel titles.
			instance.registrationName = resources.getString(R.string.registration_status_notification_name);
			instance.ongoingCallName = resources.getString(R.string.ongoing_call_notification_title);
			instance.callName = resources.getString(R.string.call_notification_title);
			instance.foregroundMessageName = resources.getString(R.string.foreground_message_notification_title);
			instance.backgroundMessageName = resources.getString(R.string.background_message_notification_title);
			instance.autoScaName = resources.getString(R.string.auto_sca_notification_title);
			instance.unlockName = resources.getString(R.string.unlock_required_notification_title);
			instance.notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			instance.secuVoice = SecuVOICE_.instance;
			instance.context = ctx;
			instance.createAllChannels();
			// The saved ActivityHelper.current is put back only if nothing before it throws.
			ActivityHelper.current = previous;
		}
		return instance;
	}
}
