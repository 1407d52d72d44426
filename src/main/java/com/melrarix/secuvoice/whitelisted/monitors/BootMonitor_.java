/*
 * Sets BootMonitor's notifications field from AppNotifications for the receiving context before
 * passing the broadcast on to BootMonitor's own handling.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import notify.AppNotifications;

public final class BootMonitor_ extends BootMonitor {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        notifications = (AppNotifications.getInstance(context));
        super.onReceive(context, intent);
    }
}
