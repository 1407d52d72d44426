/*
 * Overrides launchPreferredCall so that the activity launch and the result-data change run on the
 * main thread. When already on that thread it calls the parent directly; otherwise it posts the
 * parent call through UiThreadPoster with no delay.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.Context;
import android.os.Looper;

import tasks.UiThreadPoster;

public final class OutgoingCallMonitor_ extends OutgoingCallMonitor {
    public static OutgoingCallMonitor_ instance;
    public final Context appContext;

    public OutgoingCallMonitor_(Context context) {
        appContext = context;
    }

    @Override
    public final void launchPreferredCall(final String number) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.launchPreferredCall(number);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    // The qualified super call targets the parent method; a plain
                    // launchPreferredCall here would re-enter this override.
                    OutgoingCallMonitor_.super.launchPreferredCall(number);
                }
            }, 0L);
        }
    }

}
