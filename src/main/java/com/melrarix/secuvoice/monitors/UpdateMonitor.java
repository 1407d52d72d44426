/*
 * After the app package is replaced, recreates the notification channels. When the application
 * instance exists, it also starts the core service if it isn't running and schedules the two call
 * owner tasks. Both fields must be set before onReceive runs.
 */
package com.melrarix.secuvoice.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;

import tasks.TaskScheduler;

import notify.AppNotifications;

import app.call.CallOwnerTask;
import app.call.CallOwnerTaskN;
import app.call.RegistrationManager;

public class UpdateMonitor extends BroadcastReceiver
{
    public RegistrationManager notificationRepository;
    public AppNotifications serviceController;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null intent gives an empty action, and nothing happens.
        String action = intent != null ? intent.getAction() : "";
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action))
        {
            // The channels are created even when the application instance is null and nothing else
            // follows.
            serviceController.createAllChannels();
            // When SecuVOICE_.instance is null, only the channels are created: there is no service
            // start and no task.
            SecuVOICE ssc = SecuVOICE_.instance;
            if (ssc != null) {
                // Didnt run yet
                if (!ssc.isCoreServiceRunning()) {
                    Intent i = new Intent(context, CoreService_.class);
                    ContextCompat.startForegroundService(context, i);
                }
                // Scheduled whether or not the service was just started.
                TaskScheduler.schedule(new CallOwnerTask(notificationRepository));
                TaskScheduler.schedule(new CallOwnerTaskN(notificationRepository));
            }
        }
    }
}
