/*
 * Shared fields for the main settings screen: services, the privacy policy URL and the typed
 * binding, set by SettingsFragment and read by MenuClickListener.
 */
package app.settings;

import app.databinding.SettingsBinding;

import app.call.RegistrationManager;

import app.contacts2.ContactSyncManager2;

import app.ui.SharedStringResolver;

public class SettingsFragmentBase extends ToolbarFragment {
    public static final int SETTINGS_PAGE = 0;
    public ContactSyncManager2 contactsRepository;
    public SharedStringResolver cryptoCardManager;
    public String privacyPolicyUrl;
    public SettingsBinding binding;
    public RegistrationManager settingsStore;
}
