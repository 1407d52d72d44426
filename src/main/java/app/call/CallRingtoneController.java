package app.call;

/**
 * Listener of the SIP registration state held by RegistrationStateHandler. Every method defaults to
 * a no-op, so implementers override only what they need; the current state is read from the
 * handler's registration controller.
 */
public interface CallRingtoneController {
    default void onRegistrationSucceeded() {
    }

    default void onRegistrationPending() {
    }

    default void onDisconnected() {
    }
}
