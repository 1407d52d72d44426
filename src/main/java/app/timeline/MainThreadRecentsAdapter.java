/*
 * RecentsAdapter whose setEntries runs directly on the main thread and otherwise posts the list
 * swap to the UI thread with zero delay. In the posting case the swap and redraw happen after the
 * call returns.
 */
package app.timeline;

import android.content.Context;
import android.os.Looper;

import tasks.UiThreadPoster;

import java.util.List;

public final class MainThreadRecentsAdapter extends RecentsAdapter {
    public final Context ownerContext;
    public final Object sessionStore;

    public MainThreadRecentsAdapter(Context context) {
        // Always null in this class.
        this.sessionStore = null;
        this.ownerContext = context;
        this.context = ownerContext;
    }

    @Override
    public final void setEntries(List<TimelineContact> list) {
        final List<TimelineContact> entries = list;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setEntries(list);
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    MainThreadRecentsAdapter.super.setEntries(entries);
                }
            }, 0L);
        }
    }
}
