/*
 * Maps phone state broadcasts to NotificationListener calls and reports whether a cellular call is
 * active. onReceive reads the state string extra and calls onPrepared on every listener for
 * off-hook, onStopped for ringing and onStarted for idle. A missing or unknown state calls
 * nothing.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.NotificationListener;

public class GSMMonitor extends BroadcastReceiver {
    public final CopyOnWriteArraySet<NotificationListener> listeners;
    public Context context;
    public TelephonyManager telephonyManager;

    public GSMMonitor() {
        listeners = new CopyOnWriteArraySet<NotificationListener>();
    }

    public final boolean isInCall() {
        // The value 0 is PERMISSION_GRANTED. Without READ_PHONE_STATE this returns false without
        // reading the call state, and context and telephonyManager must be set before it is
        // called.
        return (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) && (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String state = (intent != null ? intent.getStringExtra(TelephonyManager.EXTRA_STATE) : null);
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            for (NotificationListener listener : listeners) {
                listener.onPrepared();
            }
        }
        else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            for (NotificationListener listener : listeners) {
                listener.onStopped();
            }
        }
        else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            for (NotificationListener listener : listeners) {
                listener.onStarted();
            }
        }
    }
}
