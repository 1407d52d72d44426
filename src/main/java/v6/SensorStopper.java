package v6;

/**
 * Told by the sensor monitor that the user turned the ringing phone over.
 */
public interface SensorStopper {
    /**
     * Called from onSensorChanged at most once while the monitor's active flag stays set.
     */
    void stop();
}
