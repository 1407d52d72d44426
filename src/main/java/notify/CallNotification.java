/*
 * Builds the ongoing call notification on channel 2222 from callInfo and an optional avatar;
 * callInfo must be assigned before build(). Tapping the notification sends "callUpdate" to
 * CoreService_. The call state picks the single action button: accept for an incoming call,
 * terminate with a running chronometer for any other live call, and none once the call is ending
 * or ended.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.melrarix.core.CoreService;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.securecall.State;

import app.call.CallInfo;

import androidx.core.app.NotificationCompat;

public final class CallNotification extends NotificationCompat.Builder {

	public final Context context;

	public CallInfo callInfo;
	public Bitmap avatar;

	public CallNotification(Context context) {
		super(context, String.valueOf(2222));
		this.context = context;
	}

	@Override
	public final Notification build() {
		// Each PendingIntent takes a fresh request code from the shared counter, so intents for
		// the same service and action are not merged and their extras are not overwritten.
		int reqId0 = CoreService.instanceCounter.incrementAndGet();
		Intent i0 = new Intent(context, CoreService_.class);
		i0.setAction("callUpdate");
		setContentIntent(PendingIntent.getService(context, reqId0, i0, app.ui.PendingIntentFlags.addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));

		if (avatar != null) setLargeIcon(avatar);
		int icon = callInfo.isOutgoing ? R.drawable.ic_call_outgoing_big_white : R.drawable.ic_call_incoming_big_white;

		setSmallIcon(icon);
		// TextUtils.isEmpty treats null and "" alike, so the phone number is shown whenever no
		// display name is known.
		setContentTitle(!TextUtils.isEmpty(callInfo.getDisplayName()) ? callInfo.getDisplayName() : callInfo.phoneNumber);
		// The call_states array is indexed by the enum ordinal, so its entries must stay in the
		// same order as State.
		setContentText(context.getResources().getStringArray(R.array.call_states)[callInfo.callState.ordinal()]);

		setUsesChronometer(false);
		setOngoing(true);
		// 2 is NotificationCompat.PRIORITY_MAX, the value used on platforms without channels.
		setPriority(2);
		setChannelId(String.valueOf(2222));

		PendingIntent bi;
		String title;
		int iconId;

		if (callInfo.callState == State.CS_INCOMING) {
			int reqId = CoreService.instanceCounter.incrementAndGet();
			Intent i = new Intent(context, CoreService_.class);
			i.setAction("callAnswer");
			i.putExtra("callId", callInfo.callId);
			bi = PendingIntent.getService(context, reqId, i, app.ui.PendingIntentFlags.addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
			title = context.getResources().getString(R.string.call_screen_accept_call);
			iconId = R.drawable.ic_action_accept_call;
		} else if (callInfo.callState != State.CS_ENDING && callInfo.callState != State.CS_ENDED) {
			// The chronometer counts from callInfo.startTime, so the shown duration runs from the
			// call start rather than from this build.
			setWhen(callInfo.startTime);
			setUsesChronometer(true);
			int reqId = CoreService.instanceCounter.incrementAndGet();
			Intent i = new Intent(context, CoreService_.class);
			i.setAction("callTerminate");
			i.putExtra("callId", callInfo.callId);
			bi = PendingIntent.getService(context, reqId, i, app.ui.PendingIntentFlags.addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
			title = context.getResources().getString(R.string.call_screen_button_terminate);
			iconId = R.drawable.ic_action_reject_call;
		} else {
			return super.build();
		}

		addAction(new androidx.core.app.NotificationCompat.Action(iconId, title, bi));
		return super.build();
	}
}
