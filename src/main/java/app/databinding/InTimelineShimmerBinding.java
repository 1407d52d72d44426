/*
 * Builds the shimmer loading placeholder: a ShimmerFrameLayout root holding a LinearLayout with
 * two included dummy message layouts. The constructor maps the views into four slots and registers
 * both includes as contained bindings, so invalidation and rebinding reach them. With no variables
 * of its own, its dirty state is a single flag, and executing bindings clears it and runs the
 * includes' pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shimmer placeholder of the conversation: one incoming and one outgoing dummy message.
 */
public final class InTimelineShimmerBinding extends ShimmerLoadingBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Four bindings: root shimmer, the inner LinearLayout at 1, and the two includes at 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The tag names, binding indexes and layout ids are parallel arrays, so their order must
    // match, and the constructor's casts of slots 2 and 3 rely on it.
    sIncludes.setIncludes(1, new String[]{"li_timeline_item_dummy_in", "li_timeline_item_dummy_out"},
        new int[]{2, 3}, new int[]{R.layout.li_timeline_item_dummy_in, R.layout.li_timeline_item_dummy_out});
  }

  public final ViewDataBinding dummyIn;
  public final ViewDataBinding dummyOut;
  /**
   * -1 reads as dirty before the constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  public InTimelineShimmerBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
    // mapBindings fills a four-slot array from the layout by sIncludes, and the private
    // constructor then casts each slot by index.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, null));
  }

  private InTimelineShimmerBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, rootView, (ShimmerFrameLayout) bindings[0]);
    this.shimmerLayout.setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.dummyIn = (ViewDataBinding) bindings[2];
    setContainedBinding(dummyIn);
    this.dummyOut = (ViewDataBinding) bindings[3];
    setContainedBinding(dummyOut);
    // Tagging the root with this binding lets the data binding library find it again from the
    // view.
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no variables to apply, so clearing the flag is this binding's only work before
      // running the includes.
      dirtyFlags = 0;
    }
    executeBindingsOn(dummyIn);
    executeBindingsOn(dummyOut);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include counts, even when this binding's own flag is clear.
    return dummyIn.hasPendingBindings() || dummyOut.hasPendingBindings();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    dummyIn.invalidateAll();
    dummyOut.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so no change is handled here.
    return false;
  }
}
