/*
 * An ImageView that draws only the bottom part of its image. factor gives that part's share of the
 * height; it comes from the partialFactor attribute with a default of 0.5, and setFactor clamps it
 * to [0, 1].
 */
package com.melrarix.secuvoice.customui;


import android.content.Context;
import com.blackberry.secusuite.sse.R;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PartialImageView extends ImageView {

    public float factor = 0.0f;

    public PartialImageView(Context context) {
        this(context, null);
    }

    public PartialImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PartialImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // get attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.PartialImageView, 0, 0);
        try {
            // The attribute value is stored as read; clamping happens only in setFactor.
            factor = a.getFloat(R.styleable.PartialImageView_partialFactor, 0.5f);
        } finally {
            a.recycle();
        }
    }

    public float getFactor() {
        return factor;
    }

    @Override public final void onDraw(Canvas canvas) {
        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();

        final float clipFactor = factor;
        // For example, a factor of 0.3 on a 200 px tall view gives top = 140, so rows 140 to 200
        // are drawn.
        final float top = (1.0f - clipFactor) * getHeight();
        // The clip is intersected with any clip set by the parent, so drawing stays within the
        // parent's clip.
        canvas.clipRect(0, top, getWidth(), getHeight());
        super.onDraw(canvas);

        canvas.restore();
    }

    public void setFactor(float factor) {
        this.factor = factor;
        if (this.factor < 0.0f) {
            this.factor = 0.0f;
        }
        else if (this.factor > 1.0f) {
            this.factor = 1.0f;
        }
        // Triggers a redraw so the new clip takes effect.
        invalidate();
    }
}
