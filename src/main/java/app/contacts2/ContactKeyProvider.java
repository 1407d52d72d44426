package app.contacts2;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.ItemKeyProvider;

/**
 * Maps selection keys to adapter item ids and back, for stable-id selection.
 */
public final class ContactKeyProvider extends ItemKeyProvider<Long> {
    public final ContactListFragment fragment;
    public final RecyclerView recyclerView;

    public ContactKeyProvider(ContactListFragment contactListFragment, RecyclerView recyclerView) {
        super(ItemKeyProvider.SCOPE_MAPPED);
        this.fragment = contactListFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Long getKey(int position) {
        return this.fragment.adapter.getItemId(position);
    }

    @Override
    public final int getPosition(Long key) {
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForItemId(key);
        if (viewHolder != null) {
            return viewHolder.getAdapterPosition();
        }
        // Items with no bound view holder, such as those scrolled off screen, are looked up
        // through the adapter. Returns -1 when the key is not in the adapter.
        for (int i = 0; i < this.fragment.adapter.getItemCount(); i++) {
            if (key.equals(getKey(i))) {
                return i;
            }
        }
        return -1;
    }
}
