/*
 * Listener with three optional callbacks, each of which does nothing by default.
 */
package app.audio;

public interface ConferenceListener {
    default void onOffsetChanged(int first, int second) {
    }

    default void onSizeChanged(int first, int second) {
    }

    default void onStateChanged(int state) {
    }
}
