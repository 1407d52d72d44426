/*
 * Binds the call log fragment layout, which has no variables of its own. It maps the root
 * FrameLayout, the list, the empty view and an included shimmer layout, and each pass only clears
 * its dirty bits and runs the shimmer's bindings. Pending state and invalidation are forwarded to
 * the shimmer so the two rebind as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;

public final class CallLogFragmentBinding extends CallLogBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Four bound views: the root at index 0 includes in_calllog_shimmer as binding 1, and the
        // list and the empty view are found by id at indices 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"in_calllog_shimmer"}, new int[]{1}, new int[]{R.layout.in_calllog_shimmer});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rv_call_log, 2);
        VIEW_IDS.put(R.id.empty_view, 3);
    }

    public long dirtyFlags;

    public CallLogFragmentBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private CallLogFragmentBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] os) {
        super(bindingComponent, root, (TextView) os[3], (RecyclerView) os[2], (ShimmerLoadingBinding) os[1]);
        this.dirtyFlags = (long) -1;
        ((FrameLayout) os[0]).setTag((Object) null);
        // the included shimmer layout reports to this binding
        final ViewDataBinding includedShimmer = this.shimmer;
        if (includedShimmer != null) {
            setContainedBinding(includedShimmer);
        }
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
        // A pending change inside the shimmer also counts, since the executeBindings here is what
        // runs the shimmer's bindings.
        if (this.shimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidation mark, and the shimmer is invalidated too so both
            // rebind.
            this.dirtyFlags = 2;
        }
        this.shimmer.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeShimmer((ShimmerLoadingBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeShimmer(final ShimmerLoadingBinding shimmerBinding, final int fieldId) {
        // Bit 0x1 records a full change reported by the shimmer. executeBindings clears it without
        // reading it.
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
        executeBindingsOn(this.shimmer);
    }
}
