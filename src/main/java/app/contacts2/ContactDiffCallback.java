/*
 * Tells the RecyclerView diff which contact rows match between an old and a new list: rows are the
 * same item when their sort keys are equal, and have the same contents when the supplied
 * comparator returns zero.
 */
package app.contacts2;

import java.util.Comparator;
import java.util.List;

public final class ContactDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<ContactViewModel> newList;
    public final List<ContactViewModel> oldList;
    public final Comparator<ContactViewModel> comparator;

    /**
     * The first list is the old one and the second the new one; both are kept by reference, not
     * copied.
     */
    public ContactDiffCallback(List<ContactViewModel> list, List<ContactViewModel> list2, Comparator<ContactViewModel> comparator) {
        this.oldList = list;
        this.newList = list2;
        this.comparator = comparator;
    }

    @Override
    public boolean areItemsTheSame(int oldIdx, int newIdx) {
        if (this.oldList.get(oldIdx).getSortKey() != this.newList.get(newIdx).getSortKey()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldIdx, int newIdx) {
        ContactViewModel oldItem = this.oldList.get(oldIdx);
        ContactViewModel newItem = this.newList.get(newIdx);
        return this.comparator.compare(oldItem, newItem) == 0;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
