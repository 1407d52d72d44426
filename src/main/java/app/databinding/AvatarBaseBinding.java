/*
 * Holds the icon, title and divider views of an avatar row, together with the active flag and the
 * ActivityResult item that concrete subclasses bind into them through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.ActivityResult;

public abstract class AvatarBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView icon;
    public final TextView title;
    public final View divider;

    public boolean mActive;
    public ActivityResult mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public AvatarBaseBinding(Object _bindingComponent, View _root
            , ImageView icon
            , TextView title
            , View divider
    ) {
        // Reserves one observed local field slot in the ViewDataBinding base.
        super(_bindingComponent, _root, 1);
        this.icon = icon;
        this.title = title;
        this.divider = divider;
    }
    public abstract void setActive(boolean active);

    public abstract void setItem(ActivityResult item);
}
