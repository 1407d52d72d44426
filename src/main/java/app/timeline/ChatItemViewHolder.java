/*
 * Base view holder for chat rows: it keeps the inflated binding and the TimelineListener, leaves
 * binding and selectability to subclasses, and exposes item details for selection tracking.
 */
package app.timeline;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBaseBinding;
import androidx.recyclerview.selection.ItemDetailsLookup;

public abstract class ChatItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextBaseBinding binding;
    public final TimelineListener presenter;

    /**
     * Returns a new details object on each call; its position comes from the adapter and its
     * selection key is the holder's item id, which only identifies an item when the adapter has
     * stable ids.
     */
    public ItemDetailsLookup.ItemDetails<Long> getKeyProvider() {
        return new ItemDetailsLookup.ItemDetails<Long>() {
            @Override
            public final int getPosition() {
                return ChatItemViewHolder.this.getAdapterPosition();
            }

            @Override
            public final Long getSelectionKey() {
                return Long.valueOf(ChatItemViewHolder.this.getItemId());
            }
        };
    }

    public abstract void bind(androidx.lifecycle.LifecycleOwner owner, ChatItem item, boolean flag, int position);

    public abstract boolean isSelectable();

    public ChatItemViewHolder(ImageTextBaseBinding binding, TimelineListener presenter) {
        super(binding.getRoot());
        this.binding = binding;
        this.presenter = presenter;
    }
}
