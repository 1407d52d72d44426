/*
 * Popup window with a quick reaction list and a button for more reactions. The constructor
 * inflates the layout, measures it without limits to derive maxHeight, fills a ReactionRepository
 * with the given strings and wires the more button to the optional listener. dismiss clears the
 * listener and the selection before the window closes.
 */
package app.reactions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.message.ReactionDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

@SuppressLint("InflateParams")
public final class ReactionsPopup extends PopupWindow
{
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Holds a copy of the constructor's strings, so later changes to that array do not reach this
	 * list.
	 */
	public final ArrayList<String> items = new ArrayList<>();

	public ReactionDetail selected = null;
	/**
	 * Empty by default, so taps on the more button do nothing until a listener is set.
	 */
	public Optional<Listener> listener = Optional.empty();

	//region UI
	public final ReactionRepository adapter;
	public final View moreButton;
	public final int maxHeight;
	//endregion

	/**
	 * Creates a new reactions popup with the given context and items.
	 *
	 * @param context The context
	 * @param items The items to populate the popup with
	 */
	public ReactionsPopup( final Context context, final String[] items )
	{
		super( context );

		this.items.addAll( Arrays.asList( items ) );

		// Inflated with a null parent, so the root's layout parameters from the XML are not
		// applied; the lint suppression on the class covers this.
		final LinearLayoutCompat content = ( LinearLayoutCompat )LayoutInflater
				.from( context )
				.inflate( R.layout.layout_reactions_popup_menu, null );

		setContentView( content );

		setTouchable( true );
		// Not focusable, so the popup does not take focus from the window beneath it.
		setFocusable( false );
		setOutsideTouchable( true );
		setBackgroundDrawable( null );

		// Measured without constraints to get the content's natural height.
		content.measure(
				View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ),
				View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );

		// Seven eighths of the natural height, using integer division: a measured 400 px gives
		// 350, and 401 px also gives 350.
		this.maxHeight = ( content.getMeasuredHeight() * 7 ) / 8;

		final float fontScale = context.getResources().getConfiguration().fontScale;

		this.adapter = new ReactionRepository( context );
		this.adapter.setReactions( Arrays.asList( items ) );

		final RecyclerView rvReactions = content.findViewById( R.id.rv_reactions );
		rvReactions.setAdapter( this.adapter );

		this.moreButton = content.findViewById( R.id.bt_more_reactions );
		// The listener is read at click time, so a listener set after construction still receives
		// the click.
		this.moreButton.setOnClickListener( ( v ) -> {
			this.listener.ifPresent( listener -> listener.onMoreClicked() );
		} );
	}

	@Override
	public void dismiss()
	{
		// Clearing the listener before closing means a click that arrives during or after
		// dismissal finds no listener.
		this.listener = Optional.empty();
		this.selected = null;

		try
		{
			// Any Exception from the base dismiss is swallowed, so this method does not pass it on
			// to the caller.
			super.dismiss();
		}
		catch( final Exception ex )
		{
			// ignore any exception
		}
	}

	/**
	 * Callbacks for a selected entry, a picked reaction and the more button; within this class
	 * only onMoreClicked is invoked.
	 */
	public static interface Listener
	{
		public void onEntrySelected( long entryId );

		public void onReactionPicked( String reaction );

		public void onMoreClicked();
	}
}
