/*
 * Row holder for system timeline entries: it inflates the shared container layout as the row,
 * inflates the system layout into its rowContainer, and binds each ChatItem as that layout's
 * model. It provides no selection details.
 */
package app.timeline;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactSubtextBinding;
import app.databinding.ImageTextBaseBinding;
import androidx.recyclerview.selection.ItemDetailsLookup;

import com.blackberry.secusuite.sse.R;

public final class SystemTimelineViewHolder extends ChatItemViewHolder {
    public final ContactSubtextBinding systemBinding;

    public SystemTimelineViewHolder(RecyclerView parent, TimelineListener timelineListener) {
        // The container is inflated unattached (false) because RecyclerView attaches item views
        // itself, while the system layout is attached straight to rowContainer (true).
        super((ImageTextBaseBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.li_timeline_container, parent, false, null), timelineListener);
        this.systemBinding = (ContactSubtextBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.li_timeline_system, this.binding.rowContainer, true, null);
    }

    @Override
    public final void bind(LifecycleOwner owner, ChatItem item, boolean selected, int position) {
        // super.bind is not called; only the system binding receives the model and lifecycle
        // owner.
        ContactSubtextBinding binding = this.systemBinding;
        binding.setModel(item);
        binding.executePendingBindings();
        binding.setLifecycleOwner(owner);
    }

    @Override
    public final ItemDetailsLookup.ItemDetails<Long> getKeyProvider() {
        // System rows supply no item details to the selection library.
        return null;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
