/*
 * Supplies selection details for one TimelineViewHolder: its current adapter position, and its
 * stable item id as the Long selection key.
 */
package app.timeline;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class ItemKeyProvider extends ItemDetailsLookup.ItemDetails<Long> {
    public final TimelineViewHolder holder;

    public ItemKeyProvider(TimelineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final int getPosition() {
        return holder.getAdapterPosition();
    }

    @Override
    public final Long getSelectionKey() {
        return holder.getItemId();
    }
}
