/*
 * Two-slot selection bookkeeping: ranks, ids and listeners are parallel arrays indexed the same
 * way, with ranks starting at Integer.MAX_VALUE, ids at 0 and listeners null.
 */
package app.timeline;

public class SelectionState {
    public final int[] ranks = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
    public final long[] ids = new long[]{0L, 0L};
    public final SelectionState.SelectionListener[] holders = new SelectionState.SelectionListener[]{null, null};

    public interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }
}
