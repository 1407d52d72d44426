/*
 * Binds an avatar label: a frame holding an image view and a text view. It pushes the image and
 * text variables kept by TextWithIconBinding into those views. Each setter ORs in its own dirty
 * bit (image 0x1, text 0x2) and requests a rebind. executeBindings then takes a snapshot of the
 * bits under the lock and updates only the views whose input changed, or both when the "all" bit
 * 0x4 is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AvatarLabelBinding extends TextWithIconBinding {
  public long dirtyFlags = -1;
  public AvatarLabelBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
    // Three views are mapped by position: frame at 0, image at 1, text at 2.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
  }
  private AvatarLabelBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, rootView, (FrameLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
    this.container.setTag(null);
    this.imageView.setTag(null);
    this.textView.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter that runs during the update
    // marks new work instead of having it wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Drawable image = mImage;
    String text = mText;
    // 0x5 is the image bit or the all bit. For example, after only setImage the flags are 0x1, so
    // the image reloads and the text view is left alone.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.loadImage(this.imageView, image);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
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
      // Assigns rather than ORs, because the all bit already covers any pending per-field bits.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void setImage(Drawable Image) {
    this.mImage = Image;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    requestRebind();
  }
  @Override
  public final void setText(String Text) {
    this.mText = Text;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }
  //flag mapping
    //flag 0 (0x1L) image
    //flag 1 (0x2L) text
    //flag 2 (0x4L) all
}
