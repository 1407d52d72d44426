/*
 * Bottom-sheet dialog that lists the reactions on a message, built on BaseReactionDetailsSheet.
 * onCreate creates a MainThreadReactionsAdapter while this sheet's ActivityHelper scope is
 * current, and onViewCreated notifies that scope. bindViews wires the content layout, the list,
 * the backdrop and a BottomSheetBehavior that starts hidden and reports to DetailsSheetCallback.
 * setReactions and updateReactions post their base calls to the UI thread; setReactions then opens
 * a hidden sheet half expanded.
 */
package app.reactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.List;

import helper.ActivityHelper;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;

public final class ReactionDetailsSheet extends BaseReactionDetailsSheet implements ViewFinder, ViewBinder
{
	public static final int DEFAULT_VALUE = 0;

	public View rootView;

	//region Timeline
	public final ActivityHelper scope = new ActivityHelper( 0x10 );

	//endregion

	public ReactionDetailsSheet()
	{
		new HashMap<>();
	}

	//region Lifecycle

	@Override
	public void onCreate( final @Nullable Bundle savedInstanceState )
	{
		// ActivityHelper.current is this sheet's scope only for the rest of onCreate, and the
		// previous value is restored after the base call.
		final ActivityHelper scope = this.scope;
		final ActivityHelper prev = ActivityHelper.current;
		ActivityHelper.current = scope;

		ActivityHelper.registerListener( this );

		//region UI

		final Bundle arguments = getArguments();

		if( arguments != null )
		{
			// retrieve interesting infos
			if( arguments.containsKey( "currentReactionMessageEntryId" ) )
			{
				arguments.getLong( "currentReactionMessageEntryId" );
			}
		}

		// The adapter exists from onCreate on, before any view, so lists passed in before binding
		// are already kept.
		this.adapter = new MainThreadReactionsAdapter( getActivity(), this );

		//endregion

		super.onCreate( savedInstanceState );

		ActivityHelper.current = prev;
	}

	//region UI

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
	{
		// Falls back to the details layout when the base class provides no view.
		this.rootView = super.onCreateView( inflater, container, savedInstanceState );

		if( this.rootView == null )
		{
			this.rootView = inflater.inflate( R.layout.fr_reaction_details, container, false );
		}

		return this.rootView;
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		// Tells the scope the view now exists; bindViews receives a ViewFinder such as this sheet.
		this.scope.notifyViewChanged( this );
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Only the view fields are cleared, so findView returns null; behavior and adapter keep
		// their values.
		this.rootView = null;

		this.contentLayout = null;
		this.list = null;
	}
	//endregion

	//region Data

	@Override
	public void setReactions( final List<ReactionEntry> reactions )
	{
		// Runs later on the UI thread, and bindViews must have set behavior by then because the
		// base call reads its state.
		UiThreadPoster.post( () -> super.setReactions( reactions ), 0L );
	}

	@Override
	public void updateReactions( final List<ReactionEntry> reactions )
	{
		// Posted to the UI thread; the adapter diffs in the background and shows the new list only
		// when that diff is dispatched.
		UiThreadPoster.post( () -> super.updateReactions( reactions ), 0L );
	}
	//endregion

	//region binder

	@Override
	public <T extends View> T findView( final int id )
	{
		final View root = this.rootView;

		return root == null ? null : root.findViewById( id );
	}

	/**
	 * <strong>Internal API only!</strong><br>
	 * <br>
	 * Do not use manually!
	 */
	@Override
	public void bindViews( final ViewFinder viewFinder )
	{
		// contentLayout must carry a BottomSheetBehavior, or BottomSheetBehavior.from below
		// throws.
		this.contentLayout = viewFinder.findView( R.id.co_bottom_sheet );
		this.list = viewFinder.findView( R.id.rv_reaction_details );

		//region UI

		final View backdrop = viewFinder.findView( R.id.v_timeline_bottomsheet_backdrop );

		if( backdrop != null )
		{
			// Tapping the backdrop collapses the sheet, and DetailsSheetCallback turns that into
			// hide and then dismiss.
			backdrop.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( final View v )
				{
					// 4: collapsed
					ReactionDetailsSheet.this.behavior.setState( 4 );
				}
			} );
		}

		this.behavior = BottomSheetBehavior.from( this.contentLayout );
		// 5: hidden
		this.behavior.setState( 5 );
		// The sheet starts hidden and stays that way until setReactions raises it to half
		// expanded.
		this.behavior.addBottomSheetCallback( new DetailsSheetCallback( this ) );
		//endregion

		this.list.setAdapter( this.adapter );
	}
	//endregion

}
