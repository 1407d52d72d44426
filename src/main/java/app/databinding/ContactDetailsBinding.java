/*
 * Abstract binding for a contact details layout. It holds eleven text views (name, phone, email,
 * address, note, birthday, website, social, anniversary, nickname and department) plus the bound
 * ContactItemBase set through setContact. It reserves one observable slot, so a subclass can watch
 * the contact for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts2.ContactItemBase;

public abstract class ContactDetailsBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView addressText;
    public final TextView anniversaryText;
    public final TextView birthdayText;
    public ContactItemBase contact;
    public final TextView departmentText;
    public final TextView emailText;
    public final TextView nameText;
    public final TextView nicknameText;
    public final TextView noteText;
    public final TextView phoneText;
    public final TextView socialText;
    public final TextView websiteText;

    public abstract void setContact(ContactItemBase contactItemBase);

    /**
     * The parameter order differs from the field declaration order. Subclasses must pass name,
     * phone, email, address, note, birthday, website, social, anniversary, nickname, then
     * department.
     */
    public ContactDetailsBinding(Object component, View root, TextView nameText2, TextView phoneText2, TextView emailText2, TextView addressText2, TextView noteText2, TextView birthdayText2, TextView websiteText2, TextView socialText2, TextView anniversaryText2, TextView nicknameText2, TextView departmentText2) {
        super(component, root, 1);
        this.nameText = nameText2;
        this.phoneText = phoneText2;
        this.emailText = emailText2;
        this.addressText = addressText2;
        this.noteText = noteText2;
        this.birthdayText = birthdayText2;
        this.websiteText = websiteText2;
        this.socialText = socialText2;
        this.anniversaryText = anniversaryText2;
        this.nicknameText = nicknameText2;
        this.departmentText = departmentText2;
    }
}
