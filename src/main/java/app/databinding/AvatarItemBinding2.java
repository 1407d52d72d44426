/*
 * Binds a list row whose root LinearLayout holds one nested layout and five views found only by
 * id. The nested binding, held in data, is the one observed field. A change to it sets a dirty
 * bit, invalidateAll marks the whole row, and executeBindings clears the bits and runs the nested
 * binding. The row binds no values of its own, so its work is keeping the nested binding in step
 * and reporting pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class AvatarItemBinding2 extends DataHolderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view at index 0, the root, holds the fl_avatar include, which gets binding index 1.
        // The size 6 is the length of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"fl_avatar"},
            new int[] {1},
            new int[] {R.layout.fl_avatar});
        // These views have ids but no bound values; mapBindings puts them at indices 2 to 5, and
        // none is kept as a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.co_name_and_preview, 2);
        sViewsWithIds.put(R.id.tv_contact_name, 3);
        sViewsWithIds.put(R.id.iv_timeline_subtext_icon, 4);
        sViewsWithIds.put(R.id.v_conversation_divider, 5);
    }

    public AvatarItemBinding2(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns a 6-slot array indexed as declared in
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AvatarItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ObservableBinding) bindings[1]
            );
        ViewDataBinding dataBinding = (ObservableBinding) this.data;
        // Marking the nested binding as contained lets this binding drive when it executes.
        if (dataBinding != null) {
            setContainedBinding(dataBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-row bit, kept apart from 0x1, which onChangeData sets.
                mDirtyFlags = 0x2L;
        }
        ((ObservableBinding) data).invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (((ObservableBinding) data).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((ObservableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ObservableBinding Data, int fieldId) {
        // Only fieldId 0, the library's all-properties id, marks the row dirty. Other ids are left
        // to the nested binding.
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
            // The flags are cleared before the nested binding runs, so a change that arrives
            // meanwhile leaves its bit set for the next pass.
            mDirtyFlags = 0L;
        }
        executeBindingsOn((ObservableBinding) data);
    }
    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 0x2 right after this
     * initialiser runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
