/*
 * Binds a screen whose root LinearLayout holds a toolbar include and five views found only by id.
 * The toolbar binding, stored by the base class, is the one observed field. invalidateAll and
 * hasPendingBindings pass through to it. executeBindings clears this binding's bits and then runs
 * the toolbar, because the screen binds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class ScaStepsBinding extends ToolbarContainerBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 holds the in_melrarix_toolbar include at index 1. The size 7 matches
        // the bindings array length.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"in_melrarix_toolbar"},
            new int[] {1},
            new int[] {R.layout.in_melrarix_toolbar});
        // Indices 2 to 6 are views that have ids but no bound values. mapBindings uses them to
        // fill the array, and none becomes a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.co_sca, 2);
        sViewsWithIds.put(R.id.tv_registration, 3);
        sViewsWithIds.put(R.id.co_steps, 4);
        sViewsWithIds.put(R.id.wv_steps, 5);
        sViewsWithIds.put(R.id.co_content_fragment, 6);
    }

    public ScaStepsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScaStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the toolbar include, is handed to the base, which stores it in toolbar.
        super(bindingComponent, root
            , (ToolbarBinding2) bindings[1]
            );
        ViewDataBinding toolbarBinding = this.toolbar;
        // Being contained means this binding runs the toolbar's bindings during its own pass.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything; 0x1 is kept for toolbar change events.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding2 Toolbar, int fieldId) {
        // Only fieldId 0, the all-properties id, sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared first, so a toolbar change raised while executeBindingsOn runs keeps its bit
            // for the next pass.
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
    }
    /**
     * The all-ones start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
