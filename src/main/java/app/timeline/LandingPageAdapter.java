/*
 * RecyclerView adapter that shows timeline items as data bound conversation rows with stable ids.
 * setItems replaces the whole list and redraws it. onBindViewHolder marks selected rows through an
 * optional selection tracker and wires click listeners from an optional navigator. findItemById
 * searches the current list by stable id.
 */
package app.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConversationItemBinding;

import com.blackberry.secusuite.sse.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class LandingPageAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_ITEM = 0;

    public Context context;
    /**
     * Data elements
     * This is the data/model of the Adapter, initially an empty list
     */
    public List<TimelineItem> items = Collections.emptyList();

    // tracks which items are selected
    public androidx.recyclerview.selection.SelectionTracker selectionTracker;

    public TimelineNavigator listener;
    /**
     * Supplies the context for items that EntryMapper creates; ThreadSafeLandingAdapter sets it in
     * its constructor.
     */
    public ContextHolder presenter;

    public LandingPageAdapter() {
        // With stable ids, getItemId must give each item the same id on every call, and selection
        // keys use that same id.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the stable id of the item at the given position.
     * @param position
     * @return
     */
    @Override
    public final long getItemId(int position) {
        return this.items.get(position).getStableId();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        ConversationItemBinding binding = (ConversationItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.li_landing_page_item, viewGroup, false, null);
        return new TimelineViewHolder(binding);
    }

    /**
     * Binds an item, its selection state and its click listeners.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimelineViewHolder timelineViewHolder = (TimelineViewHolder) viewHolder;
        final TimelineItem item = this.items.get(position);

        // Without a tracker no row is shown as selected.
        final boolean selected = selectionTracker != null && selectionTracker.isSelected(item.getStableId());
        int entriesCount = this.items.size();
        TimelineNavigator itemClickListener = listener;
        ConversationItemBinding binding = timelineViewHolder.binding;
        binding.getRoot().setActivated(selected);
        // Dividers go under every row except the last and any selected row: for 3 items, positions
        // 0 and 1 get one and position 2 does not.
        binding.setShowDivider(!selected && position < entriesCount - 1);
        binding.setItem(item);
        binding.executePendingBindings();
        // With no navigator, no click listeners are attached during this bind.
        if (itemClickListener != null) {
            TimelineClickListener clickListener = new TimelineClickListener(itemClickListener, item, 0);
            binding.getRoot().setOnClickListener(clickListener);
            // The row gets a listener of kind 0 and the avatar one of kind 1, both carrying the
            // same item.
            binding.avatarBinding.getRoot().setOnClickListener(new TimelineClickListener(itemClickListener, item, 1));
        }
    }

    public final TimelineItem findItemById(final Long entryId) {
        // Linear scan that returns the first item whose stable id equals the given one, or null
        // when none does.
        Optional<TimelineItem> timelineItem = this.items.stream().filter((item) -> Objects.equals(item.getStableId(),
                (entryId))).findFirst();
        if (timelineItem.isPresent()) {
            return timelineItem.get();
        }
        return null;
    }

    public void setItems(final List<TimelineItem> items) {
        // The list is stored by reference, and every visible row is rebound because no diff is
        // computed.
        this.items = items;
        notifyDataSetChanged();
    }
}
