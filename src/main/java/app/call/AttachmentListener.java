/*
 * Callbacks for following attachment processing, progress, linking and thumbnail updates as
 * AttachmentEventDispatcher delivers them.
 */
package app.call;

import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;

public interface AttachmentListener {
    void onAttachmentProcessingFinished(long j, AttachmentStatus attachmentStatus);

    void onAttachmentProcessingStarted(long j);

    void onAttachmentProgressChanged(long j, long j2);

    void onAttachmentsLinked();

    default void onThumbnailUpdated(long j) {
    }
}
