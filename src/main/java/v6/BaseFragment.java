package v6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.activity.BaseToolbarActivity;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.connectivity.WakeLockConnectionMonitor;
import app.timeline.AppTimelineEntryFactory;
import app.util.BitmapUtils;

import app.contacts2.SecureNumberEntry2;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskScheduler;

/**
 * Base of the main screens shown in the home screen's content area: holds the singletons each
 * screen's generated subclass injects, reaches the toolbar of the hosting activity and places calls.
 */
public class BaseFragment extends Fragment {

    public SecuVOICE secuVoice;
    public WakeLockConnectionMonitor connectionMonitor;
    public GSMMonitor_ gsmMonitor;
    public SipAccountManager sipAccountManager;
    public RegistrationManager registrationManager;
    public CallManager2 callManager;
    public AppLockListener appLockListener;
    public ChatGroupCreator chatGroupCreator;
    public AppTimelineEntryFactory timelineEntryFactory;
    /** Text shown while a new group's name is saved; each screen's generated subclass sets it. */
    public String savingGroupName;

    /**
     * Returns the hosting activity when it has the app toolbar, else null.
     */
    public final BaseToolbarActivity getToolbarActivity() {
        // Null when the fragment is detached or hosted by an activity without the app toolbar.
        return getActivity() instanceof BaseToolbarActivity ? (BaseToolbarActivity) getActivity() : null;
    }

    /**
     * Shows the text as the title of the hosting activity's toolbar.
     */
    public void setTitle(String title) {
        BaseToolbarActivity activity = getToolbarActivity();
        if (activity != null) {
            activity.setAltToolbarTitle(title);
        }
    }

    public void clearTitle() {
        // Hands null on to setAltToolbarTitle.
        setTitle(null);
    }

    /**
     * Redraws the screen's content; the screens that need it override this.
     */
    public void refreshView() {
    }

    /**
     * Enables or disables the screen's call actions; the screens that have them override this.
     */
    public void setCallMenuEnabled(boolean isEnabled) {
    }

    /**
     * Places a secure call to the number.
     */
    public void callNumber(String e164) {
        // When the call manager refuses, nothing happens and nothing is shown.
        if (callManager.canCall(false)) {
            callManager.prepareCall();
            callManager.callController.makeCall(e164);
        }
    }

    /**
     * Starts a conference call with the members of the group chat.
     */
    public void callGroup(String chatId) {
        if (callManager.canCall(false)) {
            callManager.startConferenceCall(chatId);
        }
    }

    /**
     * Joins the running conference call of a group chat.
     */
    public void joinConference(String conferenceId, String password) {
        if (callManager.canCall(false)) {
            callManager.joinConference(conferenceId, password);
        }
    }

    /**
     * Creates a group chat with the members and opens it. Runs in the background in the generated
     * subclasses.
     */
    public void createNewGroup(String name, List<String> members) {
        String chatId = chatGroupCreator.createGroupChat(name, members);
        // An empty or null chat id opens nothing.
        if (!TextUtils.isEmpty(chatId)) {
            showTimelineEntry(timelineEntryFactory.createMessageEntryForChat("", chatId));
        }
    }

    /**
     * Opens the conversation of the entry.
     */
    public void showTimelineEntry(TimelineEntry entry) {
        BitmapUtils.openChat(this, entry, null, null);
    }

    /**
     * Result of the contact chooser started for a conference call (request 9786): a group chat of
     * the chosen numbers is created in the background and its conference call is started.
     */
    public void handleActivityResult(int resultCode, Intent data) {
        // Cancelled or empty results are ignored.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        ArrayList<SecureNumberEntry2> entries = extras.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");
        if (entries == null || entries.isEmpty()) {
            return;
        }
        // Final, so the background task can capture them.
        final List<String> numbers = new ArrayList<>();
        for (SecureNumberEntry2 entry : entries) {
            numbers.add(entry.msisdnE164);
        }
        String chatName = extras.getString("CHAT_NAME_EXTRA_KEY");
        // A missing name becomes the empty string.
        final String name = chatName == null ? "" : chatName;
        // Delay 0 runs the task as soon as the serial allows. The serial runs it after other tasks
        // of the same serial, one at a time, and the id lets it be cancelled.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public void execute() {
                // Unlike createNewGroup, this path starts the group's conference call instead of
                // opening its chat.
                String chatId = chatGroupCreator.createGroupChat(name, numbers);
                if (!TextUtils.isEmpty(chatId)) {
                    // callGroup checks canCall again, once the group exists rather than when the
                    // result arrived.
                    callGroup(chatId);
                }
            }
        });
    }
}
