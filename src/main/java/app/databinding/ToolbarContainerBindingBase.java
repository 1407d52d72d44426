/*
 * Abstract base that holds one nested toolbar binding for a subclass to observe.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBindingBase extends ViewDataBinding {
    public final ToolbarBinding2 toolbar;

    public ToolbarContainerBindingBase(Object _bindingComponent, View _root, ToolbarBinding2 toolbar) {
        // The 1 is the single local field, which subclasses use for the toolbar.
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
    }
}
