/*
 * RecyclerView adapter that lists recent timeline contacts as data bound rows, with the entry's
 * grouping id as stable id. setEntries swaps in the whole list and redraws it. Each row gets a
 * divider unless it is last. When a refresh listener is set, each row also gets a click listener
 * of kind 3 that carries the row's timeline entry.
 */
package app.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.TaggedClickListener;
import app.databinding.RecentsItemBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.Collections;
import java.util.List;

public class RecentsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ShareRefreshListener listener;
    /**
     * Starts as an empty list so counting and binding work before the first setEntries.
     */
    public List<TimelineContact> entries = Collections.emptyList();

    public RecentsAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final long getItemId(int position) {
        // Grouping ids must differ within the list, because the RecyclerView uses them as stable
        // ids.
        return this.entries.get(position).entry.getGroupingID();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        RecentsItemBinding binding = (RecentsItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.li_recents_item, viewGroup, false, null);
        return new RecentsViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecentsViewHolder holder = (RecentsViewHolder) viewHolder;
        final TimelineContact entry = this.entries.get(position);
        int entriesCount = this.entries.size();
        ShareRefreshListener refreshListener = listener;
        RecentsItemBinding binding = holder.binding;
        // Rows here are never shown as selected; resetting the flag clears any state left on a
        // recycled view.
        binding.getRoot().setActivated(false);
        // For 4 entries, positions 0 to 2 get a divider and position 3 does not.
        binding.setShowDivider(position < entriesCount - 1);
        binding.setItem(entry);
        binding.executePendingBindings();
        TimelineEntry timelineEntry = entry.entry;
        // With no listener, no click handler is attached during this bind.
        if (refreshListener != null) {
            TaggedClickListener clickListener = new TaggedClickListener(refreshListener, 3, timelineEntry);
            binding.getRoot().setOnClickListener(clickListener);
        }
    }

    public void setEntries(List<TimelineContact> entries) {
        // Stored by reference, and the whole list is rebound.
        this.entries = entries;
        notifyDataSetChanged();
    }
}
