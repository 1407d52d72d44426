/*
 * Binds the action chooser layout, a LinearLayout root with a RecyclerView found by its ID. The
 * layout has no variables, so its only state is a single "all" dirty bit. That bit is set on
 * construction and by invalidateAll, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;

public final class ActionChooserBinding extends ActionChooserBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The list view takes slot 1 of the mapped bindings and the root takes slot 0, which is why
    // mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.rv_action_chooser, 1);
  }

  /**
   * Starts at -1 (all bits set), so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1;
  public ActionChooserBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, sViewsWithIds));
  }
  private ActionChooserBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, rootView);
    RecyclerView actionList = (RecyclerView) bindings[1];
    LinearLayout root = (LinearLayout) bindings[0];
    root.setTag(null);
    // Stores this binding on the root view, so the binding can later be looked up from that view.
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There are no views to update, so clearing the flag is the whole rebind.
      dirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  //flag mapping
    //flag 0 (0x1L) all
}
