/*
 * Reads and writes app settings held by a native SettingsController, falling back to Android
 * resource defaults when a key has never been stored. A setting's key is the resource entry name
 * with "default_" removed, so each resource both names the setting and supplies its default.
 * Stored values are strings: the getters parse them and persistSetting writes them. Feature
 * support comes from the RegistrationManager client configuration, and getFeatureMask packs the
 * supported ids into bits.
 */
package app.call;

import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.melrarix.NativeLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.settings.SettingsController;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import app.settings.SettingsPreferences;

public class FeatureSettings extends BaseSettingsListener {

    static {
        // Static initialization runs before any instance field initializer, so the native library
        // is loaded before createSettingsController below is called.
        NativeLoader.loadNativeLibrary();
    }

    public RegistrationManager capabilities;
    /**
     * Created during construction with this instance as listener, before a subclass sets context
     * or the feature ids; those must be filled before any getter is used.
     */
    public final SettingsController settingsController = CoreHelper.createSettingsController(this);
    public Context context;

    public SettingsPreferences preferences;
    public int[] featureIds;
    public int contentSharingFeatureId;
    public int groupCallFeatureId;
    public int deliveryReceiptsFeatureId;
    public int managedGroupsFeatureId;
    public int contactPresenceFeatureId;
    public int contactProfileFeatureId;

    /**
     * The supplier is asked for a value only when the key is missing, so an existing false is
     * never replaced by a default.
     */
    public static void setIfUnset(BooleanPrefField setting, SettingBooleanSupplier defaultValue) {
        if (!setting.exists()) {
            setting.put(defaultValue.getAsBoolean());
        }
    }

    public final long getDefaultLockTimeMs() {
        return getIntSetting(R.integer.default_lock_time_ms, true);
    }

    public final boolean getBooleanSetting(Integer resourceId, boolean ignoreDebugSettings) {
        boolean value;
        String key = getSettingKey(resourceId);
        Resources resources = this.context.getResources();
        SettingsController settings = this.settingsController;
        // Boolean.parseBoolean is true only for "true" in any case: a stored "TRUE" reads true,
        // while "1" or null reads false; once a key exists the resource default is ignored.
        if (settings.settingExists(key)) {
            String stored = settings.getValue(key, ignoreDebugSettings);
            value = Boolean.parseBoolean(stored);
        } else {
            value = resources.getBoolean(resourceId);
        }
        return value;
    }

    public final int getFeatureMask() {
        int mask = 0;
        for (int featureId : this.featureIds) {
            if (featureId > 0 && this.isFeatureSupported(featureId)) {
                // % binds tighter than <<, so id 3 sets bit 2 (value 4); with ids 1 and 3
                // supported the mask is 5. Id 33 wraps onto bit 0 with id 1, and ids of 0 or less
                // are skipped.
                mask |= 1 << (featureId - 1) % 32;
            }
        }
        return mask;
    }

    public final int getIntSetting(Integer resourceId, boolean ignoreDebugSettings) {
        int value;
        String key = this.getSettingKey(resourceId);
        Resources resources = this.context.getResources();
        SettingsController settings = this.settingsController;
        if (settings.settingExists(key)) {
            String stored = settings.getValue(key, ignoreDebugSettings);
            try {
                // A stored value that is not a decimal int, such as "abc" or null, falls back to
                // the resource default.
                value = Integer.parseInt(stored);
            } catch (NumberFormatException e) {
                value = resources.getInteger(resourceId);
                settings.getValue(key, ignoreDebugSettings);
            }
        } else {
            value = resources.getInteger(resourceId);
        }
        return value;
    }

    public final String getMobileCountryCode() {
        return this.settingsController.getMcc();
    }

    public final String getSettingKey(Integer resourceId) {
        Resources resources = this.context.getResources();
        String entryName = resources.getResourceEntryName(resourceId);
        // Every "default_" in the name is removed, so entry default_lock_time_ms gives the key
        // lock_time_ms.
        return entryName.replace("default_", "");
    }

