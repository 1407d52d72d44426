/*
 * Details adapter that runs setItems and setItemsWithDiff on the main thread. A call made on the
 * main thread runs at once; a call from any other thread is posted with zero delay.
 */
package app.reactions;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import tasks.UiThreadPoster;

/**
 * Adapter that hands list updates from other threads over to the main thread.
 */
public final class MainThreadReactionsAdapter extends ReactionDetailsAdapter
{
	public final Object owner;
	public final Context context;

	public MainThreadReactionsAdapter( final FragmentActivity activity, final Object owner )
	{
		this.context = activity;
		this.owner = owner;
	}

	@Override
	public void setItemsWithDiff( final List<ReactionEntry> items )
	{
		if( Thread.currentThread() == Looper.getMainLooper().getThread() )
		{
			super.setItemsWithDiff( items );

			return;
		}

		// When the call is posted, code that follows it on the calling thread still sees the old
		// items and pending list.
		UiThreadPoster.post( () -> super.setItemsWithDiff( items ), 0L );
	}

	@Override
	public void setItems( final List<ReactionEntry> items )
	{
		if( Thread.currentThread() == Looper.getMainLooper().getThread() )
		{
			super.setItems( items );

			return;
		}

		UiThreadPoster.post( () -> super.setItems( items ), 0L );
	}
}
