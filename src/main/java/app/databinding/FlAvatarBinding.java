/*
 * Data binding for the avatar frame that records which of its two inputs changed in a bit mask and
 * rebinds only the matching views. setData and setViewModel store the value, set their bit and
 * request a rebind. executeBindings takes and clears the mask under the object's lock, then loads
 * the avatar image, the shield image or both, depending on the bits that are set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

/**
 * Binds the avatar frame: data is the avatar (any value BindingAdapters.loadImage takes) and
 * viewModel the shield icon drawn over it (a drawable id, or null for none).
 */
public final class FlAvatarBinding extends ObservableBinding {
  public final ImageView avatarImage;
  public final ImageView shieldIcon;

  public FlAvatarBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Three views are mapped: the frame at index 0, the avatar at index 1 and the shield at index
    // 2.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private FlAvatarBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, bindingComponent);
    ((FrameLayout) bindings[0]).setTag(null);
    this.avatarImage = (ImageView) bindings[1];
    this.avatarImage.setTag(null);
    this.shieldIcon = (ImageView) bindings[2];
    this.shieldIcon.setTag(null);
    // The tag on the root lets this binding be found again from its view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Mask 0x5 matches the avatar bit 1 or the full-rebind bit 4; after invalidateAll the mask is
    // 4, so both tests pass and both images load.
    if((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.loadImage(this.avatarImage, this.data);
    }
    // Mask 0x6 matches the shield bit 2 or the full-rebind bit 4.
    if((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.loadImage(this.shieldIcon, this.viewModel);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Value 4 marks a full rebind; bits 1 and 2 are the avatar and the shield icon.
      dirtyFlags = 4;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so a field change never needs a rebind.
    return false;
  }
  @Override
  public final void setData(Object Data) {
    this.data = Data;
    synchronized(this) {
      // The bit is ORed into the mask so that a pending shield change is kept.
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
  @Override
  public final void setViewModel(Object ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }
  /**
   * Field initialisers run after the base constructor, so this -1 holds only until invalidateAll
   * in the constructor sets the mask to 4.
   */
  public long dirtyFlags = -1L;
}
