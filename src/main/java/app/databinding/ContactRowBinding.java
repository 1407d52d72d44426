/*
 * Holds the views of a contact row (two icons, name, subtitle and time texts, and a divider), plus
 * the CallListItem and selected flag that subclasses bind through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.calllog.CallListItem;

public abstract class ContactRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final View divider;

    public CallListItem mItem;
    public boolean mSelected;

    static {
        DEFAULT_VALUE = 0;
    }

    public ContactRowBinding(Object _bindingComponent, View _root
            , ImageView primaryIcon
 , ImageView secondaryIcon
 , TextView nameText
 , TextView subtitleText
 , TextView timeText
 , View divider
    ) {
        // Passes zero local field slots, so this base reserves no slot for observing a variable's
        // own change events.
        super(_bindingComponent, _root, 0);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.divider = divider;
    }
    public abstract void setItem(CallListItem item);

    public abstract void setSelected(boolean selected);
}
