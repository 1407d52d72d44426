package com.melrarix.secuvoice.customui.glide;

import android.content.Context;

import app.glide.AttachmentFetcher;

import c2.o_2;
import c2.p_2;
import c2.s_2;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.nio.ByteBuffer;

import p2.d_2;

import w1.g_2;
import w1.h_2;

public final class AttachmentFileInfoLoader implements o_2<AttachmentFileInfo, ByteBuffer> {

    /**
     * Request options read by the fetcher; both default to false and are keyed by this class name
     * so they do not collide with other options.
     */
    public static final g_2<Boolean> thumbnailOption = g_2.a((Boolean) Boolean.FALSE, AttachmentFileInfoLoader.class.getName() + ".AS_THUMBNAIL");
    public static final g_2<Boolean> skipFullLoadOption = g_2.a((Boolean) Boolean.FALSE, AttachmentFileInfoLoader.class.getName() + ".CAN_SKIP_FULL_LOAD");
    public final Context context;

    public AttachmentFileInfoLoader(Context context) {
        this.context = context;
    }

    @Override
    public o_2.a_2<ByteBuffer> a(AttachmentFileInfo model, int width, int height, h_2 options) {
        // The cache key is the attachment UUID, so width, height and options do not change the
        // key.
        return new o_2.a_2<>(new d_2(model.getUuid()), new AttachmentFetcher(this, options, model, width, height));
    }

    @Override
    public boolean b(AttachmentFileInfo model) {
        // Accepts every attachment model.
        return true;
    }

    public static final class AttachmentFileInfoLoaderFactory implements p_2<AttachmentFileInfo, ByteBuffer> {

        public final Context context;

        public AttachmentFileInfoLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public o_2<AttachmentFileInfo, ByteBuffer> d(s_2 multiFactory) {
            // A new loader each time; the multi-model factory is not used.
            return new AttachmentFileInfoLoader(context);
        }
    }
}
