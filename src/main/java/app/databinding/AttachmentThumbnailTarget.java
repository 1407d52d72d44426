/*
 * Glide request listener that, once an attachment image has loaded, checks whether the attachment
 * lacks stored thumbnail data (no thumbnail, or a zero width or height). If it does, the listener
 * schedules an AttachmentThumbnailTask with the loaded drawable through TaskScheduler.
 * BindingAdapters.loadImage attaches it to the full attachment request.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.call.AttachmentThumbnailManager;
import app.call.AttachmentThumbnailTask;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import tasks.TaskScheduler;

import java.util.Objects;

public final class AttachmentThumbnailTarget implements com.bumptech.glide.request.RequestListener<Drawable> {
  @Override
  public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
      com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    Objects.toString(dataSource);
    AttachmentFileInfo attachment = this.attachment;
    // thumbnail data is missing, so hand the loaded image to the thumbnail manager
    if (!attachment.hasThumbnail() || attachment.getThumbnailWidth() == 0L || attachment.getThumbnailHeight() == 0L) {
      AttachmentThumbnailManager manager = AttachmentThumbnailManager.getInstance(context);
      TaskScheduler.schedule(new AttachmentThumbnailTask(manager, drawable, attachment));
    }
    // Returning false leaves Glide to put the drawable into the target itself, so this listener
    // only observes the result.
    return false;
  }
  @Override
  public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
      com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
    // Failures get no handling here; false lets Glide run its default failure handling.
    return false;
  }
  public AttachmentThumbnailTarget(Context context, AttachmentFileInfo attachment) {
    this.attachment = attachment;
    this.context = context;
  }
  public final AttachmentFileInfo attachment;
  public final Context context;
}
