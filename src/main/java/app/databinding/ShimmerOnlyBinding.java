/*
 * Abstract binding that exposes a single ShimmerFrameLayout as shimmer; the zero passed up means
 * no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerOnlyBinding extends ViewDataBinding {
  public ShimmerOnlyBinding(Object _bindingComponent, View _root, final ShimmerFrameLayout shimmer) {
    super(_bindingComponent, _root, 0);
    this.shimmer = shimmer;
  }
  public final ShimmerFrameLayout shimmer;
}
