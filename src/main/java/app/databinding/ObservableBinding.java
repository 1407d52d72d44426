/*
 * Declares a binding with two untyped variables, data and viewModel. Its constructor takes the
 * root view first.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ObservableBinding extends ViewDataBinding {
    public Object data;
    public Object viewModel;

    public ObservableBinding(final View view, final Object o) {
        super(o, view, 0);
    }

    public abstract void setData(final Object p0);

    public abstract void setViewModel(final Object p0);
}
