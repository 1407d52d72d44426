/*
 * Builds the ongoing registration-status notification on channel 1111. The connected flag selects
 * the registered or unregistered icon and the matching text, and showLights optionally adds a
 * blinking light.
 */
package notify;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;

import com.blackberry.secusuite.sse.R;

public final class ConnectionNotification extends BaseNotification {

	public boolean connected;
	public boolean showLights;

	public ConnectionNotification(Context context) {
		super(context, String.valueOf(1111));
	}

	@Override
	public final Notification build() {
		if (showLights) {
			// Green when connected and red otherwise, lit 200 ms and dark 2000 ms per blink;
			// super.build() then applies the content and icon.
			setLights(connected ? Color.GREEN : Color.RED, 200, 2000);
		}
		return super.build();
	}

	@Override
	public final void applyIcon() {
		// The icon and message follow the connected flag, so it must be set before build() is called.
		int icon = this.connected ? R.drawable.ic_statusbar_registered : R.drawable.ic_statusbar_unregistered;
		setSmallIcon(icon);
		setColor(ContextCompat.getColor(context, R.color.customer_color));
	}

	@Override
	public final void applyContent() {
		int msgId = this.connected ? R.string.notification_connected : R.string.notification_disconnected;
		setContentText(context.getString(msgId));
	}
}
