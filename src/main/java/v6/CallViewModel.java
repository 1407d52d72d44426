package v6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.blackberry.secusuite.sse.R;

import java.util.Comparator;

import i0.IndexedComparator;
import app.contacts2.ContactViewModel;

/**
 * Holds observable call UI state. Most values start as null, meaning not yet known.
 */
public final class CallViewModel extends ViewModel {
    /**
     * Nulls sort first, so a null compared with a non-null counts as a change.
     */
    public static final Comparator<Integer> integerComparator = Comparator.nullsFirst(new IndexedComparator(1));
    public static final Comparator<String> stringComparator = Comparator.nullsFirst(new IndexedComparator(2));
    public final s_2<ContactViewModel> call = new s_2<>(null);
    public final s_2<Integer> speakerIconRes = new s_2<>(Integer.valueOf(R.drawable.ic_speaker_incall));
    public final s_2<String> label = new s_2<>(null);
    public final s_2<Boolean> speakerOn = new s_2<>(null);
    public final s_2<Boolean> onHold = new s_2<>(null);
    public final s_2<Boolean> muted = new s_2<>(null);
    public final s_2<Integer> audioRoute = new s_2<>(null);
    public final s_2<String> statusText = new s_2<>(null);

    static {
        Comparator.nullsFirst(new IndexedComparator(3));
    }

    public CallViewModel(SavedStateHandle handle) {
    }

    /**
     * Returns false while the value is still null.
     */
    public final boolean isSpeakerOn() {
        return Boolean.TRUE.equals(speakerOn.d());
    }

    /**
     * The new route is published only when it differs from the current one, null included. This
     * keeps observers from being triggered by repeated values.
     */
    public final void setAudioRoute(Integer route) {
        s_2<Integer> current = this.audioRoute;
        if (integerComparator.compare(route, current.d()) != 0) {
            current.j(route);
        }
    }
}
