/*
 * Holds a layout's included toolbar binding and reserves one observed local field slot in the
 * ViewDataBinding base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final ToolbarBinding2 toolbar;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, ToolbarBinding2 toolbar) {
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
    }
}
