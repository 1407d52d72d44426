/*
 * Tracks Bluetooth headset state and relays adapter, SCO audio and headset connection broadcasts
 * to each ConferenceListener. serviceListener sets and clears the headset proxy as the profile
 * service connects and disconnects. hasConnectedHeadset reads that proxy, so it answers false
 * until the proxy has arrived. onReceive chooses one listener callback per action and passes the
 * integer extras through unchanged.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.melrarix.secuvoice.melrarix.BluetoothSupportImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.ConferenceListener;

public class BluetoothMonitor extends BroadcastReceiver{
    public Context context;

    public BluetoothManager bluetoothManager;

    public BluetoothHeadset headset;

    public BluetoothSupportImpl bluetoothSupport;

    public final CopyOnWriteArraySet<ConferenceListener> listeners;

    /**
     * This callback ignores every profile except HEADSET, so within this class headset holds
     * either a headset proxy or null.
     */
    public final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                headset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                headset = null;
            }
        }
    };

    public BluetoothMonitor() {
        listeners = new CopyOnWriteArraySet<ConferenceListener>();
    }

    public final boolean hasConnectedHeadset() {
        List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
        // Devices are read only when a proxy exists and the connect permission is granted;
        // otherwise the list stays empty and the result is false. bluetoothSupport must already be
        // set whenever headset is non-null.
        if (headset != null && bluetoothSupport.hasConnectPermission()) { devices.addAll(headset.getConnectedDevices()); }
        return (!devices.isEmpty());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = (intent != null ? intent.getAction() : null);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // Integer.MIN_VALUE reaches the listeners when the adapter state extra is missing.
            int volume = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
            for (ConferenceListener listener : listeners) {
                listener.onStateChanged(volume);
            }
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            // The first value read is the previous SCO state and the second is the current one, so
            // listeners receive (previous, current); both default to disconnected.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            int prevState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            for (ConferenceListener listener : listeners) {
                listener.onOffsetChanged(state, prevState);
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // Same ordering as the SCO case: the previous connection state comes first and the
            // current one second, and both default to disconnected.
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_PREVIOUS_STATE, BluetoothHeadset.STATE_DISCONNECTED);
            int prevState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
            for (ConferenceListener listener : listeners) {
                listener.onSizeChanged(state, prevState);
            }
        }
    }
}
