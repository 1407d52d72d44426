package app.timeline;

/**
 * Observes selection changes in the timeline.
 *
 * <p>Starts the action mode when entries get selected, refreshes it while
 * the selection changes and finishes it when the selection is empty.
 */
public final class TimelineSelectionObserver extends androidx.recyclerview.selection.SelectionTracker.SelectionObserver<Long> {
    public final TimelineFragment fragment;

    public TimelineSelectionObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged() {
        // With no mode open a selection starts one; the fragment is the callback, which stores the
        // mode in onCreateActionMode.
        if (fragment.actionMode == null) {
            if (fragment.adapter.selectionTracker.hasSelection()) {
                fragment.requireActivity().startActionMode(fragment);
            }
        } else if (!fragment.adapter.selectionTracker.hasSelection()) {
            fragment.actionMode.finish();
            // The reference is cleared here too, so a fresh mode starts on the next selection.
            fragment.actionMode = null;
        } else {
            // A changed selection rebuilds the menu through onPrepareActionMode.
            fragment.actionMode.invalidate();
        }
    }
}
