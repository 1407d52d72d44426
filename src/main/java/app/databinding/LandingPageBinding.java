/*
 * Binds a landing screen made of an empty-state layout, a swipe-to-refresh list and an included
 * shimmer placeholder; only the shimmer is data-bound. The tables give 7 slots, and the
 * constructor hands the list, empty view, refresh layout and shimmer binding to the superclass.
 * Rebinds, full invalidation and pending checks all pass through to the shimmer binding, and a
 * shimmer property change marks bit 1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blackberry.secusuite.sse.R;

public final class LandingPageBinding extends RefreshListBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts = layouts;
        // The shimmer include hangs off slot 0, the root FrameLayout, and its binding fills slot
        // 1.
        layouts.setIncludes(0, new String[] { "in_landingpage_shimmer" }, new int[] { 1 }, new int[] { R.layout.in_landingpage_shimmer });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.empty_view, 2);
        viewIdMap.put(R.id.iv_landing_visual, 3);
        viewIdMap.put(R.id.tv_landing_text, 4);
        viewIdMap.put(R.id.sl_pull_to_refresh, 5);
        viewIdMap.put(R.id.rv_timeline, 6);
    }

    public LandingPageBinding(final View rootView, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, LandingPageBinding.includedLayouts, LandingPageBinding.viewIdMap));
    }

    // The views are mapped once and then handed to the superclass.
    private LandingPageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
        // Argument order matters here: slot 2 is the empty view, 6 the timeline list, 1 the
        // shimmer binding and 5 the refresh layout.
        super(bindingComponent, rootView, (ConstraintLayout) bindings[2], (RecyclerView) bindings[6], (ShimmerLoadingBinding) bindings[1], (SwipeRefreshLayout) bindings[5]);
        this.dirtyFlags = -1L;
        final ImageView ivLandingVisual = (ImageView) bindings[3];
        final TextView tvLandingText = (TextView) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        final ViewDataBinding toolbarBinding = this.shimmerBinding;
        if (toolbarBinding != null) {
            // Registering the shimmer as a child lets the lifecycle owner and rebinds flow into
            // it.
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
        // No local views are bound, so the pass belongs entirely to the shimmer.
        executeBindingsOn(this.shimmerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work inside the shimmer binding also counts as pending here.
        if (this.shimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; bit 1 comes only from onFieldChange.
            this.dirtyFlags = 2L;
        }
        // The shimmer is invalidated as well, so a full refresh reaches its views too.
        this.shimmerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        final ShimmerLoadingBinding shimmerBinding = (ShimmerLoadingBinding) o;
        if (n2 == 0) {
            synchronized (this) {
                // For example, a shimmer change with property id 0 turns flags of 0 into 1, and
                // hasPendingBindings then reports true.
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
