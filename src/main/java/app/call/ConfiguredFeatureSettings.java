/*
 * Builds the single FeatureSettings instance, filling its fields from Android resources and its
 * dependencies. getInstance reads the list of reported feature ids and the id assigned to each
 * capability-gated feature. It attaches the RegistrationManager that isFeatureSupported queries
 * and registers the instance as its settings controller's listener. Last, it seeds five boolean
 * shared preferences that have never been written.
 */
package app.call;

import helper.ActivityHelper;

import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;
import app.settings.SettingsPreferences;

public final class ConfiguredFeatureSettings extends FeatureSettings {
    public static ConfiguredFeatureSettings instance;
    public final Context appContext;

    public ConfiguredFeatureSettings(Context context) {
        this.appContext = context;
    }

    public static ConfiguredFeatureSettings getInstance(Context context) {
        if (instance == null) {
            // The shared static slot is cleared while building and restored afterwards
            ActivityHelper activityHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            instance = new ConfiguredFeatureSettings(context.getApplicationContext());
            ConfiguredFeatureSettings configuredFeatureSettings = instance;
            Context context2 = configuredFeatureSettings.appContext;
            Resources resources = context2.getResources();
            // preferences must be assigned here, before the setIfUnset calls below read through
            // it.
            SettingsPreferences settingsPreferences = new SettingsPreferences(context2, 1);
            configuredFeatureSettings.preferences = settingsPreferences;
            // The array lists which features getFeatureMask reports; each integer below marks the
            // one feature that isFeatureSupported gates on a client-configuration flag.
            configuredFeatureSettings.featureIds = resources.getIntArray(R.array.new_feature_ids);
            configuredFeatureSettings.contentSharingFeatureId = resources.getInteger(R.integer.new_feature_contentsharing);
            configuredFeatureSettings.groupCallFeatureId = resources.getInteger(R.integer.new_feature_groupcall);
            configuredFeatureSettings.deliveryReceiptsFeatureId = resources.getInteger(R.integer.new_feature_delivery_read_receipts);
            configuredFeatureSettings.managedGroupsFeatureId = resources.getInteger(R.integer.new_feature_managed_groups);
            configuredFeatureSettings.contactPresenceFeatureId = resources.getInteger(R.integer.new_feature_contact_presence);
            configuredFeatureSettings.contactProfileFeatureId = resources.getInteger(R.integer.new_feature_contact_profile_image);
            configuredFeatureSettings.capabilities = RegistrationManager.getInstance(context2);
            configuredFeatureSettings.context = context2;
            configuredFeatureSettings.settingsController.setListener(configuredFeatureSettings);
            // Each key is written only if absent, from the SettingBooleanSupplier with the given
            // index; values already stored, true or false, are kept.
            setIfUnset(configuredFeatureSettings.preferences.booleanPref("settingsSecurityAllowBluetooth"), new SettingBooleanSupplier(configuredFeatureSettings, 0));
            setIfUnset(configuredFeatureSettings.preferences.booleanPref("settingsGeneralNotifyAboutMissedCalls"), new SettingBooleanSupplier(configuredFeatureSettings, 1));
            setIfUnset(configuredFeatureSettings.preferences.booleanPref("settingsGeneralNotifyAboutSecureMessages"), new SettingBooleanSupplier(configuredFeatureSettings, 2));
            setIfUnset(configuredFeatureSettings.preferences.booleanPref("settingsGeneralAutomaticDownloadMediaWhenWifi"), new SettingBooleanSupplier(configuredFeatureSettings, 3));
            setIfUnset(configuredFeatureSettings.preferences.booleanPref("settingsGeneralAutomaticDownloadMediaWhenMobile"), new SettingBooleanSupplier(configuredFeatureSettings, 4));
            ActivityHelper.current = activityHelper;
        }
        return instance;
    }
}
