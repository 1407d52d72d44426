package app.audio;

/**
 * Paired notifications for when an audio output (a wired or Bluetooth headset) connects and
 * disconnects.
 */
public interface SessionListener {
    void onOutputConnected();

    void onOutputDisconnected();
}
