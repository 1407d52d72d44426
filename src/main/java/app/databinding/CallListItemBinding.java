/*
 * Binding for a call-list row that binds no data. It locates the direction icon, the right
 * navigation layout and the divider through the id map, clears the root tag and registers itself
 * on the root view. Its flags only record whether a pass is pending, and executeBindings clears
 * them without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class CallListItemBinding extends BaseLayoutBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // The three views are found by id in slots 1 to 3; slot 0 is the root layout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_call_direction, 1);
        sViewsWithIds.put(R.id.co_nav_right, 2);
        sViewsWithIds.put(R.id.v_conversation_divider, 3);
    }

    public CallListItemBinding(View root, androidx.databinding.DataBindingComponent component) {
        // mapBindings fills 4 slots: the root at 0 and the three id-mapped views at 1 to 3.
        this(root, component, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private CallListItemBinding(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root);
        LinearLayout navRightLayout = (LinearLayout) bindings[2];
        ImageView callDirectionIcon = (ImageView) bindings[1];
        View conversationDivider = (View) bindings[3];
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used. hasPendingBindings reports true until executeBindings
            // clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never dirties this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
