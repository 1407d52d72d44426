package app.timeline;

import java.util.Comparator;

/**
 * Newest items come first, so the list shows most recent at the top.
 */
public final class ItemComparator implements Comparator {
    // Newest items first; equal timestamps are ordered by id, highest first.
    @Override
    public final int compare(Object obj, Object obj2) {
        ChatItem first = (ChatItem) obj;
        ChatItem second = (ChatItem) obj2;
        int timeCompare = Long.compare(second.getTimestamp(), first.getTimestamp());
        // The id tie-break gives a stable order for equal timestamps.
        return timeCompare == 0 ? Long.compare(second.getId(), first.getId()) : timeCompare;
    }
}
