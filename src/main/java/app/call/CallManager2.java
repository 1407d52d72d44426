/*
 * Specialises the call manager so each kind of work runs on a fitting thread. UI-facing callbacks
 * run on the Android main thread and post themselves there when called from elsewhere, while
 * conference start and member loading are scheduled as background tasks. A lazily built singleton
 * takes its collaborators from other application singletons and registers itself for message
 * callbacks. Static run methods, used by the task classes, reach the base-class behaviour through
 * private super helpers. A task that is already on the right thread therefore does not pass back
 * through the dispatching overrides.
 */
package app.call;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import app.chat.repository.ChatRepository;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts2.ContactCache;
import app.contacts2.ContactSyncManager2;
import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.melrarix.AppAudioRouteManager;
import com.melrarix.secuvoice.melrarix.BluetoothSupportImpl;
import com.melrarix.secuvoice.melrarix.SoundPlayer;
import com.melrarix.secuvoice.melrarix.VibrationControllerImpl;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.securecall.KeyAgreementState;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.whitelisted.monitors.BluetoothMonitor_;
import policy.CallPolicy;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import helper.ActivityHelper;

import java.util.List;
import java.util.Objects;

public final class CallManager2 extends CallManager  {

    /**
     * Application context captured by the constructor; getInstance reads it back to fetch every
     * collaborator, so they are bound to the application and not to an activity.
     */
    public final Context applicationContext;
    /**
     * Lazily created singleton; null until the first getInstance call, then never replaced by this
     * class.
     */
    public static CallManager2 instance;

    // The current helper is cleared while the singleton is wired up and restored afterwards
    public static CallManager2 getInstance(Context context) {
        // The instance field is assigned before the collaborators are fetched, so a getInstance
        // call reached during this wiring returns the same partly wired object instead of building
        // a second one. The message callback is registered last, after every field is set.
        if (instance == null) {
            final ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            final CallManager2 manager = new CallManager2(context.getApplicationContext());
            instance = manager;
            final Context appContext = manager.applicationContext;
            final Resources resources = appContext.getResources();
            // Minimum bandwidth thresholds for one-to-one calls and multi-party conferences come
            // from integer resources and are read once, at creation.
            manager.callMinKbps = resources.getInteger(R.integer.default_call_min_kbps_threshold);
            manager.conferenceMinKbps = resources.getInteger(R.integer.default_mpc_min_kbps_threshold);
            manager.app = SecuVOICE_.instance;
            manager.callTracker = AppLockListener.getInstance(appContext);
            manager.audioManager = AppAudioRouteManager.getInstance(appContext);
            manager.bluetooth = BluetoothSupportImpl.getInstance(appContext);
            manager.settings = ConfiguredFeatureSettings.getInstance(appContext);
            manager.bluetoothMonitor = BluetoothMonitor_.getInstance(appContext);
            manager.ringer = VibrationControllerImpl.getInstance(appContext);
            manager.soundPlayer = SoundPlayer.getInstance(appContext);
            manager.contacts = ContactCache.getInstance(appContext);
            manager.secureContacts = ContactSyncManager2.getInstance(appContext);
            manager.connectionMonitor = WakeLockConnectionMonitor.getInstance(appContext);
            manager.sipRegistration = SipAccountManager.getInstance(appContext);
            manager.accountSettings = RegistrationManager.getInstance(appContext);
            manager.callPolicy = CallPolicy.getInstance(appContext);
            manager.chatMembers = ChatRepository.getInstance(appContext);
            final ChatGroupCreator callConfig = manager.callConfig = ChatGroupCreator.getInstance(appContext);
            manager.context = appContext;
            callConfig.addMessageCallback(manager);
            ActivityHelper.current = previous;
        }
        return instance;
    }

    public CallManager2(Context context) {
        applicationContext = context;
    }

    /**
     * The static run methods are the entry points for background tasks; each forwards to a private
     * super helper, so the base-class behaviour runs on the current thread without going back
     * through this class's thread-switching overrides.
     */
    public static void runOnCallStateChanged(CallManager2 manager, State previousState, State newState) {
        manager.superOnCallStateChanged(previousState, newState);
    }

    public static void runNotifyStartRinging(CallManager2 manager) {
        manager.superNotifyStartRinging();
    }

    public static void runStopCallAudio(CallManager2 manager) {
        manager.superStopCallAudio();
    }

    public static void runClearCall(CallManager2 manager) {
        manager.superClearCall();
    }

    public static void runSetMemberAdmin(CallManager2 manager, String memberId, ChatMemberRole role) {
        manager.superSetMemberAdmin(memberId, role);
    }

    public static void runStartConference(CallManager2 manager, String groupId) {
        manager.superStartConference(groupId);
    }

    public static void runJoinConference(CallManager2 manager, String firstValue, String secondValue) {
        manager.superJoinConference(firstValue, secondValue);
    }

    public static void runLoadMembers(CallManager2 manager, CallInfo callInfo) {
        manager.superLoadMembersAsync(callInfo);
    }

    public static void runOnCallControllerChanged(CallManager2 manager) {
        manager.superOnCallControllerChanged();
    }

