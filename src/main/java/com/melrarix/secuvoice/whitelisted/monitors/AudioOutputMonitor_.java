/*
 * Extends AudioOutputMonitor with the context given at construction and a static instance slot,
 * adding no behavior of its own.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.Context;

public final class AudioOutputMonitor_ extends AudioOutputMonitor {
    public static AudioOutputMonitor_ instance;
    public final Context appContext;

    public AudioOutputMonitor_(Context context) {
        appContext = context;
    }

}
