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
        // The key becomes a position only while a view holder for it is bound; an item scrolled
        // out of the recycler view yields -1.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForItemId(item);
        return viewHolder == null ? -1 : viewHolder.getAdapterPosition();
    }
}
