/*
 * Selection details for one call log row. Position and key are read from the holder on every call,
 * so they follow the row as it is rebound.
 */
package app.calllog;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class DateCache extends ItemDetailsLookup.ItemDetails<Long> {
    public final CallLogViewHolder owner;

    public DateCache(CallLogViewHolder callLogViewHolder) {
        super();
        this.owner = callLogViewHolder;
    }

    @Override
    public final int getPosition() {
        return owner.getAdapterPosition();
    }

    @Override
    public final Long getSelectionKey() {
        return owner.key;
    }
}
