// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Finds the list item under a touch.
 */
public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        public boolean inSelectionHotspot(final MotionEvent e) {
            return false;
        }

        public boolean inDragRegion(final MotionEvent e) {
            return false;
        }
    }
}
