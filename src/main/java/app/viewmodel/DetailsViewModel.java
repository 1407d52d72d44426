/*
 * ViewModel that keeps the SavedStateHandle it is created with. FACTORY is a static LiveData for a
 * ContactViewModel that starts as null and is shared by every instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.contacts2.ContactViewModel;

public final class DetailsViewModel extends ViewModel
{
	//region factory
	public static final MutableLiveData<ContactViewModel> FACTORY = new MutableLiveData<>( null );
	//endregion

	//region status
	public final SavedStateHandle state;
	//endregion

	public DetailsViewModel( final SavedStateHandle state )
	{
		this.state = state;
	}
}
