/*
 * Keeps the data binding next to its root view, so onBindViewHolder can set values without looking
 * views up again.
 */
package app.contacts;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactDetailBinding;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ContactDetailBinding binding;

    public ContactViewHolder(ContactDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
