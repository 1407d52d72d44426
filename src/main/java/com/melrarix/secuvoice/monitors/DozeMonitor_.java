/*
 * Wraps the base receiver's broadcast handling in a partial wake lock taken from powerManager3, so
 * the CPU stays awake while the base onReceive runs. The lock is released in the finally block,
 * even when that call throws.
 */
package com.melrarix.secuvoice.monitors;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class DozeMonitor_ extends DozeMonitor
{
    public final Context context2;

    public PowerManager powerManager3;

    public static DozeMonitor_ instance;

    public DozeMonitor_(Context context) {
        context2 = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Keep the CPU awake while the base receiver runs
        android.os.PowerManager.WakeLock wakeLock_ = null;
        try {
            PowerManager powerManager = powerManager3;
            wakeLock_ = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DozeMonitor WakeLock");
            wakeLock_.acquire();
            super.onReceive(context, intent);
        } finally {
            // Null when newWakeLock failed, leaving no lock to release.
            if (wakeLock_!= null) {
                wakeLock_.release();
            }
        }
    }

}
