/*
 * Builds and wires the single AudioRouteManager used by the app, and runs the inherited SCO start
 * on the UI thread after a 200 ms delay. getInstance builds the object only on its first call. It
 * fills the shared route labels from string resources and attaches the audio and notification
 * services, the Bluetooth helpers and the feature settings that the inherited route logic reads.
 * Later calls return that object and ignore their context.
 */
package com.melrarix.secuvoice.melrarix;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;

import app.call.ConfiguredFeatureSettings;
import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor_;
import helper.ActivityHelper;
import tasks.UiThreadPoster;

public final class AppAudioRouteManager extends AudioRouteManager {
    public final Context context3;

    public AppAudioRouteManager(Context context) {
        super();

        this.context3 = context;
    }

    /**
     * Every inherited path that calls startSco, such as the focus-gain branch of
     * onAudioFocusChange, returns at once, and startBluetoothSco runs about 200 ms later on the UI
     * thread.
     */
    @Override
    public final void startSco() {
        // Start SCO with a short delay on the UI thread.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                AppAudioRouteManager.super.startSco();
            }
        }, 200L);
    }

    public static AppAudioRouteManager instance;

    public static AppAudioRouteManager getInstance(Context context) {
        if (AppAudioRouteManager.instance == null) {
            // Suspend the current notifier while the singleton is built.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;

            final AppAudioRouteManager object = new AppAudioRouteManager(context.getApplicationContext());
            // The instance is published before its fields are set, so a getInstance call made
            // during the wiring below returns this same object with those fields still null.
            AppAudioRouteManager.instance = object;

            Context appContext = object.context3;

            Resources resources = appContext.getResources();
            // These static labels are what routeLabel returns, so they stay null until this first
            // getInstance call runs.
            AudioRouteManager.labelEarpiece = resources.getString(R.string.call_screen_dialog_button_phone);
            AudioRouteManager.labelSpeaker = resources.getString(R.string.call_screen_dialog_button_speaker);
            AudioRouteManager.labelHeadset = resources.getString(R.string.call_screen_dialog_button_headset);
            AudioRouteManager.labelBluetooth = resources.getString(R.string.call_screen_dialog_button_bluetooth);
            resources.getString(R.string.unknown_type);

            object.audioManager = (AudioManager) appContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            object.notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            object.bluetoothMonitor = BluetoothMonitor_.getInstance(appContext);
            object.bluetoothSupport = BluetoothSupportImpl.getInstance(appContext);
            object.phoneState = ConfiguredFeatureSettings.getInstance(appContext);
            object.context = appContext;

            ActivityHelper.current = previous;
        }

        return instance;
    }
}
