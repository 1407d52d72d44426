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
        if (layoutManager != null) {
            // Scrolls to the position with an offset of 0; this also drops any pending saved
            // state so its anchor does not override the new position.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }
}
