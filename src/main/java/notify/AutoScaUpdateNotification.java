/*
 * Builds the ongoing notification on channel 5555 that asks for an auto SCA update, with a red
 * small icon and a title made of the app title, " - " and the update heading.
 */
package notify;

import android.content.Context;

import com.blackberry.secusuite.sse.R;

import androidx.core.app.NotificationCompat;

public final class AutoScaUpdateNotification extends BaseNotification {

	public AutoScaUpdateNotification(Context context) {
		super(context, String.valueOf(5555));
	}

	@Override
	public final void applyIcon() {
		setSmallIcon(R.drawable.ic_notfications_red);
	}

	@Override
	public final void applyContent() {
		setContentTitle(context.getString(R.string.notification_title) + " - " + context.getString(R.string.auto_sca_update_required_title));
		setContentText(context.getString(R.string.auto_sca_update_required_content));
	}

}
