/*
 * Ends the PIN confirmation flow after biometric enrolment. Success, a failed attempt and an error
 * each finish the activity through the fragment's finishWithToast, passing the message id given at
 * construction; a null id finishes with no toast.
 */
package app.access.pin;

import androidx.biometric.BiometricPrompt;

public final class PinPromptCallback extends BiometricPrompt.AuthenticationCallback {
    public final PinVerifyFragment pinFragment;
    public final Integer messageId;

    public PinPromptCallback(PinVerifyFragment pinFragment, Integer messageId) {
        this.pinFragment = pinFragment;
        this.messageId = messageId;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        pinFragment.finishWithToast(messageId);
    }

    @Override
    public final void onAuthenticationFailed() {
        pinFragment.finishWithToast(messageId);
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        pinFragment.finishWithToast(messageId);
    }
}
