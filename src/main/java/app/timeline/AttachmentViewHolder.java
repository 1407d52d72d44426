/*
 * Message row holder that inserts an attachment thumbnail, inflated from li_timeline_attach, into
 * the row container of the base message binding. Binding sets the entry as the thumbnail's data
 * and wires a tagged click listener when a presenter exists. It then flushes the bindings before
 * the base class binds the rest of the row.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.TaggedClickListener;
import app.databinding.ThumbnailBaseBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.message.MessageEntry;

public final class AttachmentViewHolder extends MessageViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final ThumbnailBaseBinding attachBinding;

    public AttachmentViewHolder(RecyclerView recyclerView, TimelineListener listener) {
        super(recyclerView, listener);
        LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());

        ViewGroup viewGroup = messageBinding.rowContainer;

        // Inflated with attachToParent false so the next step can insert the root at a chosen
        // index.
        this.attachBinding = (ThumbnailBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.li_timeline_attach, viewGroup, false, null);

        final int childCount = viewGroup.getChildCount();

        // The index is childCount - 1, so the thumbnail goes just before the container's last
        // existing child. With 3 children it lands at index 2. With no children the index is -1,
        // which addView treats as append.
        messageBinding.rowContainer.addView(attachBinding.getRoot(), childCount + DEFAULT_POSITION - 1);

    }

    @Override
    public final void bind(androidx.lifecycle.LifecycleOwner m, ChatItem item, boolean selected, final int pos) {
        // Every item bound by this holder must be a MessageEntryItem, or the cast throws.
        final MessageEntryItem entry = (MessageEntryItem) item;
        attachBinding.setData(entry);

        if (presenter != null) {
            final MessageEntry msg = item.entry.getMessageEntry();
            // The listener carries tag 4 and the message entry. It is only created when a
            // presenter is set, so without one this method sets no click listener.
            final TaggedClickListener thumbnailClickListener = new TaggedClickListener(AttachmentViewHolder.this, 4, msg);
            attachBinding.getRoot().setOnClickListener(thumbnailClickListener);
        }

        attachBinding.setLifecycleOwner(m);
        // Applies pending binding changes now instead of on the next frame, so the thumbnail shows
        // this item before super.bind continues.
        attachBinding.executePendingBindings();
        super.bind(m, item, selected, pos);
    }
}
