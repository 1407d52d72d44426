/*
 * Holds the data binding of one action-list row for ItemListAdapter.
 */
package app.timeline;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarBaseBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final AvatarBaseBinding binding;

    public ItemViewHolder(AvatarBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
