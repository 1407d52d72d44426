/*
 * Base for screens that take an activation code in codeInput2. The forward button is enabled only
 * while the field holds text. onBackground submits the trimmed code and onForeground returns
 * through coordinator.back(). onPause stores the untrimmed text in scaController so that a later
 * bindViews can put it back.
 */
package app.activation;

import android.widget.EditText;

import app.ui.SharedStringResolver;

public class ActivationCodeBaseFragment extends BaseCredentialFragment {

    public EditText codeInput2;

    public String backLabel;
    public String nextLabel;
    public String scanInfoText;

    public SharedStringResolver scannerHelper;

    @Override
    public final void updateToolbarState() {
        if (codeInput2.getText().length() > 0) {
            getHostActivity().setForwardEnabled(true);
        } else {
            getHostActivity().setForwardEnabled(false);
        }
    }

    @Override
    public final void onBackground() {
        if (codeInput2.getText().length() > 0) {
            coordinator.enterActivationCode(codeInput2.getText().toString().trim());
        }
    }

    @Override
    public final void onForeground() {
        coordinator.back();
    }

    @Override
    public final void onPause() {
        coordinator.scaController.setActivationCode(codeInput2.getText().toString());
        super.onPause();
    }
}
