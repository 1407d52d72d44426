/*
 * Abstract base holding final references to a RecyclerView, a SwipeRefreshLayout, the
 * ConstraintLayout root and the binding of an included shimmer layout. A concrete subclass
 * supplies all four, and the 1 passed to ViewDataBinding reserves one observable slot.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Layout binding for a list with swipe to refresh support
public abstract class RefreshListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final ShimmerLoadingBinding shimmerBinding;

    /**
     * The parameter named component is the shimmer layout's binding, not a binding component, and
     * it is stored in shimmerBinding.
     */
    public RefreshListBinding(Object bindingComponent, View view, ConstraintLayout rootLayout, RecyclerView recyclerView, ShimmerLoadingBinding component, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, 1);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.shimmerBinding = component;
        this.refreshLayout = refreshLayout;
    }

}
