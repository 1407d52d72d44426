package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import v6.SensorStopper;

/**
 * Accelerometer listener used while a call rings: once the phone has been seen face up, turning it
 * face down calls the callback, which silences the ringer.
 */
public class SensorMonitor implements SensorEventListener {
    public Context context;
    public SensorManager sensorManager;
    public SensorStopper callback;
    /** Set once a face-up reading was seen, so a phone already lying face down does not stop at once. */
    public boolean listening;
    /** Set once the callback has been told, so it is told only once per ring. */
    public boolean active;

    public SensorMonitor(Context context) {
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[2] is the acceleration along the axis out of the screen.
        float z = event.values[2];
        // 0.7 g is about 6.86 m/s² (9.80665 × 0.7). Above it, the screen faces up.
        if (z > SensorManager.GRAVITY_EARTH * 0.7f) {
            listening = true;
        } else if (listening && !active && z < -SensorManager.GRAVITY_EARTH * 0.7f) {
            active = true;
            // Read once, so the null check and the call see the same callback.
            SensorStopper stopper = callback;
            if (stopper != null) {
                stopper.stop();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
