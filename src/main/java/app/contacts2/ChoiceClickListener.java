/*
 * Handles a pick in the number chooser dialog. The action code given at construction decides what
 * happens to the entry at the clicked index of items: code 0 dials its msisdn, code 1 opens a chat
 * for its E.164 number, and any other code returns the entry to the fragment's caller.
 */
package app.contacts2;

import android.content.DialogInterface;

import app.util.BitmapUtils;

import java.util.List;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final ContactListFragment fragment;
    public final List items;

    public ChoiceClickListener(ContactListFragment contactListFragment, List list, int action) {
        this.action = action;
        this.fragment = contactListFragment;
        this.items = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                ContactListFragment contactListFragment = this.fragment;
                contactListFragment.getClass();
                // Indices outside items are ignored. This also covers the negative which values
                // that DialogInterface uses for button clicks instead of list rows.
                if (which >= 0 && which < this.items.size()) {
                    contactListFragment.callNumber(((SecureNumberEntry2) this.items.get(which)).msisdn);
                    break;
                }
                break;
            }
            case 1: {
                ContactListFragment contactListFragment2 = this.fragment;
                contactListFragment2.getClass();
                if (which >= 0 && which < this.items.size()) {
                    BitmapUtils.openChat(contactListFragment2, contactListFragment2.timelineEntryFactory.createMessageEntry(((SecureNumberEntry2) this.items.get(which)).msisdnE164), null, null);
                    break;
                }
                break;
            }
            // Reached for code 2 from ActionDispatcher and for every code other than 0 and 1.
            default: {
                ContactListFragment contactListFragment3 = this.fragment;
                contactListFragment3.getClass();
                if (which >= 0 && which < this.items.size()) {
                    contactListFragment3.returnNumberResult((SecureNumberEntry2) this.items.get(which));
                    break;
                }
                break;
            }
        }
    }
}
