/*
 * Binds a PIN entry screen whose root LinearLayout includes a toolbar layout, held as a nested
 * ToolbarBinding2. It has no variables of its own, so each bind only forwards to the toolbar.
 * Invalidation and pending-binding checks are passed on to that nested binding, so the toolbar
 * rebinds whenever this binding does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.blackberry.secusuite.sse.R;

public final class PinEntryBinding extends ToolbarContainerBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // There are eight binding slots. Slot 0, the root, includes the toolbar layout, whose
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"in_melrarix_toolbar"}, new int[]{2}, new int[]{R.layout.in_melrarix_toolbar});
        // These views are found by id rather than by binding tag, each paired with the slot it
        // fills. Together with the root and the include, they cover slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_dial_pad, 1);
        sViewsWithIds.put(R.id.co_typed_pin, 3);
        sViewsWithIds.put(R.id.tv_enter_pin_description, 4);
        sViewsWithIds.put(R.id.tv_typed_pin, 5);
        sViewsWithIds.put(R.id.et_typed_pin, 6);
        sViewsWithIds.put(R.id.bt_delete, 7);
    }

    public PinEntryBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, PinEntryBinding.sIncludes, PinEntryBinding.sViewsWithIds));
    }

    private PinEntryBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (LinearLayout) bindings[0], (ToolbarBinding2) bindings[2]);
        ImageButton btDelete = (ImageButton) bindings[7];
        LinearLayout root= (LinearLayout) bindings[0];
        LinearLayout coTypedPin= (LinearLayout)bindings[3];
        EditText etTypedPin= (EditText) bindings[6];
        View inDialPad= (View) bindings[1];
        // mapBindings leaves a slot null when no matching view was found, so the dial pad is
        // checked before its tag is cleared.
        if (inDialPad != null) {
            inDialPad.setTag(null);
        }
        ToolbarBinding2 inToolbar = (ToolbarBinding2) bindings[2];
        TextView tvEnterPinDescription= (TextView) bindings[4];
        TextView tvTypedPin= (TextView) bindings[5];
        this.container.setTag(null);
        // Attaches the toolbar as a child binding of this one, so that executeBindingsOn can run
        // its pending work.
        setContainedBinding(this.toolbar);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because the toolbar is rebound
        // through this binding's executeBindings.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the toolbar binding. A change with field id 0 sets bit 0x1 and is
                // accepted; any other change is ignored.
                return toolbarOnChange((ToolbarBinding2) variable, fieldId);

        }
        return false;
    }

    private boolean toolbarOnChange(ToolbarBinding2 ToolbarBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // No values are computed here. The pass only runs the toolbar's own pending bindings.
        executeBindingsOn(toolbar);
    }

}
