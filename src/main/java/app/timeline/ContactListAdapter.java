/*
 * ItemListAdapter whose setItems can be called from any thread; it also keeps the activity and a
 * source object.
 */
package app.timeline;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import tasks.UiThreadPoster;

public final class ContactListAdapter extends ItemListAdapter {
    public final Context activity;
    public final Object source;

    public ContactListAdapter(FragmentActivity activity, Object source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * Off the main thread the list is posted for replacement. It is cast to ArrayList, so callers
     * on other threads must pass one, and that same list object is used when the post runs.
     */
    @Override
    public final void setItems(final List<ActivityResult> items) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setItems(items);
        } else {
            final ArrayList arrayList = (ArrayList) items;
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    ContactListAdapter.super.setItems(arrayList);
                }
            }, 0L);
        }

    }
}
