/*
 * Recent-activity adapter tied to a host activity and an owner object. It builds an
 * ActivityListener from both and ensures item lists are applied on the main thread.
 */
package app.contacts2;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.calllog.ActivityListener;
import app.calllog.CallListItem;
import tasks.UiThreadPoster;

import java.util.List;

public final class ContactResultsLoader extends RecentActivityAdapter {

    public final Context hostContext;
    public final Object source;

    public ContactResultsLoader(FragmentActivity fragmentActivity, Object obj) {
        this.hostContext = fragmentActivity;
        this.source = obj;
        this.listener = new ActivityListener(fragmentActivity, obj);
        this.context = fragmentActivity;
    }

    @Override
    public final void setItems(List<CallListItem> list) {
        // Items are only applied on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // The post has no delay, but an off-thread caller still returns before the new list is
            // in place.
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactResultsLoader.super.setItems(list);
                }
            }, 0L);
        } else {
            super.setItems(list);
        }
    }
}
