package com.melrarix.secuvoice.customui.glide;

import android.content.Context;
import android.graphics.Bitmap;

import app.contacts2.SecureNumberEntry2;
import app.glide.PdfDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.nio.ByteBuffer;

/*
This class registers the app's own loaders and decoder with glide.

Current handled data types:
SecureNumberEntry2
AttachmentFileInfo
 */
public class GlideModules extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Each factory creates a loader bound to the application context passed in here.
        registry.append(AttachmentFileInfo.class, ByteBuffer.class, new AttachmentFileInfoLoader.AttachmentFileInfoLoaderFactory(context));
        registry.append(SecureNumberEntry2.class, ByteBuffer.class, new ImageDataLoader.ImageDataLoaderFactory(context));
        registry.append(
            "legacy_append", ByteBuffer.class, Bitmap.class, new PdfDecoder(context) // Bucket is the name of the list glide uses for resource binding
        );
    }
}
