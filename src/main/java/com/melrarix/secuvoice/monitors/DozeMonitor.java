package com.melrarix.secuvoice.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Receiver whose powerManager must be set before onReceive runs; a null manager throws on the
 * first call.
 */
public class DozeMonitor extends BroadcastReceiver {
    public PowerManager powerManager;

    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only queries the doze state, nothing is reported yet
        if (powerManager.isDeviceIdleMode()) {
            // is the app exempted from doze optimization?
            powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
    }
}
