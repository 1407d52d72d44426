/*
 * Minimal abstract binding with no views or variables of its own; it passes zero observable field
 * slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    public BaseLayoutBinding(Object component, View root) {
        super(component, root, 0);
    }
}
