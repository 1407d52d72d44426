package app.reactions;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DispatchUpdatesTask implements Runnable
{
	public final DiffUtil.DiffResult diffResult;
	public final MainThreadReactionsAdapter adapter;
	public final List<ReactionEntry> newList;

	public DispatchUpdatesTask( final MainThreadReactionsAdapter adapter, final DiffUtil.DiffResult diffResult, final List<ReactionEntry> newList )
	{
		this.adapter = adapter;
		this.diffResult = diffResult;
		this.newList = newList;
	}

	@Override
	public void run()
	{
		final MainThreadReactionsAdapter adapter = this.adapter;

		// Must run on the main thread, where the adapter's items may change and be notified.
		adapter.items = this.newList;
		this.diffResult.dispatchUpdatesTo( adapter );
	}
}
