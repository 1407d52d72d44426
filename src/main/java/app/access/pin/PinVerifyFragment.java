/*
 * Checks the confirmation entry against the PIN chosen on the previous step and, when they match,
 * stores it encrypted and unlocks the app. A match of valid length that differs from any current
 * PIN is encrypted with an AES cipher under the "pinCryptoKeyAlias" alias, Base64-encoded and
 * persisted under the default-app-PIN setting. A match that fails those tests, or cannot be
 * stored, ends in the policy error; a mismatch ends in the mismatch error. After a successful
 * store, the activity either starts biometric enrolment, whose callback later finishes it, or
 * finishes at once, and finishWithToast is the common exit.
 */
package app.access.pin;

import android.util.Base64;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccessActivity;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import app.call.ConfiguredFeatureSettings;

public class PinVerifyFragment extends PinEntryFragment {
    public MainThreadToast toaster;
    public String newPin;
    public String confirmButtonText;
    public String policyErrorText;
    public String mismatchErrorText;

    @Override
    public final void setupDialpadOkButton() {
        String str = confirmButtonText;
        getSecureActivity().setForwardText(str);
        descriptionText.setText(R.string.pin_label_confirm_new_pin_title);
        getSecureActivity().setBackVisible(true);
        super.setupDialpadOkButton();
    }

    /**
     * Only the length rule applies on the confirmation step.
     */
    @Override
    public final boolean isValidInput(String pinInput) {
        return appAccess.isValidPinLength(pinInput);
    }

    @Override
    public void submitPin() {
        String newPin = getTypedPin();
        String errorTitle;
        String wrongPinString;
        boolean newPinIsEqual = false;

        // newPin is the value from the first step and must be set here, since equals is called on
        // it.
        if (this.newPin.equals(newPin)) {
            Integer toastMessage;
            // A reset-success toast is chosen only when a PIN already existed, so a first setup
            // finishes without a toast.
            if (appAccess.hasPin()) {
                toastMessage = R.string.alac_toast_message_pin_reset_successful;
            } else {
                toastMessage = null;
            }
            if (appAccess.isValidPinLength(newPin) && (!appAccess.hasPin() || !appAccess.checkPin(newPin))) {
                boolean pinEncrypted = false;
                boolean storeFailed = false;
                try {
                    appAccess.keyStore.createAesKey("pinCryptoKeyAlias", false, false);
                    // A null cipher leaves pinEncrypted false, so the flow ends in the policy error.
                    Cipher cipher = appAccess.keyStore.createAesCipher(Cipher.ENCRYPT_MODE, "pinCryptoKeyAlias");
                    if (cipher != null) {
                        try {
                            ConfiguredFeatureSettings settingsStore = appAccess.settings;
                            byte[] encryptedPin = cipher.doFinal(newPin.getBytes());
                            String key = settingsStore.getSettingKey(R.string.default_app_pin);
                            // NO_WRAP keeps the Base64 text on a single line in the stored
                            // setting.
                            String value = new String(Base64.encode(encryptedPin, Base64.NO_WRAP));
                            settingsStore.settingsController.persistValue(key, value);
                            appAccess.removeBiometricSetting();
                            pinEncrypted = true;
                        } catch (BadPaddingException | IllegalBlockSizeException exc) {
                            pinEncrypted = false;
                        }
                    }
                } catch (Exception exc) {
                    storeFailed = true;
                }
                // Once the key store worked, the app is unlocked; a failure there does not undo a stored PIN.
                if (!storeFailed) {
                    try {
                        // Storage is notified only once the new PIN has actually been persisted;
                        // the app is unlocked in both cases.
                        if (pinEncrypted) {
                            appAccess.secureStorage.appLevelAccessControlConfigured();
                        }
                        appAccess.setLocked(false);
                    } catch (Exception exc) {
                    }
                    // newPinIsEqual ends true only when the PIN was actually persisted, not merely
                    // when the two entries matched.
                    newPinIsEqual = pinEncrypted;
                }
            }
            // A stored PIN clears the entry and then either enrols biometrics, with
            // PinPromptCallback finishing later, or finishes at once.
            if (newPinIsEqual) {
                clearPin();
                AppAccessActivity appAccessActivity = (AppAccessActivity) requireActivity();
                if (appAccess.isBiometricAvailable(getContext())) {
                    appAccess.enrollBiometric(newPin, appAccessActivity, new PinPromptCallback(this, toastMessage));
                    return;
                } else {
                    finishWithToast(toastMessage);
                    return;
                }
            }
            errorTitle = this.errorTitle;
            wrongPinString = policyErrorText;
        } else {
            errorTitle = this.errorTitle;
            wrongPinString = mismatchErrorText;
        }
        showErrorDialog(errorTitle, wrongPinString);
    }

    /**
     * Finishes the host activity first, then shows the toast if an id was given; a null id only
     * finishes. It is called directly here and from PinPromptCallback after enrolment.
     */
    public final void finishWithToast(Integer toastMessage) {
        requireActivity().finish();
        if (toastMessage != null) {
            toaster.showResourceToast(toastMessage);
        }
    }
}
