/*
 * Shows call-list items in a RecyclerView, binding each item to a ContactViewHolder2 built from
 * the inflated recent-activity layout. The adapter starts with an empty list, and setItems
 * replaces the whole list and redraws it. Stable ids come from each item's call entry id. Date
 * headers and dividers compare each item only with its neighbours, so only adjacent items share a
 * day group.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.calllog.ActivityListener;
import app.calllog.CallListItem;
import app.calllog.ListActionListener;
import app.databinding.CallListItemBindingBase;

import com.blackberry.secusuite.sse.R;

import java.util.Collections;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can show a list of {@link CallListItem}'s,
 * making use of the {@link ContactViewHolder2}.
 */
public class RecentActivityAdapter extends RecyclerView.Adapter {

    public List<CallListItem> items = Collections.emptyList();
    public Context context;
    public ActivityListener listener;
    public ListActionListener clickHandler;

    public RecentActivityAdapter() {
        // Stable ids require getItemId to give each item a unique id, which here is the call
        // entry's ID.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        items.size();
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).callEntry.getID();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder2 contactHolder = (ContactViewHolder2) holder;
        CallListItem item = items.get(position);
        // A date shows only on the first item of a run with the same day and year, and a divider
        // only where the next item shares that day. For days A, A, B, the first item shows a date
        // and a divider, the second shows neither, and the third shows only the date.
        boolean sameAsPrev = false;
        boolean sameAsNext = false;
        if (position != 0) {
            CallListItem prevItem = items.get(position - 1);
            sameAsPrev = item.getDayYearPair().equals(prevItem.getDayYearPair());
        }
        if (position < items.size() - 1) {
            CallListItem nextItem = items.get(position + 1);
            sameAsNext = item.getDayYearPair().equals(nextItem.getDayYearPair());
        }
        CallListItemBindingBase binding = contactHolder.binding;
        binding.setShowDivider(sameAsNext);
        binding.setShowDate(!sameAsPrev);
        binding.setCallItem(item);
        binding.executePendingBindings();
        // A click listener carrying the holder and the item is attached only when the holder has
        // actions.
        if (contactHolder.actions != null) {
            View.OnClickListener listener = new TaggedClickListener(contactHolder, 0, item);
            binding.getRoot().setOnClickListener(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final CallListItemBindingBase binding = (CallListItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.li_recent_activity_item, parent, false, null);
        return new ContactViewHolder2(binding, clickHandler);
    }

    /**
     * Setter for items list
     *
     * @param items list of {@link CallListItem}
     */
    public void setItems(List<CallListItem> items) {
        // The given list is kept as is, not copied, and notifyDataSetChanged rebinds every row.
        this.items = items;
        this.notifyDataSetChanged();
    }


}
