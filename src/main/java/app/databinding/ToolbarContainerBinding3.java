/*
 * Abstract base holding a root LinearLayout and an included toolbar binding, with one observed
 * local field that MainBinding uses for the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding3 extends ViewDataBinding
{
    public final LinearLayout container;
    public final ToolbarBinding2 toolbarBinding;
    
    public ToolbarContainerBinding3(final Object o, final View view, final LinearLayout container, final ToolbarBinding2 toolbarBinding) {
        super(o, view, 1);
        this.container = container;
        this.toolbarBinding = toolbarBinding;
    }
}
