package app.audio;

/**
 * Paired notifications for when a session starts and stops.
 */
public interface SessionListener {
    void onStart();

    void onStop();
}
