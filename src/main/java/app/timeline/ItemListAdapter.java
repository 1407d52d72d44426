/*
 * RecyclerView adapter that shows a list of ActivityResult rows, each bound through a data-binding
 * layout, with row clicks routed through a TaggedClickListener to the click handler.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;

import java.util.Collections;
import java.util.List;

import app.contacts2.TaggedClickListener;
import app.databinding.AvatarBaseBinding;

public class ItemListAdapter extends RecyclerView.Adapter {

    public ChatRefreshListener clickHandler;
    /**
     * Starts as an immutable empty list, so the adapter shows nothing until setItems runs.
     */
    public List<ActivityResult> items = Collections.emptyList();

    public ItemListAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        this.items.size();
        return this.items.size();
    }

    /**
     * Stable ids are enabled in the constructor, but the id is the position, so it names a slot
     * rather than a particular item.
     */
    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    /**
     * Every row but the last is marked active: with three items, positions 0 and 1 get true and
     * position 2 gets false. executePendingBindings applies the binding at once, so a recycled
     * view shows the new item immediately. The click listener captures the handler as it is at
     * bind time, so a later change to clickHandler reaches only rows bound afterwards.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder)viewHolder;
        ActivityResult item = this.items.get(position);
        int size = this.items.size();
        ChatRefreshListener listener = this.clickHandler;
        boolean hasNext;
        if(position < size - 1) {
            hasNext = true;
        } else {
            hasNext = false;
        }

        AvatarBaseBinding binding = holder.binding;
        binding.setActive(hasNext);
        binding.setItem(item);
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(new TaggedClickListener(listener, 2, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder((AvatarBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.li_action_item, parent, false, null));
    }

    /**
     * Keeps the given list by reference and redraws every row; later edits to that list appear
     * only after another notify.
     */
    public void setItems(List<ActivityResult> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
