/*
 * Abstract binding that holds the views of a contact detail layout and the values bound into them.
 * It declares one setter per value so that a concrete binding can store the value and schedule a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts2.ContactViewModel;

public abstract class ContactDetailBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE = 0;
    public final ObservableBinding avatarBinding;
    public final ImageView avatarImage;
    public final ImageView statusIcon;
    public final ImageView badgeIcon;
    public final LinearLayout detailsLayout;
    public final TextView nameLabel;
    public final TextView numberLabel;
    public final TextView typeLabel;
    public final View divider;
    /**
     * The bound values are plain fields, so assigning them directly schedules no rebind; the
     * setters are the path that should be used.
     */
    public ContactViewModel contact;
    /**
     * Boxed Booleans can be null, so code reading showAvatar or showPhone must handle a missing
     * value as well as true and false.
     */
    public Boolean showAvatar;
    public boolean favorite;
    public String displayName;
    public String phoneNumber;
    public Boolean showPhone;
    
    public ContactDetailBinding(final Object o, final View view, final ObservableBinding avatarBinding, final ImageView avatarImage, final ImageView statusIcon, final ImageView badgeIcon, final LinearLayout detailsLayout, final TextView nameLabel, final TextView numberLabel, final TextView typeLabel, final View divider) {
        // Passing 2 reserves two observable local-field slots in ViewDataBinding for change
        // listeners.
        super(o, view, 2);
        this.avatarBinding = avatarBinding;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.badgeIcon = badgeIcon;
        this.detailsLayout = detailsLayout;
        this.nameLabel = nameLabel;
        this.numberLabel = numberLabel;
        this.typeLabel = typeLabel;
        this.divider = divider;
    }
    
    public abstract void setDisplayName(final String p0);
    
    public abstract void setPhoneNumber(final String p0);
    
    public abstract void setShowAvatar(final Boolean p0);
    
    public abstract void setShowPhone(final Boolean p0);
    
    public abstract void setFavorite(final boolean p0);
    
    public abstract void setContact(final ContactViewModel p0);
}
