/*
 * Three callbacks that report the prepared, started and stopped states.
 */
package app.audio;

public interface NotificationListener {
    void onPrepared();

    void onStarted();

    void onStopped();
}
