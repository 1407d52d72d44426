/*
 * Holds an inflated recents row binding, whose root becomes the holder's item view, so
 * RecentsAdapter can bind a contact into it.
 */
package app.timeline;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecentsItemBinding;

public final class RecentsViewHolder extends RecyclerView.ViewHolder {
    public final RecentsItemBinding binding;
    public static final int viewType = 0;

    public RecentsViewHolder(RecentsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
