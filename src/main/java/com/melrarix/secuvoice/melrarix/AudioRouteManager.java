/*
 * Maps the platform's output devices to five route categories and reports which routes are
 * available and which is active for a call. The active route is not read from the hardware. It is
 * inferred from the AudioManager speakerphone state and the scoRequested flag, which enableSco and
 * disableSco keep. activeRoute walks availableDevices in a fixed priority order and takes the
 * first device that isDeviceActive accepts. The service, context, Bluetooth and settings fields
 * start null and must be set before any method runs. It also acts as its own audio-focus listener:
 * it stops SCO when focus is lost and restarts it when focus returns.
 */
package com.melrarix.secuvoice.melrarix;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.call.ConfiguredFeatureSettings;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRouteManager implements AudioManager.OnAudioFocusChangeListener {
    public enum AudioRoute {
        UNKNOWN,
        EARPIECE,
        SPEAKER,
        HEADSET,
        BLUETOOTH;

        AudioRoute() {
        }
    }

    /**
     * Returns the first device in availableDevices order that passes isDeviceActive, or null.
     * Example: speaker off, scoRequested false, wired headset plugged in: the earpiece has already
     * been removed, so the headset wins. Without a headset, the earpiece wins because it is listed
     * first.
     */
    public final AudioDevice activeDevice() {
        AudioDevice targetDevice = null;

        for (AudioDevice audioDevice : this.availableDevices()) {
            if (isDeviceActive(audioDevice)) {
                targetDevice = audioDevice;
                break;
            }
        }

        return targetDevice;
    }

    public final AudioRouteManager.AudioRoute activeRoute() {
        AudioDevice audioDevice = this.activeDevice();
        // UNKNOWN covers both an empty device list and a flag combination that no route accepts.
        return audioDevice == null ? AudioRouteManager.AudioRoute.UNKNOWN : audioDevice.route;
    }

    public final ArrayList<AudioDevice> availableDevices() {
        // The order of this list sets both the order of the result and the priority that
        // activeDevice uses.
        ArrayList<AudioRouteManager.AudioRoute> desiredRoutes = new ArrayList<>(
                Arrays.asList(
                        AudioRouteManager.AudioRoute.EARPIECE,
                        AudioRouteManager.AudioRoute.HEADSET,
                        AudioRouteManager.AudioRoute.SPEAKER
                )
        );

        // Bluetooth is offered only when the feature settings allow it and the monitor reports a
        // connected headset.
        if (this.phoneState.isAllowBluetooth() && this.bluetoothMonitor.hasConnectedHeadset()) {
            desiredRoutes.add(AudioRouteManager.AudioRoute.BLUETOOTH);
        }

        // The set is used only to filter devices; the loop below still follows the ordered list.
        HashMap<AudioRouteManager.AudioRoute, List<AudioDeviceInfo>> devicesByRoute = this.devicesByRoute(new HashSet<>(desiredRoutes));
        ArrayList<AudioDevice> audioDeviceList = new ArrayList<>();
        for (AudioRouteManager.AudioRoute route : desiredRoutes) {
            List<AudioDeviceInfo> devices = devicesByRoute.get(route);

            if (devices == null || devices.isEmpty()) {
                continue;
            }

            if (route != AudioRouteManager.AudioRoute.BLUETOOTH && devices.size() > 1) {
                int count = devices.size();
                String label = AudioRouteManager.routeLabel(route);
            }

            AudioDevice device = null;
            // Names are matched only when there is exactly one SCO output. The headset list stays
            // empty when there is no headset proxy or no connect permission, and then the code
            // falls back to an unnamed device.
            if (route == AudioRouteManager.AudioRoute.BLUETOOTH && devices.size() == 1) {
                BluetoothMonitor monitor = this.bluetoothMonitor;
                ArrayList<BluetoothDevice> connectedHeadsets = new ArrayList<>();
                if (monitor.headset != null && monitor.bluetoothSupport.hasConnectPermission()) {
                    connectedHeadsets.addAll(monitor.headset.getConnectedDevices());
                }

                // Only a single connected headset can be matched to the SCO device unambiguously.
                if (connectedHeadsets.size() == 1) {
                    device = new AudioDevice(devices.get(0), connectedHeadsets.get(0), this.context);
                }

            }

            if (device == null) {
                // Only the first device of each route is kept, so each route appears at most once
                // in the result.
                device = new AudioDevice(devices.get(0));
            }

            audioDeviceList.add(device);
        }

        return audioDeviceList;
    }

    /**
     * The flag is cleared before SCO is stopped, so isDeviceActive stops reporting Bluetooth at
     * once, whatever the actual SCO state.
     */
    public final void disableSco() {
        this.scoRequested.set(false);
        this.audioManager.setBluetoothScoOn(false);
        this.audioManager.stopBluetoothSco();
    }

    /**
     * Groups output devices (GET_DEVICES_OUTPUTS) by route, keeping only the requested routes. The
     * map is empty when the device has no audio output feature.
     */
    public final HashMap<AudioRouteManager.AudioRoute, List<AudioDeviceInfo>> devicesByRoute(HashSet<AudioRouteManager.AudioRoute> routes) {
        HashMap<AudioRouteManager.AudioRoute, List<AudioDeviceInfo>> deviceMap = new HashMap<>();

        if (this.context.getPackageManager().hasSystemFeature("android.hardware.audio.output")) {
            AudioDeviceInfo[] devices = this.audioManager.getDevices(2);

            for (AudioDeviceInfo audioDeviceInfo : devices) {
                AudioRouteManager.AudioRoute route = routeOf(audioDeviceInfo);

                if (!routes.contains(route)) {
                    continue;
                }

                // A list is created only when a device is found, so a key being present always
                // means at least one device; isBluetoothHeadsetConnected relies on this.
                if (!deviceMap.containsKey(route)) {
                    deviceMap.put(route, new ArrayList<>());
                }

                deviceMap.get(route).add(audioDeviceInfo);
            }
        }

        // A plugged-in headset replaces the earpiece.
        if (deviceMap.containsKey(AudioRouteManager.AudioRoute.HEADSET)) {
            deviceMap.remove(AudioRouteManager.AudioRoute.EARPIECE);
        }

        return deviceMap;
    }

    /**
     * The flag is set first, so route reporting follows the request even if the SCO link has not
     * come up yet.
     */
    public final void enableSco() {
        this.scoRequested.set(true);
        this.audioManager.setBluetoothScoOn(true);
        this.audioManager.startBluetoothSco();
    }

    /**
     * UNKNOWN gives an empty string; the other routes give whatever the static labels hold, which
     * is null before they are filled.
     */
    public static String routeLabel(AudioRouteManager.AudioRoute route) {
        String returnValue = "";
        switch (route) {
            case EARPIECE:
                returnValue = labelEarpiece;
                break;
            case SPEAKER:
                returnValue = labelSpeaker;
                break;
            case HEADSET:
                returnValue = labelHeadset;
                break;
            case BLUETOOTH:
                returnValue = labelBluetooth;
                break;
            case UNKNOWN:
            default:
                break;
        }

        return returnValue;
    }

    /**
     * Wired headsets, wired headphones and USB headsets all count as HEADSET. Only the SCO type
     * counts as BLUETOOTH, so any other type, A2DP included, gives UNKNOWN.
     */
    public static AudioRouteManager.AudioRoute routeOf(AudioDeviceInfo audioDeviceInfo) {
        AudioRouteManager.AudioRoute route = AudioRouteManager.AudioRoute.UNKNOWN;

        switch (audioDeviceInfo.getType()) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                route = AudioRouteManager.AudioRoute.EARPIECE;
                break;
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                route = AudioRouteManager.AudioRoute.SPEAKER;
                break;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                route = AudioRouteManager.AudioRoute.HEADSET;
                break;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                route = AudioRouteManager.AudioRoute.BLUETOOTH;
                break;
            default:
                break;
        }

        return route;
    }

    public final boolean isBluetoothHeadsetConnected() {
        boolean block;

        // With connect permission the adapter's headset profile state is asked; without it, the
        // answer falls back to whether an SCO output device is listed.
        if (this.bluetoothSupport.hasConnectPermission()) {
            BluetoothSupport support = this.bluetoothMonitor.bluetoothSupport;
            BluetoothAdapter mBluetoothAdapter = support.hasConnectPermission() ? support.bluetoothManager.getAdapter() : null;

            // Profile 1 is the headset profile, state 2 means connected.
            block = mBluetoothAdapter != null && mBluetoothAdapter.getProfileConnectionState(1) == 2;
        } else {
            HashMap<AudioRouteManager.AudioRoute, List<AudioDeviceInfo>> deviceHashMap = this.devicesByRoute(new HashSet<>(Arrays.asList(AudioRouteManager.AudioRoute.BLUETOOTH)));
            block = !deviceHashMap.keySet().isEmpty();
        }

        return block;
    }

    /**
     * Only the speakerphone state and scoRequested decide the result. Example: speaker on and
     * scoRequested true makes every route inactive, so activeRoute returns UNKNOWN. Earpiece and
     * headset share one rule, and devicesByRoute keeps them from both being listed.
     */
    public final boolean isDeviceActive(AudioDevice audioDevice) {
        boolean shouldBeActive = false;

        switch (audioDevice.route) {
            case BLUETOOTH:
                if (!this.audioManager.isSpeakerphoneOn() && this.scoRequested.get()) {
                    shouldBeActive = true;
                }
                break;
            case HEADSET:
                if (!this.audioManager.isSpeakerphoneOn() && !this.scoRequested.get()) {
                    shouldBeActive = true;
                }
                break;
            case EARPIECE:
                if (!this.audioManager.isSpeakerphoneOn() && !this.scoRequested.get()) {
                    shouldBeActive = true;
                }
                break;
            case SPEAKER:
                if (this.audioManager.isSpeakerphoneOn() && !this.scoRequested.get()) {
                    shouldBeActive = true;
                }
                break;
            default:
                break;
        }

        return shouldBeActive;
    }

    /**
     * Gives the same route set as availableDevices, but it also lists routes whose devices exist
     * and does not build device objects.
     */
    public final HashSet<AudioRouteManager.AudioRoute> availableRoutes() {
        HashMap<AudioRouteManager.AudioRoute, List<AudioDeviceInfo>> devicesByRoute = this.devicesByRoute(new HashSet<>(Arrays.asList(
                AudioRouteManager.AudioRoute.EARPIECE,
                AudioRouteManager.AudioRoute.SPEAKER,
                AudioRouteManager.AudioRoute.HEADSET
        )));
        HashSet<AudioRouteManager.AudioRoute> routes = new HashSet<>(devicesByRoute.keySet());

        if (this.phoneState.isAllowBluetooth() && this.bluetoothMonitor.hasConnectedHeadset()) {
            routes.add(AudioRouteManager.AudioRoute.BLUETOOTH);
        }

        return routes;
    }

    public final boolean hasNotificationPolicyAccess() {
        // Apps targeting below API 23 count as having access without asking NotificationManager.
        return this.context.getApplicationContext().getApplicationInfo().targetSdkVersion < 23
                || this.notificationManager.isNotificationPolicyAccessGranted();
    }

    public final boolean isSpeakerOnly() {
        HashSet<AudioRouteManager.AudioRoute> availableRoutes = this.availableRoutes();

        // True only when speaker is the single route: no earpiece, no headset, and Bluetooth
        // either not allowed or not connected.
        return availableRoutes.size() == 1 && availableRoutes.contains(AudioRouteManager.AudioRoute.SPEAKER);
    }

    /**
     * Records the mode, ringer mode, voice-call stream volume (stream 0) and speakerphone state,
     * then marks stateSaved.
     */
    public final void saveAudioState() {
        this.audioMode = this.audioManager.getMode();
        this.ringerMode = this.audioManager.getRingerMode();
        this.streamVolume = this.audioManager.getStreamVolume(0);
        this.savedSpeakerphoneOn = this.audioManager.isSpeakerphoneOn();
        this.stateSaved = true;
    }

    /**
     * Mode 3 is MODE_IN_COMMUNICATION. speakerRequested only records the request; isDeviceActive
     * reads the AudioManager state instead.
     */
    public final void setSpeakerOn(boolean speakerOn) {
        this.speakerRequested.set(speakerOn);
        this.audioManager.setMode(3);
        this.audioManager.setSpeakerphoneOn(speakerOn);

    }

    /**
     * This is the override point; AppAudioRouteManager defers the call to the UI thread.
     */
    public void startSco() {
        this.audioManager.startBluetoothSco();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.focusState = focusChange;

        // The values -1, -2, -3 and 0 are loss, transient loss, transient loss that may duck, and
        // none. Any other value is treated as a gain.
        if (focusChange == -1 || focusChange == -2 || focusChange == -3 || focusChange == 0) {
            // Focus lost: release SCO and ask for focus again.
            if (this.activeRoute() == AudioRouteManager.AudioRoute.BLUETOOTH) {
                // scoRequested is left set here. A later gain therefore still sees BLUETOOTH as
                // active, and with the headset still connected the else branch restarts SCO.
                this.audioManager.stopBluetoothSco();
            }
            // focusState is overwritten with the request result, which can be a delayed grant
            // because the request accepts delayed gain.
            this.focusState = this.audioManager.requestAudioFocus(this.focusRequest);
        }
        else {
            AudioRouteManager.AudioRoute activeRoute = this.activeRoute();
            if (AudioRouteManager.AudioRoute.BLUETOOTH == activeRoute && this.bluetoothMonitor.hasConnectedHeadset() && (this.audioManager.isBluetoothScoOn() || this.scoRequested.get())) {
                this.startSco();
            }
        }
    }

    /**
     * These static labels are shared by every instance and filled in by
     * AppAudioRouteManager.getInstance.
     */
    public static String labelBluetooth;
    public static String labelEarpiece;
    public static String labelHeadset;
    public static String labelSpeaker;

    public Context context;
    public int audioMode;
    public int ringerMode;
    public int streamVolume;
    public boolean savedSpeakerphoneOn;
    public boolean stateSaved = false;
    public AudioManager audioManager;
    public NotificationManager notificationManager;
    public BluetoothMonitor_ bluetoothMonitor;
    public BluetoothSupportImpl bluetoothSupport;
    public ConfiguredFeatureSettings phoneState;
    public final AtomicBoolean speakerRequested = new AtomicBoolean(false);
    public final AtomicBoolean scoRequested = new AtomicBoolean(false);
    /**
     * The request is built once per instance with this object as listener. It asks for exclusive
     * transient gain (4) for voice communication (usage 2) and speech content (1), on the
     * voice-call stream (0).
     */
    public final AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(4).setAudioAttributes(new AudioAttributes.Builder().setUsage(2).setLegacyStreamType(0).setContentType(1).build()).setOnAudioFocusChangeListener(this).setAcceptsDelayedFocusGain(true).setWillPauseWhenDucked(false).build();
    /**
     * focusState holds the last focus change or request result; 0 means no change has been seen
     * yet.
     */
    public int focusState = 0;
}
