/*
 * An image view that positions its drawable with its own matrix instead of a built-in scale type,
 * and recomputes it whenever the image, the size or the mode changes. SCALE_CENTER_FIT scales the
 * image uniformly to cover the whole view and centres it, cropping what overflows. SCALE_HEIGHT
 * scales the image to the view's width, then sets the view's layout height to the scaled image
 * height, capped relative to the width. Every image setter, onSizeChanged and
 * setImageMatrixScaling call applyScaleMode.
 */
package com.melrarix.secuvoice.databinding.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public class MatrixScaledImageView extends ShapeableImageView {
    public final Matrix matrix;
    public ScaleMode scaleMode;

    public MatrixScaledImageView(final Context context) {
        super(context);
        matrix = new Matrix();
        scaleMode = ScaleMode.SCALE_CENTER_FIT;
        // The MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public MatrixScaledImageView(final Context context, final AttributeSet attsSet) {
        super(context, attsSet);
        matrix = new Matrix();
        scaleMode = ScaleMode.SCALE_CENTER_FIT;
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public MatrixScaledImageView(final Context context, final AttributeSet attsSet, final int defStyle) {
        super(context, attsSet, defStyle);
        matrix = new Matrix();
        scaleMode = ScaleMode.SCALE_CENTER_FIT;
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScaleMode();
    }

    public final void applyScaleMode() {
        // The null check on scaleMode also matters because the superclass constructor can set a
        // drawable before this class's fields are assigned.
        if (getDrawable() != null && scaleMode != null) {
            switch (scaleMode) {
                case SCALE_CENTER_FIT:
                    matrix.reset();

                    final Drawable d = getDrawable();

                    final int intrinsicWidth = d.getIntrinsicWidth();
                    final int intrinsicHeight = d.getIntrinsicHeight();

                    final int width = getWidth();
                    final int height = getHeight();

                    final float widthScale = (width) / (float) intrinsicWidth;
                    final float heightScale = (height) / (float) intrinsicHeight;
                    // The larger scale makes the image cover both dimensions: a 100x100 image in a
                    // 200x100 view scales by 2 to 200x200, then shifts up by 50 so its middle
                    // shows.
                    final float tmpScale = Math.max(widthScale, heightScale);
                    matrix.setScale(tmpScale, tmpScale);
                    final float horSpace = (width - intrinsicWidth * tmpScale) * 0.5f;
                    final float verSpace = (height - intrinsicHeight * tmpScale) * 0.5f;

                    matrix.postTranslate(horSpace, verSpace);
                    setImageMatrix(matrix);
                    invalidate();
                    break;

                case SCALE_HEIGHT:
                    // Nothing is scaled until the view has a width.
                    final int availableWidth = getWidth();
                    if (availableWidth > 0) {
                        matrix.reset();

                        final Drawable source = this.getDrawable();

                        final int sourceWidth = source.getIntrinsicWidth();
                        final int sourceHeight = source.getIntrinsicHeight();

                        final boolean isLandscape = sourceWidth > sourceHeight;
                        // Height is capped at 4:3 for landscape and 16:9 for other images.
                        final float targetAspectRatio = isLandscape ? 4f / 3f : 16f / 9f;

                        // Only the width decides the scale; the view's height follows from the
                        // layout change below.
                        final float scaleX = availableWidth / (float) sourceWidth;
                        final float scaleFactor = scaleX;
                        matrix.setScale(scaleFactor, scaleFactor);
                        this.setImageMatrix(matrix);

                        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        final int realTargetAspectHeight = (int) (availableWidth * targetAspectRatio);
                        final int scaledHeight = (int) (scaleFactor * sourceHeight);
                        // At width 300, a 600x400 image scales by 0.5 to height 200, under the 400
                        // cap, so the view is 200 tall; a 300x900 image keeps scale 1 and is
                        // capped at 533, which hides its lower part.
                        layoutParams.height = Math.min(realTargetAspectHeight, scaledHeight);
                        this.setLayoutParams(layoutParams);
                    }
                    break;

                default:
                    Objects.toString(scaleMode);
                    break;
            }
            // Redraws and re-lays out after either mode so the new matrix and height take effect.
            invalidate();
            requestLayout();
            postInvalidate();
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        applyScaleMode();
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        applyScaleMode();
    }

    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        applyScaleMode();
    }

    @Override
    public void setImageURI(final Uri uri) {
        super.setImageURI(uri);
        applyScaleMode();
    }

    public void setImageMatrixScaling(final ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        applyScaleMode();
    }

    public enum ScaleMode {
        SCALE_CENTER_FIT,
        SCALE_HEIGHT
    }
}
