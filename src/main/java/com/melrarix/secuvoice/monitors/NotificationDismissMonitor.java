/*
 * For any broadcast received, calls markAllAsUserNotified on the message controller of
 * notificationComponent, which has to be set before onReceive runs, as the subclass does.
 */
package com.melrarix.secuvoice.monitors;

import app.chat.repository.ChatRepository;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationDismissMonitor extends BroadcastReceiver {

    public ChatRepository notificationComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationComponent.getMessageController().markAllAsUserNotified();
    }
}
