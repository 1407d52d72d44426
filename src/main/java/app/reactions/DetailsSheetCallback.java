package app.reactions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DetailsSheetCallback extends BottomSheetBehavior.BottomSheetCallback
{
	public final BaseReactionDetailsSheet sheet;

	public DetailsSheetCallback( final BaseReactionDetailsSheet sheet )
	{
		super();

		this.sheet = sheet;
	}

	@Override
	public void onStateChanged( final View bottomSheet, final int newState )
	{
		// 4: collapsed, 5: hidden
		if( newState == 4 )
		{
			// Collapsed is not kept as a resting state: it is pushed on to hidden, and a report of
			// the hidden state dismisses the sheet.
			this.sheet.behavior.setState( 5 );
		}

		if( newState == 5 )
		{
			this.sheet.dismiss();
		}
	}

	@Override
	public void onSlide( final View bottomSheet, final float slideOffset )
	{
		// noop
	}
}
