/*
 * Holds the ShimmerFrameLayout of its layout as a final field. It declares no variables and passes
 * zero observed fields to the base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerLoadingBinding(final Object o, final View view, final ShimmerFrameLayout shimmerLayout) {
        super(o, view, 0);
        this.shimmerLayout = shimmerLayout;
    }
}
