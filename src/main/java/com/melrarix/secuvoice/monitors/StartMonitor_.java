/*
 * Sets serviceController from the AppNotifications instance for the receiving context on each
 * broadcast, before the base receiver uses it.
 */
package com.melrarix.secuvoice.monitors;

import android.content.Context;
import android.content.Intent;

import notify.AppNotifications;

public final class StartMonitor_ extends StartMonitor
{

    @Override
    public final void onReceive(Context context, Intent intent) {
        serviceController = AppNotifications.getInstance(context);
        super.onReceive(context, intent);
    }

}
