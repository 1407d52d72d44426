/*
 * Fetches the ChatRepository instance for the receiving context on every broadcast and stores it
 * before the base handling reads it.
 */
package com.melrarix.secuvoice.monitors;

import app.chat.repository.ChatRepository;

import android.content.Context;
import android.content.Intent;

public final class NotificationDismissMonitor_ extends NotificationDismissMonitor
{

    @Override
    public final void onReceive(Context context, Intent intent) {
        notificationComponent = ChatRepository.getInstance(context);
        super.onReceive(context, intent);
    }

}
