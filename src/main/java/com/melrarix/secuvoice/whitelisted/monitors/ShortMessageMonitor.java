/*
 * Filters incoming SMS for activation messages from one originator and hands the result to each
 * ActivationNavigator. Each broadcast builds a new SmsCodeExtractor from otaOriginator and
 * otaPattern, and adds the parsed PDUs whose sender equals that originator. It then passes the
 * extractor to every listener, even when no message matched.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;

import java.util.concurrent.CopyOnWriteArraySet;

import app.activation.SmsCodeExtractor;

import app.audio.ActivationNavigator;

public class ShortMessageMonitor extends BroadcastReceiver {
    public final CopyOnWriteArraySet<ActivationNavigator> listeners;
    public String otaOriginator;
    public String otaPattern;

    public Context context;

    public boolean enabled;

    public SmsCodeExtractor otaFilter;

    public ShortMessageMonitor() {
        listeners = new CopyOnWriteArraySet<ActivationNavigator>();
        enabled = false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle bundle = (intent != null ? intent.getExtras() : null);

        if (bundle != null) {
            try {
                // If the pdus extra is missing, an exception is thrown here and the catch ends
                // handling with no listener called.
                Object[] pdus = (Object[])bundle.get("pdus");

                // A fresh extractor is created for each broadcast, so collected messages never
                // carry over from one broadcast to the next.
                otaFilter = new SmsCodeExtractor(otaOriginator, otaPattern);
                for (int index = 0; index < pdus.length; ++index) {
                    // Only messages from the configured originator are collected
                    SmsMessage message = SmsMessage.createFromPdu((byte[])pdus[index]);
                    // Matching uses exact string equality, so the same number written differently,
                    // for example with or without a country prefix, is not collected.
                    boolean fromOriginator = (message != null && otaFilter.originator.equals(message.getOriginatingAddress()));
                    if (fromOriginator) {
                        otaFilter.messages.add(message);
                    }
                }

                listeners.size();
                for (ActivationNavigator listener : listeners) {
                    listener.navigate(otaFilter);
                }
            }
            catch (Exception e) { String s = e.toString(); }
        }
    }
}
