/*
 * Called by AudioRecordingMonitor2 when more than one recording is active.
 */
package app.audio;

public interface AudioCallbackListener {
    void onRecordingChanged();
}
