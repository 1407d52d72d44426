/*
 * Builds the ongoing notification on channel 6666 that says the app is locked, with the
 * unregistered status icon and the app title.
 */
package notify;

import android.content.Context;

import com.blackberry.secusuite.sse.R;

import androidx.core.app.NotificationCompat;

public final class LockedNotification extends BaseNotification {

	public LockedNotification(Context context) {
		super(context, String.valueOf(6666));
	}

	@Override
	public final void applyIcon() {
		setSmallIcon(R.drawable.ic_statusbar_unregistered);
	}

	@Override
	public final void applyContent() {
		setContentTitle(context.getString(R.string.notification_title));
		setContentText(context.getString(R.string.notification_locked));
	}
}
