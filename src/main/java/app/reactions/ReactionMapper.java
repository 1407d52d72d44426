/*
 * Maps an index in a reaction detail list to a SelfReactionEntry built from the factory's context.
 * The entry's contact is loaded right away and its position is one-based.
 */
package app.reactions;

import android.content.Context;

import com.melrarix.secuvoice.swig.message.ReactionDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public final class ReactionMapper implements IntFunction<ReactionEntry>
{
	public final ReactionEntryFactory factory;
	public final List<ReactionDetail> details;

	public ReactionMapper( final ReactionEntryFactory factory, final ArrayList<ReactionDetail> details )
	{
		this.factory = factory;
		this.details = details;
	}

	@Override
	public ReactionEntry apply( final int index )
	{
		final ReactionDetail detail = this.details.get( index );
		final Context context = this.factory.context;

		final ReactionEntry entry = new SelfReactionEntry( context );

		entry.detail = detail;
		// Resolves and caches the contact before the entry is returned, so later calls do not
		// repeat the lookup.
		entry.getContact( entry.context );

		// position 1 is the first entry
		entry.position = index + 1;

		return entry;
	}
}
