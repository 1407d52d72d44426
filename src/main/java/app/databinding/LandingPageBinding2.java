package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shimmer placeholder made of nine included dummy item layouts.
 */
public final class LandingPageBinding2 extends LandingShimmerBinding {
  public static final ViewDataBinding.e_2 sIncludes;

  static {
    // Eleven bindings: root shimmer, the inner LinearLayout at 1, and includes 2 to 10.
    sIncludes = new ViewDataBinding.e_2(11);
    // All nine includes sit inside the view at index 1 and use the same item layout.
    sIncludes.a(1, new String[]{"li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy", "li_landingpage_item_dummy"},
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
  public long dirtyFlags = -1;
  public LandingPageBinding2(View rootView, androidx.databinding.e_2 bindingComponent) {
    this(rootView, bindingComponent, ViewDataBinding.m(bindingComponent, rootView, 11, sIncludes, null));
  }
  private LandingPageBinding2(View rootView, androidx.databinding.e_2 bindingComponent, Object[] bindings) {
    super(bindingComponent, rootView, (ShimmerFrameLayout) bindings[0]);
    LinearLayout rootContainer = (LinearLayout) bindings[1]; rootContainer.setTag(null);

    this.dummyItem1 = (AvatarIncludeBinding) bindings[2];
    // Each include gets this binding as its parent so its changes reach this one; a null include
    // is skipped.
    if (dummyItem1 != null) {
      dummyItem1.k = this;
    }
    this.dummyItem2 = (AvatarIncludeBinding) bindings[3];
    if (dummyItem2 != null) {
      dummyItem2.k = this;
    }
    this.dummyItem3 = (AvatarIncludeBinding) bindings[4];
    if (dummyItem3 != null) {
      dummyItem3.k = this;
    }
    this.dummyItem4 = (AvatarIncludeBinding) bindings[5];
    if (dummyItem4 != null) {
      dummyItem4.k = this;
    }
    this.dummyItem5 = (AvatarIncludeBinding) bindings[6];
    if (dummyItem5 != null) {
      dummyItem5.k = this;
    }
    this.dummyItem6 = (AvatarIncludeBinding) bindings[7];
    if (dummyItem6 != null) {
      dummyItem6.k = this;
    }
    this.dummyItem7 = (AvatarIncludeBinding) bindings[8];
    if (dummyItem7 != null) {
      dummyItem7.k = this;
    }
    this.dummyItem8 = (AvatarIncludeBinding) bindings[9];
    if (dummyItem8 != null) {
      dummyItem8.k = this;
    }
    this.dummyItem9 = (AvatarIncludeBinding) bindings[10];
    if (dummyItem9 != null) {
      dummyItem9.k = this;
    }
    this.shimmer.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    k();
  }
  @Override
  public final void e() {
    // The flags are cleared without being read, because this layout binds no values of its own.
    synchronized(this) {
      dirtyFlags = 0;
    }

    // Child bindings are executed here so the includes refresh in the same pass as this parent.
    dummyItem1.f();
    dummyItem2.f();
    dummyItem3.f();
    dummyItem4.f();
    dummyItem5.f();
    dummyItem6.f();
    dummyItem7.f();
    dummyItem8.f();
    dummyItem9.f();
  }
  @Override
  public final boolean i() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any include makes the whole tree count as dirty.
    if (dummyItem1.i()) {
      return true;
    }
    if (dummyItem2.i()) {
      return true;
    }
    if (dummyItem3.i()) {
      return true;
    }
    if (dummyItem4.i()) {
      return true;
    }
    if (dummyItem5.i()) {
      return true;
    }
    if (dummyItem6.i()) {
      return true;
    }
    if (dummyItem7.i()) {
      return true;
    }
    if (dummyItem8.i()) {
      return true;
    }
    if (dummyItem9.i()) {
      return true;
    }
    return false;
  }
  @Override
  public final void k() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // A full rebind is requested on every include too, before this binding schedules itself.
    dummyItem1.k();
    dummyItem2.k();
    dummyItem3.k();
    dummyItem4.k();
    dummyItem5.k();
    dummyItem6.k();
    dummyItem7.k();
    dummyItem8.k();
    dummyItem9.k();
    p();
  }
  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    return false;
  }
  //flag mapping
    //flag 0 (0x1L) all
}
