/*
 * Adapter that reads showMessaging from resources and always applies new item lists on the main
 * thread.
 */
package app.contacts2;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;

import java.util.List;

import tasks.UiThreadPoster;

public final class MainThreadContactListAdapter extends ContactListAdapter {

	public final Object owner;
	public final Context context;

	public MainThreadContactListAdapter(FragmentActivity context, Object owner) {

		this.context = context;
		this.owner = owner;
		this.showMessaging = context.getResources().getBoolean(R.bool.show_messaging);
		super.context = this.context;
	}

	@Override
	public final void setItems(List<ContactItemBase> list) {

		// A call from another thread posts the same update to the UI thread with no delay, so the
		// list changes later, not before this method returns.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setItems(list);
		} else {
			UiThreadPoster.post(new Runnable() {

				@Override
				public final void run() {

					MainThreadContactListAdapter.super.setItems(list);
				}
			}, 0L);
		}
	}

}
