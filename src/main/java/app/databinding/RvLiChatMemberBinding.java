/*
 * Binds a chat member row: a ContactViewModel item fills the included avatar and the name, a title
 * string and an empty flag drive the title text, and a loading flag shows or hides the loading
 * view. Each setter stores its value in a base-class field, sets one dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock, then updates only the views
 * whose bit, or the full-rebind bit 0x10, is set. The item is also observed in slot 0, so its own
 * changes mark the item bit too.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contacts2.ContactViewModel;

import com.blackberry.secusuite.sse.R;

/**
 * Binds one chat member row: the member's avatar and name, the role title, and the divider below
 * it, which the adapter shows on every row but the last (its loading flag).
 */
public final class RvLiChatMemberBinding extends ContactFlipperBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Six slots, going by the constructor's casts: 0 root LinearLayout, 1 loading view, 2 flipper,
    // 3 name, 4 title and 5 the avatar include placed under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[]{"fl_avatar"}, new int[]{5}, new int[]{R.layout.fl_avatar});
  }

  public final ObservableBinding avatar;
  public final TextView nameText;
  public final TextView titleText;

  public RvLiChatMemberBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
  }

  private RvLiChatMemberBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots 1 and 2 go to the base class as its loading view and flipper.
    super(bindingComponent, root, (View) bindings[1], (ViewFlipper) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.loadingView.setTag(null);
    this.flipper.setTag(null);
    this.nameText = (TextView) bindings[3];
    this.nameText.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.avatar = (ObservableBinding) bindings[5];
    setContainedBinding(this.avatar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ContactViewModel item = this.item;
    // Mask 0x11 covers an item change and a full rebind; a null item clears the name and avatar.
    if((dirtyFlags & 0x11L) != 0) {
      this.avatar.setData(item != null ? item.getAvatar() : null);
      this.avatar.setViewModel(item != null ? item.getSecurityIcon() : null);
      TextViewBindingAdapter.setText(this.nameText, item != null ? item.getDisplayName() : null);
    }
    // Example: setLoading(true) sets 0x2, and 0x2 & 0x12 is nonzero while 0x2 & 0x11 is zero, so
    // only the loading view changes.
    if((dirtyFlags & 0x12L) != 0) {
      this.loadingView.setVisibility(this.loading ? View.VISIBLE : View.GONE);
    }
    if((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, this.title);
    }
    if((dirtyFlags & 0x18L) != 0) {
      this.titleText.setVisibility(this.empty ? View.GONE : View.VISIBLE);
    }
    // This runs even when the item bit is clear, so the avatar's own pending changes still apply.
    executeBindingsOn(this.avatar);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return this.avatar.hasPendingBindings();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Value 0x10 marks a full rebind; bits 1, 2, 4 and 8 are item, loading, title and empty.
      dirtyFlags = 0x10L;
    }
    this.avatar.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field id 0 from slot 0 marks the item dirty; any other id returns false and causes no
    // rebind.
    if(localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final void setItem(ContactViewModel Item) {
    // updateRegistration moves the slot 0 listener from the old item to the new one, so
    // onFieldChange hears only the current item.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
  @Override
  public final void setLoading(boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }
  @Override
  public final void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    requestRebind();
  }
  @Override
  public final void setEmpty(boolean Empty) {
    this.empty = Empty;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
  /**
   * -1 has every bit set until the constructor's invalidateAll narrows it to 0x10.
   */
  public long dirtyFlags = -1L;
}
