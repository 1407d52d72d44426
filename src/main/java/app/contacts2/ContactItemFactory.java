/*
 * Builds the view model for one phone number and binds the number and contact details to it. The
 * subclass of model is picked from whose number it is and how complete the contact is. createItem
 * and load both just call create.
 */
package app.contacts2;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

import app.call.RegistrationManager;

public class ContactItemFactory {

	public Context context;

	public ContactSyncManager2 presenceManager;
	public ContactCache groupManager;
	public RegistrationManager imageLoader;

	public final ContactViewModel createItem(String number, ContactInfo contactInfo) {
		return create(number, contactInfo);
	}

	public final ContactViewModel load(String number, ContactInfo contactInfo) {
		return create(number, contactInfo);
	}

	public final ContactViewModel create(String number, ContactInfo contactInfo) {

		if (contactInfo != null)
			TextUtils.isEmpty(number);

		ContactViewModel rtv = null;
		// imageLoader must be set before this call. The account's own MSISDN gives a self row.
		// Missing info, contact id 0 or an empty display name give an unknown row. Anything else
		// gives a number row.
		if (Objects.equals(number, this.imageLoader.getMsisdn()))
			rtv = new SelfContactItem(this.context);
		else if (contactInfo == null || contactInfo.contactId == 0 ||
				TextUtils.isEmpty(contactInfo.getDisplayName()))
			rtv = new UnknownContactItem(this.context);
		else rtv = new NumberContactItem(this.context);

		rtv.bind(number, contactInfo);
		return rtv;
	}
}
