package app.contacts2;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.dialog.IndexCallback;

/**
 * Jumps the list to a given adapter position on the next layout.
 */
public final class ScrollPositionListener implements IndexCallback {
    public final LinearLayoutManager layoutManager;

    public ScrollPositionListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onIndex(int index) {
        final var position = ContactListFragment.NO_INDEX;

        if (layoutManager != null) {
            // Sets LinearLayoutManager's internal pending-scroll fields directly, with an offset
            // of 0.
            layoutManager.mPendingScrollPosition = index;
            layoutManager.mPendingScrollPositionOffset = 0;
            LinearLayoutManager.SavedState saved = layoutManager.mPendingSavedState;
            if (saved != null) {
                // Invalidates any pending saved state so its anchor does not override the new
                // position.
                saved.mAnchorPosition = -1;
            }
            layoutManager.requestLayout();
        }
    }
}
