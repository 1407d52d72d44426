/*
 * A ListView subclass that declares an OverScrollListener interface and a setter that accepts one.
 * Its final onOverScrolled override passes every argument to ListView unchanged.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OverScrollListView extends ListView
{
    public interface OverScrollListener
    {
    }

    public OverScrollListView(final Context context)
    {
        super(context);
    }

    public OverScrollListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OverScrollListView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setOnOverScrollListener(OverScrollListener l)
    {
    }

    @Override
    public final void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX,
            final boolean clampedY)
    {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
