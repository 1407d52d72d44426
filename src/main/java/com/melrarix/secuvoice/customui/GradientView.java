/*
 * Fills the whole view with a vertical linear gradient from top to bottom: the upper part is the
 * base color, and the lower part blends into the cancel or confirm color. A strength in [-1, 1]
 * picks the color by its sign and the blended share of the height by its size. setGradientStrength
 * rebuilds the shader, and onSizeChanged calls it again because the gradient's end point is the
 * current height.
 */
package com.melrarix.secuvoice.customui;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blackberry.secusuite.sse.R;

public class GradientView extends View {

    /**
     * Shared by setGradientStrength, which installs the shader, and onDraw, which fills the
     * rectangle with it.
     */
    public final Paint paint;
    public float strength = 0.0f;
    /**
     * Three gradient stops, reused and overwritten on every rebuild.
     */
    public final int[] colors = new int[3];
    public final float[] positions = new float[3];

    public final int baseColor;
    public final int cancelColor;
    public final int confirmColor;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GradientView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // get attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.GradientView, 0, 0);
        try {
            // The base color defaults to transparent.
            baseColor = a.getColor(R.styleable.GradientView_gradientBaseColor,
                    getResources().getColor(android.R.color.transparent));
            cancelColor = a.getColor(R.styleable.GradientView_gradientCancelColor,
                    getResources().getColor(R.color.cancel_color));
            confirmColor = a.getColor(R.styleable.GradientView_gradientConfirmColor,
                    getResources().getColor(R.color.confirm_color));
            // Stored as read here; setGradientStrength, called below, clamps it.
            strength = a.getFloat(R.styleable.GradientView_gradientStrength, 0.0f);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // update gradient
        setGradientStrength(strength);
    }

    @Override public final void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // adjust shader
        setGradientStrength(strength);
    }

    public void setGradientStrength(float strength) {
        this.strength = strength;
        // Out-of-range values are clamped, so 1.5 becomes 1.0 and -3 becomes -1.0.
        if (this.strength < -1.0f) {
            this.strength = -1.0f;
        }
        else if (this.strength > 1.0f) {
            this.strength = 1.0f;
        }

        // reset colors
        colors[0] = baseColor;
        colors[1] = baseColor;
        // A negative strength picks the cancel color and zero or above picks the confirm color; at
        // zero the blend region is empty.
        colors[2] = this.strength < 0.0f ? cancelColor : confirmColor;

        // reset positions
        positions[0] = 0.0f;
        // For example, strength -0.25 gives stops 0, 0.75 and 1: the top 75% is solid base color
        // and the bottom 25% fades into cancelColor. Strength 1 gives stops 0, 0 and 1, which
        // fades over the full height.
        positions[1] = 1.0f - Math.abs(this.strength);
        positions[2] = 1.0f;

        // make shader
        Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(),
                colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Forces onDraw to run again with the new shader.
        invalidate();
    }
}
