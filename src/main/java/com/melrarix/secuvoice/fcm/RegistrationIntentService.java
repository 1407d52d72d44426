/*
 * For each intent, handled on the service's worker thread, subscribes to the global topic and
 * requests the current push token. The completion goes to a ResultCallback built with 20 and this
 * service.
 */
package com.melrarix.secuvoice.fcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import policy.CallPolicy;

import app.tasks.ResultCallback;

public class RegistrationIntentService extends IntentService {
    public static final int defaultFlags = 0;

    public CallPolicy pushClient;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/global");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ResultCallback(20, this));
    }

}
