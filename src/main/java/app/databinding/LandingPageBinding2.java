/*
 * Binds a shimmer loading placeholder page. A ShimmerFrameLayout root wraps a container that holds
 * nine included placeholder item layouts. The page has no variables of its own. Its work is to
 * register the nine child bindings and pass invalidation, pending checks and execution on to each
 * of them. invalidateAll marks every child and then asks for a single rebind. executeBindings
 * clears the page's own flag and then runs each child in order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LandingPageBinding2 extends ShimmerLoadingBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Eleven slots: 0 is the shimmer root, 1 is the container, and 2 to 10 are the nine includes.
    // All nine are declared under the view at index 1 and use the same item layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, new String[]{"li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy"},
        new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10}, new int[] {R.layout.li_landingpage_item_dummy,
        R.layout.li_landingpage_item_dummy, R.layout.li_landingpage_item_dummy,
        R.layout.li_landingpage_item_dummy, R.layout.li_landingpage_item_dummy,
        R.layout.li_landingpage_item_dummy, R.layout.li_landingpage_item_dummy,
        R.layout.li_landingpage_item_dummy, R.layout.li_landingpage_item_dummy});
  }

  public final AvatarIncludeBinding dummyItem1;
  public final AvatarIncludeBinding dummyItem2;
  public final AvatarIncludeBinding dummyItem3;
  public final AvatarIncludeBinding dummyItem4;
  public final AvatarIncludeBinding dummyItem5;
  public final AvatarIncludeBinding dummyItem6;
  public final AvatarIncludeBinding dummyItem7;
  public final AvatarIncludeBinding dummyItem8;
  public final AvatarIncludeBinding dummyItem9;
  /**
   * -1 keeps everything dirty until the constructor's invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1;
  public LandingPageBinding2(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, sIncludes, null));
  }
  private LandingPageBinding2(View rootView, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, rootView, (ShimmerFrameLayout) bindings[0]);
    // Clears the tag the container carried for mapping, since it has no field of its own.
    LinearLayout rootContainer = (LinearLayout) bindings[1]; rootContainer.setTag(null);

    this.dummyItem1 = (AvatarIncludeBinding) bindings[2];
    // A child is registered only when its include was mapped, so that it is tracked as part of
    // this binding.
    if (dummyItem1 != null) {
      setContainedBinding(dummyItem1);
    }
    this.dummyItem2 = (AvatarIncludeBinding) bindings[3];
    if (dummyItem2 != null) {
      setContainedBinding(dummyItem2);
    }
    this.dummyItem3 = (AvatarIncludeBinding) bindings[4];
    if (dummyItem3 != null) {
      setContainedBinding(dummyItem3);
    }
    this.dummyItem4 = (AvatarIncludeBinding) bindings[5];
    if (dummyItem4 != null) {
      setContainedBinding(dummyItem4);
    }
    this.dummyItem5 = (AvatarIncludeBinding) bindings[6];
    if (dummyItem5 != null) {
      setContainedBinding(dummyItem5);
    }
    this.dummyItem6 = (AvatarIncludeBinding) bindings[7];
    if (dummyItem6 != null) {
      setContainedBinding(dummyItem6);
    }
    this.dummyItem7 = (AvatarIncludeBinding) bindings[8];
    if (dummyItem7 != null) {
      setContainedBinding(dummyItem7);
    }
    this.dummyItem8 = (AvatarIncludeBinding) bindings[9];
    if (dummyItem8 != null) {
      setContainedBinding(dummyItem8);
    }
    this.dummyItem9 = (AvatarIncludeBinding) bindings[10];
    if (dummyItem9 != null) {
      setContainedBinding(dummyItem9);
    }
    this.shimmerLayout.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    // Has to run after all nine child fields are assigned, because invalidateAll calls
    // invalidateAll on each of them.
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    // The page has no views of its own to update, so resetting the flag finishes this level.
    synchronized(this) {
      dirtyFlags = 0;
    }

    // Children run in declaration order, and each one applies only its own pending changes.
    executeBindingsOn(dummyItem1);
    executeBindingsOn(dummyItem2);
    executeBindingsOn(dummyItem3);
    executeBindingsOn(dummyItem4);
    executeBindingsOn(dummyItem5);
    executeBindingsOn(dummyItem6);
    executeBindingsOn(dummyItem7);
    executeBindingsOn(dummyItem8);
    executeBindingsOn(dummyItem9);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checks the children in order and returns at the first one with pending work.
    if (dummyItem1.hasPendingBindings()) {
      return true;
    }
    if (dummyItem2.hasPendingBindings()) {
      return true;
    }
    if (dummyItem3.hasPendingBindings()) {
      return true;
    }
    if (dummyItem4.hasPendingBindings()) {
      return true;
    }
    if (dummyItem5.hasPendingBindings()) {
      return true;
    }
    if (dummyItem6.hasPendingBindings()) {
      return true;
    }
    if (dummyItem7.hasPendingBindings()) {
      return true;
    }
    if (dummyItem8.hasPendingBindings()) {
      return true;
    }
    if (dummyItem9.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Children are marked before requestRebind, so the single pass it schedules finds them dirty.
    dummyItem1.invalidateAll();
    dummyItem2.invalidateAll();
    dummyItem3.invalidateAll();
    dummyItem4.invalidateAll();
    dummyItem5.invalidateAll();
    dummyItem6.invalidateAll();
    dummyItem7.invalidateAll();
    dummyItem8.invalidateAll();
    dummyItem9.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change ever triggers a rebind here.
    return false;
  }
  //flag mapping
    //flag 0 (0x1L) all
}
