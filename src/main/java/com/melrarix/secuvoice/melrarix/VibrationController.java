/*
 * Stops the incoming-call alert: it cancels vibration, stops the URI and sound players, and
 * detaches the sensor monitor. The fields start null and are filled by
 * VibrationControllerImpl.getInstance. The static arrays are vibration patterns: a start delay,
 * then alternating on and off times in milliseconds.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.melrarix.secuvoice.SecuVOICE;
import v6.SensorController;
import sensor.SensorMonitor;
import v6.SensorStopper;

public class VibrationController implements SensorStopper {
    public final void stop() {
        this.vibrator.cancel();
        MediaPlaybackQueue player = this.soundPlayer;
        // Both stops run under the player's own monitor, the same lock its playback methods use.
        synchronized(player) {
            player.stopUriPlayer();
            player.stopSoundPlayer();
        }

        SensorMonitor monitor = this.sensorController;
        // The callback is cleared and the listener unregistered before the flags are reset, so no
        // sensor event reaches the old callback.
        monitor.callback = null;
        monitor.sensorManager.unregisterListener(monitor);
        monitor.listening = false;
        monitor.active = false;
    }

    public static final long[] alertPattern;
    /**
     * The pattern means: start at once, vibrate 200 ms, pause 500 ms, vibrate 200 ms.
     */
    public static final long[] ringPattern = new long[]{0L, 200L, 500L, 200L};

    public Context context;
    public AudioManager audioManager;
    public Vibrator vibrator;
    public SoundPlayer soundPlayer;
    public SecuVOICE secuVoice;
    public SensorController sensorController;

    static {
        // The pattern means: start at once, vibrate 2000 ms, pause 1500 ms.
        alertPattern = new long[]{0L, 2000L, 1500L};
    }
}
