/*
 * A RecyclerView adapter over CallListItem rows, with stable ids taken from each row's call entry
 * id. onCreateViewHolder inflates the call log row and gives the holder the current clickHandler.
 * onBindViewHolder binds the item, reads its selection from the tracker and attaches the tap
 * listeners. setItems replaces the whole list and redraws every row.
 */
package app.calllog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;

import java.util.Collections;
import java.util.List;

import app.databinding.ContactRowBinding;

/**
 * Call log rows keyed by entry id. A row tap goes to clickHandler as the primary action and the
 * details icon as the secondary one, both only while editable.
 */
public class CalllogAdapter extends RecyclerView.Adapter<CallLogViewHolder> {
    /**
     * The list starts empty, so counting and binding work before setItems is first called.
     */
    public List<CallListItem> items = Collections.emptyList();
    public ActivityListener presenter;
    public ListActionListener clickHandler;
    public SelectionTracker<Long> selectionTracker;
    public boolean editable = true;

    public CalllogAdapter() {
        // Stable ids let the selection tracker follow a row by its entry id across list
        // replacements.
        setHasStableIds(true);
    }

    public final Long getEntryId(int position) {
        return items.get(position).callEntry.getID();
    }

    @Override
    public final long getItemId(int position) {
        return getEntryId(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final CallLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactRowBinding binding = (ContactRowBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.li_call_log_item, parent, false, null);
        // Each holder keeps the clickHandler it was created with, so a later change of
        // clickHandler reaches only holders created afterwards.
        return new CallLogViewHolder(binding, clickHandler);
    }

    @Override
    public final void onBindViewHolder(CallLogViewHolder holder, int position) {
        CallListItem item = items.get(position);
        // The key is stored before the selection is read, so the tracker is asked about this row's
        // entry id.
        holder.key = item.callEntry.getID();
        ContactRowBinding binding = holder.binding;
        binding.setItem(item);
        // With no tracker, every row is shown as unselected.
        binding.setSelected(selectionTracker != null && selectionTracker.isSelected(holder.key));
        binding.executePendingBindings();
        // When not editable, the listeners are set to null so a recycled row drops the ones bound
        // earlier; 0 marks the row tap and 1 the icon tap.
        binding.getRoot().setOnClickListener(editable ? new CallLogClickListener(holder, item, 0) : null);
        binding.primaryIcon.setOnClickListener(editable ? new CallLogClickListener(holder, item, 1) : null);
    }

    public void setItems(List<CallListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
