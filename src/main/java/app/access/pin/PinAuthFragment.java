/*
 * Checks a typed PIN or starts biometric authentication through AppAccess, then reacts to the
 * reported lock state. lockOrUnlock sets the locked flag from the PIN check, and onPinResult
 * either shows the error dialog or finishes the secure activity. The fragment is in
 * appAccess.listeners only between onResume and onPause.
 */
package app.access.pin;

import android.content.Intent;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccessActivity;

import java.util.concurrent.CopyOnWriteArraySet;

import app.call.ConfiguredFeatureSettings;

public class PinAuthFragment extends PinEntryFragment implements PinVerifyCallback {

    public String mPinValue;

    public ConfiguredFeatureSettings settings;

    /**
     * Starts biometrics only when the device supports them and the biometric setting key exists.
     * Only the key's presence is checked, not its stored value.
     */
    public final void setupBiometricIfEnabled() {
        if(appAccess.isBiometricAvailable(getContext())) {
            String biometricKey = settings.getSettingKey(R.bool.default_app_pin_biometric);
            if(settings.settingsController.settingExists(biometricKey)) {
                startBiometricAuth();
            }
        }
    }

    @Override
    public void setupDialpadOkButton() {
        // The host must be an AppAccessActivity or the cast fails. With an ACTION_EDIT intent, the
        // prompt switches to the enter-current-PIN text.
        if(Intent.ACTION_EDIT.equals(((AppAccessActivity) requireActivity()).getIntent().getAction())) {
            descriptionText.setText(R.string.pin_label_enter_current_pin_title);
        }
        getSecureActivity().setBackVisible(false);
        getSecureActivity().setForwardText(mPinValue);
        super.setupDialpadOkButton();
    }

    @Override
    public void submitPin() {
        lockOrUnlock();
    }

    @Override
    public final void onPinResult(boolean locked) {
        // true means the app is still locked, which happens when lockOrUnlock found the PIN wrong.
        if(locked) {
            onPinRejected();
        } else {
            onPinAccepted();
        }
    }

    public void onPinRejected() {
        showErrorDialog(errorTitle, errorMessage);
    }

    public void onPinAccepted() {
        dismiss();
    }

    public void dismiss() {
        getSecureActivity().finish();
    }

    /**
     * Only records the lock state: a wrong PIN sets locked to true and a correct one sets it to
     * false. Feedback to the user happens in onPinResult.
     */
    public void lockOrUnlock() {
        boolean isPinCorrect = appAccess.checkPin(getTypedPin());
        this.appAccess.setLocked(!isPinCorrect);
    }

    public void startBiometricAuth() {
        appAccess.authenticateBiometric(getSecureActivity());
    }

    @Override
    public final void onPause() {
        super.onPause();
        //leave the set of listeners notified by AppAccess
        CopyOnWriteArraySet listeners = appAccess.listeners;
        // The set is copy-on-write, so removing this fragment is fine even while the set is being
        // iterated to notify listeners.
        listeners.remove(this);
        listeners.size();
    }

    @Override
    public final void onResume() {
        super.onResume();
        CopyOnWriteArraySet listeners = appAccess.listeners;
        // Adding again on each resume is harmless because a set keeps no duplicates.
        listeners.add(this);
        listeners.size();
    }
}
