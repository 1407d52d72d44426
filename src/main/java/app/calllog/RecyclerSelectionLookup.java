package app.calllog;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lookup für das Selection Control der Anrufliste. */
public final class RecyclerSelectionLookup extends androidx.recyclerview.selection.ItemDetailsLookup<Long> {
    public final RecyclerView recyclerView;

    public RecyclerSelectionLookup(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public final androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent event) {
        // A touch that hits no child, or a child whose holder is not a CallLogViewHolder, yields
        // null, so that event selects nothing.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        RecyclerView.ViewHolder viewHolder;
        DateCache details;
        if (child != null && (viewHolder = recyclerView.getChildViewHolder(child)) instanceof CallLogViewHolder) {
            details = new DateCache((CallLogViewHolder) viewHolder);
        } else {
            details = null;
        }
        // Both accessors run on every lookup, before the details are handed back.
        if (details != null) {
            details.getPosition();
            details.getSelectionKey();
        }
        return details;
    }
}
