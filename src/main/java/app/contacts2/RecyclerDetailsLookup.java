/*
 * Maps a touch event to selection details for the RecyclerView. It finds the child view under the
 * touch point and, when that view's holder is a ContactViewHolder3, wraps the holder in a
 * ContactKeyProvider2.
 */
package app.contacts2;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 A details lookup used for selection in RecyclerViews.
 */
public final class RecyclerDetailsLookup extends ItemDetailsLookup<Long> {

    public final RecyclerView recyclerView;

    public RecyclerDetailsLookup(RecyclerView view) {
        recyclerView = view;
    }

    @Nullable
    @Override
    public ItemDetails<Long> getItemDetails(@NonNull MotionEvent event) {
        ContactKeyProvider2 details = null;
        // findChildViewUnder gives null when the touch point is outside every item, and then null
        // is returned.
        View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // Holders of any other type also give null, so only contact rows produce details.
            if (holder instanceof ContactViewHolder3) {
                details = new ContactKeyProvider2((ContactViewHolder3) holder);
            }
        }
        if (details != null) {
            details.getPosition();
            details.getSelectionKey();
        }
        return details;
    }
}
