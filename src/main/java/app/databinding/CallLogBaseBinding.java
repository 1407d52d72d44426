/*
 * Holds the empty-state text view, the call log list and the included shimmer binding, and
 * reserves one observed local field slot in the ViewDataBinding base.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CallLogBaseBinding extends ViewDataBinding {
    public final TextView emptyView;
    public final RecyclerView callLogList;
    public final ShimmerLoadingBinding shimmer;

    public CallLogBaseBinding(Object _bindingComponent, View _root, TextView emptyView, RecyclerView callLogList, ShimmerLoadingBinding shimmer) {
        super(_bindingComponent, _root, 1);
        this.emptyView = emptyView;
        this.callLogList = callLogList;
        this.shimmer = shimmer;
    }
}
