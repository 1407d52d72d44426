/*
 * Abstract binding for a summary layout with one title text view and a ChatItem set through
 * setSummary. It reserves one observable slot, so a subclass can watch the item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.ChatItem;

public abstract class SummaryBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public ChatItem summary;
    public final TextView titleText;

    public abstract void setSummary(ChatItem chatItem);

    public SummaryBinding(Object component, View root, TextView titleText2) {
        super(component, root, 1);
        this.titleText = titleText2;
    }
}
