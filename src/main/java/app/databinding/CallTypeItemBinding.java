/*
 * Abstract binding for a contact number row. It holds two row containers, three icons and two text
 * views, plus the bound item and highlighted state that subclasses receive through setItem and
 * setHighlighted. ContactNumberBinding is the concrete form; it turns those two values into icons,
 * a tint, texts and visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts2.ContactItemBase;

public abstract class CallTypeItemBinding extends ViewDataBinding {
    public CallTypeItemBinding(Object _bindingComponent, View _root, final LinearLayout contactNumberRow, final LinearLayout callRow, final ImageView primaryIcon, final ImageView secondaryIcon, final ImageView tertiaryIcon, final TextView primaryText, final TextView secondaryText) {
        super(_bindingComponent, _root, 1);
        this.contactNumberRow = contactNumberRow;
        this.callRow = callRow;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * ContactNumberBinding both stores the item and observes it, so whole-object changes to the
     * item trigger a rebind.
     */
    public abstract void setItem(ContactItemBase item);

    public abstract void setHighlighted(boolean highlighted);

    public static final int ZERO_VALUE = 0;
    public boolean highlighted;
    public ContactItemBase callItem;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final LinearLayout callRow;
    public final LinearLayout contactNumberRow;
    public final TextView primaryText;
    public final TextView secondaryText;
}
