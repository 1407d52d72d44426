/*
 * Process-wide attachment dispatcher that also turns a rendered image into a stored thumbnail.
 * getInstance builds the single instance on the application context and wires up its settings,
 * connection monitor and controller. updateThumbnail then compresses a bitmap, hands it to that
 * controller and tells listeners which attachment changed.
 */
package app.call;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.CoreHelper;

import app.connectivity.WakeLockConnectionMonitor;
import helper.ActivityHelper;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public final class AttachmentThumbnailManager extends AttachmentEventDispatcher {
    public static AttachmentThumbnailManager instance;
    public final Context context;

    public AttachmentThumbnailManager(Context context) {
        this.context = context;
    }

    /**
     * Only a BitmapDrawable or a Glide GifDrawable yields a bitmap; a null drawable or any other
     * type leaves the attachment untouched. For an 800x600 bitmap the controller receives the WEBP
     * bytes with 800 and 600, and fileInfo records the same size.
     */
    public static void updateThumbnail(AttachmentThumbnailManager attachmentThumbnailManager, Drawable drawable, AttachmentFileInfo attachmentFileInfo) {
        attachmentThumbnailManager.getClass();
        if (drawable != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                bitmap = ((com.bumptech.glide.load.resource.gif.GifDrawable) drawable).getFirstFrame();
            }
            if (bitmap != null) {
                SecretString secretString = new SecretString();
                // Quality 20 on the 0-100 scale gives a small, lossy thumbnail.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 20, byteArrayOutputStream);
                secretString.setData(byteArrayOutputStream.toByteArray());
                long id = attachmentFileInfo.getID();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                attachmentThumbnailManager.controller.updateAttachmentThumbnail(id, secretString, width, height);
                // Listeners are told before fileInfo is updated, so a listener reading this same
                // fileInfo inside onThumbnailUpdated still sees the old thumbnail flags.
                Iterator it = attachmentThumbnailManager.listeners.iterator();
                while (it.hasNext()) {
                    ((AttachmentListener) it.next()).onThumbnailUpdated(id);
                }
                attachmentFileInfo.setHasThumbnail(true);
                attachmentFileInfo.setThumbnailWidth(bitmap.getWidth());
                attachmentFileInfo.setThumbnailHeight(bitmap.getHeight());
            }
        }
    }

    /**
     * Lazily creates the singleton on the application context so it holds no Activity.
     * ActivityHelper.current is cleared during setup and restored afterwards.
     */
    public static AttachmentThumbnailManager getInstance(Context context) {
        if (instance == null) {
            ActivityHelper savedUiBlock = ActivityHelper.current;
            ActivityHelper.current = null;
            AttachmentThumbnailManager attachmentThumbnailManager2 = new AttachmentThumbnailManager(context.getApplicationContext());
            instance = attachmentThumbnailManager2;
            Context context2 = attachmentThumbnailManager2.context;
            attachmentThumbnailManager2.settings = ConfiguredFeatureSettings.getInstance(context2);
            attachmentThumbnailManager2.connectionMonitor = WakeLockConnectionMonitor.getInstance(context2);
            // Settings and the connection monitor are assigned before the controller is created,
            // since onProcessAutomaticDownload reads both.
            attachmentThumbnailManager2.controller = CoreHelper.createAttachmentController(attachmentThumbnailManager2);
            ActivityHelper.current = savedUiBlock;
        }
        return instance;
    }
}
