/*
 * Extends BinaryShortMessageMonitor with the context given at construction and a static instance
 * slot, adding no behavior of its own.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.Context;

public final class BinaryShortMessageMonitor_ extends BinaryShortMessageMonitor {
    public static BinaryShortMessageMonitor_ instance;
    public final Context appContext;

    public BinaryShortMessageMonitor_(Context context) {
        appContext = context;
    }

}
