/*
 * DiffUtil callback over two reaction snapshots. Two rows are the same item when their detail ids
 * match, and their contents are unchanged when COMPARATOR ranks them equal. Every entry and its
 * detail must be non-null, because the id check reads detail.
 */
package app.reactions;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff callback comparing reaction entries by id and by content.
 */
public final class ReactionDiffCallback extends DiffUtil.Callback
{
	public final List<ReactionEntry> oldList;

	public final List<ReactionEntry> newList;

	public ReactionDiffCallback( final List<ReactionEntry> oldList, final List<ReactionEntry> newList )
	{
		super();

		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	public int getOldListSize()
	{
		return this.oldList.size();
	}

	@Override
	public int getNewListSize()
	{
		return this.newList.size();
	}

	@Override
	public boolean areItemsTheSame( final int oldItemPosition, final int newItemPosition )
	{
		// Matching ids let DiffUtil report a move or change instead of a removal plus an
		// insertion.
		return ( this.oldList.get( oldItemPosition ).detail.getId() == this.newList.get( newItemPosition ).detail.getId() );
	}

	@Override
	public boolean areContentsTheSame( final int oldItemPosition, final int newItemPosition )
	{
		// For example, an entry whose id is kept but whose compared key differs is reported as
		// changed at its position.
		return ( ReactionDetailsAdapter.COMPARATOR.compare( this.oldList.get( oldItemPosition ), this.newList.get( newItemPosition ) ) == 0 );
	}
}
