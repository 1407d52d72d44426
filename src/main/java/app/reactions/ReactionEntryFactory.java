/*
 * Turns a ReactionDetailList into ReactionEntry objects. The details are copied into an ArrayList,
 * each index is mapped by ReactionMapper using this factory's context, and the results are
 * filtered with an ItemPredicate.
 */
package app.reactions;

import android.content.Context;

import com.melrarix.secuvoice.swig.message.ReactionDetail;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.ui.ItemPredicate;

public class ReactionEntryFactory
{
	public Context context;

	public final List<ReactionEntry> toReactionEntries( final ReactionDetailList details )
	{
		final ArrayList<ReactionDetail> list = new ArrayList<>();

		// A null or empty detail list gives an empty result.
		if( ( details != null ) && ( details.size() > 0 ) )
		{
			final long size = details.size();

			// size is a long, so the int index is widened for each comparison.
			for( int index = 0; index < size; index++ )
			{
				list.add( details.get( index ) );
			}
		}

		return ( List<ReactionEntry> )IntStream.range( 0, list.size() )
				.mapToObj( new ReactionMapper( this, list ) )
				.filter( new ItemPredicate( 12 ) )
				.collect( Collectors.toList() );
	}
}
