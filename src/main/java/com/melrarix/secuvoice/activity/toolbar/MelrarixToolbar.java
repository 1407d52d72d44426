/*
 * After the normal toolbar layout, moves the title view so it sits centred across the full toolbar
 * width rather than within the space left over by the views beside it.
 */
package com.melrarix.secuvoice.activity.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.blackberry.secusuite.sse.R;

public class MelrarixToolbar extends Toolbar {

    public MelrarixToolbar(Context context) {
        this(context, null);
    }

    public MelrarixToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public MelrarixToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final View tv = findViewById(R.id.tv_toolbar_title);
        if (tv != null && tv.getVisibility() != View.GONE) {
            final int width = getWidth();
            final int textWidth = tv.getMeasuredWidth();
            final int centerX = (width / 2);
            int leftOffset = getPaddingLeft();
            // The title's parent is taken to start where the rightmost visible child that ends in
            // the left half ends, or at the left padding if no child does.
            for (int i = 0; i < getChildCount(); i++) {
                final View v = getChildAt(i);
                if (v.getVisibility() != View.GONE && v != tv && v.getRight() <= centerX) {
                    leftOffset = Math.max(leftOffset, v.getRight());
                }
            }
            // Subtracting leftOffset turns the toolbar-wide centre into a position inside the
            // parent. For example, width 1000, title 200 and a left child ending at 150 give 500 -
            // 100 - 150 = 250, so the title spans 400 to 600 overall.
            int newLeft = centerX - (textWidth / 2) - leftOffset;
            // Where the views beside the title leave less room than centring needs, the title
            // stays inside its container instead of being cut off by it.
            newLeft = Math.max(0, Math.min(newLeft, ((View) tv.getParent()).getWidth() - textWidth));

            tv.layout(newLeft, tv.getTop(), newLeft + textWidth,
                    tv.getBottom());

        }
    }
}
