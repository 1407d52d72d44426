package v6;

import android.content.Context;

import sensor.SensorMonitor;

/**
 * The process-wide SensorMonitor that the ringer uses during an incoming call.
 */
public class SensorController extends SensorMonitor {
    /**
     * Null until assigned. This class never sets it.
     */
    public static SensorController instance;

    public SensorController(Context context) {
        super(context);
    }
}
