/*
 * Binds a list of ContactEntry rows to RecyclerView items through data binding. onCreateViewHolder
 * inflates one binding per row, and onBindViewHolder copies the contact and the membership flags
 * into it. setContacts sorts a new list with ContactComparator, swaps it in and redraws every row.
 * The context and store fields are read but never assigned in this class, so both must be set, as
 * ContactListAdapter does, before rows are bound or a list is set.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactDetailBinding;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.call.ConferenceMember2;
import app.call.ConfiguredFeatureSettings;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * setContacts replaces this with the caller's own list object.
     */
    public List<ContactEntry> contacts = new ArrayList<>();

    public ConfiguredFeatureSettings store;

    public Context context;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        ContactDetailBinding contactDetailBinding =
                (ContactDetailBinding) DataBindingUtil.inflate(
                                layoutInflater, R.layout.li_contacts_item, viewGroup,
                        /* attachToRoot= */ false, null);
        return new ContactViewHolder(contactDetailBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        ContactEntry contact = contacts.get(position);

        ConferenceMember2 membership = contact.membership;

        boolean groupAdmin = membership.isAuxiliary;
        // Only auxiliary members get the admin label; everyone else gets null.
        String role = groupAdmin ? context.getString(R.string.chat_membership_role_admin) : null;

        boolean joined = membership.isJoined;
        boolean cared = membership.isHost;
        // True for every row but the last: with 3 contacts, rows 0 and 1 get true and row 2 gets
        // false.
        boolean more = position < (contacts.size() - 1);

        ContactDetailBinding binding = contactViewHolder.binding;
        binding.setContact(contact.contact);
        binding.setDisplayName(role);
        binding.setShowAvatar(joined);
        binding.setShowPhone(cared);
        binding.setFavorite(more);
        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the previous contact's values.
        binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        return contacts.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so it changes whenever rows move.
        return i;
    }

    public void setContacts(List<ContactEntry> contacts) {
        Objects.toString(contacts);
        // List.sort reorders the caller's list in place, so an unmodifiable list throws here. The
        // last-name flag is read from store on every call.
        contacts.sort(new ContactComparator(store.isContactListSortedByLastname()));
        this.contacts = contacts;
        notifyDataSetChanged();
    }
}
