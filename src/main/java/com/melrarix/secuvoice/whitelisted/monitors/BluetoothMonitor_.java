/*
 * Builds and registers the single BluetoothMonitor instance. getInstance creates it lazily from
 * the application context and runs init_, which fills the manager, support and context fields.
 * init_ then registers the receiver for the SCO, adapter state and headset connection actions, and
 * requests the HEADSET profile proxy that later arrives through serviceListener.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.melrarix.secuvoice.melrarix.BluetoothSupportImpl;

import helper.ActivityHelper;

public final class BluetoothMonitor_ extends BluetoothMonitor {
    public static BluetoothMonitor_ instance;
    public final Context appContext;

    public BluetoothMonitor_(Context context) {
        appContext = context;
    }

    public static BluetoothMonitor_ getInstance(Context context) {
        // Only the first call builds and registers the monitor; later calls ignore their context
        // argument and return the same object.
        if (instance == null) {
            // The shared helper is cleared while the singleton is built and restored afterwards
            ActivityHelper previousHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            // Using the application context ties the receiver registration to the application
            // rather than to the caller's component.
            instance = new BluetoothMonitor_(context.getApplicationContext());
            instance.init_();
            ActivityHelper.current = previousHelper;
        }
        return instance;
    }

    private void init_() {
        bluetoothManager = ((BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE));
        bluetoothSupport = (BluetoothSupportImpl.getInstance(appContext));
        context = appContext;
        IntentFilter filter = new IntentFilter();

        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        // A high priority places this receiver early for ordered broadcasts that match the filter.
        filter.setPriority(10000);
        context.registerReceiver(this, filter);
        // The proxy is delivered asynchronously through serviceListener, so headset is still null
        // right after init_ returns.
        bluetoothManager.getAdapter().getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
    }
}
