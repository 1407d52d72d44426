/*
 * Forwards biometric prompt results to the SCA activity. Only success acts, by telling the
 * activity's presenter that the user is authenticated; errors and failures just fall through to
 * the default callback.
 */
package app.activation;

import androidx.biometric.BiometricPrompt;

import com.melrarix.secuvoice.sca.ScaActivity;

import java.util.Objects;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final ScaActivity activity;

    public BiometricCallback(ScaActivity scaActivity) {
        this.activity = scaActivity;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence charSequence) {
        Objects.toString(charSequence);
        super.onAuthenticationError(errorCode, charSequence);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // The presenter is read at callback time, so it must be set on the activity before the
        // prompt finishes.
        this.activity.presenter.userAuthenticated();
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }
}
