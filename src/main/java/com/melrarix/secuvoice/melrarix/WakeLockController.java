/*
 * Runs the inherited wake-lock acquire and release on the UI thread through UiThreadPoster with
 * zero delay. Both methods return before the lock state changes. The lock itself comes from the
 * inherited wakeLock field, which this class never sets.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;

import tasks.UiThreadPoster;

public final class WakeLockController extends WakeLockHolder {
    public final Context context;
    public WakeLockController(Context context) {

        super();

        this.context = context;
    }

    @Override
    public final void acquire() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                WakeLockController.super.acquire();
            }
        }, 0L);
    }

    @Override
    public final void release() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                WakeLockController.super.release();
            }
        }, 0L);
    }

    public static WakeLockController instance;
}
