/*
 * Final step of setting or changing the PIN. The typed PIN must equal newPin. The keystore then
 * either sets a first passphrase, when oldPin is null, or changes the old one, and the outcome is
 * shown as a result dialog or an error. busy keeps isReady false from the start of a keystore
 * operation until onStop.
 */
package app.lock;

import android.os.Bundle;

import app.call.AppKeystoreListener;
import app.call.AppLockListener;
import app.ui.dialog.ConfirmDialogFragment;
import app.viewmodel.LifecycleCallbacks;

import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.swig.common.SecretString;

import fragment.PassphraseResultListener;

public class PinConfirmFragment extends BasePinFragment implements LifecycleCallbacks, PassphraseResultListener {

	public AppLockListener passphraseProvider;
	public String confirmTitle, mismatchError, setErrorMessage, successMessage, confirmButtonText, infoTitle;
	public String newPin;
	public String oldPin;
	/**
	 * Set by either keystore operation and cleared only in onStop, so isReady stays false after an
	 * operation finishes, until the fragment stops.
	 */
	public boolean busy = false;

	@Override
	public final boolean isReady() {
		return !busy;
	}

	@Override
	public final void onPinEntered() {
		onBackground();
	}

	@Override
	public final void onForeground() {
		homeActivity.popBackStack(3);
	}

	@Override
	public final void onBackground() {

		// With newPin 1234, typing 1243 shows mismatchError and clears the input; nothing reaches
		// the keystore.
		if (getInputText().equals(newPin)) {
			showProgress();
			if (oldPin == null) {
				setNewPassphrase();
			} else {
				changePassphrase();
			}
		} else {
			showError(mismatchError);
			setInput("");
			updateButtonVisibility();
		}

	}

	public void setNewPassphrase() {
		busy = true;
		AppKeystoreListener keystore = passphraseProvider;
		SecretString newSecret = new SecretString();
		newSecret.setData(newPin.getBytes());
		if (keystore.controller.setPassphraseAndUnlock(newSecret)) {
			showResultDialog(successMessage);
		} else {
			showError(setErrorMessage);
		}
		refreshState();
	}

	public void changePassphrase() {
		busy = true;
		AppKeystoreListener keystore = passphraseProvider;
		SecretString oldSecret = new SecretString();
		oldSecret.setData(oldPin.getBytes());
		SecretString newSecret = new SecretString();
		newSecret.setData(newPin.getBytes());
		// On failure the typed input is also cleared; the success path leaves it as it is.
		if (keystore.controller.changePassphrase(oldSecret, newSecret)) {
			showResultDialog(successMessage);
		} else {
			showError(setErrorMessage);
			clearInput();
		}
		refreshState();
	}

	/**
	 * Leaves the PIN screen once the result dialog was closed; the target depends on
	 * whether an existing PIN was changed or a first PIN was set.
	 */
	public final void finishPinChange() {
		homeActivity.popBackStack(oldPin != null ? 2 : 1);
	}

	@Override
	public final String getToolbarTitle() {
		return confirmButtonText;
	}

	@Override
	public final String getHintText() {
		return confirmTitle;
	}

	public void refreshState() {
		dismissDialog();
		updateButtonVisibility();
	}

	public void clearInput() {
		setInput("");
		updateButtonVisibility();
	}

	public void showResultDialog(String message) {
		Bundle args = new Bundle();
		args.putString("title", infoTitle);
		args.putString("message", message);

		ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		fragment.setArguments(args);
		// Request code 1 lets the target fragment's onActivityResult recognize this dialog's
		// answer.
		fragment.setTargetFragment(this, 1);
		fragment.show(getFragmentManager(), "");
	}

	@Override
	public final void onResume() {
		super.onResume();
		homeActivity = (HomeActivity_) getActivity();
		homeActivity.setBackNavigation();
	}

	@Override
	public final void onStop() {
		// Reset before super.onStop, so isReady is true again once the fragment has stopped.
		busy = false;
		super.onStop();
	}

}
