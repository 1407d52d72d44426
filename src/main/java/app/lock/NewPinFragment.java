/*
 * Second step of a PIN change: checks the typed PIN against the policy pattern and against the old
 * PIN. On success it passes both PINs to a new ChangePinFragment through its arguments; on failure
 * it shows an error and clears the input.
 */
package app.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.SharedStringResolver;
import app.viewmodel.LifecycleCallbacks;

import com.melrarix.secuvoice.home.HomeActivity;

import app.util.BitmapUtils;

import java.util.regex.Pattern;

public class NewPinFragment extends BasePinFragment implements LifecycleCallbacks {
	public String oldPin;
	public String titleText;
	public String buttonText;
	public String policyError;
	public SharedStringResolver pinPolicy;
	public String policyTitle;
	public String mismatchError;

	@Override
	public final void onPinEntered() {
		onBackground();
	}

	@Override
	public final void onForeground() {
		homeActivity.popBackStack(2);
	}

	@Override
	public final void attachToolbar() {
		HomeActivity activity = (HomeActivity) getActivity();
		activity.setNavigationIcon(null, null);
		activity.bottomNavigation.setVisibility(View.GONE);

		// The inherited toolbar is attached only when oldPin is neither null nor empty.
		if (!TextUtils.isEmpty(oldPin)) {
			super.attachToolbar();
		}

		enterPinTextView.setVisibility(View.VISIBLE);
		pinPolicyView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onBackground() {
		String text = getInputText();
		// Compiled once from lastPin and reused; find() accepts a match anywhere in the input
		// unless the pattern itself is anchored.
		if (pinPattern == null) {
			pinPattern = Pattern.compile(lastPin);
		}
		// The new PIN has to match the policy and differ from the old one
		if (pinPattern.matcher(text).find()) {
			String newPin = getInputText();
			// If the old PIN 1234 is typed again, the mismatch error appears; a null oldPin never
			// equals, so a first PIN always passes this check.
			if (!newPin.equals(oldPin)) {
				Bundle bundle = new Bundle();
				bundle.putString("oldPin", oldPin);
				bundle.putString("newPin", newPin);
				Fragment fragment = new ChangePinFragment();
				fragment.setArguments(bundle);
				BitmapUtils.showFragment(this, fragment);
				return;
			}
			showError(mismatchError);
		} else {
			showErrorDialog(policyError, policyTitle);
		}
		setInput("");
		updateButtonVisibility();
	}

	public final void goBack() {
		if (oldPin != null) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public final String getToolbarTitle() {
		return buttonText;
	}

	@Override
	public final String getHintText() {
		return titleText;
	}

}
