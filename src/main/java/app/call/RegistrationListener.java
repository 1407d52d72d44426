/*
 * Callbacks for account registration. Implementers must react to start and completion, and may
 * override the empty defaults to handle errors, step progress, requests for user input, changes to
 * the step list and cancellation.
 */
package app.call;

import com.melrarix.secuvoice.swig.sca.RegistrationStep;
import com.melrarix.secuvoice.swig.sca.UserInputRequestType;

/**
 * Callbacks for account registration; only start and completion must be implemented.
 */
public interface RegistrationListener {
    void onRegistrationStarted();
    void onRegistrationComplete();
    default void onRegistrationError(com.melrarix.secuvoice.swig.sca.Error err) { }
    default void onStepChanged(RegistrationStep step) { }
    default void onUserInputRequired(UserInputRequestType t, boolean allowCancel) { }
    default void onStepsListChanged() { }
    default void onRegistrationCanceled() { }
}
