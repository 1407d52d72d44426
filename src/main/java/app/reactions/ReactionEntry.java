/*
 * Model for one reaction row: a ReactionDetail together with the services and texts needed to show
 * it. getContact resolves the sender's contact on first use and keeps it, preferring a valid
 * secure contact over the contact cache. getTimestampText returns either the pending text or a
 * date and time string. The fields are filled in from outside, by SelfReactionEntry and
 * ReactionMapper.
 */
package app.reactions;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.melrarix.secuvoice.swig.message.ReactionDetail;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.text.DateFormat;
import java.util.Date;

import app.call.ConfiguredFeatureSettings;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.util.BitmapUtils;

/**
 * Wrapper class for a reaction detail and its contact data.
 */
public class ReactionEntry
{
	public boolean emphasizeLastName;

	public ReactionDetail detail;
	public SpannableStringBuilder text;

	public ContactInfo contact;

	public ContactSyncManager2 contacts;
	public ContactCache contactCache;

	public ConfiguredFeatureSettings preferences;

	public String selfName;
	public String sendPendingText;

	public Context context;

	/**
	 * One-based position in the source list, set by ReactionMapper; it stays 0 until then.
	 */
	public int position = 0;

	/**
	 * Retrieves the contact info, loading it on first use.
	 */
	public final ContactInfo getContact( final Context context )
	{
		// If the cache lookup returns null, contact stays null and the lookup runs again on the
		// next call.
		if( this.contact == null )
		{
			final String e164 = this.detail.getE164();

			SecureContactEntry secureContact = this.contacts.getSecureContact( e164 );

			// A missing or invalid secure contact falls back to a cache lookup by the same number.
			if( ( secureContact != null ) && secureContact.isValid() )
			{
				this.contact = new ContactInfo( context, secureContact, this.contacts.getContactData( secureContact.getID() ) );
			}
			else
			{
				this.contact = this.contactCache.getContact( e164 );
			}
		}

		return this.contact;
	}

	/**
	 * Retrieves the description for the reaction's timestamp.
	 */
	public final String getTimestampText()
	{
		// Only outgoing reactions that are not yet sent show the pending text; every other
		// reaction shows its timestamp.
		if( this.detail.isOutgoing() && !this.detail.isSent() )
		{
			return this.sendPendingText;
		}
		else
		{
			final long timestampMs = this.detail.getTimestamp();
			final String dateText = BitmapUtils.formatTime( this.context, timestampMs, false );
			final Date date = new Date( timestampMs );
			final String timeText = DateFormat.getTimeInstance( DateFormat.SHORT ).format( date );

			// The date text from formatTime and the locale's short time are joined by a comma and
			// a space.
			return dateText + ", " + timeText;
		}
	}
}
