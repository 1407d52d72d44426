/*
 * Keeps the list fragment's ActionMode in step with its selection tracker. It starts the mode on
 * the first selection and ends it when the selection empties. Otherwise it invalidates the mode so
 * onPrepareActionMode refreshes the title and items.
 */
package app.calllog;

import androidx.recyclerview.selection.SelectionTracker;

public final class CalllogSelectionObserver extends SelectionTracker.SelectionObserver<Long> {
    public final CalllogListFragment fragment;

    public CalllogSelectionObserver(CalllogListFragment calllogListFragment) {
        this.fragment = calllogListFragment;
    }

    @Override
    public final void onSelectionChanged() {
        CalllogListFragment calllogListFragment = this.fragment;
        if (calllogListFragment.actionMode == null) {
            if (calllogListFragment.adapter.selectionTracker.hasSelection()) {
                calllogListFragment.requireActivity().startActionMode(calllogListFragment);
            }
        } else if (!calllogListFragment.adapter.selectionTracker.hasSelection()) {
            // Nulling actionMode here as well leaves the field null even before
            // onDestroyActionMode runs.
            calllogListFragment.actionMode.finish();
            calllogListFragment.actionMode = null;
        } else {
            calllogListFragment.actionMode.invalidate();
        }
    }
}
