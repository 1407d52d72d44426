/*
 * Binds an action menu of five text actions inside a LinearLayout root, with no data variables.
 * The constructor maps six views, places the five actions by view id into slots 1 to 5, and hands
 * slot 4 to the base class. Nothing is bound, so executeBindings only clears dirtyFlags and
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class ActionMenuBinding extends DataHolderBinding {
    /**
     * Maps each action view's id to its index in the array that mapBindings fills. Index 0 stays
     * the root layout, which mapBindings finds without an id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_action_message, 1);
        sViewsWithIds.put(R.id.tv_action_call, 2);
        sViewsWithIds.put(R.id.tv_action_view_profile, 3);
        sViewsWithIds.put(R.id.tv_action_make_admin, 4);
        sViewsWithIds.put(R.id.tv_action_remove, 5);
    }

    public ActionMenuBinding(final View view, final DataBindingComponent bindingComponent) {
        // The layout's views are mapped once and handed to the private constructor.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ActionMenuBinding(final View view, final DataBindingComponent bindingComponent, final Object[] values) {
        // The view in slot 4 is the make-admin action, the one view the base class keeps.
        super(bindingComponent, view, 0, (TextView) values[4]);
        final TextView callAction = (TextView) values[2];
        final TextView makeAdminAction = (TextView) values[4];
        final TextView messageAction = (TextView) values[1];
        final TextView removeAction = (TextView) values[5];
        final TextView viewProfileAction = (TextView) values[3];
        final LinearLayout linearLayout = (LinearLayout) values[0];
        // Clears the tag mapBindings used to locate the root, so the tag is free for other use.
        linearLayout.setTag((Object)null);
        // Stores this binding on the root view so the root can be used to look the binding up
        // later.
        view.setTag(R.id.dataBinding, (Object)this);
        // Replaces the initial -1 with flag 1, so hasPendingBindings stays true until the first
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
