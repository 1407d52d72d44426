/*
 * Turns touches on the avatar into view-model updates. One-finger moves post drag deltas to dragX
 * and dragY. On lift, it measures how far the image has drifted inside the square bounding the
 * circle and animates it back with ImageBounceAnimator. Every event is also passed to the scale
 * detector, which handles pinches.
 */
package app.profile;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.melrarix.secuvoice.settings.profile.BouncingCircleMaskImageView;

public final class ImageTouchListener implements View.OnTouchListener {

    public final ScaleGestureDetector scaleDetector;
    public final ProfileImageViewModel viewModel;

    public float lastX;
    public float lastY;

    public ImageTouchListener(final ScaleGestureDetector scaleDetector, final ProfileImageViewModel viewModel) {
        this.scaleDetector = scaleDetector;
        this.viewModel = viewModel;
        lastX = 0;
        lastY = 0;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent ev) {
        // Drags are tracked only with a single pointer and no pinch in progress. Otherwise the
        // anchors reset to 0, which the move branch reads as having no anchor.
        if (ev.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            final var x = ev.getX();
            final var y = ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    lastX = x;
                    lastY = y;
                }
                case MotionEvent.ACTION_MOVE -> {
                    // An anchor of 0 suppresses the delta. For example, lastX 100 and x 112 posts
                    // 12, but the first move after a reset posts nothing.
                    if (lastX > 0) {
                        viewModel.dragX.postValue(x - lastX);
                    }

                    if (lastY > 0) {
                        viewModel.dragY.postValue(y - lastY);
                    }

                    // Moves the anchor to the current point, so each post is the delta since the
                    // previous event, not since the touch began.
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                case MotionEvent.ACTION_UP -> {
                    final BouncingCircleMaskImageView v = (BouncingCircleMaskImageView) view;
                    final var drawable = v.getDrawable();
                    if (drawable != null) {
                        final var matrix = v.getImageMatrix();
                        final var values = new float[9];

                        matrix.getValues(values);

                        final var width = v.getWidth();
                        final var height = v.getHeight();

                        // The square has side width, centred vertically. For a 400x600 view it is
                        // (0, 100, 400, 500).
                        final var circle = new RectF(
                                ((width - width) / 2.f),
                                ((height - width) / 2.f),
                                ((width + width) / 2.f),
                                ((height + width) / 2.f)
                        );

                        final var drawableWidth = drawable.getIntrinsicWidth();
                        final var drawableHeight = drawable.getIntrinsicHeight();
                        final var image = new RectF(0, 0, drawableWidth, drawableHeight);

                        // Maps the drawable's intrinsic bounds through the current matrix into
                        // view coordinates.
                        matrix.mapRect(image);

                        // Calculate translation to keep drawable filling the clipped rect
                        float deltaX = 0.0f;
                        // The left edge is checked first, and the right edge only when the left
                        // edge is not inside the square. For example, image.left 30 against
                        // circle.left 0 gives deltaX -30.
                        if (image.left > circle.left) {
                            deltaX = circle.left - image.left;
                        } else if (image.right < circle.right) {
                            deltaX = circle.right - image.right;
                        }

                        float deltaY = 0.0f;
                        // Vertical works the same way. image.bottom 480 against circle.bottom 500,
                        // with the top not inside, gives deltaY 20.
                        if (image.top > circle.top) {
                            deltaY = circle.top - image.top;
                        } else if (image.bottom < circle.bottom) {
                            deltaY = circle.bottom - image.bottom;
                        }

                        if (deltaX != 0.f || deltaY != 0.f) {
                            // The animator offsets from a copy of the matrix at lift time.
                            final var baseMatrix = new Matrix(v.getImageMatrix());
                            final var anim = ValueAnimator.ofFloat(0.0f, 1.0f);

                            // The bounce back takes 200 ms.
                            anim.setDuration(200);
                            anim.addUpdateListener(new ImageBounceAnimator(v, baseMatrix, deltaX, deltaY));

                            anim.start();
                        }
                    }
                }
            }
        } else {
            lastX = 0;
            lastY = 0;
        }

        // Always fed to the detector, so a pinch can start from a one-finger gesture. Returning
        // true keeps the rest of the gesture's events coming to this listener.
        scaleDetector.onTouchEvent(ev);

        return true;
    }
}
