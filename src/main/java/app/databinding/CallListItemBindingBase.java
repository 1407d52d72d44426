/*
 * Declares the views and variables of a call-log row binding. A subclass gets the mapped icon,
 * name, time, detail and divider views through the constructor. It implements the three setters,
 * which store callItem, showDivider and showDate for its own executeBindings to read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.calllog.CallListItem;

public abstract class CallListItemBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView timeView;
    public final TextView detailView;
    public final View dividerView;
    public CallListItem callItem;
    public boolean showDivider;
    public boolean showDate;
    public static final int sLayoutRevision;

    public CallListItemBindingBase(final Object o, final View view, final ImageView iconView, final TextView nameView, final TextView timeView, final TextView detailView, final View dividerView) {
        // Passes zero observed fields to the base, so none of these variables is watched; updates
        // arrive only through the setters.
        super(o, view, 0);
        this.iconView = iconView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.detailView = detailView;
        this.dividerView = dividerView;
    }

    public abstract void setShowDivider(final boolean p0);

    public abstract void setCallItem(final CallListItem p0);

    public abstract void setShowDate(final boolean p0);

    static {
        sLayoutRevision = 0;
    }

}
