/*
 * Runs the set-or-change PIN step on top of PinAuthFragment in two phases, marked by
 * pinStepStarted. Before the flag is set, a submit goes through the inherited unlock path. dismiss
 * sets the flag and relabels the screen for a new PIN, and setupDialpadOkButton calls it directly
 * when no PIN is stored. After that, a typed PIN of valid length that differs from the stored one
 * goes to a PinConfirmFragment through the "confirmNewPin" argument. An invalid length, or the
 * current PIN entered again, ends in an error dialog instead.
 */
package app.access.pin;

import android.os.Bundle;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.BaseToolbarActivity;

import app.call.RegistrationManager;

public class PinSetupFragment extends PinAuthFragment {
    /**
     * Passed to the activity as the forward-button text when dismiss switches to new-PIN entry.
     */
    public String pendingPin;
    public String errorMessage2;
    public String successMessage;
    public RegistrationManager secureStore;
    /**
     * False until dismiss runs; it selects which phase submitPin handles.
     */
    public boolean pinStepStarted = false;

    /**
     * With no stored PIN there is nothing to unlock, so the screen moves straight to new-PIN entry
     * after the base setup.
     */
    @Override
    public final void setupDialpadOkButton() {
        super.setupDialpadOkButton();
        if (!appAccess.hasPin()) {
            dismiss();
        }
    }

    @Override
    public final boolean isValidInput(String pinInput) {
        // While the app is locked the entry is checked against the base rules; otherwise only the
        // length rule applies.
        if (appAccess.locked) {
            return super.isValidInput(pinInput);
        } else {
            return appAccess.isValidPinLength(pinInput);
        }
    }

    @Override
    public void submitPin() {
        if (!pinStepStarted) {
            lockOrUnlock();
        } else {
            // While the app is locked and a PIN exists, the entry still goes through the unlock
            // path instead of being treated as a new PIN.
            if (appAccess.locked && appAccess.hasPin()) {
                lockOrUnlock();
            }
            else {
                String newPin = getTypedPin();
                boolean isValidpinlength = appAccess.isValidPinLength(newPin);
                String errorTitle = PinSetupFragment.this.errorTitle;
                String wrongPinString;

                if (!isValidpinlength) {
                    wrongPinString = PinSetupFragment.this.errorMessage2;
                } else {
                    // With no stored PIN, or a typed PIN that differs from it, the flow moves on
                    // to confirmation. The entry is cleared so it does not remain on this screen.
                    if (!appAccess.hasPin() || !appAccess.checkPin(newPin)) {
                        BaseToolbarActivity baseToolbarActivity = getSecureActivity();
                        Bundle bundle = new Bundle();
                        bundle.putString("confirmNewPin", newPin);
                        PinConfirmFragment pinConfirmFragment = new PinConfirmFragment();
                        pinConfirmFragment.setArguments(bundle);
                        baseToolbarActivity.showContentFragment(pinConfirmFragment);
                        clearPin();
                        return;
                    }
                    // Entering the current PIN again is refused, with successMessage as the dialog
                    // text.
                    wrongPinString = successMessage;
                }
                showErrorDialog(errorTitle, wrongPinString);
            }
        }
    }

    @Override
    public final void dismiss() {
        pinStepStarted = true;
        String newPinString = pendingPin;
        getSecureActivity().setForwardText(newPinString);
        clearPin();

        TextView descriptionText;
        int textResId;
        // The reset title is chosen only when a PIN exists and a reset is pending. For example, a
        // first setup with no PIN always gets the plain new-PIN title.
        if (appAccess.hasPin() && appAccess.secureStorage.scaController.isAppLevelAccessControlResetNeeded()) {
            descriptionText = PinSetupFragment.this.descriptionText;
            textResId = R.string.pin_label_enter_new_reset_pin_title;
        } else {
            descriptionText = PinSetupFragment.this.descriptionText;
            textResId = R.string.pin_label_enter_new_pin_title;
        }
        descriptionText.setText(textResId);

        updateButtons();
    }
}
