package app.profile;

/**
 * One step of a pinch: the factor to scale by and the point to scale about.
 */
public final class ScaleEvent {
    public final float scaleFactor;
    public final float focusX;
    public final float focusY;

    /**
     * Immutable value; all three fields are fixed when it is built.
     */
    public ScaleEvent(final float scaleFactor, final float focusX, final float focusY) {
        this.scaleFactor = scaleFactor;
        this.focusX = focusX;
        this.focusY = focusY;
    }
}
