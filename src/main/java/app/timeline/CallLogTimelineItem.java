/*
 * Builds a call-log timeline row tied to a given Context. The constructor fills the inherited
 * fields with two localized strings, a set of per-context singleton instances and an end-reason
 * formatter, then calls refreshNameOrder after every field is assigned. setProgress is overridden
 * so that a progress value reaching it from any thread is passed to the superclass on the main
 * thread.
 */
package app.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.blackberry.secusuite.sse.R;

import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import tasks.UiThreadPoster;
import v6.ContextCallEndReasonFormatter;

public final class CallLogTimelineItem extends CallLogEntryItem {
    /**
     * The Context passed to the constructor; the same reference is also stored in the inherited
     * context field.
     */
    public final Context hostContext;

    public CallLogTimelineItem(Context context) {
        this.hostContext = context;
        Resources res = context.getResources();
        this.fallbackName = res.getString(R.string.unknown_name);
        this.statusText = res.getString(R.string.presence_status_not_known);
        this.presenceManager = ContactSyncManager2.getInstance(context);
        this.groupManager = ContactCache.getInstance(context);
        this.imageLoader = RegistrationManager.getInstance(context);
        this.identityManager = ConfiguredFeatureSettings.getInstance(context);
        this.factory = AppTimelineEntryFactory.getInstance(context);
        this.callLogFormatter = new ContextCallEndReasonFormatter(context, null);
        this.context = context;
        refreshNameOrder();
    }

    @Override
    public final void setProgress(final int value) {
        // Comparing with the main looper's thread tells whether the caller is on the UI thread.
        // Off it, the update is posted with zero delay and applied later, so after a background
        // call returns the value may not yet be set.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CallLogTimelineItem.super.setProgress(value);
                }
            }, 0L);
        } else {
            super.setProgress(value);
        }
    }
}
