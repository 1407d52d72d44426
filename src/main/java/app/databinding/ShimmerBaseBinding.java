/*
 * Abstract binding whose only view is a ShimmerFrameLayout; it passes zero observed local fields
 * up because it binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBaseBinding extends ViewDataBinding {
  public ShimmerBaseBinding(Object _bindingComponent, View _root, final ShimmerFrameLayout shimmer) {
    super(_bindingComponent, _root, 0);
    this.shimmer = shimmer;
  }
  public final ShimmerFrameLayout shimmer;
}
