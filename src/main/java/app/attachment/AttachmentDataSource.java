/*
 * Serves a decrypted attachment to the Android media framework from shared memory. The constructor
 * starts a loader thread (AttachmentLoader mode 1) that fills memoryFile, sets stream and then
 * reports through the LoadCallback. Until that happens, or if it fails, readAt returns -1. close
 * starts a second thread (mode 0) that waits for the loader and then closes the memory file.
 * readAt keeps the last position and byte count so that it can serve forward reads by skipping and
 * backward reads by rewinding.
 */
package app.attachment;

import android.content.Context;
import android.media.MediaDataSource;
import android.os.MemoryFile;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.io.IOException;
import java.io.InputStream;

public final class AttachmentDataSource extends MediaDataSource {
    public final Context context;
    public final AttachmentFileInfo info;
    /**
     * Both lastPosition and lastRead are written only by readAt and describe its previous call; a
     * freshly built instance starts with 0 and 0.
     */
    public volatile long lastPosition;
    public volatile int lastRead;
    public MemoryFile memoryFile;
    public InputStream stream;
    public final Thread thread;
    public final LoadCallback callback;

    public AttachmentDataSource(Context context, AttachmentFileInfo attachmentFileInfo, LoadCallback loadCallback) {
        this.context = context;
        this.info = attachmentFileInfo;
        this.callback = loadCallback;
        // Loading starts from the constructor, so the callback can fire before the caller has
        // stored this object.
        Thread thread = new Thread(new AttachmentLoader(this, 1));
        this.thread = thread;
        thread.start();
    }

    @Override // android.media.MediaDataSource, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // close returns at once; releasing the memory happens on its own thread, after loading has
        // finished.
        new Thread(new AttachmentLoader(this, 0)).start();
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.info.getSize();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (this.stream == null) {
            return -1;
        }
        // Position 0 or a backward seek rewinds the stream and then skips from its start, for
        // example from 500 back to 200 by reset and then skip(200).
        if (position == 0 || position < this.lastPosition) {
            this.stream.reset();
            if (position > 0) {
                this.stream.skip(position);
            }
        } else {
            // Forward case, where end is the first byte after the previous read: a read of 50
            // bytes at 100 gives end 150, so a request at 200 skips 50 bytes and a request at 150
            // reads straight on.
            long end = this.lastPosition + this.lastRead;
            if (end >= 0 && end < position) {
                this.stream.skip(position - end);
            }
        }
        int read = this.stream.read(buffer, offset, size);
        this.lastPosition = position;
        this.lastRead = read;
        return read;
    }
}
