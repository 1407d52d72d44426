/*
 * Abstract data-binding base for one attachment view; subclasses implement setAttachment, and the
 * zero count means no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.timeline.AttachmentInfo;

public abstract class AbstractAttachmentBinding extends ViewDataBinding {
   public AttachmentInfo attachment;

   public AbstractAttachmentBinding(View view, Object component) {
      super(component, view, 0);
   }

   public abstract void setAttachment(AttachmentInfo attachment);
}
