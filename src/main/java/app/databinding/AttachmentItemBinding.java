/*
 * Binds one AttachmentInfo to a card of seven views. setAttachment and invalidateAll set dirty
 * bits and request a rebind. executeBindings later snapshots those bits, derives visibilities,
 * stroke width, texts and drawables, and applies them. For an attachment with file info and no
 * icon yet, it resolves a tinted file-type icon and, when the file has a thumbnail, decodes that
 * thumbnail from the thumbnail manager, storing both drawables on the attachment itself. With no
 * attachment set, the card is hidden.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.call.AttachmentEventDispatcher;
import app.call.AttachmentThumbnailManager;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.util.ByteBufferUtil;
import app.timeline.AttachmentInfo;
import app.ui.FileUtils;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.card.MaterialCardView;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.common.SecretString;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class AttachmentItemBinding extends AbstractAttachmentBinding {
   /**
    * Bit 1 marks a new attachment and bit 2 a full invalidation. The field starts with all bits
    * set, and the constructor's invalidateAll replaces that with 2.
    */
   public long mDirtyFlags = -1L;
   public final MaterialCardView cardView;
   public final LinearLayout contentLayout;
   public final ImageView thumbnailImage;
   public final ConstraintLayout bubbleLayout;
   public final ImageView fileIconImage;
   public final TextView fileNameText;
   public final TextView fileSizeText;

   public AttachmentItemBinding(View view, androidx.databinding.DataBindingComponent component) {
      // mapBindings collects the seven tagged views of the layout into an array by index; no
      // included layouts or id-only views are involved, hence the two nulls.
      this(view, component, ViewDataBinding.mapBindings(component, view, 7, null, null));
   }

   private AttachmentItemBinding(View view, androidx.databinding.DataBindingComponent component, Object[] bindings) {
      super(view, component);
      // Each captured view's tag is cleared after the cast so the binding markers from the layout
      // don't stay on the views.
      this.cardView = (MaterialCardView) bindings[0];
      this.cardView.setTag(null);
      this.contentLayout = (LinearLayout) bindings[1];
      this.contentLayout.setTag(null);
      this.thumbnailImage = (ImageView) bindings[2];
      this.thumbnailImage.setTag(null);
      this.bubbleLayout = (ConstraintLayout) bindings[3];
      this.bubbleLayout.setTag(null);
      this.fileIconImage = (ImageView) bindings[4];
      this.fileIconImage.setTag(null);
      this.fileNameText = (TextView) bindings[5];
      this.fileNameText.setTag(null);
      this.fileSizeText = (TextView) bindings[6];
      this.fileSizeText.setTag(null);
      // Tagging the root lets the binding be found again from its view; invalidateAll then
      // schedules the first full bind.
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Flags are read and cleared under the lock, so a setAttachment arriving during this pass
      // sets bit 1 again and causes another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AttachmentInfo attachment = this.attachment;
      // Only bits 1 and 2 drive view updates; when neither is set, nothing below touches the
      // views.
      long attachmentFlags = dirtyFlags & 3L;
      int visibility = 0;
      Integer borderSize = null;
      Object iconValue = null;
      String fileName;
      String fileSize;
      int contentVisibility;
      int strokeWidth;
      int bubbleVisibility;
      int iconVisibility;
      Object thumbnailValue;
      if (attachmentFlags != 0L) {
         int hasPreview;
         Drawable icon;
         if (attachment != null) {
            fileName = attachment.path;
            Context context = getRoot().getContext();
            AttachmentFileInfo fileInfo = attachment.fileInfo;
            // Icon and thumbnail drawables are created once and cached on the attachment
            if (fileInfo != null && attachment.preview == null) {
               // The icon is picked from the file name's type through a file Uri, then tinted with
               // the customer color; getDrawable may return null, hence the check before tinting.
               Drawable drawable = ContextCompat.getDrawable(context,
                     FileUtils.getFileIconRes(context, Uri.fromFile(new File(fileInfo.getFileName()))));
               attachment.preview = drawable;
               if (drawable != null) {
                  drawable.setTint(ContextCompat.getColor(context, R.color.customer_color));
               }
               if (fileInfo.hasThumbnail()) {
                  AttachmentThumbnailManager manager = AttachmentThumbnailManager.getInstance(context);
                  long id = fileInfo.getID();
                  SecretString attachmentThumbnail = manager.controller.getAttachmentThumbnail(id);
                  if (attachmentThumbnail != null) {
                     // Thumbnail bytes are copied into a direct buffer sized to the secret string,
                     // then rewound to position 0 so the stream reads from the first byte.
                     ByteBuffer buffer = (ByteBuffer) ((Buffer) ByteBuffer.allocateDirect((int) attachmentThumbnail.size())
                           .put(attachmentThumbnail.getData())).position(0);
                     // A successful decode clears the icon so only the thumbnail is shown; if
                     // decoding returns null the icon stays.
                     if ((attachment.thumbnail = Drawable.createFromStream(ByteBufferUtil.toStream(buffer), fileInfo.getFileName())) != null) {
                        attachment.preview = null;
                     }
                  }
               }
            }
            // Example: a file whose thumbnail decodes has preview null and thumbnail set, giving
            // 1; a file without a thumbnail whose icon resolves also gives 1, and the content
            // layout becomes visible.
            if (fileInfo != null && (attachment.preview != null || attachment.thumbnail != null)) {
               hasPreview = 1;
            } else {
               hasPreview = 0;
            }
            Drawable thumbnail = attachment.thumbnail;
            icon = attachment.preview;
            fileSize = attachment.mimeType;
            Context viewContext = getRoot().getContext();
            // The border is used only when isInline is false; otherwise the stroke width is 0.
            if (!attachment.isInline) {
               borderSize = viewContext.getResources().getDimensionPixelSize(R.dimen.message_bubble_border_size);
               iconValue = borderSize;
            }
            iconValue = thumbnail;
         } else {
            hasPreview = 0;
            borderSize = null;
            icon = null;
            fileSize = null;
            fileName = null;
         }
         if (attachmentFlags != 0L) {
            dirtyFlags |= hasPreview != 0 ? 8L : 4L;
         }
         int hasAttachment;
         if (attachment != null) {
            hasAttachment = 1;
         } else {
            hasAttachment = 0;
         }
         if ((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= hasAttachment != 0 ? 512L : 256L;
         }
         // Visibility values are View.VISIBLE (0) and View.GONE (8).
         contentVisibility = hasPreview != 0 ? 0 : 8;
         int hasThumbnail;
         if (iconValue != null) {
            hasThumbnail = 1;
         } else {
            hasThumbnail = 0;
         }
         int hasIcon;
         if (icon != null) {
            hasIcon = 1;
         } else {
            hasIcon = 0;
         }
         // A null border, from an inline attachment or no attachment, becomes a stroke width of 0.
         strokeWidth = borderSize == null ? 0 : borderSize.intValue();
         int cardVisibility = hasAttachment != 0 ? 0 : 8;
         if ((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= hasThumbnail != 0 ? 32L : 16L;
         }
         if ((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= hasIcon != 0 ? 128L : 64L;
         }
         // The bubble layout follows the decoded thumbnail, while thumbnailImage is later loaded
         // with the icon drawable and fileIconImage with the thumbnail.
         bubbleVisibility = hasThumbnail != 0 ? 0 : 8;
         if (hasIcon == 0) {
            visibility = 8;
         }
         iconVisibility = visibility;
         visibility = cardVisibility;
         thumbnailValue = iconValue;
         iconValue = icon;
      } else {
         // These defaults are never applied, because the update block below runs only when bit 1
         // or 2 was set.
         iconVisibility = 0;
         contentVisibility = 0;
         strokeWidth = 0;
         bubbleVisibility = 0;
         thumbnailValue = null;
         fileSize = null;
         fileName = null;
      }
      // Worked case: a non-inline attachment with only an icon shows the card with the border
      // stroke and the content layout. thumbnailImage is visible and holds the icon, the bubble
      // layout is gone, and fileIconImage is loaded with null.
      if ((dirtyFlags & 3L) != 0L) {
         this.cardView.setVisibility(visibility);
         this.cardView.setStrokeWidth(strokeWidth);
         this.contentLayout.setVisibility(contentVisibility);
         this.thumbnailImage.setVisibility(iconVisibility);
         BindingAdapters.loadImage(this.thumbnailImage, iconValue);
         this.bubbleLayout.setVisibility(bubbleVisibility);
         BindingAdapters.loadImage(this.fileIconImage, thumbnailValue);
         TextViewBindingAdapter.setText(this.fileNameText, fileName);
         // The second text view receives the attachment's mimeType string.
         TextViewBindingAdapter.setText(this.fileSizeText, fileSize);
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
         this.mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false because the constructor registers no observed fields, so no field change can
      // dirty this binding.
      return false;
   }

   @Override
   public final void setAttachment(AttachmentInfo attachment) {
      this.attachment = attachment;
      synchronized (this) {
         // Bit 1 marks the attachment as changed; observers of property 33 are told, and
         // requestRebind schedules executeBindings.
         this.mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(33);
      requestRebind();
   }
}
