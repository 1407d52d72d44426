/*
 * Abstract binding that holds an included ToolbarBinding2 as a final field and reserves one
 * observable slot, which DevicePermissionsBinding treats as the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final ToolbarBinding2 toolbar;

    public ToolbarBinding(Object component, View root, ToolbarBinding2 toolbar2) {
        super(component, root, 1);
        this.toolbar = toolbar2;
    }
}
