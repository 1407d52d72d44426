/*
 * Glide data fetcher that yields an attachment's bytes as a ByteBuffer, either from a stored
 * thumbnail or by filling a shared-memory file with the full content. loadData picks the path from
 * the request options, the attachment info and the requested size, and each branch ends by calling
 * onDataReady or onLoadFailed. The MemoryFile made for a full load is kept in a field so that
 * cleanup can close it after the buffer has been delivered.
 */
package app.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.os.MemoryFile;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.melrarix.secuvoice.customui.glide.AttachmentFileInfoLoader;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.common.SecretString;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.call.AttachmentEventDispatcher;
import app.call.AttachmentThumbnailManager;
import app.util.BitmapUtils;
import app.util.ViewUtils;
import com.bumptech.glide.load.Options;

public final class AttachmentFetcher implements DataFetcher<ByteBuffer> {

    public final AttachmentFileInfoLoader context;
    public final Options options;
    public final AttachmentFileInfo info;

    public final int width;
    public final int height;

    /**
     * Set only by a full load; the thumbnail path leaves it null, so cleanup then has nothing to
     * close.
     */
    public MemoryFile memoryFile;

    public AttachmentFetcher(AttachmentFileInfoLoader context, Options options, AttachmentFileInfo model, int width, int height) {
        this.context = context;
        this.options = options;
        this.info = model;
        this.width = width;
        this.height = height;
        this.memoryFile = null;
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final void cleanup() {
        try {
            // Close failures are swallowed, so cleanup does not throw back into Glide.
            if (memoryFile!=null) {
                memoryFile.close();
            }
        } catch (Exception e) {}
    }

    @Override
    public final void cancel() { }

    @Override
    public final com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }


    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
        try {
            //Check first if thumbnail should be displayed
            boolean thumbnail = Boolean.TRUE.equals(options.get(AttachmentFileInfoLoader.thumbnailOption));
            AttachmentEventDispatcher entry = AttachmentThumbnailManager.getInstance(context.context);
            // The thumbnail path is tried when either option is TRUE; a missing option counts as
            // false.
            if (thumbnail || Boolean.TRUE.equals(options.get(AttachmentFileInfoLoader.skipFullLoadOption))) {
                if (info.hasThumbnail()) {
                    int maxSize = BitmapUtils.dpToPx(context.context, 220);
                    // Only small targets use the thumbnail. If maxSize came out as 660 px, a
                    // 600x400 request qualifies, but a 700x400 request falls through to the full
                    // load.
                    if (width <= maxSize && height <= maxSize) {
                        SecretString data = entry.controller.getAttachmentThumbnail(info.getID());
                        // An empty thumbnail also falls through to the full load instead of
                        // failing.
                        if (!data.empty()) {
                            callback.onDataReady(ByteBuffer.wrap(data.getData(), 0, (int) data.size()));
                            return;
                        }
                    }
                } else if (thumbnail) {
                    Exception e = new Exception("Thumbnail requested but no thumbnail found!");
                    callback.onLoadFailed(e);
                    return;
                }
            }
            if (info.getSize() > 0) {
                //Estimate available memory and allocate file if enough available
                ActivityManager.MemoryInfo MI = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.context.getSystemService(Context.ACTIVITY_SERVICE);

                activityManager.getMemoryInfo(MI);
                // Headroom in bytes above the low-memory threshold; twice the attachment size must
                // fit. Example: with availMem 500 MB and threshold 100 MB there are 400 MB, so a
                // 150 MB file passes (400 - 300 > 0) and a 250 MB file fails.
                long availableMegs = MI.availMem - MI.threshold;
                if (availableMegs - info.getSize()*2 > 0) {
                    // The size is cast to int for the region length, and the attachment UUID names
                    // the region.
                    memoryFile = new MemoryFile(info.getUuid(), (int)info.getSize());
                    int fd = ViewUtils.getFileDescriptor(memoryFile);
                    // Only a positive descriptor is handed to the controller to fill.
                    if (fd>0) {
                        if (entry.controller.getAttachmentFileData(fd, info.getID())) {
                            // The whole region is read into a new buffer; the file stays open
                            // until cleanup.
                            ByteBuffer buffer = com.bumptech.glide.util.ByteBufferUtil.fromStream(memoryFile.getInputStream());
                            callback.onDataReady(buffer);
                        } else {
                            Exception e = new Exception("Failed to decrypt data.");
                            callback.onLoadFailed(e);
                        }
                    } else {
                        Exception e = new Exception("Failed to load attachment.");
                        callback.onLoadFailed(e);
                    }
                } else {
                    Exception e = new Exception("Failed to load attachment. Not enough free memory!");
                    callback.onLoadFailed(e);
                }
            } else {
                Exception e = new Exception("File size is 0.");
                callback.onLoadFailed(e);
            }
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }
}