    @Override
    public void loadConferenceMembers(CallInfo callInfo) {
        // Member loading is deferred to a background task instead of running the base method on
        // the caller's thread.
        TaskScheduler.schedule(new LoadMembersAsyncTask(this, callInfo));
    }

    @Override
    public void startConferenceCall(String groupId) {
        // The task calls the base method directly through runStartConference; if it called this
        // override instead, it would only schedule another task, without end.
        TaskScheduler.schedule(new ConferenceTask(this, groupId));
    }

    private static class ConferenceTask extends TaskScheduler.BackgroundTask {
        private final CallManager2 controller;
        private final String groupId;

        public ConferenceTask(CallManager2 controller, String groupId) {
            super(0L, "", "");
            this.controller = controller;
            this.groupId = groupId;
        }

        @Override
        public void execute() {
            try {
                CallManager2.runStartConference(controller, groupId);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    private static class LoadMembersAsyncTask extends TaskScheduler.BackgroundTask {
        private final CallManager2 controller;
        private final CallInfo payload;

        public LoadMembersAsyncTask(CallManager2 controller, CallInfo callInfo) {
            // Unlike the other tasks in these files, this passes 50 and a non-empty label to the
            // BackgroundTask constructor instead of 0 and empty strings.
            super(50L, "", "asyncUpdateMemberStatus");
            payload = callInfo;
            this.controller = controller;
        }

        @Override
        public void execute() {
            try {
                CallManager2.runLoadMembers(controller, payload);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    @Override
    public void clearCallScreen()
    {
        // On the main thread the base method runs at once; from any other thread it is posted to
        // the UI thread with no delay, so the caller returns before the screen is cleared.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearCallScreen();
        } else {
            UiThreadPoster.post(() -> super.clearCallScreen(), 0L);
        }
    }

    @Override
    public void endCallAudio()
    {
        // Same main-thread rule as clearCallScreen: a background caller only queues the stop of
        // call audio and returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.endCallAudio();
        } else {
            UiThreadPoster.post(() -> super.endCallAudio(), 0L);
        }
    }

    @Override
    public void notifyRinging()
    {
        // Ringing notification follows the same rule, so base ringing logic only ever runs on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyRinging();
        } else {
            UiThreadPoster.post(() -> super.notifyRinging(), 0L);
        }
    }

    @Override
    public void onCallControllerChanged() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The controller-changed handling is likewise kept on the main thread.
            super.onCallControllerChanged();
        } else {
            UiThreadPoster.post(() -> super.onCallControllerChanged(), 0L);
        }
    }

    @Override
    public void onCallStateChanged(final State previousState, final State newState)
    {
        // Each posted lambda captures its own pair of states, so the base handler later sees
        // exactly the pair this call was given.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onCallStateChanged(previousState, newState);
        } else {
            UiThreadPoster.post(() -> super.onCallStateChanged(previousState, newState), 0L);
        }
    }

    // Key agreement changes are only touched here; the base handler is not called
    @Override
    public void onKeyAgreementStateChanged(final KeyAgreementState previous, final KeyAgreementState current)
    {
        // Both states are only read, either directly on the main thread or in a lambda posted
        // there; nothing is stored.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            previous.toString();
            current.toString();
        } else {
            UiThreadPoster.post(() -> {
                previous.toString();
                current.toString();
            }, 0L);
        }
    }

    @Override
    public void setMemberAdmin(String memberId, ChatMemberRole role) {
        // The member id and role are captured by the posted lambda, so the base method gets the
        // same arguments when it later runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setMemberAdmin(memberId, role);
        } else {
            UiThreadPoster.post(() -> super.setMemberAdmin(memberId, role), 0L);
        }
    }

    public static void addMembersToConference(CallManager2 cm2, int callId, List<String> contacts) {
        Objects.toString(contacts);
        // Each contact string is copied into a native StringList in list order; an empty list
        // yields an empty StringList, and a null list throws NullPointerException at the loop.
        StringList stringList = new StringList();
        for (final String contact : contacts) {
            stringList.add(contact);
        }
        // The call goes to the controller directly with no thread switch; AddConferenceMembersTask
        // runs it from a background task.
        cm2.callController.addToConferenceCall(callId, stringList);
    }

    /**
     * Private bridges to the base-class methods; the static run methods need them because a static
     * method cannot call super, and calling the public overrides instead would dispatch the work
     * again.
     */
    private void superOnCallStateChanged(State previousState, State newState) {
        super.onCallStateChanged(previousState, newState);
    }

    private void superNotifyStartRinging() {
        super.notifyRinging();
    }

    private void superStopCallAudio() {
        super.endCallAudio();
    }

    private void superClearCall() {
        super.clearCallScreen();
    }

    private void superSetMemberAdmin(String memberId, ChatMemberRole role) {
        super.setMemberAdmin(memberId, role);
    }

    private void superStartConference(String groupId) {
        super.startConferenceCall(groupId);
    }

    /**
     * joinConference has no override here, so this helper and runJoinConference give
     * CallStringPairTask its route to the base method.
     */
    private void superJoinConference(String firstValue, String secondValue) {
        super.joinConference(firstValue, secondValue);
    }

    private void superLoadMembersAsync(CallInfo callInfo) {
        super.loadConferenceMembers(callInfo);
    }

    private void superOnCallControllerChanged() {
        super.onCallControllerChanged();
    }
}
