/*
 * Tells the selection library which timeline row lies under a touch. The child view at the event's
 * coordinates is mapped to its holder and wrapped in an ItemKeyProvider, while a touch on empty
 * space yields null.
 */
package app.timeline;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TimelineItemDetailsLookup extends androidx.recyclerview.selection.ItemDetailsLookup<Long> {
    public final RecyclerView recyclerView;

    public TimelineItemDetailsLookup(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long> getItemDetails(final MotionEvent event) {
        final View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
        ItemKeyProvider details = null;
        if (view != null) {
            // Every child of this RecyclerView must be a TimelineViewHolder, or this cast fails.
            final TimelineViewHolder holder = (TimelineViewHolder) recyclerView.getChildViewHolder(view);
            details = new ItemKeyProvider(holder);
        }
        if (details != null) {
            details.getPosition();
            details.getSelectionKey();
        }
        return details;
    }
}
