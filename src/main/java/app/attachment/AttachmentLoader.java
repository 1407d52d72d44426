/*
 * Runs background work for an AttachmentDataSource. Mode 0 releases resources and any other mode
 * loads the attachment. Loading creates a MemoryFile named by the attachment uuid and sized to the
 * attachment, then asks the thumbnail manager's controller to fill that file through its
 * descriptor by attachment id. On success it exposes the file's input stream to the data source.
 * The LoadCallback gets exactly one call per load, either onSuccess or onFailure with the cause.
 */
package app.attachment;

import android.os.MemoryFile;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.io.IOException;

import app.util.ViewUtils;

import app.call.AttachmentEventDispatcher;
import app.call.AttachmentThumbnailManager;

public final class AttachmentLoader implements Runnable {
    public final int mode;
    public final AttachmentDataSource dataSource;

    public AttachmentLoader(AttachmentDataSource attachmentDataSource, int mode) {
        this.mode = mode;
        this.dataSource = attachmentDataSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Exception exc;
        int mode = this.mode;
        AttachmentDataSource attachmentDataSource = this.dataSource;
        switch (mode) {
            case 0:
                // Wait for the loading thread before releasing the shared memory
                Thread thread = attachmentDataSource.thread;
                // If the wait is interrupted, the release still goes ahead and closes the memory
                // file.
                if (thread != null && thread.isAlive()) {
                    try {
                        thread.join();
                    } catch (InterruptedException unused) {
                    }
                }
                // memoryFile stays null when loading stopped before allocating it, for example on
                // a zero-size file.
                MemoryFile memoryFile = attachmentDataSource.memoryFile;
                if (memoryFile != null) {
                    memoryFile.close();
                    return;
                }
                return;
            default:
                AttachmentFileInfo attachmentFileInfo = attachmentDataSource.info;
                LoadCallback loadCallback = attachmentDataSource.callback;
                try {
                    // A size of 0 or less is rejected before any allocation, because MemoryFile
                    // needs a positive length.
                    if (attachmentFileInfo.getSize() > 0) {
                        attachmentDataSource.memoryFile = new MemoryFile(attachmentFileInfo.getUuid(), (int) attachmentFileInfo.getSize());
                        int fileDescriptor = ViewUtils.getFileDescriptor(attachmentDataSource.memoryFile);
                        // Only a descriptor above 0 is accepted; anything else reports "Failed to
                        // load attachment."
                        if (fileDescriptor > 0) {
                            AttachmentEventDispatcher attachmentEventDispatcher = AttachmentThumbnailManager.getInstance(attachmentDataSource.context);
                            long id = attachmentFileInfo.getID();
                            // The controller writes the attachment data into the shared memory
                            // through the descriptor; false is reported as a decryption failure.
                            if (attachmentEventDispatcher.controller.getAttachmentFileData(fileDescriptor, id)) {
                                // stream is set before onSuccess, so readAt can already serve data
                                // when the callback runs.
                                attachmentDataSource.stream = attachmentDataSource.memoryFile.getInputStream();
                                loadCallback.onSuccess();
                                return;
                            }
                            exc = new Exception("Failed to decrypt data.");
                        } else {
                            exc = new Exception("Failed to load attachment.");
                        }
                    } else {
                        exc = new Exception("File is 0 size.");
                    }
                    loadCallback.onFailure(exc);
                    return;
                } catch (IOException e) {
                    loadCallback.onFailure(e);
                    return;
                }
        }
    }
}
