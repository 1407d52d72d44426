package app.reactions;

import androidx.recyclerview.widget.DiffUtil;

public final class DispatchUpdatesTask implements Runnable
{
	public final DiffUtil.DiffResult diffResult;
	public final MainThreadReactionsAdapter adapter;

	public DispatchUpdatesTask( final MainThreadReactionsAdapter adapter, final DiffUtil.DiffResult diffResult )
	{
		this.adapter = adapter;
		this.diffResult = diffResult;
	}

	@Override
	public void run()
	{
		final MainThreadReactionsAdapter adapter = this.adapter;

		// Must run on the main thread, where the adapter may be notified.
		this.diffResult.dispatchUpdatesTo( adapter );
	}
}
