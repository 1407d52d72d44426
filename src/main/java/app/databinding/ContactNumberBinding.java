/*
 * Concrete binding that maps a contact item and a highlighted flag onto a number row. setItem sets
 * bit 0x1, setHighlighted sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears
 * these bits under the lock, then works out the primary icon's visibility, the secondary icon's
 * drawable and tint, both texts, and the tertiary icon's visibility. Views that depend only on the
 * item refresh on 0x1 or 0x4; the tertiary icon also refreshes on 0x2 because it depends on both
 * values.
 */
package app.databinding;

import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contacts2.ContactItemBase;

import com.blackberry.secusuite.sse.R;

public final class ContactNumberBinding extends CallTypeItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the number container is found by view id, in slot 6.
    sViewsWithIds.put(R.id.co_contact_number, 6);
  }

  public ContactNumberBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // Seven slots, as passed to super: 0 call row, 1 secondary icon, 2 secondary text, 3 primary
    // text, 4 tertiary icon, 5 primary icon, 6 number row.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ContactNumberBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[6], (LinearLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
    this.callRow.setTag(null);
    this.primaryIcon.setTag(null);
    this.secondaryIcon.setTag(null);
    this.tertiaryIcon.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so setters called during this pass mark
      // work for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContactItemBase callItem = this.callItem;
    boolean highlighted = this.highlighted;
    int tertiaryVisibility = 0;
    boolean hideTertiary = true;
    String rawName = null;
    Object iconResource = null;
    String identityManager;
    int iconColor;
    int primaryVisibility;
    Object icon;
    // Mask 0x5 means the item changed (0x1) or the whole binding was invalidated (0x4).
    final long flag1 = dirtyFlags & 0x5L;
    if(flag1 != 0) {
      boolean showPrimaryIcon;
      if (callItem != null) {
        identityManager = callItem.contact.msisdn;
        // Limited-security items get customer_color and the message icon; all other items get
        // call_button and the call icon. The primary text shows the contact's msisdn and the
        // secondary text its typeLabel.
        iconColor = ContextCompat.getColor(getRoot().getContext(), callItem.isLimitedSecurity() ? R.color.customer_color : R.color.call_button);
        // For example, a full-security item with a null number and an empty label hides the
        // primary icon, and any limited-security item hides it too.
        showPrimaryIcon = !callItem.isLimitedSecurity() && (callItem.number != null || !TextUtils.isEmpty(callItem.label));
        Integer drawableRes = callItem.isLimitedSecurity() ? R.drawable.ic_message_24dp : R.drawable.ic_call_24dp;
        rawName = callItem.contact.typeLabel;
        iconResource = drawableRes;
      } else {
        iconColor = 0;
        showPrimaryIcon = false;
        rawName = null;
        identityManager = null;
      }
      // The bits set here (0x40 for shown, 0x20 for hidden) and further below only record which
      // branch ran; of these, only 0x80 is read back in this method.
      if(flag1 != 0) {
        if(showPrimaryIcon) {
          dirtyFlags |= 0x40;
        } else {
          dirtyFlags |= 0x20;
        }
      }
      primaryVisibility = showPrimaryIcon ? View.VISIBLE : View.GONE;
      icon = iconResource;
    } else {
      primaryVisibility = 0;
      iconColor = 0;
      icon = null;
      identityManager = null;
    }
    // Mask 0x7 adds the highlighted bit because the tertiary icon depends on both the item and the
    // highlight.
    final long flag2 = dirtyFlags & 0x7L;
    boolean notHighlighted;
    if(flag2 != 0) {
      notHighlighted = !highlighted;
      if(flag2 != 0) {
        if(notHighlighted) {
          dirtyFlags |= 0x100;
        } else {
          dirtyFlags |= 0x80;
        }
      }
    } else {
      notHighlighted = false;
    }
    // Bit 0x80 was set just above when the row is highlighted, so isLimitedSecurity is asked only
    // then; a null item counts as not limited.
    boolean limitedSecurity = (dirtyFlags & 0x80) != 0 && callItem != null ? callItem.isLimitedSecurity() : false;
    final long flag3 = dirtyFlags & 0x7L;
    if(flag3 != 0) {
      // when highlighted, the tertiary icon is shown only for items without limited security
      if(!notHighlighted) {
        hideTertiary = limitedSecurity;
      }
      if(flag3 != 0) {
        if(hideTertiary) {
          dirtyFlags |= 0x10;
        } else {
          dirtyFlags |= 0x8;
        }
      }
      // For example, highlighted=false gives GONE whatever the item is, while highlighted=true
      // with a null item gives VISIBLE.
      tertiaryVisibility = hideTertiary ? View.GONE : View.VISIBLE;
    }

    if((dirtyFlags & 0x5L) != 0) {
      this.primaryIcon.setVisibility(primaryVisibility);
      // loadImage receives an Integer drawable id here, or null when the item is null, which
      // clears the icon.
      BindingAdapters.loadImage(this.secondaryIcon, icon);
      TextViewBindingAdapter.setText(this.primaryText, identityManager);
      TextViewBindingAdapter.setText(this.secondaryText, rawName);
      // Image tint lists exist only from API 21, so older builds keep the drawable's own colors.
      if(ViewDataBinding.getBuildSdkInt() >= 21) {
        this.secondaryIcon.setImageTintList(ColorStateList.valueOf(iconColor));
      }
    }
    if((dirtyFlags & 0x7L) != 0) {
      this.tertiaryIcon.setVisibility(tertiaryVisibility);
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
      // Bit 0x4 is included in both masks (0x5 and 0x7), so invalidating refreshes every view.
      dirtyFlags = 4;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch(localFieldId) {
      case 0 :
        // Local field 0 is the observed item; other local ids are ignored.
        return setValueCallItem((ContactItemBase) obj, fieldId);
    }
    return false;
  }
  private boolean setValueCallItem(ContactItemBase valueCallItem, int fieldId) {
      // Only a whole-object change (fieldId 0) of the item marks bit 0x1.
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1;
        }
        return true;
      }
    return false;
  }
  @Override
  public final void setItem(ContactItemBase Item) {
    // updateRegistration moves observation from the previous item to the new one at local field 0
    // before the item is stored.
    updateRegistration(0, Item);
    this.callItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
  @Override
  public final void setHighlighted(boolean Highlighted) {
    this.highlighted = Highlighted;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }
  /**
   * Stays -1 until the constructor's invalidateAll sets it to 4.
   */
  public long dirtyFlags = -1L;
}
