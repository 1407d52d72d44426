package ui.appbar;

import android.view.View;

public final class OffsetHelper {

    /** The view to offset */
    public final View view;

    /** The offset to apply to the view's top. */
    public int offsetTop;

    /** The original top position of the view. */
    public int layoutTop;
    /** The original left position of the view. */
    public int layoutLeft;

    /**
     * Constructor.
     *
     * @param view View to perform offsets on
     */
    public OffsetHelper(View view) {
        this.view = view;
    }

    /** Apply the desired offsets to the view. Note that these are pixel offsets. */
    public final void applyOffsets() {
        // Subtracts the offset already applied since layout, so repeated calls don't accumulate.
        // E.g. layoutTop 100, top 110, offsetTop 30: moves 20, to 130.
        int dy = offsetTop - (view.getTop() - layoutTop);
        view.offsetTopAndBottom(dy);
        // Horizontal offset is fixed at 0, so the view returns to layoutLeft.
        int dx = 0 - (view.getLeft() - layoutLeft);
        view.offsetLeftAndRight(dx);
    }

    /**
     * Set the offset relative the view's position.
     *
     * @param offset The offset in pixels to set.
     * @return boolean indicating whether the offset has been changed.
     */
    public boolean setTopOffset(int offset) {
        if (this.offsetTop != offset) {
            this.offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

}
