package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Shimmer placeholder list made of nine identical dummy call-log items.
 */
public final class CallLogListBinding extends ShimmerBaseBinding {
  public static final ViewDataBinding.e_2 sIncludes = new ViewDataBinding.e_2(11);
  static {
    // All nine includes sit inside the layout at binding index 1 and fill slots 2 to 10, in order.
    sIncludes.a(1, new String[]{"li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10}, new int[]{R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy});
  }

  public CallLogListBinding(View root, androidx.databinding.e_2 bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.m(bindingComponent, root, 11, sIncludes, null));
  }

  private CallLogListBinding(View root, androidx.databinding.e_2 bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
    ((LinearLayout) bindings[1]).setTag(null);
    this.logItem1 = (BaseLayoutBinding) bindings[2];
    if (this.logItem1 != null){
      // Each dummy item takes this binding as its parent, so its changes mark this list as
      // pending.
      this.logItem1.k = this;
    }
    this.logItem2 = (BaseLayoutBinding) bindings[3];
    if (this.logItem2 != null){
      this.logItem2.k = this;
    }
    this.logItem3 = (BaseLayoutBinding) bindings[4];
    if (this.logItem3 != null){
      this.logItem3.k = this;
    }
    this.logItem4 = (BaseLayoutBinding) bindings[5];
    if (this.logItem4 != null){
      this.logItem4.k = this;
    }
    this.logItem5 = (BaseLayoutBinding) bindings[6];
    if (this.logItem5 != null){
      this.logItem5.k = this;
    }
    this.logItem6 = (BaseLayoutBinding) bindings[7];
    if (this.logItem6 != null){
      this.logItem6.k = this;
    }
    this.logItem7 = (BaseLayoutBinding) bindings[8];
    if (this.logItem7 != null){
      this.logItem7.k = this;
    }
    this.logItem8 = (BaseLayoutBinding) bindings[9];
    if (this.logItem8 != null){
      this.logItem8.k = this;
    }
    this.logItem9 = (BaseLayoutBinding) bindings[10];
    if (this.logItem9 != null){
      this.logItem9.k = this;
    }
    this.shimmer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    k();
  }

  @Override
  public final void e() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    logItem1.f();
    logItem2.f();
    logItem3.f();
    logItem4.f();
    logItem5.f();
    logItem6.f();
    logItem7.f();
    logItem8.f();
    logItem9.f();
  }
  @Override
  public final boolean i() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    if (logItem1.i()) {
      return true;
    }
    if (logItem2.i()) {
      return true;
    }
    if (logItem3.i()) {
      return true;
    }
    if (logItem4.i()) {
      return true;
    }
    if (logItem5.i()) {
      return true;
    }
    if (logItem6.i()) {
      return true;
    }
    if (logItem7.i()) {
      return true;
    }
    if (logItem8.i()) {
      return true;
    }
    if (logItem9.i()) {
      return true;
    }
    return false;
  }
  @Override
  public final void k() {
    synchronized(this) {
      // Value 1 is the only bit, a full rebind, which is also set on every item.
      dirtyFlags = 1;
    }
    logItem1.k();
    logItem2.k();
    logItem3.k();
    logItem4.k();
    logItem5.k();
    logItem6.k();
    logItem7.k();
    logItem8.k();
    logItem9.k();
    p();
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object obj) {
    return false;
  }
  public long dirtyFlags = -1L;
  public final BaseLayoutBinding logItem1;
  public final BaseLayoutBinding logItem2;
  public final BaseLayoutBinding logItem3;
  public final BaseLayoutBinding logItem4;
  public final BaseLayoutBinding logItem5;
  public final BaseLayoutBinding logItem6;
  public final BaseLayoutBinding logItem7;
  public final BaseLayoutBinding logItem8;
  public final BaseLayoutBinding logItem9;
}
