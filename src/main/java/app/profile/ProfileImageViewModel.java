/*
 * Holds image-edit state as LiveData, each value starting as null: the source image URI, plus the
 * latest scale event and drag deltas posted by the gesture listeners.
 */
package app.profile;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

public final class ProfileImageViewModel extends ViewModel {

    public final MutableLiveData<Uri> imageUri = new MutableLiveData<>(null);

    public final MutableLiveData<ScaleEvent> scaleEvent = new MutableLiveData<>(null);
    public final MutableLiveData<Float> dragX = new MutableLiveData<>(null);
    public final MutableLiveData<Float> dragY = new MutableLiveData<>(null);

    /**
     * The SavedStateHandle constructor is served by the fragment's default view model factory.
     */
    public ProfileImageViewModel(SavedStateHandle savedState) {}
}
