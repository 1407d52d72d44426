/*
 * Binds a profile view model's avatar, full name and phone number to a header layout, along with a
 * photo-button label chosen by whether an avatar exists. setPresenceState and invalidateAll set
 * dirty bits and request a rebind. executeBindings then registers up to four LiveData sources in
 * slots 0 to 3 and updates only views whose bits are set. When a registered source emits,
 * onFieldChange turns its slot into the matching bit, so the next pass refreshes only that view.
 * The name and phone number come from the view model's saved state by key.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.profile.ProfileViewModel;

import com.blackberry.secusuite.sse.R;

public final class ProfileHeaderBinding extends PresenceStatusBindingBase {
   /**
    * Maps ids of views that have no binding expressions to array indices, so mapBindings places
    * them at 5 to 9.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Dirty bits: 0x1 avatar, 0x2 has-photo, 0x4 full name, 0x8 phone number, 0x10 view model, 0x20 all
   public long mDirtyFlags = -1L;
   public final TextView fullNameText;
   public final TextView phoneNumberText;

   static {
      sViewsWithIds.put(R.id.ll_profile, 5);
      sViewsWithIds.put(R.id.co_iv_avatar, 6);
      sViewsWithIds.put(R.id.iv_avatar_shield, 7);
      sViewsWithIds.put(R.id.ll_take_photo, 8);
      sViewsWithIds.put(R.id.ll_select_photo, 9);
   }

   public ProfileHeaderBinding(View view, androidx.databinding.DataBindingComponent component) {
      // Ten views are collected: the bound ones at 0 to 4 and the id-only ones listed above.
      this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
   }

   private ProfileHeaderBinding(View view, androidx.databinding.DataBindingComponent component, Object[] bindings) {
      // Index 1 goes to the base class as the avatar image and index 2 as the status text.
      super(component, view, (ImageView) bindings[1], (TextView) bindings[2]);
      CardView avatarCard = (CardView) bindings[6];
      ImageView avatarShield = (ImageView) bindings[7];
      LinearLayout profileLayout = (LinearLayout) bindings[5];
      LinearLayout selectPhotoLayout = (LinearLayout) bindings[9];
      LinearLayout takePhotoLayout = (LinearLayout) bindings[8];
      this.avatarImage.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      this.fullNameText = (TextView) bindings[3];
      this.fullNameText.setTag(null);
      this.phoneNumberText = (TextView) bindings[4];
      this.phoneNumberText.setTag(null);
      this.statusText.setTag(null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock, so changes arriving mid-pass schedule another pass
      // rather than being dropped.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ProfileViewModel viewModel = this.presenceState;
      String phoneNumber = null;
      Object avatar = null;
      String photoButtonLabel;
      String fullName;
      // 0x3f covers all six bits. Each block below checks its own mask, which includes 0x10 and
      // 0x20, so a new view model or a full invalidation refreshes every view.
      if ((0x3fL & dirtyFlags) != 0L) {
         Object avatarValue;
         if ((dirtyFlags & 0x31L) != 0L) {
            androidx.lifecycle.LiveData<Object> avatarData;
            if (viewModel != null) {
               avatarData = viewModel.valueLiveData;
            } else {
               avatarData = null;
            }
            // Slot 0 observes the avatar LiveData; passing null drops any earlier observer when
            // there is no view model.
            updateLiveDataRegistration(0, avatarData);
            if (avatarData != null) {
               avatarValue = avatarData.getValue();
            } else {
               avatarValue = null;
            }
         } else {
            avatarValue = null;
         }
         long photoFlags = dirtyFlags & 0x32L;
         if (photoFlags != 0L) {
            androidx.lifecycle.MediatorLiveData hasPhotoData;
            if (viewModel != null) {
               androidx.lifecycle.LiveData<Object> avatarData = viewModel.valueLiveData;
               // A new mediator maps the avatar value to true when non-null; registering it in
               // slot 1 makes its emissions set bit 0x2.
               final androidx.lifecycle.MediatorLiveData<Boolean> mapped = new androidx.lifecycle.MediatorLiveData<>();
               mapped.addSource(avatarData, value -> mapped.setValue(value != null));
               hasPhotoData = mapped;
            } else {
               hasPhotoData = null;
            }
            updateLiveDataRegistration(1, hasPhotoData);
            // safeUnbox turns a null value, such as before the mediator has emitted, into false.
            // noPhoto is then true and statusText gets the add-photo label; otherwise it gets the
            // edit-photo label.
            boolean noPhoto = !ViewDataBinding.safeUnbox(hasPhotoData != null ? (Boolean) hasPhotoData.getValue() : null);
            if (photoFlags != 0L) {
               dirtyFlags |= noPhoto ? 128L : 64L;
            }
            photoButtonLabel = this.statusText.getResources()
                  .getString(noPhoto ? R.string.text_button_label_add_photo : R.string.text_button_label_edit_photo);
         } else {
            photoButtonLabel = null;
         }
         if ((dirtyFlags & 0x34L) != 0L) {
            androidx.lifecycle.LiveData fullNameData;
            if (viewModel != null) {
               // Saved-state LiveData for this key, registered in slot 2 so that a name change
               // sets bit 0x4.
               fullNameData = viewModel.savedState.getLiveData("KEY_FULL_NAME", null);
            } else {
               fullNameData = null;
            }
            updateLiveDataRegistration(2, fullNameData);
            if (fullNameData != null) {
               fullName = (String) fullNameData.getValue();
            } else {
               fullName = null;
            }
         } else {
            fullName = null;
         }
         if ((dirtyFlags & 0x38L) != 0L) {
            androidx.lifecycle.LiveData phoneNumberData;
            if (viewModel != null) {
               phoneNumberData = viewModel.savedState.getLiveData("KEY_PHONE_NUMBER", null);
            } else {
               phoneNumberData = null;
            }
            updateLiveDataRegistration(3, phoneNumberData);
            if (phoneNumberData != null) {
               phoneNumber = (String) phoneNumberData.getValue();
               avatar = phoneNumber;
            }
         }
         avatar = avatarValue;
      } else {
         phoneNumber = null;
         photoButtonLabel = null;
         fullName = null;
      }
      // Example: the name LiveData emits and onFieldChange sets 0x4. On the next pass only the
      // 0x34 checks succeed, so only fullNameText is rewritten.
      if ((0x31L & dirtyFlags) != 0L) {
         BindingAdapters.loadImage(this.avatarImage, avatar);
      }
      if ((0x34L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.fullNameText, fullName);
      }
      if ((0x38L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.phoneNumberText, phoneNumber);
      }
      if ((dirtyFlags & 0x32L) != 0L) {
         TextViewBindingAdapter.setText(this.statusText, photoButtonLabel);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 0x20 lies in all four view masks, so a full invalidation rebuilds every view.
         this.mDirtyFlags = 32L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  return false;
               }
               LiveData phoneNumberData = (LiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     this.mDirtyFlags |= 8L;
                     changed = true;
                  }
               }
               return changed;
            }
            LiveData fullNameData = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         LiveData hasPhotoData = (LiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      LiveData avatarData = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setPresenceState(ProfileViewModel viewModel) {
      this.presenceState = viewModel;
      synchronized (this) {
         // 0x10 also lies in every view mask, so a new view model re-registers all four sources
         // and refreshes every view.
         this.mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(33);
      requestRebind();
   }
}
