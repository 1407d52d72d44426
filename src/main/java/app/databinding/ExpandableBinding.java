/*
 * Abstract binding holding an expanded flag and an EditOptionsListener, both set through abstract
 * setters. It reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.EditOptionsListener;

public abstract class ExpandableBinding extends ViewDataBinding {
    public Boolean expanded;
    public EditOptionsListener listener;

    public abstract void setExpanded(Boolean bool);

    public abstract void setListener(EditOptionsListener editOptionsListener);

    public ExpandableBinding(Object component, View root) {
        super(component, root, 0);
    }
}
