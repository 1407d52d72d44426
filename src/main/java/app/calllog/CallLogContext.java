/*
 * A call log adapter that keeps a context and an owner and builds its ActivityListener presenter
 * from them. It lets setItems be called from any thread by posting calls made off the main thread
 * through UiThreadPoster.
 */
package app.calllog;

import android.content.Context;
import android.os.Looper;

import java.util.List;

import tasks.UiThreadPoster;

/**
 * Call log adapter bound to a context; new items are always applied on the main thread.
 */
public final class CallLogContext extends CalllogAdapter {
    public final Context context;
    public final Object owner;

    public CallLogContext(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
        this.presenter = new ActivityListener(context, owner);
    }

    @Override
    public final void setItems(final List<CallListItem> items) {
        // On the main thread the items are applied at once, and otherwise they are posted with
        // zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setItems(items);
            return;
        }
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                // The qualified super call runs the base setItems, because calling setItems here
                // would post the items again.
                CallLogContext.super.setItems(items);
            }
        }, 0L);
    }
}
