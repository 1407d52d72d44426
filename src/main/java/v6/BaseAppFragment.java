package v6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.customui.DialpadButton;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import java.util.ArrayList;
import java.util.List;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.calllog.MissedCallRepository;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts2.ContactSyncManager2;
import app.contacts2.SecureNumberEntry2;
import app.timeline.AppTimelineEntryFactory;

/**
 * The dial pad: digits, '*', '#' and '+' build the number, the call button places a secure call to
 * it, the name of a known secure contact is shown as the title, and a conference picked from the
 * contact chooser becomes a new group whose conference call is started. The generated subclass
 * binds the views, injects the fields and puts the UI methods on the main thread.
 */
public abstract class BaseAppFragment extends Fragment {
    /** Above this many characters the number text shrinks so that it still fits on one line. */
    public static final int FITTING_LENGTH = 12;

    public TextView typedNumberView;
    public ImageButton deleteButton;
    public LinearLayout typedPinLayout;
    public Button callButton;
    public DialpadButton button0;
    public DialpadButton button1;
    public DialpadButton button2;
    public DialpadButton button3;
    public DialpadButton button4;
    public DialpadButton button5;
    public DialpadButton button6;
    public DialpadButton button7;
    public DialpadButton button8;
    public DialpadButton button9;
    public DialpadButton buttonStar;
    public DialpadButton buttonHash;
    /**
     * Starts empty, so the first state update sees no number.
     */
    public String typedNumber = "";
    /**
     * In pixels. The watcher applies it with COMPLEX_UNIT_PX.
     */
    public float textSize;
    public String savingTitle;
    public String dialpadTitle;

    public SecuVOICE secuVoice;
    public WakeLockConnectionMonitor connectionMonitor;
    public GSMMonitor_ gsmMonitor;
    public SipAccountManager sipAccountManager;
    public RegistrationManager registrationManager;
    public CallManager2 callManager;
    public AppLockListener appLockListener;
    public ChatGroupCreator chatGroupCreator;
    public AppTimelineEntryFactory timelineEntryFactory;
    public PlatformKeystoreSingleton keystore;
    public MissedCallRepository missedCallRepository;
    public ContactSyncManager2 contactSyncManager;

    public void onDigitPressed(char digit) {
        // The text watchers copy the text back into typedNumber.
        typedNumberView.append(String.valueOf(digit));
    }

    public void onDeleteClicked() {
        if (!TextUtils.isEmpty(typedNumber)) {
            // Only the view changes here. The text watchers then copy the shorter text into
            // typedNumber.
            typedNumberView.setText(typedNumber.substring(0, typedNumber.length() - 1));
        }
    }

    /**
     * The call and delete buttons follow whether a number is typed, and the title shows the secure
     * contact the number belongs to.
     */
    public void updateNumberState() {
        boolean empty = TextUtils.isEmpty(typedNumber);
        // The views may not be bound yet, so each one is checked for null.
        if (callButton != null) {
            callButton.setEnabled(!empty);
        }
        if (deleteButton != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the first digit is typed.
            deleteButton.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        }
        if (empty) {
            clearDisplayName();
        } else {
            SecureContactEntry entry = contactSyncManager.findContact(typedNumber);
            // A number with no known secure contact falls back to the dial pad title.
            setDisplayName(entry != null ? entry.getDisplayName() : null);
        }
    }

    public void setDisplayName(String name) {
        Activity activity = getActivity();
        // A detached fragment has no activity to title.
        if (activity != null) {
            activity.setTitle(TextUtils.isEmpty(name) ? dialpadTitle : name);
        }
    }

    public void clearDisplayName() {
        setDisplayName(null);
    }

    public void onViewsBound() {
        // Puts back a number kept across view recreation. An empty number leaves the view as
        // inflated.
        if (!TextUtils.isEmpty(typedNumber)) {
            typedNumberView.setText(typedNumber);
        }
        refreshUi();
    }

    public void refreshUi() {
        updateNumberState();
    }

    /**
     * Places a secure call to the typed number when the service can take one.
     */
    public void onCallClicked() {
        // Nothing happens without a number, or when the call manager refuses a call.
        if (TextUtils.isEmpty(typedNumber) || !callManager.canCall(false)) {
            return;
        }
        callManager.prepareCall();
        callManager.callController.makeCall(typedNumber);
    }

    /**
     * The numbers picked for a conference become a new group, named by the chooser when it asked
     * for a name.
     */
    public void handlePickResult(int resultCode, Intent data) {
        // Cancelled or empty results are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        ArrayList<SecureNumberEntry2> entries = extras.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");
        if (entries == null || entries.isEmpty()) {
            return;
        }
        List<String> numbers = new ArrayList<>();
        for (SecureNumberEntry2 entry : entries) {
            // Members are passed as their E.164 numbers, in the order they were picked.
            numbers.add(entry.msisdnE164);
        }
        // A missing name becomes the empty string.
        String name = extras.getString("CHAT_NAME_EXTRA_KEY");
        // The title shows savingTitle while the group is created.
        setDisplayName(savingTitle);
        createNewGroup(name == null ? "" : name, numbers);
    }

    /** Runs in the background in the generated subclass. */
    public void createNewGroup(String name, List<String> members) {
        String chatId = chatGroupCreator.createGroupChat(name, members);
        // No conference call starts when creation returned no chat id. The UI is refreshed either
        // way.
        if (!TextUtils.isEmpty(chatId)) {
            addTimelineEntry(timelineEntryFactory.createMessageEntryForChat("", chatId));
        }
        // This also replaces savingTitle, because updateNumberState sets the title again from
        // typedNumber.
        refreshUi();
    }

    /**
     * Starts the conference call of the group just created.
     */
    public void addTimelineEntry(TimelineEntry timelineEntry) {
        // Only the entry's chat id is used.
        callManager.startConferenceCall(timelineEntry.getChatId());
    }

    /**
     * Shrinks the number text once it grows past the length that fits, and restores the size
     * recorded when the views were bound.
     */
    public final class TypedNumberWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int length = editable.length();
            // For example, textSize 48 px with 16 characters gives 48 × 12 / 16 = 36 px. At 12
            // characters or fewer the size stays 48 px.
            float size = length > FITTING_LENGTH ? textSize * FITTING_LENGTH / length : textSize;
            typedNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
