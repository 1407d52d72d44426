/*
 * Click handler for the settings menu rows. Each instance carries a fixed index and, on click,
 * opens the matching screen from its host fragment. Indexes 0 to 4 create security, account
 * details, general, theme or about fragments with an empty argument bundle and show them through
 * BitmapUtils.showFragment; index 5 opens the host's privacy policy URL with ACTION_VIEW; any
 * other index opens the profile screen.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.activation.AccountDetailsFragment;
import app.profile.ProfileScreenFragment;
import app.util.BitmapUtils;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; SettingsFragment uses 0 to 6, and 6 falls through to the default
     * branch.
     */
    public final int index;
    public final SettingsFragmentBase host;

    public MenuClickListener(SettingsFragmentBase host, final int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View paramAnonymousView) {
        int index = this.index;
        switch (index) {
            case 0: {
                SettingsFragmentBase host = this.host;
                Bundle localBundle = new Bundle();
                Fragment localFragment = new SecuritySettingsFragment();
                localFragment.setArguments(localBundle);
                BitmapUtils.showFragment(host, localFragment);
                return;
            }
            case 1: {
                SettingsFragmentBase host = this.host;
                Bundle localBundle = new Bundle();
                Fragment localFragment = new AccountDetailsFragment();
                localFragment.setArguments(localBundle);
                BitmapUtils.showFragment(host, localFragment);
                return;
            }
            case 2: {
                SettingsFragmentBase host = this.host;
                Bundle localBundle = new Bundle();
                Fragment localFragment = new GeneralSettingsFragment();
                localFragment.setArguments(localBundle);
                BitmapUtils.showFragment(host, localFragment);
                return;
            }

            case 3: {
                SettingsFragmentBase host = this.host;
                Bundle localBundle = new Bundle();
                Fragment localFragment = new ThemeSettingsFragment();
                localFragment.setArguments(localBundle);
                BitmapUtils.showFragment(host, localFragment);
                return;
            }
            case 4: {
                SettingsFragmentBase host = this.host;
                Bundle localBundle = new Bundle();
                Fragment localFragment = new AboutFragment();
                localFragment.setArguments(localBundle);
                BitmapUtils.showFragment(host, localFragment);
                return;
            }
            case 5: {
                SettingsFragmentBase host = this.host;
                // Uses the URL cached in SettingsFragment.onCreate; that fragment hides the
                // privacy row when the URL is empty, so from that screen this branch runs only
                // with a non-empty URL.
                host.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(host.privacyPolicyUrl)));
                return;
            }
            // Reached by the profile header row, index 6, and by any other unmatched index.
            default: {
                SettingsFragmentBase host = this.host;
                Bundle localBundle = new Bundle();
                Fragment localFragment = new ProfileScreenFragment();
                localFragment.setArguments(localBundle);
                BitmapUtils.showFragment(host, localFragment);
                return;
            }
        }
    }
}
