/*
 * Keeps a checked flag on a RelativeLayout and shows it as the state_checked drawable state, so
 * background selectors can react to it. Each setChecked call also pushes the same value to the
 * direct children that implement Checkable. toggle goes through setChecked, so it too refreshes
 * the drawable state and updates the children.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * This checkable RelativeLayout will "propagate" its state to it's direct children if the layout
 * implements {@link Checkable}.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable
{
    /**
     * The one-entry state set that is merged into the drawable state while the layout is checked.
     */
    public static final int[] checkedState = new int[]{ android.R.attr.state_checked };

    public boolean checked = false;

    public CheckableRelativeLayout(final Context context)
    {
        super(context);
    }

    public CheckableRelativeLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CheckableRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean isChecked()
    {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace)
    {
        // Super is asked for one extra slot so that mergeDrawableStates has room to append
        // state_checked; without the +1 the merge would have no free slot to write into.
        int[] divState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
        {
            mergeDrawableStates(divState, checkedState);
        }
        return divState;
    }

    @Override
    public void setChecked(final boolean checked)
    {
        this.checked = checked;
        // Must come after the field is assigned, because refreshDrawableState calls
        // onCreateDrawableState again, and that reads isChecked.
        refreshDrawableState();

        // notify children about the checked state:
        for (int i = 0, count = getChildCount(); i < count; i++)
        {
            View child = getChildAt(i);
            // Only direct children are visited; deeper descendants change only if a child passes
            // the value on itself.
            if (child instanceof Checkable)
            {
                ((Checkable)child).setChecked(checked);
            }
        }
    }

    @Override
    public final void toggle()
    {
        setChecked(!this.checked);
    }
}
