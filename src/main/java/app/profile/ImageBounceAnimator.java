/*
 * Animation update listener that slides an image from a fixed base matrix toward a fixed offset,
 * in proportion to the animation's progress.
 */
package app.profile;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.melrarix.secuvoice.settings.profile.BouncingCircleMaskImageView;

public final class ImageBounceAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final BouncingCircleMaskImageView imageView;
    public final Matrix baseMatrix;
    public final float translateX;
    public final float translateY;

    public ImageBounceAnimator(final BouncingCircleMaskImageView imageView, final Matrix baseMatrix, final float translateX, final float translateY) {
        this.imageView = imageView;
        this.baseMatrix = baseMatrix;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // Each frame starts from a fresh copy of baseMatrix, so offsets do not accumulate. With
        // translateX 40 and fraction 0.5, the image sits 20 px from its base.
        final var fraction = animator.getAnimatedFraction();
        final var matrix = new Matrix(baseMatrix);
        matrix.postTranslate(translateX * fraction, translateY * fraction);
        imageView.setImageMatrix(matrix);
        // Forces a redraw so the new matrix shows on this frame.
        imageView.invalidate();
    }
}
