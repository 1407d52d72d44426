/*
 * Builder base for notifications that open an activity. build() takes the subclass intent, turns
 * it into a launcher intent in a fresh task, adds a broadcast on dismissal and sets the text from
 * unreadCount. Subclasses supply the intent, request code, icon and the singular and counted
 * string resources.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.monitors.NotificationDismissMonitor_;

import androidx.core.app.NotificationCompat;

/**
 * Base for notifications that open an activity and show the number of unread items.
 */
public abstract class IntentNotification extends NotificationCompat.Builder {

	public int unreadCount;
	public final Context context;

	public IntentNotification(Context context, String channelId) {
		super(context, channelId);
		this.context = context;
	}

	@Override
	public final Notification build() {

		Intent intent = createIntent();
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		// NEW_TASK with CLEAR_TASK starts the target activity in a new task and clears any task it
		// already had.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		int flags = app.ui.PendingIntentFlags.addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT);
		// notificationId() serves as the request code, so each subclass id keeps its own
		// PendingIntent instead of sharing one.
		setContentIntent(PendingIntent.getActivity(context, notificationId(), intent, flags));

		// From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
		// added only there.
		setDeleteIntent(PendingIntent.getBroadcast(context, 0,
				new Intent(context, NotificationDismissMonitor_.class),
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT));

		applyIcon();

		int singularTitleRes = singularTitleRes();
		int titleRes = titleRes();

		// With unreadCount 1 the singular string is used as is; with 3 the counted string is
		// formatted with 3. The collapsed text and ticker always use the singular string, and only
		// the expanded big text carries the count.
		String text = unreadCount == 1 ? context.getString(singularTitleRes) : String.format(context.getString(titleRes), unreadCount);
		String onlyNew = context.getString(singularTitleRes);
		setContentText(onlyNew);
		setTicker(onlyNew);
		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle ();
		style.bigText(text);
		setStyle(style);
		return super.build();
	}

	public abstract Intent createIntent();

	public abstract int notificationId();

	public abstract int titleRes();

	public abstract int singularTitleRes();

	public abstract int iconRes();

	public void applyIcon() {
		int iconRes = iconRes();
		setSmallIcon(iconRes);
		setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_app_logo));
	}
}
