/*
 * A ProgressBar that draws progress as a stroke along a rounded-rectangle outline inset from the
 * padding. onSizeChanged builds that outline and loads it into the PathMeasure, and onDraw cuts
 * segments from it in proportion to getProgress() / getMax(). Before the final step two segments
 * grow at the same time, one from the path start and one from its midpoint, each covering half the
 * outline. At the maximum a single segment covers the whole outline. The color and path effect can
 * be changed at runtime.
 */
package com.melrarix.secuvoice.customui;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.blackberry.secusuite.sse.R;

import java.util.Arrays;

public class KeyAgreementProgressView extends ProgressBar {

    public final Paint paint;
    public final RectF bounds = new RectF();
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Eight values, an x and y radius for each corner, as addRoundRect expects.
     */
    public final float[] radii = new float[8];

    public KeyAgreementProgressView(final Context context) {
        this(context, null);
    }

    public KeyAgreementProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyAgreementProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle, 0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // A width of 20 matches the 20 px inset in onSizeChanged; a stroke is centered on its
        // path, so half of it lies outside the outline and still fits inside the inset.
        paint.setStrokeWidth(20.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.customer_color));
    }

    /**
     * Get the current paint's color.
     *
     * @return the current color.
     */
    public int getKasColor() {
        return paint.getColor();
    }

    @Override
    public final synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final float pathLength = pathMeasure.getLength();
        final float factor = (float)getProgress() / (float)getMax();
        final float midLength = pathLength / 2.0f;
        final Path dst = new Path();
        final Path tmp = new Path();
        final boolean atFinalStep = getProgress() >= getMax();

        // draw the progress from the start of the path
        pathMeasure.getSegment(0.0f, ((atFinalStep) ? pathLength : pathLength - midLength) * factor,
                               tmp, true);
        canvas.drawPath(tmp, paint);

        // draw the progress from the middle of the path
        if (!atFinalStep)
        {
            pathMeasure.getSegment(0.0f, midLength * factor, tmp, true);
            // The second half starts at the midpoint and grows by the same amount as the first.
            pathMeasure.getSegment(midLength, (pathLength - midLength) * factor + midLength, dst, true);
            canvas.drawPath(dst, paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int paintWidth = 20;
        final RectF bounds = this.bounds;
        bounds.set(getPaddingLeft() + paintWidth, getPaddingTop() + paintWidth,
                   w - getPaddingRight() - paintWidth, h - getPaddingBottom() - paintWidth);

        final float[] radii = this.radii;
        // Every corner radius is set to half the full view height, not half the inset bounds.
        Arrays.fill(radii, h / 2.0f);

        final Path p = new Path();
        p.addRoundRect(bounds, radii, Path.Direction.CW);
        pathMeasure.setPath(p, false);
    }

    /**
     * Set the paint's color.
     *
     * @param newColor the new paint's color. If the color is {@code null} the the color
     *            is set to {@link R.color#customer_color}.
     */
    public void setPaintColor(Integer newColor) {
        // A null color restores the default customer color.
        paint.setColor((newColor != null) ? newColor.intValue() : getResources()
                .getColor(R.color.customer_color));
        invalidate();
    }

    /**
     * Set the paint's {@link PathEffect}.
     *
     * @param effect the new paint's {@link PathEffect}.
     */
    public void setPathEffect(final PathEffect effect) {
        paint.setPathEffect(effect);
        invalidate();
    }
}
