/*
 * Stores a context and an entry object, and sets the context field inherited from ToastPresenter
 * to the same context.
 */
package app.calllog;

import android.content.Context;

import app.access.pin.ToastPresenter;

public final class ActivityListener extends ToastPresenter {
    public final Context hostContext;
    public final Object entry;

    public ActivityListener(Context context, Object obj) {
        this.hostContext = context;
        this.entry = obj;
        this.context = context;
    }
}
