package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;

import notify.AppNotifications;

/**
 * After the device boots, creates the notification channels and starts the core service in the
 * foreground unless the application start already did.
 */
public class BootMonitor extends BroadcastReceiver {

    public AppNotifications notifications;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is read as an empty action and does nothing.
        String action = intent != null ? intent.getAction() : "";
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // The channels exist before the service start, which posts its foreground notification.
            notifications.createAllChannels();
            SecuVOICE ssc = SecuVOICE_.instance;
            // Nothing starts while the application object does not exist yet, and a running core
            // service is not started a second time.
            if (ssc != null && !ssc.isCoreServiceRunning()) {
                ContextCompat.startForegroundService(context, new Intent(context, CoreService_.class));
            }
        }
    }
}
