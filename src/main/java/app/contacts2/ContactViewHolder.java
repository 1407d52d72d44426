package app.contacts2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calllog.ActivityModel;
import app.databinding.CallTypeItemBinding;

/**
 * Holder for a call type row; the tertiary icon is shown only when the visible flag is set.
 */
public abstract class ContactViewHolder extends RecyclerView.ViewHolder {

    /**
     * Binding to associated view
     */
    public final CallTypeItemBinding binding;

    /**
     * Model
     */
    public final ActivityModel model;

    /**
     * Visibility flag for third icon
     */
    public final boolean visible;

    /**
     * Constructs a new instance with passed parameters
     *
     * @param binding view binding
     * @param model   model
     * @param visible flag for visibility of third icon
     */
    public ContactViewHolder(CallTypeItemBinding binding, ActivityModel model, boolean visible) {
        super(binding.getRoot());
        this.binding = binding;
        this.model = model;
        this.visible = visible;
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.tertiaryIcon.setVisibility(visibility);
    }
}
