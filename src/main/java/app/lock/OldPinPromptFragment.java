/*
 * First step of a PIN change: whatever is typed is passed on as "oldPin" to a new
 * ChangePinFragment2, with no check here.
 */
package app.lock;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.viewmodel.LifecycleCallbacks;

import app.util.BitmapUtils;

public class OldPinPromptFragment extends BasePinFragment implements LifecycleCallbacks {
	public String currentPin = "";
	public String titleText, buttonText;

	@Override
	public final void onPinEntered() {
		onBackground();
	}

	@Override
	public final void onForeground() {
		// Passes 1 to popBackStack, where NewPinFragment passes 2 and PinConfirmFragment passes 3.
		homeActivity.popBackStack(1);
	}

	@Override
	public final void onBackground() {
		String text = getInputText();

		Bundle bundle = new Bundle();
		bundle.putString("oldPin", text);
		Fragment fragment = new ChangePinFragment2();
		fragment.setArguments(bundle);
		BitmapUtils.showFragment(this, fragment);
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
