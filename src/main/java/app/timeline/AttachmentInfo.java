/*
 * Holds one attachment's path, MIME type, file info and inline flag, plus preview and thumbnail
 * drawables assigned later.
 */
package app.timeline;

import android.graphics.drawable.Drawable;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

public final class AttachmentInfo {
    public final AttachmentFileInfo fileInfo;
    public final Boolean isInline;
    public final String mimeType;
    public final String path;
    /**
     * Both drawables stay null until something assigns them; readers must handle null.
     */
    public Drawable preview = null;
    public Drawable thumbnail = null;

    public AttachmentInfo(String path, String mimeType, AttachmentFileInfo fileInfo, boolean isInline) {
        this.path = path;
        this.mimeType = mimeType;
        this.fileInfo = fileInfo;
        this.isInline = isInline;
    }
}
