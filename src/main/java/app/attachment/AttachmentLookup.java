/*
 * Reads the attachment records stored for a message through the thumbnail manager's controller.
 * client must be assigned before any call, as PreferencesManager does.
 */
package app.attachment;

import com.melrarix.secuvoice.swig.attachment.AttachmentCursor;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.util.ArrayList;

import app.call.AttachmentThumbnailManager;

public class AttachmentLookup {
    public AttachmentThumbnailManager client;

    public final ArrayList loadAttachments(long messageId) {
        AttachmentCursor attachmentInfoForMessage = this.client.controller.getAttachmentInfoForMessage(messageId);
        // The list is pre-sized from the cursor count, and moveToNext then walks every entry in
        // order.
        ArrayList arrayList = new ArrayList(attachmentInfoForMessage.getCount());
        while (attachmentInfoForMessage.moveToNext()) {
            arrayList.add(attachmentInfoForMessage.getEntry());
        }
        return arrayList;
    }

    public final AttachmentFileInfo getFirstAttachment(long messageId) {
        ArrayList loadAttachments = loadAttachments(messageId);
        if (loadAttachments.isEmpty()) {
            // When a message has no attachments the result is null, never an exception.
            return null;
        }
        return (AttachmentFileInfo) loadAttachments.get(0);
    }
}
