package app.call;

/**
 * Listener of the SIP registration state held by RegistrationStateHandler. Every method defaults to
 * a no-op, so implementers override only what they need; the current state is read from the
 * handler's registration controller. Each registrar callback also has its own method.
 */
public interface CallRingtoneController {
    /**
     * On a registered callback each listener gets this, then onNetworkRestored.
     */
    default void onRegistrationSucceeded() {
    }

    default void onRegistrationPending() {
    }

    default void onDisconnected() {
    }

    default void onNetworkRestored() {
    }

    default void onRetry() {
    }

    default void showNoNetworkError() {
    }

    default void showAccountDeactivated() {
    }

    default void openRootFragment() {
    }

    default void showInvalidExpireTime() {
    }

    default void showPasswordFragment() {
    }

    /**
     * onEmptyEvent, onEmptyAction and onEmptyCallback come from a declined registration, an
     * invalid SIP password and disconnect() respectively.
     */
    default void onEmptyEvent() {
    }

    default void onEmptyAction() {
    }

    default void onEmptyCallback() {
    }
}
