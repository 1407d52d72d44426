/*
 * Binds a layout that has no variables of its own: a root LinearLayout with an included toolbar
 * and a content container found by id. Each pass clears the dirty bits and runs the toolbar's
 * bindings. Pending state and invalidation are forwarded to the toolbar so both rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class ToolbarContainerBinding extends ToolbarBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Three bound views: the root at index 0 includes in_melrarix_toolbar as binding 1, and
        // co_content_fragment is mapped by id at index 2 but is not kept as a field.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"in_melrarix_toolbar"}, new int[]{1}, new int[]{R.layout.in_melrarix_toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.co_content_fragment, 2);
    }

    public long dirtyFlags;

    public ToolbarContainerBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ToolbarContainerBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] os) {
        super(bindingComponent, root, (ToolbarBinding2) os[1]);
        this.dirtyFlags = (long) -1;
        // the included toolbar layout reports to this binding
        final ViewDataBinding includedToolbar = this.toolbar;
        if (includedToolbar != null) {
            setContainedBinding(includedToolbar);
        }
        ((LinearLayout) os[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the toolbar also counts, because the toolbar's bindings run through
        // this executeBindings.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, and the toolbar is invalidated too.
            this.dirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeToolbar((ToolbarBinding2) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeToolbar(final ToolbarBinding2 toolbarBinding, final int fieldId) {
        // A full change reported by the toolbar sets bit 0x1, which executeBindings clears without
        // reading.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }
}
