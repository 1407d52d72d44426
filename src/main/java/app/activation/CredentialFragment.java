/*
 * Activation step that asks the user to confirm the device credential. The forward action opens
 * the system confirmation screen with request code 1, and the back action returns the coordinator
 * to the previous step.
 */
package app.activation;

import android.app.KeyguardManager;
import android.content.Intent;
import android.widget.TextView;

import app.ui.SharedStringResolver;

public class CredentialFragment extends BaseCredentialFragment
{

    public TextView statusLabel;
    public KeyguardManager keyguardManager;
    public SharedStringResolver deviceStatus;
    public String backLabel;
    public String okLabel;
    public String messageText;
    public CredentialFragment() {
    }

    @Override
    public final void updateToolbarState() {
    }

    @Override
    public final void onForeground() { this.coordinator.back(); }

    @Override
    public final void onBackground() {
        Intent i = this.keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        // KeyguardManager returns null when no secure lock screen is set, and then nothing is
        // started.
        if(i != null)
            this.startActivityForResult(i, 1);
    }

}
