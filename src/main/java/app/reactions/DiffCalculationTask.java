/*
 * Background task that diffs an old and a new reaction snapshot with ReactionDiffCallback. The
 * result goes with the new list to a DispatchUpdatesTask, which has to run on the main thread. If
 * execute is already on the main thread the dispatch runs at once; otherwise it is posted with
 * zero delay.
 */
package app.reactions;

import android.os.Looper;

import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

public final class DiffCalculationTask extends TaskScheduler.BackgroundTask
{
	public final List<ReactionEntry> oldList;
	public final List<ReactionEntry> newList;
	public final MainThreadReactionsAdapter adapter;

	public DiffCalculationTask( final MainThreadReactionsAdapter adapter, final List<ReactionEntry> oldList, final List<ReactionEntry> newList )
	{
		super( 0L, "", "" );

		this.adapter = adapter;
		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	@WorkerThread
	public void execute()
	{
		try
		{
			final MainThreadReactionsAdapter adapter = this.adapter;
			final List<ReactionEntry> oldList = this.oldList;
			final List<ReactionEntry> newList = this.newList;

			// Items count as the same when their detail ids match, and their contents count as the
			// same when COMPARATOR returns zero.
			final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff( new ReactionDiffCallback( oldList, newList ) );

			final Looper mainLooper = Looper.getMainLooper();

			final DispatchUpdatesTask dispatch = new DispatchUpdatesTask( adapter, diffResult, newList );

			if( Thread.currentThread() == mainLooper.getThread() )
			{
				dispatch.run();
			}
			else
			{
				UiThreadPoster.post( dispatch, 0L );
			}
		}
		catch( final Throwable shouldNotBreakOuterLoop )
		{
			// Any Throwable, Errors included, goes to the default uncaught-exception handler
			// instead of propagating out of execute.
			Thread.getDefaultUncaughtExceptionHandler()
					.uncaughtException( Thread.currentThread(), shouldNotBreakOuterLoop );
		}
	}
}
