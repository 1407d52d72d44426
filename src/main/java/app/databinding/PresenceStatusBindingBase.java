/*
 * Abstract base that holds an image view and a text view and stores a ProfileViewModel for its
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class PresenceStatusBindingBase extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView statusText;
    public ProfileViewModel presenceState;

    public PresenceStatusBindingBase(Object _bindingComponent, View _root, ImageView avatarImage, TextView statusText) {
        // The 4 is how many local fields a subclass may register as observables.
        super(_bindingComponent, _root, 4);
        this.avatarImage = avatarImage;
        this.statusText = statusText;
    }
    /**
     * Subclasses store the value in presenceState and schedule a rebind.
     */
    public abstract void setPresenceState(ProfileViewModel PresenceState);
}
