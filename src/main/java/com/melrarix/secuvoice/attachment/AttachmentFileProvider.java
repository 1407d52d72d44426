package com.melrarix.secuvoice.attachment;

import app.util.ViewUtils;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

import app.call.AttachmentEventDispatcher;
import app.call.AttachmentThumbnailManager;

import app.ui.FileUtils;

public class AttachmentFileProvider extends ContentProvider {

    /**
     * getAttachmentInfo reads back only the uuid segment, but it also requires a second segment,
     * so the file name must stay in the path.
     */
    public static Uri buildAttachmentUri(Context context, AttachmentFileInfo attachmentInfo) {
        String authority = context.getPackageName() + ".provider.attachments";
        Uri baseUri = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + authority);

        Uri.Builder builder = new Uri.Builder();
        builder
                .scheme(baseUri.getScheme())
                .authority(baseUri.getAuthority())
                .appendPath(attachmentInfo.getUuid())
                .appendPath(attachmentInfo.getFileName());

        return builder.build();
    }

    /**
     * openFile reads memory figures from this field. The base onCreate leaves it unset, and only
     * the subclass assigns it.
     */
    public ActivityManager activityManager;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        // Returns null rather than throwing when the URI does not resolve to an attachment.
        String mimeType = null;
        try {
            AttachmentFileInfo attachmentInfo = getAttachmentInfo(uri);
            Uri file = Uri.fromFile(new File(attachmentInfo.getSourcePath()));
            if (file != null) {
                mimeType = FileUtils.getMimeType(getContext(), file);
            }
        } catch (FileNotFoundException e) {
            Objects.toString(uri);
        }
        Objects.toString(uri);
        return mimeType;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        MatrixCursor cursor = null;
        Objects.toString(uri);
        if (projection != null) {
            String.join(", ", projection);
        }
        try {
            AttachmentFileInfo attachmentInfo = getAttachmentInfo(uri);
            // With no projection, the cursor defaults to the two OpenableColumns. Requested
            // columns other than these stay null in the single row.
            if (projection == null || projection.length == 0) {
                projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            }

            cursor = new MatrixCursor(projection, 1);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; ++i) {
                if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                    row[i] = attachmentInfo.getFileName();
                }
                else if (OpenableColumns.SIZE.equals(projection[i])) {
                    row[i] = attachmentInfo.getSize();
                }
            }
            cursor.addRow(row);
        } catch (FileNotFoundException e) {
            Objects.toString(uri);
        }

        // Null when the URI does not resolve, instead of an empty cursor.
        return cursor;
    }

    @Override
    public final boolean refresh(@NonNull Uri uri, @Nullable Bundle args, @Nullable CancellationSignal cancellationSignal) {
        Objects.toString(uri);
        return super.refresh(uri, args, cancellationSignal);
    }

    /**
     * Synchronized, so concurrent opens through this provider instance run one at a time. The
     * requested mode is not consulted.
     */
    @Nullable
    @Override
    public final synchronized ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        Objects.toString(uri);
        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            AttachmentFileInfo attachmentInfo = getAttachmentInfo(uri);

            // Only serve the file if twice its size still fits above the low-memory threshold
            if(attachmentInfo.getSize() > 0 && ((memoryInfo.availMem - memoryInfo.threshold) - (attachmentInfo.getSize() * 2) > 0)) {
                MemoryFile memoryFile = new MemoryFile(attachmentInfo.getUuid(), (int) attachmentInfo.getSize());
                // Only a positive descriptor is handed to the controller with the attachment ID
                // and then wrapped. Otherwise nothing is served, and the exception below follows.
                int fileDescriptor = ViewUtils.getFileDescriptor(memoryFile);
                if (fileDescriptor > 0) {
                    AttachmentThumbnailManager manager = AttachmentThumbnailManager.getInstance(getContext());
                    manager.controller.getAttachmentFileData(fileDescriptor, attachmentInfo.getID());
                    parcelFileDescriptor = ParcelFileDescriptor.fromFd(fileDescriptor);
                }
            }
        } catch (IOException e) {
            parcelFileDescriptor = null;
        }

        if (parcelFileDescriptor != null) {
            return parcelFileDescriptor;
        }

        throw new FileNotFoundException("Unable to provide attachment for uri: " + uri.toString());
    }

    /**
     * Needs at least two path segments. The first is taken as the uuid, and the rest are ignored.
     */
    public final AttachmentFileInfo getAttachmentInfo(@NonNull Uri uri) throws FileNotFoundException {
        AttachmentFileInfo attachmentInfo = null;

        if (uri.getPathSegments().size() > 1) {
            String fileUuid = uri.getPathSegments().get(0);
            if (fileUuid != null) {
                AttachmentThumbnailManager manager = AttachmentThumbnailManager.getInstance(getContext());
                attachmentInfo = manager.controller.getAttachmentInfo(fileUuid);
            }
        }

        if (attachmentInfo != null) {
            return attachmentInfo;
        }

        throw new FileNotFoundException("Unable to provide attachment for uri: " + uri.toString());
    }
}
