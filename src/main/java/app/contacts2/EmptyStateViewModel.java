package app.contacts2;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.z_2;

public final class EmptyStateViewModel extends g0_2 {

    public final z_2 savedState;
    public final s_2<Boolean> hintLiveData = new s_2<>(null);

    public EmptyStateViewModel(z_2 savedStateHandle) {
        savedState = savedStateHandle;
    }

    /**
     * The hint is stored under the "EMPTY_STATE_HINT" key; null is written to clear it.
     */
    public final void setEmptyHint(String text) {
        savedState.c(text, "EMPTY_STATE_HINT");
    }
}
