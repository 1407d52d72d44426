/*
 * On each broadcast, stores the AppNotifications and RegistrationManager instances for the
 * receiving context in the base fields, then runs the base handling that reads them.
 */
package com.melrarix.secuvoice.monitors;

import android.content.Context;
import android.content.Intent;

import notify.AppNotifications;

import app.call.RegistrationManager;

public final class UpdateMonitor_ extends UpdateMonitor {

    @Override
    public final void onReceive(Context context, Intent intent) {
        serviceController = AppNotifications.getInstance(context);
        notificationRepository = RegistrationManager.getInstance(context);
        super.onReceive(context, intent);
    }

}
