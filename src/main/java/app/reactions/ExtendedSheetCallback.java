/*
 * Bottom-sheet callback for the reaction picker. Collapse is turned into hide, and the hidden
 * state dismisses the fragment, whose dismiss only acts while the fragment is resumed.
 */
package app.reactions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExtendedSheetCallback extends BottomSheetBehavior.BottomSheetCallback
{
	public final BaseReactionSheet fragment;

	public ExtendedSheetCallback( final BaseReactionSheet fragment )
	{
		super();

		this.fragment = fragment;
	}

	@Override
	public void onStateChanged( final View bottomSheet, final int newState )
	{
		// 4: collapsed, 5: hidden
		if( newState == 4 )
		{
			// Unlike DetailsSheetCallback this uses else-if, so the dismiss comes from a later
			// onStateChanged that reports the hidden state.
			this.fragment.behavior.setState( 5 );
		}
		else if( newState == 5 )
		{
			this.fragment.dismiss();
		}
	}

	@Override
	public void onSlide( final View bottomSheet, final float slideOffset )
	{
		// noop
	}
}
