/*
 * Contacts settings screen that reacts to dialog results and to prepopulation changes. It is
 * registered as a prepopulation listener on the registration manager only between onResume and
 * onPause, and each boolean callback refreshes the prepopulation section without using its value.
 * Dialog results for request codes 1 and 2 set the matching switch and persist the choice in the
 * feature settings.
 */
package app.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.BooleanCallback;
import app.ui.SharedStringResolver;
import app.ui.dialog.ResultListener;

public class ContactsSettingsFragment extends ToolbarFragment implements ResultListener, BooleanCallback {
    public String titleText;
    public String subtitleText;
    public String summaryText;
    public String hintText;
    public SharedStringResolver cryptoCardManager;
    public String contactsHeader;
    public String contactsTitle;
    public String contactsSubtitle;
    public boolean prepopSyncing;
    public boolean prepopEnabled;
    public String prepopRegion;
    public String prepopCountry;
    public String prepopSource;
    public ConfiguredFeatureSettings settingsStore;
    public RegistrationManager preferenceStore;
    public View emptyView;
    public LinearLayout contactsContainer;
    public LinearLayout prepopContainer;
    public TextView prepopLabel;
    public LinearLayout prepopRow;
    public SwitchCompat prepopSwitch;
    public TextView prepopStatusLabel;
    public SwitchCompat contactsSwitch;
    public SwitchCompat profilesSwitch;
    public SwitchCompat numbersSwitch;
    public SwitchCompat notificationsSwitch;
    public SwitchCompat messagesSwitch;
    public SwitchCompat callsSwitch;
    public SwitchCompat recentsSwitch;

    @Override
    public final void onResult(boolean value) {
        refreshPrepopVisibility();
    }

    @Override
    public final void onResult(final int requestCode, final int result) {
        final boolean setting = false;
        // A result of -1, the value Android uses for RESULT_OK, counts as accepted; any other
        // result unchecks the switch and stores false. Code 1 drives the profiles switch and
        // prepopulation, code 2 the calls switch and mobile media auto-download; other codes are
        // ignored.
        if (requestCode == 1) {
            profilesSwitch.setChecked(result == -1);
            settingsStore.setAllowPrepopulation(result == -1 ? true : setting);
        }
        else if (requestCode == 2) {
            callsSwitch.setChecked(result == -1);
            settingsStore.setAutoDownloadMediaWhenMobile(result == -1 ? true : setting);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        preferenceStore.removePrepopListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        preferenceStore.addPrepopListener(this);
    }

    public final void refreshPrepopVisibility() {
        // Without prepopulated-contacts support, the contacts, prepopulation and empty views are
        // all hidden. Otherwise only the label text is refreshed from prepopCountry through the
        // resolver, and visibility is left unchanged.
        if (!preferenceStore.getClientConfiguration().isPrepopContactsSupported()) {
            contactsContainer.setVisibility(View.GONE);
            prepopContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            prepopLabel.setText(cryptoCardManager.resolveResource(prepopCountry));
        }
    }
}
