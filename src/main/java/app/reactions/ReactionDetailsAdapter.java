/*
 * RecyclerView adapter for reaction detail rows, with stable ids taken from each entry's detail.
 * It keeps two lists: items, which are shown and counted, and pendingItems, the target of the
 * newest update. setItems replaces both and redraws every row. setItemsWithDiff diffs the previous
 * target against an immutable copy of the new list in a background DiffCalculationTask, and the
 * new list becomes items only when that diff is dispatched.
 */
package app.reactions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.IndexedComparator;
import app.databinding.MessageItemBaseBinding;
import tasks.TaskScheduler;
import app.timeline.KeyExtractor;
import app.widget.ViewUtils;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ReactionDetailsAdapter extends RecyclerView.Adapter
{
	/**
	 * Null entries sort first. Other entries compare by four extracted keys in order, and the last
	 * two keys have their own null-first comparators. A result of zero is what
	 * ReactionDiffCallback treats as unchanged contents.
	 */
	public static final Comparator<ReactionEntry> COMPARATOR = Comparator
			.nullsFirst( Comparator.comparing( new KeyExtractor( 8 ) ).thenComparing( new KeyExtractor( 9 ) ).thenComparing( new KeyExtractor( 10 ), Comparator.nullsFirst( new IndexedComparator( 19 ) ) )
					.thenComparing( new KeyExtractor( 11 ), Comparator.nullsFirst( new IndexedComparator( 20 ) ) ) );

	public List<ReactionEntry> items = new ArrayList<>();

	// The list that the last update leads to; items takes it when that update's diff is dispatched.
	public List<ReactionEntry> pendingItems = items;

	public ReactionDetailsAdapter()
	{
		super();

		// With stable ids RecyclerView tracks rows by detail id, so getItemId must succeed for
		// every position shown.
		setHasStableIds( true );
	}

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public long getItemId( final int position )
	{
		return this.items.get( position ).detail.getId();
	}

	@Override
	public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
	{
		final ReactionViewHolder entry = ( ReactionViewHolder )holder;
		// Every row except the last is highlighted. With 3 items, positions 0 and 1 are
		// highlighted and position 2 is not; a single item is never highlighted.
		final boolean isUserEntry = position < this.items.size() - 1;
		final ReactionEntry data = this.items.get( position );
		final MessageItemBaseBinding binding = entry.binding;

		binding.setMessage( data );
		binding.setHighlighted( isUserEntry );

		// Applies the binding at once instead of on the next frame, so the row holds the new entry
		// immediately.
		binding.executePendingBindings();

		final ViewUtils helper = entry.helper;

		if( helper != null )
		{
			Objects.toString( helper );
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( final ViewGroup parent, final int viewType )
	{
		final MessageItemBaseBinding binding = ( MessageItemBaseBinding )ViewDataBinding.inflateInternal( LayoutInflater
				.from( parent.getContext() ), R.layout.li_reaction_details_item, parent, false, null );

		final ViewUtils helper = new ViewUtils();

		return new ReactionViewHolder( binding, helper );
	}

	public void setItems( final List<ReactionEntry> items )
	{
		// List.copyOf throws on a null list or a null element and returns an immutable list, so
		// later edits to the caller's list do not reach the adapter.
		this.items = List.copyOf( items );
		// Resets the diff baseline, so the next setItemsWithDiff diffs from this list.
		this.pendingItems = this.items;

		super.notifyDataSetChanged();
	}

	public void setItemsWithDiff( final List<ReactionEntry> items )
	{
		// Diffing from pendingItems instead of items chains quick updates: a second update diffs
		// from the first update's target even before the first diff is dispatched.
		final List<ReactionEntry> oldItems = this.pendingItems;

		this.pendingItems = List.copyOf( items );

		// The cast assumes this adapter is a MainThreadReactionsAdapter; the old and new snapshots
		// are diffed in the background, and the shown items change only when the diff is dispatched.
		TaskScheduler.schedule( new DiffCalculationTask( ( ( MainThreadReactionsAdapter )this ), oldItems, this.pendingItems ) );
	}
}
