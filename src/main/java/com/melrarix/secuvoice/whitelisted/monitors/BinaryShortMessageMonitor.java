/*
 * Collects the raw PDUs of an incoming SMS broadcast and passes them to every DataListener.
 * onReceive parses each element of the pdus extra and appends its PDU bytes to one buffer in extra
 * order. It then calls onData once per broadcast with the sender address and the concatenated
 * bytes.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.DataListener;

public class BinaryShortMessageMonitor extends BroadcastReceiver {
    public final CopyOnWriteArraySet<DataListener> listeners;
    public Context context;
    public boolean enabled;

    public BinaryShortMessageMonitor() {
        listeners = new CopyOnWriteArraySet<DataListener>();
        enabled = false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle bundle = (intent != null ? intent.getExtras() : null);

        if (bundle != null) {
            try {
                // If the pdus extra is missing or an element is not a byte array, an exception is
                // thrown here or in the loop, and the catch below ends handling with no listener
                // called.
                Object[] pdus = (Object[])bundle.get("pdus");
                String action = (intent != null ? intent.getAction() : "");

                List<SmsMessage> messages = new ArrayList<SmsMessage>(pdus.length);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                String data = "";
                String from = "";
                // from is overwritten on every pass, so the last PDU's address is the one
                // reported. For example, three PDUs of 100 bytes each yield one 300-byte array.
                for (Object pdu : pdus) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[])pdu);
                    byte[] bytes = message.getPdu();
                    stream.write(bytes);
                    from = message.getOriginatingAddress();
                    messages.add(message);
                }

                byte[] smsBytes = stream.toByteArray();
                for (byte b: smsBytes) {
                    data += Byte.toString(b);
                }

                // With an empty pdus array, listeners still get one call with an empty sender and
                // an empty byte array.
                for (DataListener listener : listeners) {
                    listener.onData(from, smsBytes);
                }
            }
            catch (Exception e) { String s = e.toString(); }
        }
    }
}
