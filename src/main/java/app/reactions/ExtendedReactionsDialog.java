/*
 * Bottom-sheet dialog that shows the extended reaction grid. onCreate runs while this dialog's
 * ActivityHelper scope is current: it reads the own reaction from the arguments and creates the
 * ReactionRepository adapter and the timeline service. After the view is created the scope is
 * notified. bindViews takes a ViewFinder, such as this dialog's findView over rootView, and wires
 * the container, the list, the backdrop and a BottomSheetBehavior. That behavior starts hidden and
 * gets a peek height and column count that follow the font scale. setReactions and
 * setOnReactionListener post their base calls to the UI thread.
 */
package app.reactions;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.List;

import app.args.PreferenceEditor;
import helper.ActivityHelper;
import tasks.UiThreadPoster;
import app.timeline.TimelineService;
import views.ViewBinder;
import views.ViewFinder;

public final class ExtendedReactionsDialog extends BaseReactionSheet implements ViewFinder, ViewBinder
{
	public static final int DEFAULT_VALUE = 0;

	public View rootView;

	//region Timeline
	public final ActivityHelper observers = new ActivityHelper( 0x10 );
	//endregion

	public ExtendedReactionsDialog()
	{
		new HashMap<>();
	}

	//region Lifecycle
	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		// ActivityHelper.current points at this dialog's scope for the rest of onCreate and goes
		// back to its previous value at the end, so code run in between finds this scope there.
		final ActivityHelper scope = this.observers;
		final ActivityHelper prev = ActivityHelper.current;
		ActivityHelper.current = scope;

		ActivityHelper.registerListener( this );

		//region Arguments

		final Bundle arguments = getArguments();

		if( arguments != null )
		{
			// retrieve interesting infos
			if( arguments.containsKey( "selectedMessageEntryId" ) )
			{
				arguments.getLong( "selectedMessageEntryId" );
			}

			if( arguments.containsKey( "ownReaction" ) )
			{
				// ownReaction stays null when the argument is absent.
				this.ownReaction = arguments.getString( "ownReaction" );
			}
		}

		//endregion

		//region UI

		ExtendedReactionsDialog.this.adapter = new ReactionRepository( getActivity(), this );

		//endregion

		ExtendedReactionsDialog.this.repository = TimelineService.getInstance( getActivity() );

		// The base onCreate runs after the adapter and repository exist and while the swapped
		// scope is still current.
		super.onCreate( savedInstanceState );

		ActivityHelper.current = prev;
	}

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
	{
		// When the base class returns no view, the picker layout is inflated without being
		// attached to container.
		this.rootView = (super.onCreateView( inflater, container, savedInstanceState ));

		if( this.rootView == null )
		{
			this.rootView = inflater.inflate( R.layout.fr_choose_extended_reaction_dialog, container, false );
		}

		return this.rootView;
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		this.observers.notifyViewChanged( this );
	}

	@Override
	public void onDestroyView()
	{
		// Clearing the view references makes findView return null until the next view is created;
		// behavior and adapter keep their values.
		super.onDestroyView();

		//region Timeline

		this.rootView = null;

		this.container = null;
		this.reactionList = null;
		//endregion
	}
	//endregion

	//region UI

	//region Reaction
	@Override
	public void setReactions( final List<String> reactions )
	{
		// The base call runs later on the UI thread and reads behavior, which only bindViews sets.
		UiThreadPoster.post( () -> super.setReactions( reactions ), 0L );
	}

	@Override
	public void setOnReactionListener( final ReactionPickerListener listener )
	{
		// Because this is posted, the listener is stored after this method returns, not during it.
		UiThreadPoster.post( () -> super.setOnReactionListener( listener ), 0L );
	}
	//endregion

	//region binder

	@Override
	public <T extends View> T findView( final int id )
	{
		final View root = this.rootView;

		// Null before onCreateView has set a view and after onDestroyView.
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
		// container must carry a BottomSheetBehavior in its layout parameters, or
		// BottomSheetBehavior.from below throws.
		this.container = viewFinder.findView( R.id.co_extended_reactions_bottom_sheet );
		this.reactionList = viewFinder.findView( R.id.rv_extended_reactions );

		//region Timeline

		final View backdrop = viewFinder.findView( R.id.v_timeline_bottomsheet_backdrop );

		// A layout without a backdrop gets no tap-to-close handler.
		if( backdrop != null )
		{
			// Tapping the backdrop collapses the sheet, and ExtendedSheetCallback turns collapse
			// into hide and then dismiss.
			backdrop.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( final View v )
				{
					// 4: collapsed
					ExtendedReactionsDialog.this.behavior.setState( 4 );
				}
			} );
		}

		this.behavior = BottomSheetBehavior.from( this.container );
		// Hideable is needed for the hidden start state and for the collapse-to-hide step in the
		// callback.
		this.behavior.setHideable( true );

		// the lines below make sure the dialog does not extend the screen height
		final int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;

		final float fontScale = getResources().getConfiguration().fontScale;

		// The peek height is half the screen height times the font scale, capped at the full
		// height. For example, 2000 px at scale 1.3 gives min(2000, 1300) = 1300, and any scale of
		// 2 or more reaches the cap.
		this.behavior.setPeekHeight( ( int )Math.min( heightPixels, ( heightPixels * fontScale ) / 2.0f ) );

		if( fontScale > 1.0f )
		{
			// Only applies when fontScale is above 1 and the list uses a GridLayoutManager;
			// reactionList must be bound by then.
			final RecyclerView.LayoutManager layoutManager = this.reactionList.getLayoutManager();

			if( layoutManager instanceof GridLayoutManager )
			{
				final GridLayoutManager gridLayoutManager = ( GridLayoutManager )layoutManager;

				// Columns shrink as the font grows: ceil(8 / scale), kept between 1 and 8. Scale
				// 1.3 gives ceil(6.15) = 7, and scale 2 gives 4.
				gridLayoutManager.setSpanCount( Math.min( 8, Math.max( 1, ( int )Math.ceil( 8.0f / fontScale ) ) ) );
			}
		}

		// 5: hidden
		this.behavior.setState( 5 );
		// From here on a collapsed sheet is hidden and a hidden sheet is dismissed.
		this.behavior.addBottomSheetCallback( new ExtendedSheetCallback( this ) );
		//endregion

		this.reactionList.setAdapter( this.adapter );
	}
	//endregion
	//endregion

	public static final class Key extends PreferenceEditor<Key, BaseReactionSheet>
	{
	}
}
