/*
 * Binding for a call-log placeholder list: a shimmer layout whose inner LinearLayout includes nine
 * copies of li_call_log_item_dummy, held as logItem1 to logItem9. The parent binds no variables of
 * its own, so executing, checking for pending work and invalidating all forward to the nine
 * children. dirtyFlags only records that the parent itself still needs one pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CallLogListBinding extends ShimmerLoadingBinding {
  /**
   * Eleven binding slots: slot 0 is the shimmer root, slot 1 the inner LinearLayout, and slots 2
   * to 10 the nine included item layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  static {
    // The three arrays run in parallel: include tag name, the slot it fills, and its layout
    // resource. Index 0 maps the first dummy item to slot 2, and index 8 maps the last one to slot
    // 10, all nested inside slot 1.
    sIncludes.setIncludes(1, new String[]{"li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy", "li_call_log_item_dummy"}, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10}, new int[]{R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy, R.layout.li_call_log_item_dummy});
  }

  public CallLogListBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree once and returns views and included bindings indexed by
    // slot, which the private constructor then unpacks.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, null));
  }

  private CallLogListBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
    ((LinearLayout) bindings[1]).setTag(null);
    this.logItem1 = (BaseLayoutBinding) bindings[2];
    // Each non-null child is registered as contained, so it rebinds as part of this binding; an
    // empty slot is skipped.
    if (this.logItem1 != null){
      setContainedBinding(this.logItem1);
    }
    this.logItem2 = (BaseLayoutBinding) bindings[3];
    if (this.logItem2 != null){
      setContainedBinding(this.logItem2);
    }
    this.logItem3 = (BaseLayoutBinding) bindings[4];
    if (this.logItem3 != null){
      setContainedBinding(this.logItem3);
    }
    this.logItem4 = (BaseLayoutBinding) bindings[5];
    if (this.logItem4 != null){
      setContainedBinding(this.logItem4);
    }
    this.logItem5 = (BaseLayoutBinding) bindings[6];
    if (this.logItem5 != null){
      setContainedBinding(this.logItem5);
    }
    this.logItem6 = (BaseLayoutBinding) bindings[7];
    if (this.logItem6 != null){
      setContainedBinding(this.logItem6);
    }
    this.logItem7 = (BaseLayoutBinding) bindings[8];
    if (this.logItem7 != null){
      setContainedBinding(this.logItem7);
    }
    this.logItem8 = (BaseLayoutBinding) bindings[9];
    if (this.logItem8 != null){
      setContainedBinding(this.logItem8);
    }
    this.logItem9 = (BaseLayoutBinding) bindings[10];
    if (this.logItem9 != null){
      setContainedBinding(this.logItem9);
    }
    // The tags used while mapping are cleared once the views are resolved. Tagging the root with
    // R.id.dataBinding lets DataBindingUtil.getBinding find this instance.
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Each child's pending bindings run now, in order, as part of this pass.
    executeBindingsOn(logItem1);
    executeBindingsOn(logItem2);
    executeBindingsOn(logItem3);
    executeBindingsOn(logItem4);
    executeBindingsOn(logItem5);
    executeBindingsOn(logItem6);
    executeBindingsOn(logItem7);
    executeBindingsOn(logItem8);
    executeBindingsOn(logItem9);
  }
  @Override
  public final boolean hasPendingBindings() {
    // Returns true at the first sign of work, either in the parent or in the first child found to
    // have some; the remaining children are not checked.
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    if (logItem1.hasPendingBindings()) {
      return true;
    }
    if (logItem2.hasPendingBindings()) {
      return true;
    }
    if (logItem3.hasPendingBindings()) {
      return true;
    }
    if (logItem4.hasPendingBindings()) {
      return true;
    }
    if (logItem5.hasPendingBindings()) {
      return true;
    }
    if (logItem6.hasPendingBindings()) {
      return true;
    }
    if (logItem7.hasPendingBindings()) {
      return true;
    }
    if (logItem8.hasPendingBindings()) {
      return true;
    }
    if (logItem9.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Value 1 is the parent's only bit. Every child is invalidated too, then one rebind is
      // requested for the whole tree.
      dirtyFlags = 1;
    }
    logItem1.invalidateAll();
    logItem2.invalidateAll();
    logItem3.invalidateAll();
    logItem4.invalidateAll();
    logItem5.invalidateAll();
    logItem6.invalidateAll();
    logItem7.invalidateAll();
    logItem8.invalidateAll();
    logItem9.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // No observable fields are registered, so field changes never mark this binding dirty.
    return false;
  }
  /**
   * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with 1.
   */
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
