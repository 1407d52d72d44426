/*
 * Pull-to-refresh callback for the share target chooser: each swipe reloads its timeline through
 * loadTimeline, always passing false.
 */
package app.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrarix.secuvoice.timeline.ShareTargetChooserActivity;

/**
 * Reloads the timeline when the list is pulled to refresh
 */
public final class ShareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShareTargetChooserActivity activity;

    public ShareRefreshListener(ShareTargetChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadTimeline(false);
    }
}
