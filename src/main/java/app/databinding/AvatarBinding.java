/*
 * Abstract binding for an avatar layout. It holds a final avatar image view and two mutable
 * variables, profile and status, whose setters subclasses must implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.BaseProfileEditFragment;
import app.profile.ProfileImageViewModel;
import com.melrarix.secuvoice.settings.profile.BouncingCircleMaskImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    public final BouncingCircleMaskImageView avatarView;
    public BaseProfileEditFragment profile;
    public ProfileImageViewModel status;

    public abstract void setProfile(BaseProfileEditFragment profileEditView);

    public abstract void setStatus(ProfileImageViewModel profileImageViewModel);

    public AvatarBinding(Object component, View root, BouncingCircleMaskImageView avatarView2) {
        // The 4 tells ViewDataBinding how many local observable field slots a subclass may
        // register.
        super(component, root, 4);
        this.avatarView = avatarView2;
    }
}
