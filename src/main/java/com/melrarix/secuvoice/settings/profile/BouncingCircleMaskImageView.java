/*
 * Shows an image scaled to fill the view, seen through a centered circle. The area outside the
 * circle is painted with the mask color, a thin ring outlines the circle, and corner brackets mark
 * the square that bounds it. Every way of setting an image, and every size change, rebuilds the
 * center-crop matrix, because that matrix depends on both the drawable and the view size.
 */
package com.melrarix.secuvoice.settings.profile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BouncingCircleMaskImageView extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;
    public final Paint cornerPaint;
    /**
     * Length of each bracket arm in pixels, converted from 50 units using the system display
     * metrics rather than this view's resources.
     */
    public final float cornerLength;
    public final Paint maskPaint;
    public final Paint ringPaint;
    public final Matrix matrix = new Matrix();

    public BouncingCircleMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the framework draw the drawable with the matrix built in
        // updateMatrix instead of its own scaling.
        setScaleType(ImageView.ScaleType.MATRIX);
        Paint ringPaint = new Paint();
        this.ringPaint = ringPaint;
        // -1 is opaque white as an ARGB int. The ring stroke is 2 pixels wide and the bracket
        // stroke is 4.
        ringPaint.setColor(-1);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(2.0f);
        Paint cornerPaint = new Paint();
        this.cornerPaint = cornerPaint;
        cornerPaint.setColor(-1);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStrokeWidth(4.0f);
        Paint maskPaint = new Paint();
        this.maskPaint = maskPaint;
        maskPaint.setColor(-1728053248);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);
        this.cornerLength = TypedValue.applyDimension(1, 50.0f, Resources.getSystem().getDisplayMetrics());
    }

    public final void updateMatrix() {
        Matrix matrix = this.matrix;
        // The base constructor may set an image before this class's fields are assigned.
        if (matrix == null) {
            return;
        }
        matrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Before layout both view sizes are 0, which gives a scale of 0; onSizeChanged
            // recomputes the matrix once real sizes arrive.
            int width = getWidth();
            int height = getHeight();
            float viewWidth = width;
            float drawableWidth = intrinsicWidth;
            float viewHeight = height;
            float drawableHeight = intrinsicHeight;
            // Center-crop the drawable into the view.
            float max = Math.max(viewWidth / drawableWidth, viewHeight / drawableHeight);
            // Taking the larger ratio makes the drawable cover both dimensions, and the
            // translation centers the overflow. For example, a 100x100 drawable in a 200x100 view
            // is scaled by 2 to 200x200 and shifted by (0, -50).
            matrix.setScale(max, max);
            matrix.postTranslate((viewWidth - (drawableWidth * max)) * 0.5f, (viewHeight - (drawableHeight * max)) * 0.5f);
        }
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The circle's diameter is the view's shorter side. For example, a 200x100 view gives
        // radius 50 centered at (100, 50).
        float radius = Math.min(width, height) / 2.0f;
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        super.onDraw(canvas);
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // Darken everything outside the circle.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null, 31);
        Paint maskPaint = this.maskPaint;
        canvas.drawRect(0.0f, 0.0f, width, height, maskPaint);
        // The offscreen layer lets DST_OUT erase the mask only inside the circle, leaving the
        // image already drawn beneath untouched. restoreToCount then composites the mask, with its
        // hole, over the image.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawPath(path, maskPaint);
        // The shared mask paint is reset so the next frame's rectangle fills normally instead of
        // erasing.
        maskPaint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        Paint ringPaint = this.ringPaint;
        // The radius is inset by 1 pixel, half of the 2-pixel stroke, so the ring's outer edge
        // stays within the bounding square.
        canvas.drawCircle(centerX, centerY, radius - 1.0f, ringPaint);
        float left = centerX - radius;
        float right = centerX + radius;
        float top = centerY - radius;
        float bottom = centerY + radius;
        float cornerLength = this.cornerLength;
        float leftInner = left + cornerLength;
        float topY = top;
        // The horizontal bracket arms use the thin ring paint and run inward from each corner of
        // the bounding square along its top and bottom edges. In the 200x100 example they start at
        // x=50 and x=150.
        canvas.drawLine(left, top, leftInner, topY, ringPaint);
        float rightInner = right - cornerLength;
        canvas.drawLine(rightInner, top, right, topY, ringPaint);
        float bottomY = bottom;
        canvas.drawLine(left, bottom, leftInner, bottomY, ringPaint);
        canvas.drawLine(rightInner, bottom, right, bottomY, ringPaint);
        float topInner = top + cornerLength;
        Paint cornerPaint = this.cornerPaint;
        // The vertical bracket arms use the thicker corner paint and run along the left and right
        // edges from each corner toward the middle.
        canvas.drawLine(left, top, left, topInner, cornerPaint);
        float bottomInner = bottom - cornerLength;
        canvas.drawLine(left, bottomInner, left, bottom, cornerPaint);
        float rightX = right;
        canvas.drawLine(rightX, top, rightX, topInner, cornerPaint);
        canvas.drawLine(rightX, bottomInner, rightX, bottom, cornerPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateMatrix();
    }
}
