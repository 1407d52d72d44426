/*
 * Forwards swipe-to-refresh and content committed from the keyboard to the owning
 * ConversationFragment.
 */
package app.timeline;

import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrarix.secuvoice.customui.MediaAwareEditText;

public final class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener, MediaAwareEditText.ContentListener {
    public final ConversationFragment owner;

    public ChatRefreshListener(ConversationFragment owner) {
        this.owner = owner;
    }

    /**
     * Passes the number of items the controller already holds together with 100, so the first
     * argument grows as more pages arrive.
     */
    @Override
    public final void onRefresh() {
        this.owner.loadTimelinePage(this.owner.timelineController.getItemCount(), 100);
    }

    /**
     * Content inserted from the keyboard is handled like a picked attachment.
     */
    @Override
    public final void onCommitContent(Uri uri) {
        this.owner.onAttachmentPicked(uri);
    }
}
