/*
 * Binding for an in-call button: a shaped image and a label inside a LinearLayout, driven by three
 * setter values. valueFlag (bit 1) chooses selected or unselected colors, valueObject (bit 2) goes
 * to BindingAdapters.loadImage for the icon, and valueText (bit 4) sets the label. invalidateAll
 * sets bit 8, which all three masks (9, 10, 12) include, so each part repaints only when its own
 * value or the whole binding changed.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class InCallButtonBinding extends ViewStateBinding {

  public InCallButtonBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Three slots: 0 is the root LinearLayout, 1 the shaped image, and 2 the label.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private InCallButtonBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, bindingComponent);
    ((LinearLayout) bindings[0]).setTag(null);
    this.avatar = (ShapeableImageView) bindings[1];
    this.avatar.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Boolean valueFlag = this.valueFlag;
    Object valueObject = this.valueObject;
    String valueText = this.valueText;
    int backgroundColor;
    int tintColor;
    final long flag1 = dirtyFlags & 9L;
    if(flag1 != 0) {
      // Null counts as unselected, since only Boolean.TRUE selects.
      boolean selected = Boolean.TRUE.equals(valueFlag);
      if(flag1 != 0) {
        if(selected) {
          // These bits only record which branch ran; nothing below reads them.
          dirtyFlags |= 32;
          dirtyFlags |= 128;
        } else {
          dirtyFlags |= 16;
          dirtyFlags |= 64;
        }
      }
      // background and icon tint use opposite colors of the selection state
      backgroundColor = selected ? ViewDataBinding.getColorFromResource(this.avatar, R.color.in_call_icon_background_selected) : ViewDataBinding.getColorFromResource(this.avatar, R.color.in_call_icon_background_unselected);
      tintColor = selected ? ViewDataBinding.getColorFromResource(this.avatar, R.color.in_call_icon_background_unselected) : ViewDataBinding.getColorFromResource(this.avatar, R.color.in_call_icon_background_selected);
    } else {
      backgroundColor = 0;
      tintColor = 0;
    }
    // Mask 10 is the image value or invalidate, and mask 12 is the text value or invalidate.
    final long flag2 = dirtyFlags & 10;
    final long flag3 = dirtyFlags & 12;
    if((flag1) != 0) {
      this.avatar.setBackground(new ColorDrawable(backgroundColor));
      // Image tint lists exist only from API 21, so older builds skip the tint and keep just the
      // background color.
      if(ViewDataBinding.getBuildSdkInt() >= 21) {
        this.avatar.setImageTintList(ColorStateList.valueOf(tintColor));
      }
    }
    if((flag2) != 0) {
      BindingAdapters.loadImage(this.avatar, valueObject);
    }
    if((flag3) != 0) {
      TextViewBindingAdapter.setText(this.label, valueText);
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
      // Bit 8 is the invalidate bit shared by all three masks.
      dirtyFlags = 8;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so only the setters mark this binding dirty.
    return false;
  }
  @Override
  public final void setValueFlag(Boolean ValueFlag) {
    // Each setter stores its value, sets its own bit, notifies its property id and requests a
    // rebind; several setter calls before the next pass are handled in one executeBindings.
    this.valueFlag = ValueFlag;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
  @Override
  public final void setValueObject(Object ValueObject) {
    this.valueObject = ValueObject;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }
  @Override
  public final void setValueText(String ValueText) {
    this.valueText = ValueText;
    synchronized(this) {
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }
  /**
   * Stays -1 until the constructor's invalidateAll sets it to 8.
   */
  public long dirtyFlags = -1L;
  public final ShapeableImageView avatar;
  public final TextView label;
}
