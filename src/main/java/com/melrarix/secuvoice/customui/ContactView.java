/*
 * An EditText that shows either a contact's display name or a raw phone number, depending on
 * focus. setContact and setSecureContactEntry store a contact and show its name with phone
 * formatting switched off, while setNumber and setPhoneNumber store a number entry. On gaining
 * focus the view shows the number and switches formatting on. On losing focus it compares the
 * digits of the text with the stored number: if they match it shows the name again, and if not it
 * drops the contact and number and treats the text as a typed number. getPhoneNumber prefers the
 * stored entry's msisdn over the text.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import app.contacts2.ContactInfo;
import app.contacts2.SecureNumberEntry2;

public class ContactView extends EditText implements View.OnFocusChangeListener {

    public ContactInfo contact;
    /**
     * Assigned only by the one-argument constructor; the other constructors leave it null, and
     * setSecureContactEntry passes it to ContactInfo as it is.
     */
    public Context context;
    public SecureNumberEntry2 number;
    /**
     * A single watcher instance, so that removeTextChangedListener in setContact can detach the
     * same object that the focus handler attaches.
     */
    public final PhoneNumberFormattingTextWatcher phoneFormatter;

    public ContactView(Context context) {
        super(context);
        phoneFormatter = new PhoneNumberFormattingTextWatcher();
        this.context = context;
        init();
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        phoneFormatter = new PhoneNumberFormattingTextWatcher();
        init();
    }

    public ContactView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        phoneFormatter = new PhoneNumberFormattingTextWatcher();
        init();
    }

    private void init() {
        setOnFocusChangeListener(this);
    }

    public String getContactName() {
        String name = "";
        if (contact != null) {
            name = contact.getDisplayName();
        }
        return name;
    }

    /**
     * The stored msisdn wins when it is non-empty, even while the field shows a name; otherwise
     * the current text is returned.
     */
    public String getPhoneNumber() {
        if (this.number != null && !this.number.msisdn.isEmpty()) {
            return this.number.msisdn;
        }
        Editable text = getText();
        if (text != null) {
            return text.toString();
        }
        return null;
    }

    @Override public final void onFocusChange(View v, boolean hasFocus) {
        String text = null;
        if (!hasFocus) {
            // Show contact name or phone number
            String originNumber = getText().toString().replaceAll("[^0-9]", "");
            String contactNumber = getPhoneNumber().replaceAll("[^0-9]", "");

            if (originNumber.equals(contactNumber) && contact != null) {
                text = contact.getDisplayName();
                // An empty display name falls back to the msisdn; with no number entry the field
                // keeps its current text.
                if (text.isEmpty()) {
                    if (number == null) {
                        return;
                    }
                    text = number.msisdn;
                }
            } else {
                // Clear contact information and enable phone formatter since the user entered some
                // phone number.
                setContact(null);
                setNumber(null);
                addTextChangedListener(phoneFormatter);
                return;
            }
        } else {
            // Show phone number and enable phone formatter
            addTextChangedListener(phoneFormatter);
            // While focused the field shows the number rather than the name, so the user edits the
            // actual digits.
            text = getPhoneNumber();
        }
        setText(text);
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
        if (contact != null) {
            // Formatting is switched off before setText so the display name is not reshaped as a
            // phone number.
            removeTextChangedListener(phoneFormatter);
            String text = contact.getDisplayName();
            if (text.isEmpty()) {
                if (number == null) {
                    return;
                }
                text = number.msisdn;
            }
            setText(text);
        }
    }

    public void setNumber(SecureNumberEntry2 num) {
        number = num;
    }

    public void setPhoneNumber(SecureNumberEntry phoneNumber) {
        if (phoneNumber != null) {
            // A null argument leaves the current number unchanged instead of clearing it.
            setNumber(new SecureNumberEntry2(getContext(), phoneNumber));
        }
    }

    public void setSecureContactEntry(SecureContactEntry entry) {
        if (entry != null) {
            // Builds the contact with an unknown security level; setContact then stores it again
            // and shows its name.
            contact = new ContactInfo(this.context, entry, NumberSecurityLevel.NSL_UNKNOWN);
            setContact(contact);
        }
    }
}
