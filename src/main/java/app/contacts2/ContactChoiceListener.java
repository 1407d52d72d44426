package app.contacts2;

import android.content.DialogInterface;

import androidx.recyclerview.selection.SelectionTracker;

import java.util.List;

/**
 * Listener for the dialog choosing one of the numbers of a contact
 */
public final class ContactChoiceListener implements DialogInterface.OnClickListener {
    public final ContactListFragment owner;
    public final List choices;
    public final long recordId;

    /**
     * Constructor
     *
     * @param owner     owner fragment
     * @param choices   list of choices
     * @param recordId  recordId of contact
     */
    public ContactChoiceListener(final ContactListFragment owner, final List choices, final long recordId) {
        this.owner = owner;
        this.choices = choices;
        this.recordId = recordId;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final ContactListFragment owner = this.owner;
        final long recordId = this.recordId;
        // Indexes outside the list, such as a negative neutral or cancel button index, deselect the
        // contact.
        if (which >= 0 && which < choices.size()) {
            final SecureNumberEntry2 entry = (SecureNumberEntry2) choices.get(which);
            owner.selectedNumbers.put(recordId, entry);
            owner.animateSearchBar();
        } else {
            final SelectionTracker<Long> tracker = owner.adapter.selectionTracker;
            if (tracker != null) {
                tracker.deselect(recordId);
            }
            owner.animateSearchBar();
        }
    }
}
