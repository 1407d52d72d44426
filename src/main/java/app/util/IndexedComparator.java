package app.util;

import java.util.Comparator;

/**
 * The comparators of the sort and diff chains, one per kind: each compares two values of the same
 * kind (numbers, names, times, icons) in their natural order.
 */
@SuppressWarnings("rawtypes")
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compare(Object a, Object b) {
        // kind is not read. Both values must be mutually comparable, or this throws
        // ClassCastException; a null a throws NullPointerException.
        return ((Comparable) a).compareTo(b);
    }
}
