/*
 * Holds the in-call screen's observable state as LiveData for views to observe: contact, speaker
 * icon, label and on/off, dialpad visibility, mute, a state icon and a date. All fields start null
 * except the speaker icon, which starts with the in-call speaker drawable.
 */
package v6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.blackberry.secusuite.sse.R;

import java.util.Comparator;

import app.util.IndexedComparator;
import app.contacts2.ContactViewModel;

public final class CallViewModel extends ViewModel {
    /**
     * Null-first comparators, so a null value sorts before any non-null value and comparing
     * against null never throws.
     */
    public static final Comparator<Integer> integerComparator = Comparator.nullsFirst(new IndexedComparator(1));
    public static final Comparator<String> stringComparator = Comparator.nullsFirst(new IndexedComparator(2));
    public final MutableLiveData<ContactViewModel> contact = new MutableLiveData<>(null);
    public final MutableLiveData<Integer> speakerIcon = new MutableLiveData<>(Integer.valueOf(R.drawable.ic_speaker_incall));
    public final MutableLiveData<String> speakerLabel = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> speakerOn = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> dialpadShown = new MutableLiveData<>(null);
    public final MutableLiveData<Boolean> muted = new MutableLiveData<>(null);
    public final MutableLiveData<Integer> stateIcon = new MutableLiveData<>(null);
    public final MutableLiveData<String> date = new MutableLiveData<>(null);

    static {
        Comparator.nullsFirst(new IndexedComparator(3));
    }

    public CallViewModel(SavedStateHandle handle) {
    }

    /**
     * A null value, meaning not yet set, counts as off.
     */
    public final boolean isSpeakerOn() {
        return Boolean.TRUE.equals(speakerOn.getValue());
    }

    public final void setAudioRoute(Integer route) {
        MutableLiveData<Integer> current = this.stateIcon;
        // Writes only when the value differs, so observers are not re-notified with the same
        // route. Comparing null with 3 gives nonzero and triggers the write; comparing 3 with 3
        // gives zero and skips it.
        if (integerComparator.compare(route, current.getValue()) != 0) {
            current.setValue(route);
        }
    }
}
