/*
 * Loads the first native library named in BitmapUtils.libraryNames at most once per process, using
 * double-checked locking on a volatile flag.
 */
package com.melrarix.secuvoice.melrarix;

import app.util.BitmapUtils;

public final class NativeLoader {
    public static volatile boolean loaded;

    public static void loadNativeLibrary() {
        if (!NativeLoader.loaded) {
            synchronized (NativeLoader.class) {
                if (!NativeLoader.loaded) {
                    System.loadLibrary(BitmapUtils.libraryNames[0]);
                    // The flag is set only after the load returns, so a load that throws leaves it
                    // false and a later call tries again.
                    loaded = true;
                }
            }
        }
    }
}
