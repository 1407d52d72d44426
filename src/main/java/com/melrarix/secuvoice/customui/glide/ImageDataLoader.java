/*
 * Glide loader for SecureNumberEntry2 entries. The factory creates loaders that wrap each request
 * in load data keyed by the entry's msisdnE164 field, with a ProfileImageFetcher, given the loader
 * and the entry, producing the ByteBuffer.
 */
package com.melrarix.secuvoice.customui.glide;

import android.content.Context;

import app.contacts2.SecureNumberEntry2;
import app.glide.ProfileImageFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

public final class ImageDataLoader implements ModelLoader<SecureNumberEntry2, ByteBuffer> {

    public static final int DEFAULT_FLAGS;
    public final Context context;

    public ImageDataLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(SecureNumberEntry2 model, int width, int height, Options options) {
        // Width, height and options are not handed to the fetcher, and entries with equal
        // msisdnE164 share a cache key.
        return new ModelLoader.LoadData<>(new ObjectKey(model.msisdnE164), new ProfileImageFetcher(this, model));
    }

    @Override
    public boolean handles(SecureNumberEntry2 model) {
        // Every entry is accepted.
        return true;
    }

    public static final class ImageDataLoaderFactory implements ModelLoaderFactory<SecureNumberEntry2, ByteBuffer> {

        public final Context context;

        public ImageDataLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<SecureNumberEntry2, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            // A fresh loader per build call, sharing the factory's context.
            return new ImageDataLoader(context);
        }

        @Override
        public void teardown() {
            // The loaders hold nothing that needs releasing.
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
