/*
 * Applies each frame of a ValueAnimator to an app bar, with mode choosing what the animated value
 * drives. In mode 0 it is an alpha for the stored MaterialShapeDrawable, in mode 1 it is an
 * elevation for that drawable and for the layout's z drawable, and any other mode only invalidates
 * a view's parent. Modes 0 and 1 then call a() on elements of the layout's u list.
 */
package ui.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.g_2$c;

import com.google.android.material.appbar.AppBarLayout;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;
    public final Object drawable;

    public AppBarUpdateListener(Object target, int mode, Object drawable) {
        this.mode = mode;
        this.target = target;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch(mode) {
            case 0:
            AppBarLayout layout = (AppBarLayout) target;
            layout.getClass();
            // The Float frame value is truncated to an int for setAlpha, so 127.8 becomes 127.
            int animatedValue = (int) ((Float) animator.getAnimatedValue()).floatValue();
            MaterialShapeDrawable shape = ((MaterialShapeDrawable) drawable);
            shape.setAlpha(animatedValue);
            Iterator<AppBarLayout.e_2> listenerIterator = ((ArrayList<AppBarLayout.e_2>) layout.u).iterator();
            while (listenerIterator.hasNext()) {
                AppBarLayout.e_2 next = listenerIterator.next();
                ColorStateList colorStateList = shape.state.fillColor;
                // Elements get a() only while the drawable has a fill color; with a null fillColor
                // the loop visits them but calls nothing.
                if (colorStateList != null) {
                    colorStateList.withAlpha(animatedValue).getDefaultColor();
                    next.a();
                }
            }
            break;
            case 1:
            AppBarLayout parent = (AppBarLayout) target;
            parent.getClass();
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) drawable;
            // Unlike mode 0, the value stays a float here, because setElevation takes a float.
            float animatedValue2 = (Float) animator.getAnimatedValue();
            shapeDrawable.setElevation(animatedValue2);
            // parent.z gets the same elevation only when it is a MaterialShapeDrawable.
            Drawable mDrawable = parent.z;
            if (mDrawable instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable foreground = (MaterialShapeDrawable) mDrawable;
                foreground.setElevation(animatedValue2);
            }
            Iterator<AppBarLayout.e_2> listenerIterator2 = ((ArrayList<AppBarLayout.e_2>) parent.u).iterator();
            while (listenerIterator2.hasNext()) {
                listenerIterator2.next().a();
            }
            break;
            default:
            ((View) ((g_2$c) target).this$0.d.getParent()).invalidate();
            break;
        }

    }
}
