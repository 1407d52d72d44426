/*
 * Concrete binding that shows a ChatItem's text in the subtitle view. setModel observes the item
 * and sets bit 0x1, a whole-object change reported by the item also sets 0x1, and invalidateAll
 * sets 0x2. executeBindings refreshes the text whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.timeline.ChatItem;

import com.blackberry.secusuite.sse.R;

public final class SubtitleBinding extends ContactSubtextBinding {

  public SubtitleBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Two slots: 0 is the container and 1 the subtitle text.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private SubtitleBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1]);
    this.container.setTag(null);
    this.subtitle.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    String modelGetText = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ChatItem model = this.model;
    // A null model leaves modelGetText null, so the subtitle is cleared instead of keeping stale
    // text.
    if((dirtyFlags & 0x3L) != 0 && model != null) {
      modelGetText = model.getText();
    }
    if((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, modelGetText);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return setValueModel((ChatItem) obj, fieldId);
    }
    return false;
  }
  private boolean setValueModel(ChatItem valueModel, int fieldId) {
      // Only fieldId 0, a whole-object change, counts; changes to specific properties of the item
      // are ignored.
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1;
        }
        return true;
      }
    return false;
  }
  @Override
  public final void setModel(ChatItem Model) {
    // updateRegistration moves observation from any previous model to the new one at local field
    // 0.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
  /**
   * Stays -1 until the constructor's invalidateAll sets it to 2.
   */
  public long dirtyFlags = -1L;
}
