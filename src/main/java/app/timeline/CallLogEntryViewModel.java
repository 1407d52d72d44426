/*
 * Call log timeline item that takes every dependency it needs from a Context. These are the
 * fallback name and presence strings, the contact and presence singletons, the entry factory and
 * an end reason formatter. It overrides setProgress so the inherited update runs on the main
 * thread: directly when already there, otherwise posted to the UI thread poster with zero delay,
 * in which case it runs after this call returns.
 */
package app.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import v6.ContextCallEndReasonFormatter;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import tasks.UiThreadPoster;

import com.blackberry.secusuite.sse.R;

public final class CallLogEntryViewModel extends CallLogTimelineEntry {
    public final Context context;

    public CallLogEntryViewModel(Context context) {
        this.context = context;
        Resources resources = this.context.getResources();
        this.fallbackName = resources.getString(R.string.unknown_name);
        this.statusText = resources.getString(R.string.presence_status_not_known);
        this.presenceManager = ContactSyncManager2.getInstance(
                this.context);
        this.groupManager = ContactCache.getInstance(this.context);
        this.imageLoader = RegistrationManager.getInstance(this.context);
        this.identityManager = ConfiguredFeatureSettings.getInstance(this.context);
        this.factory = AppTimelineEntryFactory.getInstance(this.context);
        this.endReasonFormatter =
                new ContextCallEndReasonFormatter(this.context, null);
        // This class declares its own context field, so the inherited one is assigned separately
        // for code in the superclass that reads it.
        super.context = this.context;
        refreshNameOrder();
    }

    @Override
    public final void setProgress(int groupingID) {
        int stableId = groupingID;
        // The thread identity is compared with the main looper's thread, so any background thread
        // takes the posting branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgress(stableId);
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    CallLogEntryViewModel.super.setProgress(stableId);
                }
            }, 0L);
        }
    }


}
