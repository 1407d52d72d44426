// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only a plain set of selected keys: unlike the library's tracker, there is no provisional
 * or range selection, and nothing is saved to or restored from the instance state.
 */
final class DefaultSelectionTracker<K> extends SelectionTracker<K> {

    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
    private final RecyclerView mRecyclerView;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mPredicate;

    DefaultSelectionTracker(final RecyclerView recyclerView, final ItemKeyProvider<K> keyProvider,
            final SelectionPredicate<K> predicate) {
        mRecyclerView = recyclerView;
        mKeyProvider = keyProvider;
        mPredicate = predicate;
    }

    @Override
    public void addObserver(final SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public void copySelection(final MutableSelection<K> dest) {
        dest.mSelection.clear();
        dest.mSelection.addAll(mSelection.mSelection);
    }

    @Override
    public boolean isSelected(final K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean select(final K key) {
        if (mSelection.contains(key) || !mPredicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!mPredicate.canSelectMultiple() && hasSelection()) {
            clearSelection();
        }
        mSelection.mSelection.add(key);
        onItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(final K key) {
        if (!mSelection.contains(key) || !mPredicate.canSetStateForKey(key, false)) {
            return false;
        }
        mSelection.mSelection.remove(key);
        onItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        final List<K> keys = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        for (K key : keys) {
            onItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean setItemsSelected(final Iterable<K> keys, final boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            final boolean ok = selected
                    ? !mSelection.contains(key) && mPredicate.canSetStateForKey(key, true) && mSelection.mSelection.add(key)
                    : mSelection.contains(key) && mPredicate.canSetStateForKey(key, false) && mSelection.mSelection.remove(key);
            if (ok) {
                onItemStateChanged(key, selected);
                changed = true;
            }
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    private void onItemStateChanged(final K key, final boolean selected) {
        final int position = mKeyProvider.getPosition(key);
        final RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }
}
