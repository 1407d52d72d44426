/*
 * Builds the new-message notification. The priority flag sets both the channel and the request
 * code to 4445, or to 4444 otherwise. A tap opens the home screen on the timeline tab with the
 * message id.
 */
package notify;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;

public final class MessageNotification extends IntentNotification {

	public final boolean priority;
	public Long messageId;

	public MessageNotification(Context context, boolean priority) {
		// Channel 4444 plays the default notification sound with the ring vibration pattern, while
		// 4445 has neither set.
		super(context, String.valueOf(priority ? 4445 : 4444));
		this.priority = priority;
	}

	@Override
	public final int notificationId() {
		return priority ? 4445 : 4444;
	}

	@Override
	public final int titleRes() {
		return R.string.notification_label_new_messages;
	}

	@Override
	public final int singularTitleRes() {
		return R.string.notification_label_new_message;
	}

	@Override
	public final int iconRes() {
		return R.drawable.ic_statusbar_registered;
	}

	@Override
	public final void applyIcon() {
		super.applyIcon();
		setColor(ContextCompat.getColor(context, R.color.customer_color));
	}

	@Override
	public final Intent createIntent() {
		Intent i = new Intent(context, HomeActivity_.class);
		i.putExtra("targetFragment", Integer.valueOf(R.id.bottom_navigation_item_timeline));
		// messageId is a Long and may be null, in which case the extra is stored as null.
		i.putExtra("messageId", messageId);
		return i;
	}
}
