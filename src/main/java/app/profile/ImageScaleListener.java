/*
 * Forwards pinch scale factors into the view model's scaleEvent LiveData. The focus point is the
 * one captured when the gesture began, not the current focus.
 */
package app.profile;

import android.view.ScaleGestureDetector;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ProfileImageViewModel viewModel;

    public float focusX = 0.f;
    public float focusY = 0.f;

    public ImageScaleListener(final ProfileImageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        final var ev = new ScaleEvent(detector.getScaleFactor(), focusX, focusY);
        // postValue can be called from any thread. The LiveData keeps only the latest value if
        // several are posted before observers run.
        viewModel.scaleEvent.postValue(ev);
        return true;
    }

    @Override
    public final boolean onScaleBegin(final ScaleGestureDetector detector) {
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        return super.onScaleBegin(detector);
    }
}
