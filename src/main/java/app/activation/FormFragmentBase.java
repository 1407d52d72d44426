package app.activation;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import app.ui.SharedStringResolver;

/**
 * Base for the device configuration page: asks the user to exempt the app from battery
 * optimisations; the result arrives with request code 1.
 */
public class FormFragmentBase extends BaseCredentialFragment
{
    public TextView infoView;
    public String backLabel;
    public String nextLabel;
    public String infoText;
    public SharedStringResolver stringResolver;
    public PowerManager powerManager;

    @Override
    public final void updateToolbarState() {
        // Forward is always enabled here, whatever the user answered in the battery dialog.
        this.getHostActivity().setForwardEnabled(true);
    }

    @Override
    public final void onForeground() {
        this.coordinator.back();
    }

    @Override
    public final void onBackground() {
        // The package URI names this app, so the system dialog asks about this package only.
        Intent i = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + this.getActivity().getPackageName()));
        // Request code 1 tags the result; whatever reads it must use the same code.
        this.startActivityForResult(i, 1);
    }
}
