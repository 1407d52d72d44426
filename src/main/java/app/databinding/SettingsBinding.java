/*
 * Abstract binding for a settings screen. It keeps the view of each settings row, the avatar
 * shield image, the row container and the about label, plus the bound ProfileViewModel that
 * concrete bindings set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class SettingsBinding extends ViewDataBinding
{
    public final TextView aboutLabel;
    public final ImageView avatarShield;
    public final RelativeLayout settingsAbout;
    public final RelativeLayout settingsGeneral;
    public final LinearLayout settingsContainer;
    public final RelativeLayout settingsPrivacyPolicy;
    public final RelativeLayout settingsRegistration;
    public final RelativeLayout settingsSecurity;
    public final RelativeLayout settingsTheme;
    /**
     * Assigning this field directly schedules no rebind; in SettingsProfileBinding, setViewModel
     * is what marks the dirty bit.
     */
    public ProfileViewModel viewModel;
    
    public SettingsBinding(final Object o, final View view, final RelativeLayout settingsAbout, final RelativeLayout settingsGeneral, final RelativeLayout settingsPrivacyPolicy, final RelativeLayout settingsRegistration, final RelativeLayout settingsSecurity, final RelativeLayout settingsTheme, final ImageView avatarShield, final LinearLayout settingsContainer, final TextView aboutLabel) {
        // Passing 4 reserves four observable local-field slots; SettingsProfileBinding uses slots
        // 0 to 3 for the view model's LiveData values.
        super(o, view, 4);
        this.settingsAbout = settingsAbout;
        this.settingsGeneral = settingsGeneral;
        this.settingsPrivacyPolicy = settingsPrivacyPolicy;
        this.settingsRegistration = settingsRegistration;
        this.settingsSecurity = settingsSecurity;
        this.settingsTheme = settingsTheme;
        this.avatarShield = avatarShield;
        this.settingsContainer = settingsContainer;
        this.aboutLabel = aboutLabel;
    }
    
    public abstract void setViewModel(final ProfileViewModel p0);
}
