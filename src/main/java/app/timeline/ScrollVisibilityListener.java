package app.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Manages the state of the floatingActionButton in the ConversationFragment
 * depending on the first visible position of the RecyclerView.
 * The floatingActionButton is hidden while the first position is shown and shown once the list is scrolled away from it.
 */
public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final ConversationFragment fragment;

    public ScrollVisibilityListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The index of the first visible item from the layout manager decides the button state.
        int firstPosition = fragment.layoutManager.findFirstVisibleItemPosition();
        // Toggle Visibility of "New Messages"-indicator and floatingActionButton
        if (firstPosition == 0 && fragment.binding.scrollToBottomButton.getVisibility() == View.VISIBLE) {
            fragment.binding.scrollIndicator.setVisibility(View.GONE);
            fragment.binding.scrollToBottomButton.hide();
        } else if (firstPosition > 0 && fragment.binding.scrollToBottomButton.getVisibility() != View.VISIBLE) {
            // only show floatingActionButton if it is not currently visible
            fragment.binding.scrollToBottomButton.show();
        }
    }
}
