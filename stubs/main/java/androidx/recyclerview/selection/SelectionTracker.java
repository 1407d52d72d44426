// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the selected keys of a list: a long press selects an item, a tap toggles items while a selection exists.
 */
public abstract class SelectionTracker<K> {

    /** Payload of the adapter change notices sent when an item's selection state changes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract void copySelection(MutableSelection<K> dest);

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean clearSelection();

    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    public abstract static class SelectionObserver<K> {

        public void onItemStateChanged(final K key, final boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {

        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private SelectionPredicate<K> mSelectionPredicate = SelectionPredicates.createSelectAnything();

        /**
         * The selection id and storage strategy are accepted but ignored here; the library keeps
         * them so the selection can be saved and restored.
         */
        public Builder(final String selectionId, final RecyclerView recyclerView, final ItemKeyProvider<K> keyProvider,
                final ItemDetailsLookup<K> detailsLookup, final StorageStrategy<K> storage) {
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(final SelectionPredicate<K> predicate) {
            mSelectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final DefaultSelectionTracker<K> tracker =
                    new DefaultSelectionTracker<>(mRecyclerView, mKeyProvider, mSelectionPredicate);
            // Only long presses and single taps are read here; the library also handles mouse
            // input, band selection and drag selection.
            final GestureDetector detector = new GestureDetector(mRecyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public void onLongPress(final MotionEvent e) {
                            final K key = keyAt(e);
                            if (key != null) {
                                tracker.select(key);
                            }
                        }

                        @Override
                        public boolean onSingleTapUp(final MotionEvent e) {
                            final K key = tracker.hasSelection() ? keyAt(e) : null;
                            if (key == null) {
                                return false;
                            }
                            if (tracker.isSelected(key)) {
                                tracker.deselect(key);
                            } else {
                                tracker.select(key);
                            }
                            return true;
                        }
                    });
            mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
                    // A tap the selection handled is taken from the row, which then sees no click.
                    return detector.onTouchEvent(e);
                }
            });
            return tracker;
        }

        private K keyAt(final MotionEvent e) {
            final ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
            return details == null ? null : details.getSelectionKey();
        }
    }
}
