/*
 * Answers whether Bluetooth connections may be used. Up to API 30 the answer is always true. Above
 * API 30 it checks the BLUETOOTH_CONNECT runtime permission against the context field, which must
 * be set before that check runs.
 */
package com.melrarix.secuvoice.melrarix;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class BluetoothSupport {
    public BluetoothSupport() {
    }

    public final boolean hasConnectPermission() {
        boolean returnVal;

        int apiLevel = Build.VERSION.SDK_INT;

        if (apiLevel <= 30) {
            returnVal = true;
        }
        else {
            boolean setting = false;

            if (apiLevel > 30) {
                int result = ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_CONNECT");

                if (result == 0) {
                    setting = true;
                }
            }

            returnVal = setting;
        }

        return returnVal;
    }

    public Context context;
    public BluetoothManager bluetoothManager;
    public boolean available;
}
