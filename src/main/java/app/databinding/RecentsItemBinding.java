package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.TimelineContact;

/**
 * Base for a recent chat row: the included avatar, name, subtitle and divider, bound from a
 * timeline contact.
 */
public abstract class RecentsItemBinding extends ViewDataBinding {
    public static final int INIT_FLAG = 0;
    /**
     * Binding of the included avatar layout. Its views are bound through that binding, not through
     * this one.
     */
    public final ObservableBinding icon;
    public final TextView nameText;
    public final TextView subtitleText;
    public final View divider;
    public TimelineContact contact;
    public boolean favorite;

    public RecentsItemBinding(Object _bindingComponent, View _root, ObservableBinding icon, TextView nameText, TextView subtitleText, View divider) {
        // One observed local field, the avatar include.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setItem(TimelineContact item);

    public abstract void setShowDivider(boolean showDivider);
}