    public final boolean isFeatureSupported(int featureId) {
        boolean supported;
        // Checked in order, so if two configured ids are equal the earlier branch decides; ids not
        // listed here count as supported.
        if (featureId == this.contentSharingFeatureId) {
            supported = this.capabilities.getClientConfiguration().isMessageAttachmentSupported();
        } else if (featureId == this.groupCallFeatureId) {
            supported = this.capabilities.getClientConfiguration().isConferenceCallSupported();
        } else if (featureId == this.deliveryReceiptsFeatureId) {
            supported = this.capabilities.getClientConfiguration().isMessageDeliveryReadReceiptsSupported();
        } else if (featureId == this.managedGroupsFeatureId) {
            supported = this.capabilities.getClientConfiguration().isManagedChatGroupsSupported();
        } else if (featureId == this.contactPresenceFeatureId) {
            supported = this.capabilities.getClientConfiguration().isContactPresenceSupported();
        } else if (featureId == this.contactProfileFeatureId) {
            supported = this.capabilities.getClientConfiguration().isContactProfileSupported();
        } else {
            supported = true;
        }
        return supported;
    }

    public final boolean hasAppPinBiometricKey(String suffix) {
        // Only existence is tested, using the biometric IV setting key with the suffix appended.
        return this.settingsController.settingExists(this.getSettingKey(R.string.default_app_pin_biometric_key_iv) + suffix);
    }

    public final boolean isAllowBluetooth() {
        return this.getBooleanSetting(R.bool.default_allow_bluetooth, true);
    }

    public final boolean isAllowPrepopulation() {
        return this.getBooleanSetting(R.bool.default_allow_prepopulation, true);
    }

    public final boolean isAutoLockEnabled() {
        return this.getBooleanSetting(R.bool.default_use_auto_lock, true);
    }

    public final boolean isContactListSortedByLastname() {
        return this.getBooleanSetting(R.bool.default_contact_list_sort_by_lastname, false);
    }

    public final boolean isNotifyAboutMissedCalls() {
        return this.getBooleanSetting(R.bool.default_notify_about_missed_calls, false);
    }

    public final boolean isNotifyAboutSecureMessages() {
        return this.getBooleanSetting(R.bool.default_notify_about_secure_messages, false);
    }

    public final boolean isPreferredCalling() {
        Integer resourceId = R.bool.default_preferred_calling;
        String key = this.getSettingKey(resourceId);

        // If the setting was never stored, persist true as its value first
        if (!this.settingsController.settingExists(key)) {
            this.persistSetting(resourceId, true, false);
        }

        return this.getBooleanSetting(resourceId, false);
    }

    @Override
    public final void onSettingsChanged() {
    }

    public final void persistSetting(Integer resourceId, Object value, boolean ignoreDebugSettings) {
        String text;
        String key = this.getSettingKey(resourceId);

        // Booleans become "true" or "false", which getBooleanSetting reads back; other values use
        // toString, so an Integer 30000 becomes "30000" for getIntSetting. value must not be null,
        // because getClass is called on it.
        if (value instanceof Boolean) {
            text = Boolean.toString((Boolean) value);
        } else if (value.getClass().isPrimitive()) {
            text = String.valueOf(value);
        } else {
            text = value.toString();
        }
        settingsController.persistValue(key, text, ignoreDebugSettings);
    }

    public final void setAllowBluetooth(boolean value) {
        this.persistSetting(R.bool.default_allow_bluetooth, value, true);
        // Mirrors the value into the shared preference that ConfiguredFeatureSettings seeds, so
        // both stores agree.
        this.preferences.booleanPref("settingsSecurityAllowBluetooth").put(value);
    }

    public final void setAllowPrepopulation(boolean value) {
        this.persistSetting(R.bool.default_allow_prepopulation, value, true);
    }

    public final void setAutoDownloadMediaWhenMobile(boolean value) {
        this.persistSetting(R.bool.default_attachments_automatic_download_media_when_mobile, value, false);
        this.preferences.booleanPref("settingsGeneralAutomaticDownloadMediaWhenMobile").put(value);
    }
}
