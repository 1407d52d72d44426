/*
 * Builds the missed-call notification on channel 3333, a high-importance channel with badge and
 * lights but no sound; a tap opens the home screen on the call tab.
 */
package notify;

import android.content.Context;
import android.content.Intent;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;

public final class MissedCallNotification extends IntentNotification {

	public final Context context8;

	public MissedCallNotification(Context context) {
		super(context, String.valueOf(3333));
		this.context8 = context;
	}

	@Override
	public final int notificationId() {
		// Also serves as the PendingIntent request code, kept equal to the channel id.
		return 3333;
	}

	@Override
	public final int titleRes() {
		return R.string.notification_label_missed_calls;
	}

	@Override
	public final int singularTitleRes() {
		return R.string.notification_label_missed_calls_singular;
	}

	@Override
	public final int iconRes() {
		return R.drawable.ic_call_missed_incoming_nc;
	}

	@Override
	public final Intent createIntent() {
		// context8 holds the same context that was passed to the superclass.
		Intent i = new Intent(context8, HomeActivity_.class);
		i.putExtra("targetFragment", Integer.valueOf(R.id.bottom_navigation_item_call));
		return i;
	}
}
