package app.group;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactFlipperBinding;

/**
 * A view holder for a chat membership
 */
public final class ChatMemberViewHolder extends RecyclerView.ViewHolder {

    /**
     * A binding for the chat membership
     */
    public final ContactFlipperBinding binding;

    public static final int VIEW_TYPE_MEMBER = 0;

    /**
     * Constructor
     *
     * @param binding supplies views specifying row layout
     */
    public ChatMemberViewHolder(@NonNull final ContactFlipperBinding binding) {
        // The holder's item view is the binding's root.
        super(binding.getRoot());
        this.binding = binding;
        // The binding must already carry a lifecycle owner. Otherwise LiveData bindings would
        // never update, so construction fails instead.
        if (binding.getLifecycleOwner() == null) {
            throw new IllegalStateException("lifecycleOwner is null");
        }
    }
}
