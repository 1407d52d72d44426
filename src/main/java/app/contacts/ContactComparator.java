/*
 * Orders ContactEntry rows as joined members first, then by the role's natural ordering, then by
 * contact through app.contacts2.ContactComparator with the last-name flag.
 */
package app.contacts;

import java.util.Comparator;


public final class ContactComparator implements Comparator {
    /**
     * reversed() comes before the thenComparing steps, so it flips only the joined test: Boolean
     * orders false before true, and reversing that puts joined entries first.
     */
    public final Comparator<ContactEntry> comparator;

    public ContactComparator(boolean sortByLastname) {
        // Joined members first.
        comparator = Comparator.comparing(new FieldExtractor(0),
                    Comparator.comparing(new FieldExtractor(1)))
                .reversed()
                // Then by role.
                .thenComparing(new FieldExtractor(2))
                // Then by contact, honouring the last-name sort setting.
                .thenComparing(new FieldExtractor(3), new app.contacts2.ContactComparator(sortByLastname));

    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both sides are cast, so an argument that is not a ContactEntry throws
        // ClassCastException.
        return comparator.compare((ContactEntry) lhs, (ContactEntry) rhs);
    }
}
