/*
 * ReactionEntry that fills its own services and texts from a single context when it is
 * constructed. The self name and pending text come from resources, and the contact services and
 * settings come from their getInstance accessors. Whether last names are emphasized follows the
 * current sort setting.
 */
package app.reactions;

import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;

import app.call.ConfiguredFeatureSettings;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;

public final class SelfReactionEntry extends ReactionEntry
{
	public final Context ownContext;

	public SelfReactionEntry( final Context context )
	{
		this.ownContext = context;

		final Resources resources = this.ownContext.getResources();

		this.selfName = resources.getString( R.string.conversation_self_contact_name );
		this.sendPendingText = resources.getString( R.string.conversation_message_state_send_pending );

		this.contacts = ContactSyncManager2.getInstance( this.ownContext );
		this.contactCache = ContactCache.getInstance( this.ownContext );

		this.preferences = ConfiguredFeatureSettings.getInstance( context );
		this.context = context;

		// Read once here, so a later change to the sort setting does not affect an existing entry.
		this.emphasizeLastName = this.preferences.isContactListSortedByLastname();
	}
}
