package v6;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.activity.BaseToolbarActivity;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.connectivity.WakeLockConnectionMonitor;
import app.timeline.AppTimelineEntryFactory;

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

    /**
     * Returns the hosting activity when it has the app toolbar, else null.
     */
    public final BaseToolbarActivity getToolbarActivity() {
        return getActivity() instanceof BaseToolbarActivity ? (BaseToolbarActivity) getActivity() : null;
    }

    /**
     * Places a secure call to the number.
     */
    public void callNumber(String e164) {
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
}
