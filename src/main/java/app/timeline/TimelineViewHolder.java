/*
 * Holds a ConversationItemBinding for a RecyclerView row, using the binding's root view as the
 * item view.
 */
package app.timeline;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConversationItemBinding;

public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    public final ConversationItemBinding binding;

    public TimelineViewHolder(ConversationItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
