/*
 * Base for bindings that observe no fields: it passes a local field count of 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBindingBase extends ViewDataBinding {
    public PlainViewBindingBase(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
