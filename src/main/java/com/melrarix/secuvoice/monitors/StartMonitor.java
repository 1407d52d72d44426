/*
 * Starts the core service in the foreground when a broadcast carries the START_SECUVOICE action.
 * It first creates the notification channels through serviceController, which must be set
 * beforehand.
 */
package com.melrarix.secuvoice.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.melrarix.secuvoice.melrarix.core.CoreService_;

import notify.AppNotifications;

public class    StartMonitor extends BroadcastReceiver
{

    public AppNotifications serviceController;
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent becomes an empty action, which matches nothing, so the receiver does
        // nothing.
        String action = intent != null ? intent.getAction() : "";
        if ("com.melrarix.secuvoice.START_SECUVOICE".equals(action)) {
            // The channels are created before the service start, so they exist when
            // the service starts.
            serviceController.createAllChannels();
            Intent i = new Intent(context, CoreService_.class);
            // The service gets the sscUnlocked action rather than a plain start.
            i.setAction("sscUnlocked");
            ContextCompat.startForegroundService(context, i);
        }
    }
}
