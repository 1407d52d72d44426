/*
 * LandingPageAdapter built from an activity and a session object; its constructor also creates the
 * presenter that EntryMapper reads item contexts from. setItems swaps the list directly on the
 * main thread. On any other thread it posts the swap to the UI thread with zero delay, so the swap
 * happens after the call returns.
 */
package app.timeline;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import tasks.UiThreadPoster;

import java.util.List;

public final class ThreadSafeLandingAdapter extends
        LandingPageAdapter {
    public final Context ownerContext;
    public final Object sessionStore;

    public ThreadSafeLandingAdapter(FragmentActivity activity, Object sessionStore) {
        this.ownerContext = activity;
        this.sessionStore = sessionStore;
        // Must be set before an EntryMapper of kind 0 runs, or that mapper's null check throws.
        this.presenter = new ContextWithTag(activity, sessionStore);
        this.context = ownerContext;
    }

    /**
     * Posts the update to the main thread when called from another thread.
     *
     * @param list
     */
    @Override
    public final void setItems(List<TimelineItem> list) {
        final List<TimelineItem> items = list;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setItems(items);
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    ThreadSafeLandingAdapter.super.setItems(items);
                }
            }, 0L);
        }
    }
}
