/*
 * Keeps the profile's SavedStateHandle and a live value that starts as null. postValue hands each
 * value to a Handler on the main looper, so it may be called from any thread and returns before
 * the value is applied.
 */
package app.profile;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.support.PostedAction;

public final class ProfileViewModel extends ViewModel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SavedStateHandle savedState;
    public final MutableLiveData<Object> valueLiveData = new MutableLiveData<>(null);

    public ProfileViewModel(@NonNull SavedStateHandle z) {
        this.savedState = z;
    }

    public final void postValue(@Nullable Object value) {
        mainHandler.post(new PostedAction(this, 15, value));
    }
}
