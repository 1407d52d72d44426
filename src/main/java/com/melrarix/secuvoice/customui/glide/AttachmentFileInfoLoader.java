/*
 * Lets Glide turn an AttachmentFileInfo into a ByteBuffer. The factory hands out loaders bound to
 * its context. Each loader wraps a request in load data keyed by the attachment's UUID, with an
 * AttachmentFetcher that receives the loader, the options, the model and the target size.
 */
package com.melrarix.secuvoice.customui.glide;

import android.content.Context;

import app.glide.AttachmentFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import java.nio.ByteBuffer;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public final class AttachmentFileInfoLoader implements ModelLoader<AttachmentFileInfo, ByteBuffer> {

    /**
     * Memory-only Glide options, named after this class and defaulting to false; as memory options
     * they do not become part of the disk cache key.
     */
    public static final Option<Boolean> thumbnailOption = Option.memory(AttachmentFileInfoLoader.class.getName() + ".AS_THUMBNAIL", (Boolean) Boolean.FALSE);
    public static final Option<Boolean> skipFullLoadOption = Option.memory(AttachmentFileInfoLoader.class.getName() + ".CAN_SKIP_FULL_LOAD", (Boolean) Boolean.FALSE);
    public final Context context;

    public AttachmentFileInfoLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(AttachmentFileInfo model, int width, int height, Options options) {
        // The UUID alone identifies the source data, so attachments with equal UUIDs share cached
        // data.
        return new ModelLoader.LoadData<>(new ObjectKey(model.getUuid()), new AttachmentFetcher(this, options, model, width, height));
    }

    @Override
    public boolean handles(AttachmentFileInfo model) {
        // Every attachment is accepted, so this loader never defers to another one.
        return true;
    }

    public static final class AttachmentFileInfoLoaderFactory implements ModelLoaderFactory<AttachmentFileInfo, ByteBuffer> {

        public final Context context;

        public AttachmentFileInfoLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<AttachmentFileInfo, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            // Each build call returns a new loader that shares the factory's context.
            return new AttachmentFileInfoLoader(context);
        }

        @Override
        public void teardown() {
            // The loaders hold nothing that needs releasing.
        }
    }
}
