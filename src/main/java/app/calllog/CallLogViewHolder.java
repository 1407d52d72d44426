package app.calllog;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactRowBinding;

/**
 * Holder of one call log row: its binding, the row actions and the entry id it shows.
 */
public final class CallLogViewHolder extends RecyclerView.ViewHolder {
    public final ContactRowBinding binding;
    public final ListActionListener presenter;
    /**
     * Entry id of the bound row, replaced on each bind and null before the first. Boxed to match
     * SelectionTracker<Long> keys.
     */
    public Long key;

    public CallLogViewHolder(ContactRowBinding binding, ListActionListener presenter) {
        super(binding.getRoot());
        this.binding = binding;
        this.presenter = presenter;
    }
}
