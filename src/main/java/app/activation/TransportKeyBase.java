/*
 * Holds the views, resolver and labels for the transport-key screen. Its onForeground asks the
 * coordinator to go back, and its other two hooks do nothing.
 */
package app.activation;

import android.view.View;
import android.widget.EditText;

import app.ui.SharedStringResolver;

public class TransportKeyBase extends BaseCredentialFragment {

    public EditText transportKeyField;
    public View submitButton;
    public View scanButton;
    public SharedStringResolver promptFactory;
    public String backLabel;
    public String infoText;

    @Override
    public final void onForeground() {
        this.coordinator.back();
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void updateToolbarState() {
    }
}
