/*
 * Base builder for ongoing status notifications. build() asks the subclass for content and then
 * for an icon, marks the notification ongoing and hands off to NotificationCompat.Builder, so
 * subclasses only supply applyContent and applyIcon.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public abstract class BaseNotification extends NotificationCompat.Builder {

	public final Context context;

	public BaseNotification(Context context, String channelId) {
		super(context, channelId);
		this.context = context;
	}

	@Override
	public Notification build() {
		applyContent();
		applyIcon();
		setOngoing(true);
		// The chronometer is cleared because only CallNotification sets it, for active calls.
		setUsesChronometer(false);
		return super.build();
	}

	public final void setLauncherIntent(Intent intent) {
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		int flags = app.ui.PendingIntentFlags.addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT);
		// Request code 0 with FLAG_UPDATE_CURRENT means launcher intents that compare equal share
		// one PendingIntent, and the latest extras replace earlier ones.
		setContentIntent(PendingIntent.getActivity(context, 0, intent, flags));
	}

	public abstract void applyIcon();

	public abstract void applyContent();
}
