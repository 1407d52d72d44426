/*
 * Binding for the device permissions screen; it embeds an included toolbar and binds no data of
 * its own. The toolbar binding comes from slot 1 and is attached as a contained binding. It is
 * also part of invalidation, pending checks and each binding pass, so refreshing this screen
 * refreshes the toolbar too. The screen's own flags only mark whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class DevicePermissionsBinding extends ToolbarBinding {
    /**
     * IncludedLayouts is sized for all 7 slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // The include is listed under root index 0, the root layout; its binding is placed in slot
        // 1.
        sIncludes.setIncludes(0, new String[]{"in_melrarix_toolbar"}, new int[]{1}, new int[]{R.layout.in_melrarix_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The remaining views are found by id in slots 2 to 6.
        sparseIntArray.put(R.id.ac_device_permissions, 2);
        sViewsWithIds.put(R.id.ll_register_header, 3);
        sViewsWithIds.put(R.id.tv_registration, 4);
        sViewsWithIds.put(R.id.tv_activation_label_device_permissions, 5);
        sViewsWithIds.put(R.id.bt_grant_permission, 6);
    }

    public DevicePermissionsBinding(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private DevicePermissionsBinding(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root, (ToolbarBinding2) bindings[1]);
        RelativeLayout permissionsLayout = (RelativeLayout) bindings[2];
        Button grantPermissionButton = (Button) bindings[6];
        LinearLayout registerHeader = (LinearLayout) bindings[3];
        TextView permissionsLabel = (TextView) bindings[5];
        TextView registrationText = (TextView) bindings[4];
        this.dirtyFlags = -1L;
        ViewDataBinding toolbarBinding = this.toolbar;
        if (toolbarBinding != null) {
            // Registering the toolbar as a contained binding links its rebinds to this binding's
            // pass.
            setContainedBinding(toolbarBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The toolbar is invalidated too, so a full refresh also covers the include.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar still needs a pass.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is treated as the toolbar. A change with field id 0 sets bit 1; anything else is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeToolbar((ToolbarBinding2) object, fieldId);
    }

    private boolean onFieldChangeToolbar(ToolbarBinding2 toolbar2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
}
