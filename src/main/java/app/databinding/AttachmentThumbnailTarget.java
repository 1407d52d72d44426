package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.call.AttachmentThumbnailManager;
import app.call.AttachmentThumbnailTask;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import tasks.TaskScheduler;

import java.util.Objects;

/**
 * Image target for an attachment that passes the loaded drawable on so a missing thumbnail can be
 * generated.
 */
public final class AttachmentThumbnailTarget implements com.bumptech.glide.request.RequestListener<Drawable> {
  @Override
  public final void a(Object resource, com.bumptech.glide.load.DataSource dataSource) {
    Drawable drawable = (Drawable) resource;
    Objects.toString(dataSource);
    AttachmentFileInfo attachment = this.attachment;
    // thumbnail data is missing, so hand the loaded image to the thumbnail manager
    if (!attachment.hasThumbnail() || attachment.getThumbnailWidth() == 0L || attachment.getThumbnailHeight() == 0L) {
      AttachmentThumbnailManager manager = AttachmentThumbnailManager.getInstance(context);
      TaskScheduler.schedule(new AttachmentThumbnailTask(manager, drawable, attachment));
    }
  }
  @Override
  public final void b() {
  }
  public AttachmentThumbnailTarget(Context context, AttachmentFileInfo attachment) {
    this.attachment = attachment;
    this.context = context;
  }
  public final AttachmentFileInfo attachment;
  public final Context context;
}
