/*
 * Binds the main screen layout, whose only data-bound part is an included toolbar. It sits
 * alongside status rows, a content container and bottom navigation that are located by id. Mapping
 * fills 8 slots, and the root LinearLayout and the toolbar binding go to the
 * ToolbarContainerBinding3 superclass. Each rebind, full invalidation and pending check is
 * forwarded to the toolbar, and a toolbar property change sets bit 1 so this binding is rebound
 * too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding extends ToolbarContainerBinding3 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = layouts;
        // Declares the toolbar include on the root at slot 0, with its binding in slot 1.
        layouts.setIncludes(0, new String[] { "in_melrarix_toolbar" }, new int[] { 1 }, new int[] { R.layout.in_melrarix_toolbar });
        viewIdMap = new SparseIntArray();
        // Slots 2 to 7 are looked up by view id.
        viewIdMap.put(R.id.ll_registration_state, 2);
        viewIdMap.put(R.id.tv_registration_state, 3);
        viewIdMap.put(R.id.ll_ongoing_call_state, 4);
        viewIdMap.put(R.id.tv_ongoing_call_state, 5);
        viewIdMap.put(R.id.co_content_fragment, 6);
        viewIdMap.put(R.id.bv_bottom_navigation, 7);
    }

    public MainBinding(final View rootView, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, MainBinding.includedLayouts, MainBinding.viewIdMap));
    }

    // The views are mapped once and then handed to the superclass.
    private MainBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
        // Slot 0 is the root itself and becomes container; slot 1 is the toolbar binding.
        super(bindingComponent, rootView, (LinearLayout) bindings[0], (ToolbarBinding2) bindings[1]);
        this.dirtyFlags = -1L;
        final BottomNavigationView bvBottomNavigation = (BottomNavigationView) bindings[7];
        final FrameLayout coContentFragment = (FrameLayout) bindings[6];
        final LinearLayout llOngoingCallState = (LinearLayout) bindings[4];
        final LinearLayout llRegistrationState = (LinearLayout) bindings[2];
        final TextView tvOngoingCallState = (TextView) bindings[5];
        final TextView tvRegistrationState = (TextView) bindings[3];
        // Clears the tag that mapBindings used to find the root for slot 0.
        super.container.setTag(null);
        final ViewDataBinding toolbarBinding = this.toolbarBinding;
        if (toolbarBinding != null) {
            // Links the toolbar as a child so it shares this binding's lifecycle owner and is
            // rebound with it.
            setContainedBinding(toolbarBinding);
        }
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nothing local is written, so the pass consists of clearing the flags and running the
        // toolbar.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, which executeBindings resets to 0.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // Only local field 0 is observed; this is the single slot the superclass constructor
        // reserved, and it is used for the toolbar.
        if (n != 0) {
            return false;
        }
        final ToolbarBinding2 toolbar = (ToolbarBinding2) o;
        // Property id 0 sets bit 1 and reports a change; other ids return false.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
