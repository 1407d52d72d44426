/*
 * Builds the single BluetoothSupport instance from the application context and fills its context
 * and BluetoothManager fields. Only the first call builds it; later calls return that instance and
 * ignore their argument.
 */
package com.melrarix.secuvoice.melrarix;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import helper.ActivityHelper;

public final class BluetoothSupportImpl extends BluetoothSupport {
    public final Context context4;
    public BluetoothSupportImpl(Context context) {
        super();

        this.context4 = context;
    }

    public static BluetoothSupportImpl instance;

    public static BluetoothSupportImpl getInstance(Context context) {
        if(BluetoothSupportImpl.instance == null) {
            // Suspend the current notifier while the singleton is built.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;

            final BluetoothSupportImpl object = new BluetoothSupportImpl(context.getApplicationContext());
            // The instance is published before its fields are filled, so a nested getInstance
            // during setup would see null fields.
            BluetoothSupportImpl.instance = object;

            final Context appContext = object.context4;

            // bluetoothManager can be null where the Bluetooth service is not provided.
            object.bluetoothManager = (BluetoothManager)appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            // The context is set last; hasConnectPermission needs it above API 30.
            object.context = appContext;

            ActivityHelper.current = previous;
        }

        return instance;
    }
}
