/*
 * Feeds a RecyclerView from a list of ChatItem, replacing or merging that list as timeline entries
 * arrive and telling the view what changed. applyEntries builds items through itemFactory and
 * sorts them with timeComparator. It then rebinds one existing item, reloads the whole list
 * through setItems, or diffs old against new through submitItems. removeItems deletes by id, and
 * every replacement or removal recomputes dateKey and dateLabel. onBindViewHolder derives day
 * breaks, grouping and highlight from neighbouring rows, and records in selectionState which bound
 * holder has the newest item per read state. selectionTracker must be assigned before binding,
 * selectionState before binding holders that listen to selection, and itemFactory before
 * applyEntries.
 */
package app.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.call.CallManager2;
import app.databinding.ImageTextBaseBinding;

import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class TimelineAdapter extends RecyclerView.Adapter {
    public static final int NO_POSITION = 0;
    /**
     * Orders every list built in applyEntries, so rows appear in this comparator's order.
     */
    public final ItemComparator timeComparator = new ItemComparator();
    /**
     * dateKey and dateLabel hold the subtitle and body of the first item whose subtitle is
     * non-null, and are both null when no item has one.
     */
    public volatile String dateKey;
    public volatile String dateLabel;
    /**
     * Cursor passed with each update; binding treats items.size() below it as meaning more rows
     * exist than are loaded.
     */
    public volatile long pageCursor;
    public TimelineListener listener;
    public volatile long highlightedId;
    public androidx.recyclerview.selection.SelectionTracker selectionTracker;
    public SelectionState selectionState;
    public Context context;
    /**
     * The reference is swapped whole by setItems and submitItems, while removeItems removes from
     * the current list in place.
     */
    public volatile List<ChatItem> items;
    public CallManager2 avatarLoader;
    public ContextTimelineItemFactory itemFactory;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public TimelineAdapter() {
        this.items = new ArrayList<>();
        this.highlightedId = 0;
        this.pageCursor = 0;
        // Stable ids let RecyclerView and the selection library match rows through getItemId
        // across updates.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        int sizeBefore = items.size();
        return (sizeBefore);
    }

    @Override
    public long getItemId(int position) {
        // A position past the end of items gives 0 instead of throwing.
        if (position < items.size())
            return items.get(position).getId();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        ChatItem chatItem = items.get(position);
        // The item's status doubles as the view type that onCreateViewHolder switches on.
        return chatItem.getStatus();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup group, int viewType) {
        final RecyclerView parent = (RecyclerView) group;
        RecyclerView.ViewHolder holder = null;
        // Types 1 to 4 choose the system, call log, attachment and conference holders; 0 and any
        // other value fall back to the message holder.
        switch (viewType) {
            case 1:
                holder = new SystemTimelineViewHolder(parent, listener);
                break;
            case 2:
                holder = new CallLogViewHolder(parent, listener);
                break;
            case 3:
                holder = new AttachmentViewHolder(parent, listener);
                break;
            case 4:
                holder = new ConferenceTimelineHolder(parent, listener);
                break;
            default:
                holder = new MessageViewHolder(parent, listener);
                break;
        }
        return (holder);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ChatItemViewHolder h = (ChatItemViewHolder) holder;
        ChatItem ch = items.get(index);
        boolean nextClustered;
        // Deletable items show the header unless the next item is also deletable with an equal
        // contactKey. In a run of one contact's items only the last shows it, e.g. rows 5 and 6
        // from one contact followed by another contact's row 7 give 5 GONE and 6 VISIBLE.
        int headerVisible = ch.isDeletable() ? View.VISIBLE : View.GONE;
        if (ch.isDeletable()) {
            if (index < items.size() - 1) {
                ChatItem next = items.get(index + 1);
                if (next.isDeletable()) {
                    if (ch.contactKey.equals(next.contactKey))
                        headerVisible = View.GONE;
                }
            }
        }
        h.bind(lifecycleOwner, ch, selectionTracker.isSelected(ch.getId()), headerVisible);

        int currentPosition = index;
        final androidx.lifecycle.LifecycleOwner owner = lifecycleOwner;
        // True on the 100th, 200th and later rows while pageCursor exceeds the loaded count; e.g.
        // index 99 with 100 items and cursor 250 is true, and being the last row also sets
        // lastDateLoaded.
        boolean nextLoaded = (currentPosition + 1) % 100 == 0 && items.size() < pageCursor;
        boolean lastDateLoaded = nextLoaded && currentPosition == items.size() - 1;
        // nextClustered marks a break after this row: true on the last row or when the next item
        // falls on another day, false when either timestamp is Long.MAX_VALUE.
        if (currentPosition == items.size() - 1) {
            nextClustered = true;
        } else {
            ChatItem thisMsg = items.get(currentPosition);
            ChatItem nextMsg = items.get(currentPosition + 1);
            if (thisMsg.getTimestamp() < Long.MAX_VALUE && nextMsg.getTimestamp() < Long.MAX_VALUE) {
                // Both timestamps are taken to the midnight of their day, so items of one day
                // compare equal.
                org.joda.time.DateMidnight thisDate = new org.joda.time.DateMidnight(thisMsg.getTimestamp());
                nextClustered = !thisDate.equals(new org.joda.time.DateMidnight(nextMsg.getTimestamp()));
            } else {
                nextClustered = false;
            }
        }

        boolean highlighted = items.get(currentPosition).getId() == highlightedId;
        boolean clusteredWithNext = false;
        // clusteredWithNext needs a following row whose view type is neither 0 nor 3, the types
        // bound as message and attachment holders.
        if (index != items.size() - 1) {
            int nextType = getItemViewType(currentPosition + 1);
            if (nextType != 0 && nextType != 3) {
                clusteredWithNext = true;
            }
        }

        boolean clustered = clusteredWithNext;
        ImageTextBaseBinding binding = h.binding;
        binding.setSecondFlag(lastDateLoaded);
        binding.setDirtyFlags(ch.getTimestamp());
        binding.setThirdFlag(nextClustered);
        binding.setFourthFlag(highlighted);
        // The padding flag is the exclusive-or of clustered and the other three conditions; e.g. a
        // clustered selectable row gives false and an unclustered selectable row gives true.
        boolean hasPadding = clustered != (h.isSelectable() || nextClustered || highlighted);
        binding.setFirstFlag(hasPadding);
        // Top image only for a highlighted unclustered row; bottom at a break unless clustered
        // without highlight; start for selectable rows except clustered ones with no break or
        // highlight; end for every selectable row.
        binding.imageTop.setVisibility(highlighted && !clustered ? View.VISIBLE : View.GONE);
        binding.imageBottom.setVisibility(nextClustered && (!clustered || highlighted) ? View.VISIBLE : View.GONE);
        binding.imageStart.setVisibility(h.isSelectable() && (!clustered || nextClustered || highlighted) ? View.VISIBLE : View.GONE);
        binding.imageEnd.setVisibility(h.isSelectable() ? View.VISIBLE : View.GONE);
        binding.setLifecycleOwner(owner);
        // Applies the bindings at once, so the row is laid out with the new values rather than on
        // the next frame.
        binding.executePendingBindings();
        if (!(h instanceof SelectionState.SelectionListener)) {
            return;
        }

        SelectionState unreadSelection = selectionState;
        // Read items use slot 1 of selectionState's arrays; unread items and a null read state use
        // slot 0.
        int type = Boolean.TRUE.equals(ch.isRead()) ? 1 : 0;
        long contextTimeStamp = ch.getTimestamp();
        int messageIndex = index;
        SelectionState.SelectionListener newListener = (SelectionState.SelectionListener) h;
        long[] timestamps = unreadSelection.ids;
        long lastTimestamp = timestamps[type];
        // A holder takes over its slot when its item is newer than the recorded one, or equally
        // new at an index no greater than the recorded index. E.g. recorded 1000 at index 7: an
        // item at 1000 bound at index 5 takes over, one at index 9 does not. The displaced holder
        // hears false unless it is the same holder.
        if (contextTimeStamp > lastTimestamp || (contextTimeStamp == lastTimestamp && messageIndex <= unreadSelection.ranks[type])) {
            timestamps[type] = contextTimeStamp;
            unreadSelection.ranks[type] = messageIndex;
            SelectionState.SelectionListener[] myListeners = unreadSelection.holders;
            SelectionState.SelectionListener oldListener = myListeners[type];
            if (oldListener != null && oldListener != newListener) {
                oldListener.onSelectionChanged(false);
            }
            newListener.onSelectionChanged(true);
            myListeners[type] = newListener;
        }
    }

    /**
     * items is set before the diff is dispatched because the rebinds it triggers read items. When
     * pos > 0 the row at pos - 1 is rebound too, since its grouping flags depend on the row after
     * it.
     */
    public void submitItems(final List<ChatItem> list, androidx.recyclerview.widget.DiffUtil.DiffResult diffResult, int pos, long cursor) {
        pageCursor = cursor;
        items = list;
        updateDateHeaders();
        diffResult.dispatchUpdatesTo(this);
        if (pos > 0) {
            notifyItemChanged(pos - 1);
        }
    }

    /**
     * Walks a copy of the selection, so deselect never changes the set being iterated; an id that
     * is not selected leaves the selection unchanged.
     */
    public void deselectItem(long chatItem) {
        final androidx.recyclerview.selection.MutableSelection<Long> selectedItems = new androidx.recyclerview.selection.MutableSelection<>();
        selectionTracker.copySelection(selectedItems);
        for (final Long selectedItem : selectedItems) {
            if (selectedItem == chatItem) {
                selectionTracker.deselect(chatItem);
            }
        }
    }

    /**
     * Replaces the list without a diff and redraws every row.
     */
    public void setItems(final List<ChatItem> list, long cursor) {
        pageCursor = cursor;
        items = list;
        updateDateHeaders();
        notifyDataSetChanged();
    }

    /**
     * Only notifies and deselects; the caller must already have removed the item at pos from
     * items, and the second argument is used as an id.
     */
    public void removeItemAt(int pos, long date) {
        deselectItem(date);
        notifyItemRangeRemoved(pos, 1);
    }

    /**
     * Linear search by id that returns null when nothing matches; item is unboxed for the
     * comparison, so it must not be null.
     */
    public final ChatItem findItemById(Long item) {
        for (int i = 0; i < items.size(); i++) {
            ChatItem ch = items.get(i);
            if (ch.getId() == item) {
                return ch;
            }
        }
        return null;
    }

    public void updateItem(int pos, final ChatItem item, final TimelineEntry entry) {
        item.setEntry(entry);
        notifyItemChanged(pos);
    }

    /**
     * pageCursor is updated even when ids is null or empty. Each id is removed and notified in
     * turn, so each notified position matches the list as it is at that moment; unknown ids are
     * skipped.
     */
    public final void removeItems(final List<Long> ids, long cursor) {
        pageCursor = cursor;
        if (ids == null || ids.isEmpty())
            return;
        for (Long targetId : ids) {
            final ChatItem item = findItemById(targetId);
            if (item != null) {
                final int pos = items.indexOf(item);
                if (pos >= 0) {
                    items.remove(item);
                    removeItemAt(pos, targetId);
                }
            }
        }
        updateDateHeaders();
    }

    /**
     * Later items are still visited, but once dateKey is set they change nothing.
     */
    public final void updateDateHeaders() {
        this.dateLabel = null;
        this.dateKey = null;
        for (final ChatItem item : items) {
            final String key = item.getSubtitle();
            final String label = item.getBody();
            if (this.dateKey == null && key != null) {
                this.dateKey = key;
                this.dateLabel = label;
            }
        }
    }

    /**
     * An empty adapter just takes the sorted new items. Otherwise a single entry already present
     * is updated in place, a single new entry is merged and the whole list reloaded, and several
     * entries go through a diff.
     */
    public void applyEntries(ArrayList<TimelineEntry> entries, long cursor) {

        final List<ChatItem> newItems = (List<ChatItem>) entries.stream().map(itemFactory::create).sorted(timeComparator).collect(Collectors.toList());
        if (this.items.size() != 0) {
            if (entries.size() == 1) {
                final TimelineEntry entry = entries.get(0);
                final ChatItem updateItem = findItemById(entry.getID());
                if (updateItem != null) {
                    final int pos = items.indexOf(updateItem);
                    updateItem(pos, updateItem, entry);
                    return;
                }
                final List<ChatItem> mergedItems = new ArrayList<>();
                mergedItems.add(itemFactory.create(entry));
                mergedItems.addAll(items);
                mergedItems.sort(timeComparator);
                setItems(mergedItems, cursor);
                return;
            }
            // Snapshot taken before any change, so the diff compares against the rows as they
            // were.
            final List<ChatItem> oldItems = List.copyOf(items);
            final List<ChatItem> updatedItems = new ArrayList<>();
            // Shown items for any incoming id are dropped by equals and their replacements from
            // newItems added; e.g. old [a, b, c] with entries for b and d give [a, c, b', d]
            // before sorting.
            final List<ChatItem> existingItems = entries.stream().map(TimelineEntry::getID).map(this::findItemById).filter(Objects::nonNull).collect(Collectors.toList());
            updatedItems.addAll(oldItems);
            updatedItems.removeAll(existingItems);
            updatedItems.addAll(newItems);
            updatedItems.sort(timeComparator);

            oldItems.size();
            updatedItems.size();
            // Passing the old size makes submitItems also rebind the row that was last before the
            // update.
            submitItems(updatedItems, androidx.recyclerview.widget.DiffUtil.calculateDiff(new TimelineDiffCallback(oldItems, updatedItems)), oldItems.size(), cursor);
            return;
        }

        setItems(newItems, cursor);
    }

    /**
     * A null entry or unknown id does nothing; this method sends no notify call.
     */
    public void updateEntryState(final TimelineEntry entry, int result) {
        if (entry == null)
            return;
        final ChatItem item = findItemById(entry.getID());
        if (item != null)
            item.setProgress(result);
    }
}
