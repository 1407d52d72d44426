/*
 * Stores the empty-list hint text in the SavedStateHandle under EMPTY_STATE_HINT, so it survives
 * state restoration. It also exposes a Boolean LiveData, starting at null, that the list fragment
 * posts to.
 */
package app.contacts2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class EmptyStateViewModel extends ViewModel {

    public final SavedStateHandle savedState;
    public final MutableLiveData<Boolean> hintLiveData = new MutableLiveData<>(null);

    public EmptyStateViewModel(SavedStateHandle savedStateHandle) {
        savedState = savedStateHandle;
    }

    public final void setEmptyHint(String text) {
        savedState.set("EMPTY_STATE_HINT", text);
    }
}
