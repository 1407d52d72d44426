package app.viewmodel;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.z_2;

import app.contacts2.ContactViewModel;

/**
 * Holds a single state object handed in at construction.
 */
public final class DetailsViewModel extends g0_2
{
	//region factory
	public static final s_2<ContactViewModel> FACTORY = new s_2<>( null );
	//endregion

	//region status
	public final z_2 state;
	//endregion

	public DetailsViewModel( final z_2 state )
	{
		// Stored as given; the field is final, so the state object cannot be swapped later.
		this.state = state;
	}
}
