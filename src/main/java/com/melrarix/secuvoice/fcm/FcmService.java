/*
 * Turns push callbacks into scheduled work. A received message restarts the lock alarm through
 * sessionWatcher and schedules a PushNotificationTask for notificationStore. A refreshed token
 * schedules a TokenRegistrationTask that carries pushClient. The message reaches handleMessage
 * only as its toString text, which handleMessage does not read. All three fields must be set
 * before any callback runs, as the subclass does in onCreate.
 */
package com.melrarix.secuvoice.fcm;

import tasks.TaskScheduler;

import com.google.firebase.messaging.FirebaseMessagingService;

import policy.CallPolicy;
import app.push.TokenRegistrationTask;


import com.google.firebase.messaging.RemoteMessage;

import app.lock.SingletonLockTimer;

import app.call.PushNotificationTask;
import app.call.SipAccountManager;

/**
 * Receives push messages and token refreshes; the heavy work is handed to tasks run through TaskScheduler.schedule
 * rather than done in the callbacks.
 */
public class FcmService extends FirebaseMessagingService {

    public CallPolicy pushClient;

    public SipAccountManager notificationStore;
    public SingletonLockTimer sessionWatcher;

    @Override
    public final void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        handleMessage(message.toString());
    }

    @Override
    public final void onMessageSent(String messageId) {
    }

    @Override
    public final void onNewToken(String token) {
        CallPolicy client = pushClient;
        TaskScheduler.schedule(new TokenRegistrationTask(client, token));
    }

    public void handleMessage(String message) {
        sessionWatcher.scheduleLockAlarm();
        SipAccountManager manager = notificationStore;
        TaskScheduler.schedule(new PushNotificationTask(manager));
    }
}
