/*
 * Turns one feature setting, chosen by an integer key, into a BooleanSupplier, so the value is
 * read from the settings on each call rather than captured at construction.
 */
package app.call;

import com.blackberry.secusuite.sse.R;

import java.util.function.BooleanSupplier;

/**
 * Reports a specific user setting as boolean via {@link #getAsBoolean()}.
 */
public final class SettingBooleanSupplier implements BooleanSupplier
{
    public final int setting;
    public final FeatureSettings settings;


    public SettingBooleanSupplier(ConfiguredFeatureSettings configuredFeatureSettings, int settingKey)
    {
        this.setting = settingKey;
        this.settings = configuredFeatureSettings;
    }

    @Override
    public boolean getAsBoolean()
    {
        // get the requested setting
        int i = this.setting;
        FeatureSettings featureSettings = this.settings;
        // Keys 0 to 2 use dedicated getters, and key 3 reads the Wi-Fi media auto-download flag
        // with false as the default. Every other key, including negative ones, falls through to
        // the mobile-data flag; for example, key 7 reads the mobile setting.
        switch (i) {
            case 0 -> {
                return featureSettings.isAllowBluetooth();
            }
            case 1 -> {
                return featureSettings.isNotifyAboutMissedCalls();
            }
            case 2 -> {
                return featureSettings.isNotifyAboutSecureMessages();
            }
            case 3 -> {
                return featureSettings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_wifi, false);
            }
            default -> {
                return featureSettings.getBooleanSetting(R.bool.default_attachments_automatic_download_media_when_mobile, false);
            }
        }
    }
}
