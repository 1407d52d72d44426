/*
 * Background task that runs AttachmentThumbnailManager.updateThumbnail for one drawable and
 * attachment. Any failure goes to the default uncaught-exception handler instead of leaving
 * execute.
 */
package app.call;

import android.graphics.drawable.Drawable;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import tasks.TaskScheduler;

public final class AttachmentThumbnailTask extends TaskScheduler.BackgroundTask {
    public final AttachmentThumbnailManager manager;
    public final Drawable drawable;
    public final AttachmentFileInfo fileInfo;

    public AttachmentThumbnailTask(AttachmentThumbnailManager attachmentThumbnailManager, Drawable drawable, AttachmentFileInfo attachmentFileInfo) {
        // Passes zero and two empty strings, so unlike the SIP tasks it uses no
        // SERIALIZE_SIP_OPERATIONS key.
        super(0L, "", "");
        this.manager = attachmentThumbnailManager;
        this.drawable = drawable;
        this.fileInfo = attachmentFileInfo;
    }

    @Override
    public final void execute() {
        try {
            AttachmentThumbnailManager.updateThumbnail(this.manager, this.drawable, this.fileInfo);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
