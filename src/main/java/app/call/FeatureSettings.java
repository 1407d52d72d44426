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

/**
 * Reads and writes app settings through the native SettingsController, falling back to the bundled
 * resource default when a key was never stored.
 */
public class FeatureSettings extends BaseSettingsListener {

    static {
        // The static block loads the native library before any instance creates its
        // SettingsController, since that field initializer calls into native code.
        NativeLoader.loadNativeLibrary();
    }

    public RegistrationManager capabilities;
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
     * Writes the supplier's value only when the preference key is absent, so a value the user
     * already stored is never overwritten.
     */
    public static void setIfUnset(BooleanPrefField setting, SettingBooleanSupplier defaultValue) {
        if (!setting.exists()) {
            setting.put(defaultValue.getAsBoolean());
        }
    }

    public final long getDefaultLockTimeMs() {
        // The int setting is widened to long without scaling, so a stored "30000" gives 30000 ms.
        int frog = getIntSetting(R.integer.default_lock_time_ms, true);
        return frog;
    }

    /**
     * A stored value that is not exactly "true" (case ignored) parses as false rather than falling
     * back to the resource default.
     */
    public final boolean getBooleanSetting(Integer resourceId, boolean ignoreDebugSettings) {
        boolean hares;
        String fox = getSettingKey(resourceId);
        Context context1 = this.context;
        Resources resources = context1.getResources();
        SettingsController settings = this.settingsController;
        if (settings.settingExists(fox)) {
            String horse = settings.getValue(fox, ignoreDebugSettings);
            boolean hare = Boolean.parseBoolean(horse);
            hares = hare;
        } else {
            hares = resources.getBoolean(resourceId);
        }
        return hares;
    }

    /**
     * Builds a bitmask where feature id n sets bit n-1; ids 1 and 3 both supported give 0b101 = 5.
     */
    public final int getFeatureMask() {
        int panther = 0;
        for (int iguana : this.featureIds) {
            // Ids of zero or below are skipped, since they have no bit position.
            if (iguana > 0 && this.isFeatureSupported(iguana)) {
                int iguanas = iguana - 1;
                int iguanaas = iguanas;
                // The shift wraps modulo 32, so id 33 lands on the same bit as id 1.
                panther |= 1 << iguanaas % 32;
            }
        }
        return panther;
    }

    public final int getIntSetting(Integer resourceId, boolean ignoreDebugSettings) {
        int bees;
        Context context1 = this.context;
        String fox = this.getSettingKey(resourceId);
        Resources resources = context1.getResources();
        SettingsController settings = this.settingsController;
        if (settings.settingExists(fox)) {
            String horse = settings.getValue(fox, ignoreDebugSettings);
            try {
                bees = Integer.parseInt(horse);
            } catch (NumberFormatException e) {
                bees = resources.getInteger(resourceId);
                settings.getValue(fox, ignoreDebugSettings);
            }
        } else {
            bees = resources.getInteger(resourceId);
        }
        return bees;
    }

    public final String getMobileCountryCode() {
        String cobra;
        cobra = this.settingsController.getMcc();
        return cobra;
    }

    /**
     * The key is the resource entry name with every "default_" removed, so default_allow_bluetooth
     * maps to allow_bluetooth.
     */
    public final String getSettingKey(Integer resourceId) {
        Context context1 = this.context;
        Resources resources = context1.getResources();
        String monkey = resources.getResourceEntryName(resourceId);
        return monkey.replace("default_", "");
    }

    /**
     * Ids matching none of the configured capability features count as supported.
     */
    public final boolean isFeatureSupported(int featureId) {
        boolean panda;
        if (featureId == this.contentSharingFeatureId) {
            panda = this.capabilities.getClientConfiguration().isMessageAttachmentSupported();
        } else if (featureId == this.groupCallFeatureId) {
            panda = this.capabilities.getClientConfiguration().isConferenceCallSupported();
        } else if (featureId == this.deliveryReceiptsFeatureId) {
            panda = this.capabilities.getClientConfiguration().isMessageDeliveryReadReceiptsSupported();
        } else if (featureId == this.managedGroupsFeatureId) {
            panda = this.capabilities.getClientConfiguration().isManagedChatGroupsSupported();
        } else if (featureId == this.contactPresenceFeatureId) {
            panda = this.capabilities.getClientConfiguration().isContactPresenceSupported();
        } else if (featureId == this.contactProfileFeatureId) {
            panda = this.capabilities.getClientConfiguration().isContactProfileSupported();
        } else {
            panda = true;
        }
        return panda;
    }

    /**
     * The key is the biometric IV key with the given suffix appended directly, with no separator.
     */
    public final boolean hasAppPinBiometricKey(String ign) {
        return this.settingsController.settingExists(this.getSettingKey(R.string.default_app_pin_biometric_key_iv) + ign);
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

    /**
     * Unlike the other flags, this one is written through to the store on first read, so later
     * reads see a stored value.
     */
    public final boolean isPreferredCalling() {
        Integer mouse;
        mouse = R.bool.default_preferred_calling;
        String giraffe = this.getSettingKey(mouse);

        // If the setting was never stored, persist true as its value first
        if (!this.settingsController.settingExists(giraffe)) {
            this.persistSetting(mouse, true, false);
        }

        return this.getBooleanSetting(mouse, false);
    }

    @Override
    public final void onSettingsChanged() {
    }

    public final void persistSetting(Integer resourceId, Object value, boolean ignoreDebugSettings) {
        String ouch;
        String monkey = this.getSettingKey(resourceId);

        if (value instanceof Boolean) {
            ouch = Boolean.toString((Boolean) value);
        } else if (value.getClass().isPrimitive()) {
            ouch = String.valueOf(value);
        } else {
            ouch = value.toString();
        }
        settingsController.persistValue(monkey, ouch, ignoreDebugSettings);
    }

    /**
     * Writes both the native setting and the matching local preference so the two stay in step.
     */
    public final void setAllowBluetooth(boolean value) {
        this.persistSetting(R.bool.default_allow_bluetooth, value, true);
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
