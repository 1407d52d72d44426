/*
 * Receives wired and Bluetooth headset broadcasts and fans them out to every registered
 * SessionListener. onReceive reads the action, then reads the plug state extra for a wired plug
 * event or the headset audio state extra for a Bluetooth audio event. It maps that value to
 * onHeadsetConnected or onHeadsetDisconnected, and each of those loops over the listener set.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.SessionListener;

/**
 * Turns wired headset plugs and Bluetooth headset audio changes into listener calls: connected
 * goes to onOutputConnected, disconnected to onOutputDisconnected.
 */
public class AudioOutputMonitor extends BroadcastReceiver {
    /**
     * A copy-on-write set lets listeners be added or removed while a broadcast is being delivered
     * without disturbing a loop in progress, and a listener added twice is called only once.
     */
    public final CopyOnWriteArraySet<SessionListener> listeners;
    public Context context;

    public AudioOutputMonitor() {
        listeners = new CopyOnWriteArraySet<SessionListener>();
    }

    public final void onHeadsetConnected() {
        for (SessionListener listener : listeners) {
            listener.onOutputConnected();
        }
    }

    public final void onHeadsetDisconnected() {
        for (SessionListener listener : listeners) {
            listener.onOutputDisconnected();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // Both state extras default to -1, which matches no case below, so an intent without
            // its state calls no listener.
            int state = intent.getIntExtra("state", -1);
            int audioVolume = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
            int prevAudioVolume = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, -1);
            String logString = intent.getAction();

            if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
                // For a wired plug, 0 means unplugged and 1 plugged; any other value, including
                // the -1 default, falls through.
                switch (state) {
                    case 0:
                        onHeadsetDisconnected();
                        break;
                    case 1:
                        onHeadsetConnected();
                        break;
                }
            } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                // Only the fully connected and fully disconnected audio states are handled; the
                // intermediate connecting state calls nothing.
                switch (audioVolume) {
                    case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
                        onHeadsetDisconnected();
                        break;
                    case BluetoothHeadset.STATE_AUDIO_CONNECTED:
                        onHeadsetConnected();
                        break;
                }
            }
        }
    }
}
