package com.melrarix.secuvoice.customui.glide;

import android.content.Context;

import app.contacts2.SecureNumberEntry2;
import app.glide.ProfileImageFetcher;

import c2.o_2;
import c2.p_2;
import c2.s_2;

import java.nio.ByteBuffer;

import p2.d_2;

import w1.h_2;

/**
 * Loads profile image bytes for a contact entry.
 */
public final class ImageDataLoader implements o_2<SecureNumberEntry2, ByteBuffer> {

    public static final int DEFAULT_FLAGS;
    public final Context context;

    public ImageDataLoader(Context context) {
        this.context = context;
    }

    @Override
    public o_2.a_2<ByteBuffer> a(SecureNumberEntry2 model, int width, int height, h_2 options) {
        // Cached by the E.164 number, so entries with the same number share one cached image.
        return new o_2.a_2<>(new d_2(model.msisdnE164), new ProfileImageFetcher(this, model));
    }

    @Override
    public boolean b(SecureNumberEntry2 model) {
        // Accepts every entry.
        return true;
    }

    public static final class ImageDataLoaderFactory implements p_2<SecureNumberEntry2, ByteBuffer> {

        public final Context context;

        public ImageDataLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public o_2<SecureNumberEntry2, ByteBuffer> d(s_2 multiFactory) {
            return new ImageDataLoader(context);
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
