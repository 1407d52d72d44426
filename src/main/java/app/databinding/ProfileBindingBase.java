/*
 * Abstract base that stores a ProfileData and a display name for a subclass to bind; it observes
 * no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reactions.ProfileData;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public ProfileData mProfile;
    public String mDisplayName;

    static {
        // DEFAULT_ID is fixed at 0 and is not read here.
        DEFAULT_ID = 0;
    }

    public ProfileBindingBase(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
    public abstract void setProfile(ProfileData Profile);
    public abstract void setDisplayName(String DisplayName);
}
