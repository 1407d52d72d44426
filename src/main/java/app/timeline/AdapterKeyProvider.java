package app.timeline;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides key mapping for {@link ConversationFragment} recycler view items.
 *
 * <p>This class supplies the mapping between a {@code RecyclerView} position
 * and an associated key (a {@code Long} identifier), and vice versa.</p>
 */
public final class AdapterKeyProvider extends androidx.recyclerview.selection.ItemKeyProvider {
    public final ConversationFragment fragment;
    public final RecyclerView recyclerView;

    public AdapterKeyProvider(ConversationFragment fragment, RecyclerView recyclerView) {
        super(0);
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Long getKey(int position) {
        // Position to key comes from the conversation adapter, so it works for items that are off
        // screen.
        return fragment.timelineController.getItemId(position);
    }

    @Override
    public final int getPosition(Object key) {
        Long id = (Long) key;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(id);
        if (holder != null) {
            return holder.getLayoutPosition();
        }
        // Items scrolled off screen have no view holder, so look the id up through the adapter.
        for (int i = 0; i < fragment.timelineController.getItemCount(); i++) {
            if (id.equals(getKey(i))) {
                return i;
            }
        }
        return -1;
    }
}
