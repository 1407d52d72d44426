package app.contacts2;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.KeyProviderBase;

/**
 * Maps selection keys to adapter item ids and back, for stable-id selection.
 */
public final class ContactKeyProvider extends KeyProviderBase {
    public final ContactListFragment fragment;
    public final RecyclerView recyclerView;

    public ContactKeyProvider(ContactListFragment contactListFragment, RecyclerView recyclerView) {
        super(0, 0);
        this.fragment = contactListFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Long getKey(int position) {
        return this.fragment.adapter.getItemId(position);
    }

    @Override
    public final int getPosition(Object key) {
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForItemId((Long) key);
        // Returns -1 when the item has no bound view holder, such as when it is scrolled off
        // screen.
        return viewHolder == null ? -1 : viewHolder.f();
    }
}
