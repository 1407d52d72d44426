/*
 * Orders contact rows by the upper-case sortable name each row gives for the chosen name order.
 * The names are compared with an IndexedComparator built with 5.
 */
package app.contacts2;

import java.util.Comparator;
import java.util.Objects;

import app.util.IndexedComparator;

public final class ContactComparator implements Comparator<ContactViewModel> {

    public final boolean ascending;

    public ContactComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(ContactViewModel i1, ContactViewModel i2) {

        // The same reference, including two nulls, compares as 0. A null row sorts after any
        // non-null row, so nulls end up at the bottom of the list.
        return i1 == i2 ? 0 :
                i1 == null ? 1 :
                        i2 == null ? -1 :
                                Objects.compare(
                                        i1.getSortableName(this.ascending),
                                        i2.getSortableName(this.ascending),
                                        new IndexedComparator(5));
    }
}
