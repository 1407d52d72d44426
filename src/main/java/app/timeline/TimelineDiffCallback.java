/*
 * Feeds DiffUtil with an old and a new list of ChatItem objects. Two rows are the same item when
 * their ids match, and their contents are unchanged when a chained comparator finds every compared
 * field equal. DiffUtil calls the size methods and then both checks with positions into the two
 * lists, so those lists must not change during a diff.
 */
package app.timeline;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.contacts.FieldExtractor;
import app.util.IndexedComparator;

public final class TimelineDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;
    /**
     * Chains field and key extractors with comparators that tolerate nulls; a null item sorts
     * before any non-null one. Only a result of zero is used, so reordering the fields would not
     * change which items count as equal.
     */
    public final Comparator<ChatItem> contentComparator = Comparator.nullsFirst(Comparator.comparing(new FieldExtractor(23))
            .thenComparing(new FieldExtractor(28))
            .thenComparing(new FieldExtractor(29), Comparator.nullsFirst(Comparator.naturalOrder()))
            .thenComparing(new KeyExtractor(0), Comparator.nullsFirst(new IndexedComparator(14)))
            .thenComparing(new KeyExtractor(1), Comparator.nullsFirst(new IndexedComparator(15)))
            .thenComparing(new KeyExtractor(2), Comparator.nullsFirst(new IndexedComparator(16))).thenComparing(new KeyExtractor(3))
            .thenComparing(new FieldExtractor(24), Comparator.nullsFirst(Comparator.comparing(new FieldExtractor(25))))
            .thenComparing(new FieldExtractor(26), Comparator.nullsFirst(new IndexedComparator(12)))
            .thenComparing(new FieldExtractor(27), Comparator.nullsFirst(new IndexedComparator(13))));

    public TimelineDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatItem chatItem = (ChatItem) this.oldItems.get(oldItemPosition);
        ChatItem chatItem2 = (ChatItem) this.newItems.get(newItemPosition);
        return this.contentComparator.compare(chatItem, chatItem2) == 0;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two ids give zero only when they are equal; for example, 42 and 42 give true, and 42 and
        // 43 give false.
        return Long.compare(((ChatItem) this.oldItems.get(oldItemPosition)).getId(), ((ChatItem) this.newItems.get(newItemPosition)).getId()) == 0;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
