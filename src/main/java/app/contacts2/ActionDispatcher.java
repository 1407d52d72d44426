/*
 * Routes a contact row's three callbacks to ContactListFragment actions. Each callback reads the
 * contact's number entries from syncManager when the contact is secure and from localContacts
 * otherwise. A single entry is acted on at once. Any other count, zero included, opens the
 * fragment's number chooser with a ChoiceClickListener whose action code decides what is done with
 * the picked entry. A null entry list does nothing.
 */
package app.contacts2;

import app.util.BitmapUtils;

import java.util.List;

public final class ActionDispatcher implements ItemActionCallback {
    public final ContactListFragment fragment;

    public ActionDispatcher(ContactListFragment contactListFragment) {
        this.fragment = contactListFragment;
    }

    @Override
    public final void onItemAction(ContactViewModel contactViewModel) {
        ContactListFragment contactListFragment = this.fragment;
        // Branches on the ordinal of pickerMode: 0 opens contact details, 1 picks a number, 2
        // returns the whole contact, and 3 toggles multi-selection. Any other ordinal does
        // nothing.
        int mode = contactListFragment.pickerMode.ordinal();
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // Selection is keyed by the view model's sort key, and with no
                    // selectionTracker the tap is ignored. A selected key is deselected and any
                    // other key is selected, so each tap flips the row's state.
                    if (mode == 3 && contactListFragment.adapter.selectionTracker != null) {
                        if (!contactListFragment.adapter.selectionTracker.isSelected(contactViewModel.getSortKey())) {
                            contactListFragment.adapter.selectionTracker.select(contactViewModel.getSortKey());
                            return;
                        }
                        contactListFragment.adapter.selectionTracker.deselect(contactViewModel.getSortKey());
                        return;
                    }
                    return;
                }
                ContactInfo contactInfo = contactViewModel.contactInfo;
                contactListFragment.returnContactResult(contactInfo);
                return;
            }
            ContactInfo contactInfo2 = contactViewModel.contactInfo;
            List entriesForContact = (contactInfo2.isSecure ? contactListFragment.syncManager : contactListFragment.localContacts).getEntriesForContact(contactInfo2.contactId);
            if (entriesForContact != null) {
                if (entriesForContact.size() == 1) {
                    contactListFragment.returnNumberResult((SecureNumberEntry2) entriesForContact.get(0));
                    return;
                }
                // Action code 2 takes ChoiceClickListener's default branch, which passes the
                // picked entry to returnNumberResult, just like the single-entry case above.
                ChoiceClickListener choiceClickListener = new ChoiceClickListener(contactListFragment, entriesForContact, 2);
                contactListFragment.showNumberChooser(entriesForContact, choiceClickListener);
                return;
            }
            return;
        }
        BitmapUtils.openContactDetails(contactListFragment, contactViewModel.contactInfo);
    }

    @Override
    public final void onItemInfo(ContactViewModel contactViewModel) {
        ContactInfo contactInfo = contactViewModel.contactInfo;
        ContactListFragment contactListFragment = this.fragment;
        contactListFragment.getClass();
        List entriesForContact = (contactInfo.isSecure ? contactListFragment.syncManager : contactListFragment.localContacts).getEntriesForContact(contactInfo.contactId);
        if (entriesForContact != null) {
            if (entriesForContact.size() == 1) {
                // With one entry its msisdn is dialled straight away; otherwise action code 0
                // makes the chooser dial the picked entry.
                contactListFragment.callNumber(((SecureNumberEntry2) entriesForContact.get(0)).msisdn);
                return;
            }
            contactListFragment.showNumberChooser(entriesForContact, new ChoiceClickListener(contactListFragment, entriesForContact, 0));
        }
    }

    @Override
    public final void onItemCall(ContactViewModel contactViewModel) {
        ContactInfo contactInfo = contactViewModel.contactInfo;
        ContactListFragment contactListFragment = this.fragment;
        contactListFragment.getClass();
        List entriesForContact = (contactInfo.isSecure ? contactListFragment.syncManager : contactListFragment.localContacts).getEntriesForContact(contactInfo.contactId);
        if (entriesForContact != null) {
            if (entriesForContact.size() == 1) {
                // The chat is opened on a message entry built from the E.164 form of the number,
                // not the raw msisdn that callNumber receives.
                BitmapUtils.openChat(contactListFragment, contactListFragment.timelineEntryFactory.createMessageEntry(((SecureNumberEntry2) entriesForContact.get(0)).msisdnE164), null, null);
            } else {
                contactListFragment.showNumberChooser(entriesForContact, new ChoiceClickListener(contactListFragment, entriesForContact, 1));
            }
        }
    }
}
