/*
 * Keeps the owner's selectedNumbers map in step with the RecyclerView selection. Selecting a
 * contact stores its single number, or opens a chooser when it has several. Deselecting removes
 * the stored number.
 */
package app.contacts2;

import androidx.annotation.NonNull;
import androidx.recyclerview.selection.SelectionTracker.SelectionObserver;

import java.util.HashMap;
import java.util.List;

/**
 The selection observer of the RecyclerView.

 <p>
 Owner class is ContactListFragment.
 */
public final class SelectionChangeObserver extends SelectionObserver<Long> {
    public final ContactListFragment owner;

    public SelectionChangeObserver(ContactListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemStateChanged(@NonNull Long key, boolean selected) {
        ContactListFragment owner = this.owner;
        ContactViewModel item = owner.adapter.findContactById(key);
        if (item == null)
            return;

        HashMap<Long, SecureNumberEntry2> map = owner.selectedNumbers;
        // The containment check stops a number from being added twice or removed when it was never
        // stored.
        boolean contained = map.containsKey(key);
        if (selected && !contained) {
            ContactInfo contact = item.contactInfo;
            // Secure contacts read their numbers from syncManager and the others from
            // localContacts.
            ContactEntrySource source = contact.isSecure ? owner.syncManager : owner.localContacts;
            List<SecureNumberEntry2> entries = source.getEntriesForContact(contact.contactId);
            if (entries == null)
                return;
            if (entries.size() == 1) {
                map.put(key, entries.get(0));
                owner.animateSearchBar();
            } else {
                // Nothing is stored here; the key and entries are handed to ContactChoiceListener.
                owner.showNumberChooser(entries, new ContactChoiceListener(owner, entries, key));
            }
        } else if (!selected && contained) {
            map.remove(key);
            owner.animateSearchBar();
        }
    }
}
