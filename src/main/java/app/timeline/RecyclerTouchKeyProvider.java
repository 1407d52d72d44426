/*
 * Selection lookup that maps a touch point to the chat row under it and returns that row holder's
 * item details. Touches on empty space or on holders of other types give null.
 */
package app.timeline;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Optional;

/**
 * Looks up the selection details of the chat item under a touch event.
 */
public final class RecyclerTouchKeyProvider extends androidx.recyclerview.selection.ItemDetailsLookup<Long> {
    public final RecyclerView recyclerView;

    public RecyclerTouchKeyProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent e) {
        // The event coordinates are used as positions within the RecyclerView.
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        Optional<androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long>> key = Optional.ofNullable(view)
                .map(recyclerView::getChildViewHolder)
                .filter(ChatItemViewHolder.class::isInstance)
                .map(ChatItemViewHolder.class::cast)
                .map(ChatItemViewHolder::getKeyProvider);

        key.ifPresent(k -> {
            Integer integer = ConversationFragment.cachedBubbleWidth;
            k.getPosition();
            k.getSelectionKey();
        });
        // Null means no selectable item lies under the touch.
        return key.orElse(null);
    }

}
