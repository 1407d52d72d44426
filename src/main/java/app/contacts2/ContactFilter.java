/*
 * Decides whether a ContactInfo matches either of two cases, using the owner fragment's picker
 * mode and an optional stored contact entry.
 */
package app.contacts2;

import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.function.Predicate;

/**
 * Predicate to test contact type
 */
public final class ContactFilter implements Predicate {
    public final ContactListFragment owner;
    public final SecureContactEntry entry;

    /**
     * Constructor
     *
     * @param contactListFragment owner fragment
     * @param contactEntry        the entry to compare to
     */
    public ContactFilter(final ContactListFragment contactListFragment, final SecureContactEntry contactEntry) {
        owner = contactListFragment;
        entry = contactEntry;
    }

    @Override
    public final boolean test(Object contact) {
        final ContactInfo contact2 = (ContactInfo) contact;
        // True for limited-security contacts while in multiple-number picker mode, or for the
        // contact whose id equals the entry's id. A null entry leaves only the first case, and a
        // non-ContactInfo argument throws ClassCastException.
        return owner.pickerMode == PickerType.MULTIPLE_NUMBER_PICKER && contact2.securityLevel == NumberSecurityLevel.NSL_LIMITED
                || entry != null && entry.getID() == contact2.contactId;
    }
}
