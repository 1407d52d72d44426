package app.calllog;

import androidx.recyclerview.widget.RecyclerView;

/** Key Provider für das Selection Control der Anrufliste. */
public final class RecyclerKeyProvider extends androidx.recyclerview.selection.ItemKeyProvider {
    public final CalllogListFragment fragment;

    public final RecyclerView recyclerView;

    public RecyclerKeyProvider(CalllogListFragment fragment, RecyclerView recyclerView) {
        super(androidx.recyclerview.selection.ItemKeyProvider.SCOPE_MAPPED);
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Long getKey(int position) {
        // Selection keys are the adapter's entry ids, so a selection stays with its entries when
        // positions shift.
        return fragment.adapter.getEntryId(position);
    }

    @Override
    public final int getPosition(Object obj) {
        Long item = (Long) obj;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForItemId(item);
        if (viewHolder != null) {
            return viewHolder.getAdapterPosition();
        }
        // Items with no bound view holder, such as those scrolled out of the recycler view, are
        // looked up through the adapter. Returns -1 when the key is not in the adapter.
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            if (item.equals(getKey(i))) {
                return i;
            }
        }
        return -1;
    }
}
