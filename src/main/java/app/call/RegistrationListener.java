package app.call;

import com.melrarix.secuvoice.swig.sca.RegistrationStep;
import com.melrarix.secuvoice.swig.sca.UserInputRequestType;

/**
 * Callbacks for account registration; only completion and failure must be implemented.
 */
public interface RegistrationListener {
    default void onRegistrationStarted() { }
    void onRegistrationComplete();
    void onFailed();
    default void onRegistrationError(com.melrarix.secuvoice.swig.sca.Error err) { }
    default void onStepChanged(RegistrationStep step) { }
    default void onUserInputRequired(UserInputRequestType t, boolean allowCancel) { }
    default void onCancelled() { }
    default void onRegistrationCanceled() { }
}
