/*
 * Wraps one platform output device together with the route category derived from its type. For
 * Bluetooth devices it can also carry the paired BluetoothDevice and a Context, which displayName
 * uses to show the headset's own name.
 */
package com.melrarix.secuvoice.melrarix;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class AudioDevice {
    /**
     * The device name is tried only for a Bluetooth route built with the three-argument
     * constructor, because only that constructor sets bluetoothDevice and context. Every other
     * case gets the shared route label.
     */
    public final String displayName() {
        String productName = null;

        if (this.route == AudioRouteManager.AudioRoute.BLUETOOTH) {
            BluetoothDevice bluetoothDevice = this.bluetoothDevice;

            if (bluetoothDevice != null) {
                Context ctx = this.context;

                if (ctx != null) {
                    int apiLevel = Build.VERSION.SDK_INT;
                    boolean legacyAliasGranted = false;
                    boolean bluetoothGranted = false;

                    // Exactly one of the two permission checks runs: the legacy BLUETOOTH
                    // permission up to API 30, and BLUETOOTH_CONNECT above it. A result of 0 is
                    // PERMISSION_GRANTED.
                    if (apiLevel <= 30) {
                        int result = ContextCompat.checkSelfPermission(ctx, "android.permission.BLUETOOTH");
                        if (result == 0) {
                            legacyAliasGranted = true;
                        }
                    }

                    if (apiLevel > 30) {
                        int result = ContextCompat.checkSelfPermission(ctx, "android.permission.BLUETOOTH_CONNECT");
                        if (result == 0) {
                            bluetoothGranted = true;
                        }
                    }

                    if (legacyAliasGranted || bluetoothGranted) {
                        // API 30 with the legacy permission granted reads the alias, and API 29 or
                        // lower reads the plain name.
                        if (apiLevel >= 30) {
                            productName = bluetoothDevice.getAlias();
                        }
                        else {
                            productName = bluetoothDevice.getName();
                        }
                    }
                    else {
                        // Without the permission, the name comes from the AudioDeviceInfo product
                        // name instead.
                        productName = this.info.getProductName().toString();
                    }
                }
            }

            if (productName != null) {
                return productName;
            }

        }
        // A Bluetooth device whose name came back null also ends here and shows the Bluetooth
        // label.
        return AudioRouteManager.routeLabel(this.route);
    }

    public AudioDevice(AudioDeviceInfo audioDeviceInfo) {
        super();

        this.info = audioDeviceInfo;

        this.route = AudioRouteManager.routeOf(audioDeviceInfo);
    }

    public AudioDevice(AudioDeviceInfo audioDeviceInfo, BluetoothDevice bluetoothDevice, Context context) {
        this(audioDeviceInfo);
        this.context = context;
        // The route is derived from the same info a second time, which gives the same value the
        // delegated constructor already set.
        this.route = AudioRouteManager.routeOf(audioDeviceInfo);
        this.bluetoothDevice = bluetoothDevice;
    }

    public BluetoothDevice bluetoothDevice;
    public Context context;
    public final AudioDeviceInfo info;
    public AudioRouteManager.AudioRoute route;
}
