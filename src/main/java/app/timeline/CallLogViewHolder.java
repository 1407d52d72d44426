/*
 * Shows a call log item in the timeline list. The constructor inflates a call layout into the row
 * container of the shared base row, and each bind call attaches a CallLogEntryItem to that layout.
 * A click handler is installed only when a listener was supplied at construction.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.TaggedClickListener;
import app.databinding.CallInfoBinding;
import app.databinding.ImageTextBaseBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

/**
 * Timeline view holder displaying call logs.
 */
public final class CallLogViewHolder extends ChatItemViewHolder {
    public static final int viewType = 0;

    public final CallInfoBinding callLogBinding;

    public CallLogViewHolder(@NonNull RecyclerView parent, @Nullable TimelineListener presenter) {
        super(ImageTextBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), presenter);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing true attaches the call layout inside the base row's rowContainer, so the
        // holder's item view wraps it.
        callLogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.li_timeline_calllog, binding.rowContainer, true);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void bind(LifecycleOwner owner, ChatItem item, boolean selected, int position) {
        // The cast requires the adapter to hand only CallLogEntryItem instances to this holder;
        // any other ChatItem throws ClassCastException.
        CallLogEntryItem callItem = ((CallLogEntryItem) item);
        callLogBinding.setCallInfo(callItem);
        callLogBinding.getRoot().setActivated(selected);
        // Executing pending bindings now makes a recycled row show the new item at once rather
        // than on a later frame.
        callLogBinding.executePendingBindings();

        TimelineListener presenter = this.presenter;
        if (presenter != null) {
            TimelineEntry entry = item.entry;
            // The listener carries tag 5 and the bound timeline entry, so the click is routed
            // together with that entry.
            View.OnClickListener clickListener = new TaggedClickListener(this, 5, entry);
            callLogBinding.getRoot().setOnClickListener(clickListener);
        }
        callLogBinding.setLifecycleOwner(owner);
    }
}
