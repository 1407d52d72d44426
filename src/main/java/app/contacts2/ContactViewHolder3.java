/*
 * Holds one contact row's binding and its action callback. The constructor shows or hides the
 * details block and the avatar according to the two flags, using GONE so hidden parts take no
 * space.
 */
package app.contacts2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactDetailBinding;

public final class ContactViewHolder3 extends RecyclerView.ViewHolder {
    public final ItemActionCallback listener;
    public final ContactDetailBinding binding;

    public ContactViewHolder3(ContactDetailBinding binding, boolean showDetails, boolean showAvatar, ItemActionCallback listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;

        binding.detailsLayout.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        binding.avatarBinding.getRoot().setVisibility(!showAvatar ? View.GONE : View.VISIBLE);
    }
}
