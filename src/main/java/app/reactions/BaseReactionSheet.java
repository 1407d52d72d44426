/*
 * Base bottom-sheet dialog for picking a reaction. It holds the ReactionRepository adapter, the
 * caller's own reaction and the sheet behavior. setReactions posts a ReactionSaveTask with the
 * current own reaction, then hands the list to the adapter and fully expands a hidden sheet.
 * setOnReactionListener wraps the listener into the adapter's reaction callback.
 */
package app.reactions;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Objects;

import app.common.ResultCallback;
import tasks.UiThreadPoster;
import app.timeline.TimelineService;

public class BaseReactionSheet extends DialogFragment
{
	public ConstraintLayout container;

	//region Timeline

	public RecyclerView reactionList;

	public BottomSheetBehavior<ConstraintLayout> behavior;

	public TimelineService repository;
	//endregion

	//region Reaction

	public ReactionRepository adapter;
	public String ownReaction;
	//endregion

	@Override
	public final void dismiss()
	{
		// A dismiss requested while the fragment is not resumed is dropped, so the dialog stays
		// open in that case.
		if( isResumed() )
		{
			super.dismiss();
		}
	}

	@Override
	public void onCreate( @Nullable final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// 2: no frame
		setStyle( DialogFragment.STYLE_NO_FRAME, R.style.MelrarixBottomSheetDialogStyle );
		setCancelable( true );
	}

	public void setReactions( final List<String> reactions )
	{
		// The task is built from the adapter and ownReaction as they are at this moment, and
		// ownReaction may still be null.
		UiThreadPoster.post( new ReactionSaveTask( this.adapter, this.ownReaction ), 0L );
		this.adapter.setReactions( reactions );

		// 5: hidden, 3: expanded
		if( this.behavior.getState() == 5 )
		{
			// Unlike the details sheet, which opens half expanded, the picker opens fully expanded
			// from hidden.
			this.behavior.setState( 3 );
		}
	}

	public void setOnReactionListener( final ReactionPickerListener listener )
	{
		// A null listener fails here with NullPointerException rather than being stored.
		Objects.requireNonNull( listener );
		this.adapter.reactionListener = new ResultCallback( 24, listener );
	}

	public static interface ReactionPickerListener
	{
		public void onReactionPicked( String reaction );
	}
}
