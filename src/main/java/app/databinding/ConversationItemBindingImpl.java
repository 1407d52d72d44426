package app.databinding;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.timeline.TimelineItem;

import com.blackberry.secusuite.sse.R;

/**
 * Binding for a conversation row. Bits above 0x10 only record which branch was taken.
 */
public final class ConversationItemBindingImpl extends ConversationItemBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
   public static final SparseIntArray sViewsWithIds;
   // Dirty bits: 0x1 item, 0x2 avatar binding, 0x4 error flag, 0x8 item property, 0x10 all
   public long mDirtyFlags = -1L;

   static {
      // The avatar layout is included at index 8, inside the LinearLayout at index 1.
      sIncludes.setIncludes(1, new String[]{"fl_avatar"}, new int[]{8}, new int[]{R.layout.fl_avatar});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.co_name_and_preview, 9);
   }

   public ConversationItemBindingImpl(View view, androidx.databinding.DataBindingComponent component) {
      // The layout holds 10 views, indices 0 to 9.
      this(view, component, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
   }

   private ConversationItemBindingImpl(View view, androidx.databinding.DataBindingComponent component, Object[] bindings) {
      super(component, view, (ObservableBinding) bindings[8], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
            (TextView) bindings[6], (View) bindings[7]);
      LinearLayout nameAndPreviewLayout = (LinearLayout) bindings[9];
      ViewDataBinding includedAvatar = this.avatarBinding;
      // The link to this binding is set only when the include exists.
      if (includedAvatar != null) {
         setContainedBinding(includedAvatar);
      }
      this.avatarImage2.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      ((LinearLayout) bindings[1]).setTag(null);
      this.nameText.setTag(null);
      this.previewText.setTag(null);
      this.timeText.setTag(null);
      this.statusText2.setTag(null);
      this.divider.setTag(null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      TimelineItem item = this.item;
      boolean errorFlag = this.hasError;
      String unreadCount = null;
      Object avatar = null;
      Object timeValue;
      int timeColor;
      int iconTint;
      String countText;
      int countVisibility;
      CharSequence nameValue;
      int statusIconVisibility;
      Integer avatarColor;
      CharSequence previewValue;
      Integer statusIconRes;
      // 0x19 is item, item property or all. A property change (0x8) alone skips the item getters
      // and recomputes only the count visibility.
      if ((dirtyFlags & 0x19L) != 0L) {
         long itemFlags = dirtyFlags & 0x11L;
         int hasUnread = 1;
         Object itemAvatar;
         if (itemFlags != 0L) {
            boolean failed;
            String count;
            if (item != null) {
               nameValue = item.getTitle();
               failed = item.hasError();
               count = item.unreadCountText();
               itemAvatar = item.getAvatar();
               avatarColor = item.getAvatarResId();
               previewValue = (CharSequence) item.getContent();
               timeValue = item.getFormattedTime();
               statusIconRes = item.getStatusIcon();
            } else {
               nameValue = null;
               count = null;
               itemAvatar = null;
               avatarColor = null;
               previewValue = null;
               timeValue = null;
               statusIconRes = null;
               failed = false;
            }
            if (itemFlags != 0L) {
               long colorFlags;
               long tintFlags;
               // The bits from 0x200 to 0x4000 are never read by a later mask.
               if (failed) {
                  colorFlags = dirtyFlags | 0x400L;
                  tintFlags = 16384L;
               } else {
                  colorFlags = dirtyFlags | 0x200L;
                  tintFlags = 8192L;
               }
               dirtyFlags = colorFlags | tintFlags;
            }
            TextView timeView = this.timeText;
            // A failed item colors both the time text and the status icon with the error subtext
            // color.
            timeColor = failed ? ViewDataBinding.getColorFromResource(timeView, R.color.conversations_li_subtext_error)
                  : ViewDataBinding.getColorFromResource(timeView, R.color.conversations_li_subtext);
            iconTint = failed ? ViewDataBinding.getColorFromResource(this.avatarImage2, R.color.conversations_li_subtext_error)
                  : ViewDataBinding.getColorFromResource(this.avatarImage2, R.color.conversations_li_subtext);
            // A null count becomes the text "null".
            countText = String.valueOf(count);
            int hasStatusIcon;
            if (statusIconRes != null) {
               hasStatusIcon = 1;
            } else {
               hasStatusIcon = 0;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
               dirtyFlags |= hasStatusIcon != 0 ? 64L : 32L;
            }
            // The status icon is GONE (8) when the item has no icon resource.
            if (hasStatusIcon == 0) {
               statusIconVisibility = 8;
            } else {
               statusIconVisibility = 0;
            }
         } else {
            countText = null;
            nameValue = null;
            itemAvatar = null;
            avatarColor = null;
            previewValue = null;
            timeValue = null;
            statusIconRes = null;
            timeColor = 0;
            iconTint = 0;
            statusIconVisibility = 0;
         }
         if (item != null) {
            unreadCount = item.unreadCountText();
            avatar = unreadCount;
         }
         Integer unreadNumber = Integer.valueOf(unreadCount);
         // The count is shown only when it is above zero: "3" shows it and "0" hides it.
         if ((unreadNumber == null ? 0 : unreadNumber.intValue()) <= 0) {
            hasUnread = 0;
         }
         if ((dirtyFlags & 0x19L) != 0L) {
            dirtyFlags |= hasUnread != 0 ? 256L : 128L;
         }
         countVisibility = hasUnread != 0 ? 0 : 8;
         // The avatar passed on is always the item's avatar.
         avatar = itemAvatar;
      } else {
         nameValue = null;
         previewValue = null;
         countText = null;
         avatarColor = null;
         timeValue = null;
         statusIconRes = null;
         countVisibility = 0;
         timeColor = 0;
         iconTint = 0;
         statusIconVisibility = 0;
      }
      long dividerFlags = dirtyFlags & 0x14L;
      int dividerVisibility;
      if (dividerFlags != 0L) {
         if (dividerFlags != 0L) {
            dirtyFlags |= errorFlag ? 4096L : 2048L;
         }
         // The divider is visible only while hasError is true.
         dividerVisibility = errorFlag ? 0 : 8;
      } else {
         dividerVisibility = 0;
      }
      // These views change only with the item or a full refresh, not with a property change alone.
      if ((0x11L & dirtyFlags) != 0L) {
         this.avatarBinding.setData(avatar);
         this.avatarBinding.setViewModel(avatarColor);
         this.avatarImage2.setVisibility(statusIconVisibility);
         BindingAdapters.loadImage(this.avatarImage2, statusIconRes);
         TextViewBindingAdapter.setText(this.nameText, nameValue);
         TextViewBindingAdapter.setText(this.previewText, previewValue);
         TextViewBindingAdapter.setText(this.timeText, (CharSequence) timeValue);
         this.timeText.setTextColor(timeColor);
         TextViewBindingAdapter.setText(this.statusText2, countText);
         // setImageTintList needs API level 21.
         if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.avatarImage2.setImageTintList(ColorStateList.valueOf(iconTint));
         }
      }
      if ((0x19L & dirtyFlags) != 0L) {
         this.statusText2.setVisibility(countVisibility);
      }
      if ((dirtyFlags & 0x14L) != 0L) {
         this.divider.setVisibility(dividerVisibility);
      }
      // The included avatar binding is called on every pass, whatever bits are set.
      executeBindingsOn(avatarBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.avatarBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }
      this.avatarBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         ObservableBinding includedAvatar = (ObservableBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      TimelineItem changedItem = (TimelineItem) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }
      } else {
         if (fieldId != 32) {
            return changed;
         }
         synchronized (this) {
            this.mDirtyFlags |= 8L;
         }
      }
      return true;
   }

   @Override
   public final void setShowDivider(boolean hasError) {
      this.hasError = hasError;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(7);
      requestRebind();
   }

   @Override
   public final void setItem(TimelineItem item) {
      updateRegistration(0, item);
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(14);
      requestRebind();
   }
}
