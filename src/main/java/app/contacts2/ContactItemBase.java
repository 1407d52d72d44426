/*
 * Observable base for a contact row holding a contact, one of its numbers and a label; limited
 * security is read from the contact's level.
 */
package app.contacts2;

import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import app.security.NumberEntry;

public class ContactItemBase extends androidx.databinding.BaseObservable {
    public SecureNumberEntry2 contact;

    public NumberEntry number;

    public String label;

    public final boolean isLimitedSecurity() {
        return contact.securityLevel == NumberSecurityLevel.NSL_LIMITED;
    }
}
