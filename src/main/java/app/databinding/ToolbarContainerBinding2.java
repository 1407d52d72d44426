/*
 * Abstract binding that pairs a container LinearLayout with an included ToolbarBinding2, both
 * fixed at construction. It reserves one observable slot for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final ToolbarBinding2 toolbar;

    public ToolbarContainerBinding2(Object component, View root, LinearLayout container2, ToolbarBinding2 toolbar2) {
        super(component, root, 1);
        this.container = container2;
        this.toolbar = toolbar2;
    }
}
