/*
 * Base bottom-sheet dialog for a list of reaction details. Subclasses set the view fields and
 * behavior when they bind their views. setReactions swaps the adapter items and raises a hidden
 * sheet to half expanded, while updateReactions sends the list through the adapter's background
 * diff.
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

public class BaseReactionDetailsSheet extends DialogFragment
{
	public ConstraintLayout contentLayout;

	//region Reaction

	public RecyclerView list;

	public MainThreadReactionsAdapter adapter;
	//endregion

	public BottomSheetBehavior<ConstraintLayout> behavior;

	//region Lifecycle

	@Override
	public void onCreate( final @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// 2: no frame
		setStyle( DialogFragment.STYLE_NO_FRAME, R.style.MelrarixBottomSheetDialogStyle );
		// Allows the dialog to be cancelled, for example with the back button.
		setCancelable( true );
	}
	//endregion

	public void setReactions( final List<ReactionEntry> reactions )
	{
		// Needs adapter and behavior to be set already, and behavior is only set when the subclass
		// binds its views; a sheet that is not hidden keeps its current state.
		this.adapter.setItems( reactions );

		// 5: hidden, 6: half expanded
		if( this.behavior.getState() == 5 )
		{
			this.behavior.setState( 6 );
		}
	}

	public void updateReactions( final List<ReactionEntry> reactions )
	{
		this.adapter.setItemsWithDiff( reactions );
	}
}
