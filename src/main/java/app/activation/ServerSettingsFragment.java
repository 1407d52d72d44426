/*
 * Activation step where the user enters a server address and, when the advanced section is
 * visible, a second value. Forward is enabled only while the required fields are filled. Forward
 * passes both trimmed values to the coordinator, back returns one step, and pausing stores the
 * address on the coordinator's controller.
 */
package app.activation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.call.ScaRegistrationManager;

public class ServerSettingsFragment extends BaseCredentialFragment
{
    public EditText serverAddressInput;
    public EditText secondaryInput;
    public LinearLayout advancedContainer;
    public String hostTitle;
    public String portTitle;
    public String serverHost;
    public String serverPort;
    public TextView hintLabel2;
    public ServerSettingsFragment() {
    }

    @Override
    public final void updateToolbarState() {
        boolean enable = false;
        // Example: address "a" with the advanced section hidden enables forward. With the section
        // visible and the second field empty, forward stays disabled.
        if(this.serverAddressInput.getText().length() != 0 && (this.advancedContainer.getVisibility() != View.VISIBLE || this.secondaryInput.getText().length() != 0)) {
            enable = true;
        }

        this.getHostActivity().setForwardEnabled(enable);
    }

    @Override
    public final void onForeground() {
        this.coordinator.back();
    }

    @Override
    public final void onBackground() {
        // Both values are trimmed, so surrounding spaces do not reach the coordinator.
        this.coordinator.enterServerAddress(this.serverAddressInput.getText().toString().trim(), this.secondaryInput.getText().toString().trim());
    }

    @Override
    public final void onPause() {

        ScaRegistrationManager r = this.coordinator;
        CharSequence valueField = this.serverAddressInput.getText().toString();
        // Stored untrimmed before super.onPause hides the keyboard.
        r.scaController.setServerAddress(valueField.toString());
        super.onPause();
    }
}
