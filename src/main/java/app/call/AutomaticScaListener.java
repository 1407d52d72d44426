/*
 * Callbacks that ScaRegistrationManager fires when automatic SCA registration starts and ends.
 */
package app.call;

public interface AutomaticScaListener {
    void onAutomaticScaRegistrationEnded();

    void onAutomaticScaRegistrationStarted();
}
