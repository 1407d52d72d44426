/*
 * Routes dismissal of the PIN screen through biometric enrollment with the typed PIN, closing the
 * screen only when the prompt ends in success or error.
 */
package app.access.pin;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

public class BiometricAuthFragment extends PinAuthFragment {
    @Override
    public final void dismiss() {
        String pin = getTypedPin();
        // The parent dismissal runs from these callbacks, so the screen stays open while the
        // prompt is up.
        appAccess.enrollBiometric(pin, getSecureActivity(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // An error also closes the screen, so failed enrollment doesn't leave it stuck.
                BiometricAuthFragment.super.dismiss();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                BiometricAuthFragment.super.dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                // An unrecognised fingerprint leaves the prompt open for another try.
            }
        });
    }
}
