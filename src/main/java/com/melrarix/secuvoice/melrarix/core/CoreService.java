/*
 * Keeps the foreground connection notification, the call, missed-call, message and badge
 * notifications, two wake locks and a floating ongoing-call overlay in step with events from call,
 * registration, connectivity, audio recording, lock and message sources. onCreate subscribes the
 * service to each of these sources and onDestroy leaves them again. Events arrive through the
 * listener callbacks and mostly end in showForegroundNotification, updateInCallActivity2,
 * updateOngoingCallOverlay or updateUnreadNotifications2. Intents with an action are posted to the
 * main handler as commands. Binder creation, first-start setup and the overlay reference are
 * guarded by locking on the CoreService class object.
 */
package com.melrarix.secuvoice.melrarix.core;

import static android.provider.CallLog.Calls.CACHED_NAME;
import static android.provider.CallLog.Calls.DATE;
import static android.provider.CallLog.Calls.DURATION;
import static android.provider.CallLog.Calls.INCOMING_TYPE;
import static android.provider.CallLog.Calls.MISSED_TYPE;
import static android.provider.CallLog.Calls.NUMBER;
import static android.provider.CallLog.Calls.OUTGOING_TYPE;
import static android.provider.CallLog.Calls.REJECTED_TYPE;
import static android.provider.CallLog.Calls.TYPE;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.SplashScreenActivity;
import com.melrarix.secuvoice.SplashScreenActivity_;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.customui.OngoingCallOverlay;
import com.melrarix.secuvoice.customui.OngoingCallOverlay_;
import com.melrarix.secuvoice.melrarix.AppAudioRouteManager;
import com.melrarix.secuvoice.melrarix.VibrationController;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.KeyAgreementState;
import com.melrarix.secuvoice.swig.securecall.SecureCall;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import com.melrarix.secuvoice.timeline.ShareTargetChooserActivity_;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;
import com.melrarix.secuvoice.whitelisted.monitors.OutgoingCallMonitor;
import com.melrarix.secuvoice.whitelisted.monitors.OutgoingCallMonitor_;

import app.permissions.AccountSetup;

import app.audio.AudioCallbackListener;
import app.audio.AudioRecordingMonitor;
import app.audio.NotificationListener;

import app.call.AppLockListener;
import app.call.AttachmentThumbnailManager;
import app.call.AutomaticScaListener;
import app.call.CallEventListener;
import app.call.CallInfo;
import app.call.CallInfoListener;
import app.call.CallManager2;
import app.call.CallRingtoneController;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationListener;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import app.calllog.CallLogSync;
import app.calllog.EntryActionListener;
import app.calllog.MissedCallRepository;

import app.chat.repository.ChatRepository;

import app.connectivity.ConnectivityListener;
import app.connectivity.WakeLockConnectionMonitor;

import app.contacts2.ContactChangeListener;
import app.contacts2.ContactObserverProvider;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ScheduledContactSync;

import app.util.BitmapUtils;

import chat.MessageEntriesListener;

import notify.AppNotifications;
import notify.AutoScaUpdateNotification;
import notify.BaseNotification;
import notify.CallNotification;
import notify.ConnectionNotification;
import notify.MessageNotification;
import notify.MissedCallNotification;
import notify.NotificationChannels;

import helper.ActivityHelper;
import support.CommandRunnable;

import tasks.TaskScheduler;

import app.timeline.TimelineService;

import app.incall.CallRegistry;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreService extends Service implements ConnectivityListener, NotificationListener, CallRingtoneController,
        MessageEntriesListener, CallInfoListener, EntryActionListener, CallEventListener, AudioCallbackListener,
        ContactChangeListener, AutomaticScaListener, RegistrationListener {
    public static final AtomicInteger instanceCounter = new AtomicInteger(0);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Class name plus identity hash, so two instances can be told apart; it also tags both wake
     * locks, the re-registration one with a suffix.
     */
    public final String logTag = CoreService.class.getSimpleName() + "@" + Integer.toHexString(hashCode());
    /**
     * Volatile so that the double-checked creation in onBind publishes a fully built binder to
     * other threads.
     */
    public volatile LocalBinder binder;
    /**
     * Volatile and checked twice under the class lock in onStartCommand, so the first-start setup
     * runs only once.
     */
    public volatile boolean firstStart = true;
    /**
     * Launch activity class name cached for badge broadcasts; it stays null while the lookup
     * fails, so the lookup is tried again on later calls.
     */
    public String badgeClassName;
    public AccountSetup configurationChecker;
    public TimelineService settingsProvider;
    public RegistrationManager registryHolder;
    public ChatRepository secureCallConfig;
    public SipAccountManager sipRegistrationManager;
    public CallManager2 callManager;
    public AppNotifications notificationCenter;
    public SecuVOICE application;
    public MissedCallRepository missedCallRepository;
    public ChatGroupCreator lifecycleRegistry;
    public AttachmentThumbnailManager listenerRegistry;
    public WakeLockConnectionMonitor serviceStateMonitor;
    public GSMMonitor_ gsmMonitor;
    public ContactSyncManager2 serviceUtils;
    public AppAudioRouteManager audioRouteState;
    public CallLogSync callLogWriter;
    public ContactObserverProvider foregroundController;
    public ScheduledContactSync callNotificationHandler;
    public ConfiguredFeatureSettings notificationSettings;
    public AppLockListener serviceStatusMonitor;
    public OutgoingCallMonitor_ outgoingCallMonitor;

    public AudioManager audioManager;

    public AudioRecordingMonitor audioCallback;

    public CallRegistry callTracker;
    public PowerManager powerManager;
    /**
     * Only read, by updateInCallActivity2, where it keeps the call wake lock held after a call has
     * ended.
     */
    public boolean isInForeground;
    /**
     * Partial wake lock for calls and the unlocked state, created lazily by acquireWakeLock and
     * released on lock, on call end in the background and in onDestroy.
     */
    public PowerManager.WakeLock callWakeLock;
    /**
     * Separate partial wake lock held while isWakeLockRequired is true; created lazily by
     * acquireReRegistrationWakeLock.
     */
    public PowerManager.WakeLock reRegistrationWakeLock;
    /**
     * Gates each overlay method; while it is false no overlay is created, updated or removed.
     */
    public boolean overlayEnabled;
    /**
     * Replaced only under the CoreService class lock in the show and remove methods; volatile so
     * updateOngoingCallOverlay sees the current reference from any caller.
     */
    public volatile OngoingCallOverlay_ ongoingCallOverlay;
    /**
     * Must be true, besides the platform permission, for the outgoing GSM call receiver to be
     * registered.
     */
    public boolean hasOutgoingCallPermission;

    /**
     * Only the message half of updateUnreadNotifications2 runs, but the badge is still recomputed
     * from both the unread call and message counts.
     */
    public void refreshMissedMessageNotifications() {
        // 3: message notifications only
        updateUnreadNotifications2(3);
    }

    /**
     * Builds a broadcast for launchers that listen for the badge count action. When the lookup
     * throws, for example when the package has no launch intent and getComponent is called on
     * null, null is cached and the lookup runs again next time. Counts whose notification setting
     * is off are zeroed before summing: with 2 missed calls, 3 unread messages and missed-call
     * notifications off, the broadcast badge count is 3.
     */
    public final void updateBadgeCount(int unreadCallsCount, int unreadMessageCount) {
        if (badgeClassName == null) {
            String name;
            try {
                PackageManager pm = getPackageManager();
                ActivityInfo activityInfo = pm.getActivityInfo(pm.getLaunchIntentForPackage(getPackageName())
                        .getComponent(), 0);
                name = activityInfo.name;
            } catch (Exception e) {
                e.getMessage();
                name = null;
            }
            badgeClassName = name;
        }
        String className = badgeClassName;

        unreadCallsCount = !notificationSettings.isNotifyAboutMissedCalls() ? 0 : unreadCallsCount;
        unreadMessageCount = !notificationSettings.isNotifyAboutSecureMessages() ? 0 : unreadMessageCount;

        int badgeCount = unreadCallsCount + unreadMessageCount;
        Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badgeIntent.putExtra("badge_count", badgeCount);
        badgeIntent.putExtra("badge_count_package_name", getPackageName());
        badgeIntent.putExtra("badge_count_class_name", className);
        sendBroadcast(badgeIntent);
    }

    /**
     * Splits on call state: an ended call stops the handler started for call setup, restarts the
     * foreground observer and drops the overlay; calling or incoming does the reverse, and every
     * state other than ended refreshes the overlay. The in-call screen is requested for
     * connecting, ringing, calling, incoming, ending and ended; a connected call only refreshes
     * the wake lock and call notification through updateInCallActivity2.
     */
    @Override
    public final void onCallChanged(CallInfo callInfo) {
        Objects.toString(callInfo);
        if (callInfo.isInStates(State.CS_ENDED)) {
            callNotificationHandler.stop();
            foregroundController.start();
            removeOngoingCallOverlay();
        } else {
            if (callInfo.isInStates(State.CS_CALLING, State.CS_INCOMING)) {
                // observe the secure contacts while an incoming or outgoing call is set up
                callNotificationHandler.start();
                foregroundController.stop();
            }
            updateOngoingCallOverlay(callInfo);
        }
        boolean showInCallActivity = callInfo.isInStates
                (State.CS_CONNECTING, State.CS_RINGING, State.CS_CALLING, State.CS_INCOMING, State.CS_ENDING, State.CS_ENDED);
        updateInCallActivity2(callInfo, showInCallActivity);
    }

    /**
     * Marks the foreground notification as not connected without looking at the registration
     * state.
     */
    public final void onSessionChanged() {
        showForegroundNotification(false);
    }

    /**
     * The notification shows connected only when the network is up and the call manager allows
     * calling with the live registration state. Any task still pending under the
     * delayedHandleConnectionChanged id is cancelled before the new state is handed to the SIP
     * manager's delayed handler.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        boolean isRegistered = sipRegistrationManager.registration.isRegistered();
        boolean canCall = callManager.canCall(isRegistered);

        showForegroundNotification(isConnected && canCall);
        TaskScheduler.cancel("delayedHandleConnectionChanged", true);
        sipRegistrationManager.handleConnectionChangedDelayed(isConnected);
    }

    public final void onIdle() {
    }

    /**
     * Marks the call controller busy when the recording monitor reports stopped; onStarted clears
     * the flag again.
     */
    @Override
    public final void onStopped() {
        callManager.callController.setBusy(true);
    }

    @Override
    public final void onStarted() {
        callManager.callController.setBusy(false);
    }

    /**
     * Ends any foreground secure call first and then marks the controller busy, so the busy flag
     * is never set with that call still running.
     */
    @Override
    public final void onPrepared() {
        SecureCall call = callManager.callController.getForegroundSecureCall();
        if (call != null) {
            call.end();
        }
        callManager.callController.setBusy(true);
    }

    /**
     * Only a foreground call that reports itself ongoing is ended, and through
     * endPreconditionFailure rather than end; any other foreground call is left alone.
     */
    @Override
    public final void onRecordingChanged() {
        SecureCall call = callManager.callController.getForegroundSecureCall();
        if ((call != null) && call.isOngoing()) {
            call.endPreconditionFailure();
        }
    }

    /**
     * All collaborator fields are read here without null checks, so they must be assigned before
     * onCreate runs. Each registration below has a matching removal in onDestroy; adding a source
     * means changing both. After subscribing, the badge is set from the current unread counts, the
     * busy flag mirrors whether a GSM call is in progress, and the permission check and share
     * target update run once.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Call notifications are cleared before the service begins receiving call events.
        notificationCenter.cancelCallNotifications();
        serviceStateMonitor.listeners.add(this);
        gsmMonitor.listeners.add(this);
        sipRegistrationManager.addListener(this);
        lifecycleRegistry.chatCallbacks.add(this);
        missedCallRepository.entryObserver.listeners.add(this);
        // The set is copy-on-write, so adding this service while another thread iterates the
        // listeners does not disturb that iteration, which works on a snapshot.
        CopyOnWriteArraySet callListeners = callManager.listeners;
        callListeners.add(this);
        Objects.toString(this);
        callListeners.size();
        serviceStatusMonitor.addListener(this);
        registryHolder.addAutomaticListener(this);
        CopyOnWriteArraySet registrationListeners = registryHolder.scaListeners;
        registrationListeners.add(this);
        Objects.toString(this);
        registrationListeners.size();
        // The shared recording monitor is created once. ActivityHelper.current is cleared while
        // the constructor runs and then restored, so the constructor never sees the saved helper.
        if (AudioRecordingMonitor.instance == null) {
            ActivityHelper savedHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            AudioRecordingMonitor.instance = new AudioRecordingMonitor(getApplicationContext());
            ActivityHelper.current = savedHelper;
        }
        (audioCallback = AudioRecordingMonitor.instance).listeners.add(this);
        // The same monitor instance is passed to the audio manager as recording callback, and
        // onDestroy unregisters exactly that instance.
        audioManager.registerAudioRecordingCallback(audioCallback, null);

        foregroundController.listener = this;
        updateBadgeCount(missedCallRepository.getCalllog().getUnreadMissedIncomingCallCount(),
                secureCallConfig.getMessageController().getUnreadMessagesCount());
        // A GSM call already running when the service is created marks the secure call controller
        // busy.
        boolean isBusy = gsmMonitor.isInCall();
        callManager.callController.setBusy(isBusy);
        checkCallPermissions();
        updateShareTargetState();
    }

    /**
     * Creates the binder at most once with double-checked locking on the class object, and every
     * bind receives that same object.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        Objects.toString(intent);
        if (binder == null) {
            synchronized (CoreService.class) {
                if (binder == null) {
                    binder = new LocalBinder();
                }
            }
        }
        return binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Objects.toString(intent);
        return super.onUnbind(intent);
    }

    /**
     * Stopping the foreground controller comes first, before any listener is removed.
     */
    @Override
    public final void onDestroy() {
        foregroundController.stop();
        // Leaves each source that onCreate registered with, and lets go of the held wake locks.
        serviceStateMonitor.listeners.remove(this);
        gsmMonitor.listeners.remove(this);
        sipRegistrationManager.removeListener(this);
        lifecycleRegistry.chatCallbacks.remove(this);
        missedCallRepository.entryObserver.listeners.remove(this);
        callManager.listeners.remove(this);
        serviceStatusMonitor.removeListener(this);
        // onCreate added this through addAutomaticListener; removal goes straight to the
        // automaticListeners set.
        registryHolder.automaticListeners.remove(this);
        registryHolder.scaListeners.remove(this);
        audioCallback.listeners.remove(this);
        audioManager.unregisterAudioRecordingCallback(audioCallback);
        // isHeld is checked because releasing a wake lock that is not held throws.
        if (callWakeLock != null && callWakeLock.isHeld()) callWakeLock.release();
        if (reRegistrationWakeLock != null && reRegistrationWakeLock.isHeld()) reRegistrationWakeLock.release();
        super.onDestroy();
    }

    /**
     * Posts the connection notification as the service's foreground notification under id 1111,
     * rebuilding it each time with the connected flag and the LED setting, which defaults to
     * false. Until the notification channels have been created nothing happens, so startForeground
     * is not called from here before then.
     */
    public final void showForegroundNotification(boolean isConnected) {
        NotificationChannels notifications = notificationCenter;
        final boolean ledEnabled = notificationSettings.getBooleanSetting(R.bool
                .default_notify_led_registration_state,
                false);

        if (NotificationChannels.channelsCreated) {
            Intent intent = new Intent(notifications.context, SplashScreenActivity_.class);
            ConnectionNotification connectionNotification = new ConnectionNotification(notifications.context);
            connectionNotification.setLauncherIntent(intent);
            connectionNotification.connected = isConnected;
            connectionNotification.showLights = ledEnabled;
            startForeground(1111, connectionNotification.build());
        }
    }

    /**
     * On the first start, the connection notification is posted from internet capability and call
     * permission, and both unread notification kinds are shown. Intents with an action are posted
     * to the main handler wrapped in a CommandRunnable, so they run after this method returns.
     * START_STICKY lets the system restart the service after it is killed, and such a restart
     * delivers a null intent, which the null check covers.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (firstStart) {
            synchronized (CoreService.class) {
                if (firstStart) {
                    // set up the notifications on the first start
                    firstStart = false;
                    final boolean isRegistered = sipRegistrationManager.registration.isRegistered();
                    boolean isAllowed = callManager.canCall(isRegistered);
                    showForegroundNotification(serviceStateMonitor.hasInternetCapability() && isAllowed);
                    // 1: call and message notifications
                    updateUnreadNotifications2(1);
                }
            }
        }
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                mainHandler.post(new CommandRunnable(CoreService.this, 14, intent));
            }
        }

        // The re-registration wake lock is held only while isWakeLockRequired is true, and
        // released once it no longer applies. onRegistrationComplete and
        // onAutomaticScaRegistrationEnded repeat this same check.
        if (isWakeLockRequired()) {
            acquireReRegistrationWakeLock();
        } else {
            if (reRegistrationWakeLock != null && reRegistrationWakeLock.isHeld()) {
                reRegistrationWakeLock.release();
            }
        }

        return START_STICKY;
    }

    /**
     * Runs the command that an intent to this service names: a call update brings the in-call
     * screen forward, answer and terminate act on the call whose id the intent carries (terminate
     * without one ends the foreground call), unlockKeystore asks for an unlock, the app's moves
     * to the foreground and background remove and show the ongoing-call overlay, and an unlocked
     * container resumes a paused registration.
     */
    public void handleCommand(Intent intent) {
        String action = intent.getAction();
        // callId falls back to -1 when the extra is absent; terminate treats -1 as the foreground
        // call, while answer passes the value on unchanged.
        int callId = intent.getIntExtra("callId", -1);
        // Each action is compared as constant.equals(action), so a null action matches no branch
        // and nothing happens.
        if ("callUpdate".equals(action)) {
            CallInfo callInfo = callManager.currentCall;
            if (callInfo != null) {
                updateInCallActivity2(callInfo, true);
            }
        } else if ("callAnswer".equals(action)) {
            callManager.callController.acceptCall(callId);
        } else if ("callTerminate".equals(action)) {
            SecureCall call = (callId != -1) ? callManager.callController.getSecureCall(callId)
                    : callManager.callController.getForegroundSecureCall();
            if (call != null) {
                call.end();
            }
        } else if ("unlockKeystore".equals(action)) {
            serviceStatusMonitor.requestUnlock();
        } else if ("appEnterForeground".equals(action)) {
            removeOngoingCallOverlay();
        } else if ("appEnterBackground".equals(action)) {
            showOngoingCallOverlay();
        } else if ("sscUnlocked".equals(action)) {
            SipAccountManager.resumeRegistration(sipRegistrationManager);
        }
    }

    public final void onStandby() {
    }

    /**
     * Locking releases the call wake lock; onUnlockStarted and onUnlocked acquire it again.
     */
    @Override
    public final void onLocked() {
        if (callWakeLock != null && callWakeLock.isHeld()) callWakeLock.release();
    }

    @Override
    public final void onUnlockStarted() {
        acquireWakeLock();
    }

    /**
     * Only a successful registration marks the connection notification as connected; pending,
     * started and disconnected events all show it as not connected.
     */
    @Override
    public final void onRegistrationSucceeded() {
        showForegroundNotification(true);
    }

    @Override
    public final void onRegistrationPending() {
        showForegroundNotification(false);
    }

    @Override
    public final void onDisconnected() {
        showForegroundNotification(false);
    }

    /**
     * Re-reads the client configuration for the share target, then takes or releases the
     * re-registration wake lock by isWakeLockRequired after each completed registration.
     */
    @Override
    public final void onRegistrationComplete() {
        updateShareTargetState();
        if (isWakeLockRequired()) {
            acquireReRegistrationWakeLock();
        } else {
            if (reRegistrationWakeLock != null && reRegistrationWakeLock.isHeld()) {
                reRegistrationWakeLock.release();
            }
        }
    }

    @Override
    public final void onAutomaticScaRegistrationStarted() {
    }

    /**
     * Cancels notification 5555, the one showAppNotification posts, then refreshes the share
     * target and the re-registration wake lock the same way onRegistrationComplete does.
     */
    @Override
    public final void onAutomaticScaRegistrationEnded() {
        NotificationChannels notifications = notificationCenter;
        if (NotificationChannels.channelsCreated) {
            notifications.notificationManager.cancel(5555);
        }
        updateShareTargetState();
        if (isWakeLockRequired()) {
            acquireReRegistrationWakeLock();
        } else {
            if (reRegistrationWakeLock != null && reRegistrationWakeLock.isHeld()) {
                reRegistrationWakeLock.release();
            }
        }

    }

    @Override
    public final void onRegistrationStarted() {
        showForegroundNotification(false);
    }

    /**
     * Takes the call wake lock and, as onAutomaticScaRegistrationEnded does, removes notification
     * 5555 once channels exist.
     */
    @Override
    public final void onUnlocked() {
        acquireWakeLock();
        NotificationChannels notifications = notificationCenter;
        if (NotificationChannels.channelsCreated) {
            notifications.notificationManager.cancel(5555);
        }
    }

    /**
     * These three pass false as the registration flag to canCall, unlike onConnectivityChanged and
     * onStartCommand, which pass the live registration state.
     */
    public final void onNetworkStateChanged() {
        showForegroundNotification(callManager.canCall(false));
    }

    public final void onSipConnectionChanged() {
        showForegroundNotification(callManager.canCall(false));
    }

    public final void onCallAvailabilityChanged() {
        showForegroundNotification(callManager.canCall(false));
    }

    /**
     * Checks the permissions again; the generated subclass runs it as a background task 2500 ms
     * later.
     */
    public void startCallMonitoring() {
        checkCallPermissions();
    }

    /**
     * With runtime permissions granted, the outgoing call receiver is registered only when
     * hasOutgoingCallPermission is set and PROCESS_OUTGOING_CALLS is granted; then the same start
     * and stop pair is applied that onCallChanged uses when a call ends.
     */
    public void checkCallPermissions() {
        // Until the runtime permissions are granted, the check is repeated through
        // startCallMonitoring.
        if (configurationChecker.hasRuntimePermissions()) {
            // listen for outgoing GSM calls
            if (hasOutgoingCallPermission) {
                OutgoingCallMonitor monitor = outgoingCallMonitor;
                if (ContextCompat.checkSelfPermission(monitor.context, Manifest.permission.PROCESS_OUTGOING_CALLS)
                        == PackageManager.PERMISSION_GRANTED) {
                    IntentFilter filter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
                    filter.addCategory(Intent.CATEGORY_DEFAULT);
                    monitor.context.registerReceiver(monitor, filter);
                }
            }
            foregroundController.start();
            callNotificationHandler.stop();
        } else {
            startCallMonitoring();
        }
    }

    /**
     * While the app is unlocked, message notifications are refreshed at once after cancelling any
     * task pending under notifyMissedMessagesDelayed; while locked nothing is done here.
     */
    @Override
    public final void onMessagesInserted(List<Long> memberIds) {
        Objects.toString(memberIds);
        if (serviceStatusMonitor.isUnlocked()) {
            TaskScheduler.cancel("notifyMissedMessagesDelayed", true);
            refreshMissedMessageNotifications();
        }
    }

    /**
     * Deleted messages change neither notifications nor the badge here.
     */
    @Override
    public final void onMessagesDeleted(List<Long> memberIds) {
        Objects.toString(memberIds);
    }

    /**
     * Marks messages the user can see as notified: all of them while the timeline is visible,
     * otherwise those of the active chat. Outside the timeline, a remaining notification count
     * above zero refreshes message notifications at once. Afterwards the badge is recomputed, and
     * missed notifications are cancelled when no unread message is left.
     */
    @Override
    public final void onMessagesUpdated(List<Long> memberIds) {
        Objects.toString(memberIds);
        // mark the shown messages as notified
        NotificationChannels notifications = notificationCenter;
        if (notifications.timelineVisible) {
            secureCallConfig.getMessageController().markAllAsUserNotified();
        } else {
            String chatId = notifications.activeChatId;
            // An empty or null active chat id skips the marking.
            if (!TextUtils.isEmpty(chatId)) {
                secureCallConfig.getMessageController().markChatIdAsUserNotified(chatId);
            }
            if (secureCallConfig.getMessageController().getNotificationCount() > 0) {
                TaskScheduler.cancel("notifyMissedMessagesDelayed", true);

                refreshMissedMessageNotifications();
            }
        }
        // update badge counter
        int unreadCalls = missedCallRepository.getCalllog().getUnreadMissedIncomingCallCount();
        int unreadMessages = secureCallConfig.getMessageController().getUnreadMessagesCount();
        if (unreadMessages == 0) {
            notificationCenter.cancelMissedNotifications();
        }
        updateBadgeCount(unreadCalls, unreadMessages);
    }

    /**
     * Shows the in-call screen when requested and updates the call notification
     *
     * @param show : brings the inCallActivity to the front
     */
    public void updateInCallActivity2(CallInfo callInfo, boolean show) {
        String.format("updateInCallActivity() isInForeground: %b, forceToForeground: %b", SecuVOICE.inForeground.get(),
                show);
        State callState = callInfo.callState;
        Objects.toString(callState);
        // The call wake lock is held for any call that has not ended, and after the end only while
        // isInForeground is set; otherwise it is released.
        if (isInForeground || (callState != State.CS_ENDED)) {
            acquireWakeLock();
        } else {
            if (callWakeLock != null && callWakeLock.isHeld()) callWakeLock.release();
        }
        // The call is recorded with callTracker before deciding, and a request to show the in-call
        // screen is dropped whenever the tracker then reports an active call count above zero.
        callTracker.track(callInfo);
        if (show && (callTracker.activeCallCount > 0)) {
            show = false;
        }
        if (show) {
            Intent intent = new Intent(this, InCallActivity_.class);
            intent.setFlags(805371908);
            startActivity(intent);
        }
        // The call notification under id 2222 is rebuilt on every change and cancelled once the
        // call has ended.
        NotificationChannels notifications = notificationCenter;
        if (NotificationChannels.channelsCreated) {
            if (callInfo.callState == State.CS_ENDED) {
                notifications.notificationManager.cancel(2222);
            } else if (NotificationChannels.channelsCreated) {
                CallNotification callNotification = new CallNotification(notifications.context);
                String photoUri = callInfo.contact.photoPath;
                // A secure contact's photo path is decoded directly as a file; any other path is
                // parsed as a URI and loaded through BitmapUtils. Without a path the notification
                // gets no avatar.
                if (photoUri != null) {
                    callNotification.avatar = callInfo.contact.isSecure ? BitmapFactory.decodeFile(photoUri)
                            : BitmapUtils.loadBitmap(notifications.context, Uri.parse(photoUri));
                }
                callNotification.callInfo = callInfo;
                notifications.notificationManager.notify(2222, callNotification.build());
            }
        }
    }

    // show overlay during call

    public void updateOngoingCallOverlay(CallInfo callInfo) {
        // Does nothing unless overlays are enabled and an overlay exists. A connected call whose
        // key agreement is still at none or started shows the transfer or key agreement text; once
        // agreement is complete, or none is known, the border reflects degradation and the
        // duration chronometer runs.
        if (overlayEnabled && (ongoingCallOverlay != null)) {
            OngoingCallOverlay overlay = ongoingCallOverlay;
            State state = callInfo.callState;
            if (state != null) {
                // The state text is looked up by enum ordinal, so callStates must have one entry
                // for each State value in declaration order.
                String stateText = overlay.callStates[state.ordinal()];
                if (state == State.CS_CONNECTED) {
                    KeyAgreementState keyAgreementState = callInfo.keyAgreementState;
                    // Key agreement states other than none, started and completed keep the plain
                    // connected state text.
                    if (keyAgreementState != null && keyAgreementState != KeyAgreementState.KAS_COMPLETED) {
                        switch (keyAgreementState) {
                            case KAS_NONE:
                            case KAS_STARTED:
                                stateText = callInfo.isTransferring ? overlay.transferringText
                                        : overlay.keyAgreementText;
                                break;
                            default:
                                break;
                        }
                    } else {
                        overlay.overlayContainer.setBackgroundResource(callInfo.isDegraded
                                ? R.drawable.overlay_border_yellow_dashed
                                : R.drawable.overlay_border_green_solid);
                        // The base is the current elapsedRealtime minus the call duration: with
                        // elapsedRealtime 100000 and a duration of 30000 the base is 70000, and
                        // the chronometer counts from there.
                        long base = SystemClock.elapsedRealtime() - callInfo.getDuration();
                        // The base is set and the chronometer started only while the view is not
                        // activated, checked once more under the overlay class lock.
                        if (!overlay.durationView.isActivated()) {
                            synchronized (OngoingCallOverlay.class) {
                                if (!overlay.durationView.isActivated()) {
                                    overlay.durationView.setBase(base);
                                    overlay.durationView.start();
                                }
                            }
                        }
                        if (overlay.durationView.getVisibility() != View.VISIBLE) {
                            overlay.durationView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (state != overlay.callState) {
                    // Reached only when the state differs from the one stored on the overlay, so
                    // repeated updates in the same state do not stop or hide the chronometer
                    // again.
                    switch (state) {
                        case CS_ENDING:
                        case CS_ENDED:
                            if (overlay.durationView.isActivated()) {
                                overlay.durationView.stop();
                            }
                            if (overlay.durationView.getVisibility() != View.GONE) {
                                overlay.durationView.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
                overlay.setCallStateText(stateText);
            }
            // callState is also written when the state is null, which clears it.
            overlay.callState = state;
            // show and hide microphoneOverlay depending on the mic state
            SecureCall foreGroundSecureCall = callManager.callController.getForegroundSecureCall();
            // Mute is read from the controller's foreground call, not from callInfo; without a
            // foreground call the mic icon is hidden.
            boolean muted = (foreGroundSecureCall != null) && foreGroundSecureCall.isMuted();
            ongoingCallOverlay.setMicVisibility(muted ? View.VISIBLE : View.INVISIBLE);
            // show the speaker icon while the speaker is in use
            boolean speaker = audioManager.isSpeakerphoneOn() || audioRouteState.isSpeakerOnly();
            // Either the platform speakerphone flag or a speaker-only route reported by the route
            // manager makes the speaker icon visible.
            ongoingCallOverlay.setSpeakerVisibility(speaker ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Runs only with overlays enabled and an active call. Creation, the content refresh and the
     * window add all happen under the class lock that removeOngoingCallOverlay also takes, so the
     * reference cannot be cleared between these steps. Without current call info, a new
     * CallInfo(true) is used for the refresh.
     */
    public void showOngoingCallOverlay() {
        if (overlayEnabled) {
            CallInfo callInfo = callManager.currentCall;
            if (callInfo == null) {
                callInfo = new CallInfo(true);
            }
            if (callManager.hasActiveCall()) {
                // avoid concurrent modification of shared static instance
                synchronized (CoreService.class) {
                    // create the overlay when it's null
                    if (ongoingCallOverlay == null) {
                        OngoingCallOverlay_ newOverlay = new OngoingCallOverlay_(CoreService.this);
                        // The view is built in code rather than inflated from a layout, so
                        // onFinishInflate is invoked here directly before the overlay is used.
                        newOverlay.onFinishInflate();
                        ongoingCallOverlay = newOverlay;
                    }

                    // refresh content
                    updateOngoingCallOverlay(callInfo);
                    if (!ongoingCallOverlay.isShown()) {
                        OngoingCallOverlay overlay = ongoingCallOverlay;
                        // unusedFlag is set once the view has been added to the window manager and
                        // cleared when it is removed, so it stops a second add of the same view.
                        if (!overlay.unusedFlag) {
                            // the overlay can only be added with the overlay permission
                            int windowType = Settings.canDrawOverlays(overlay.callHelper.context) ? 2038 : -1;
                            // Without the draw-over-other-apps permission the type stays -1 and
                            // the view is not added; the add is tried again on the next show.
                            if (windowType > 0) {
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2,
                                        windowType, 8, -3);
                                params.gravity = 49;
                                // overlayWidth and overlayHeight hold the last position saved by
                                // removeOngoingCallOverlay and are used as the x and y offsets.
                                params.x = OngoingCallOverlay.overlayWidth;
                                params.y = OngoingCallOverlay.overlayHeight;
                                overlay.windowManager.addView(overlay, params);
                                overlay.unusedFlag = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the overlay is on screen, its window position is saved into the static fields, the view
     * is removed at once and its stored call state reset. The reference is dropped whenever one
     * exists, so the next show builds a fresh overlay.
     */
    public void removeOngoingCallOverlay() {
        if (overlayEnabled) {
            synchronized (CoreService.class) {
                if (ongoingCallOverlay != null) {
                    if (ongoingCallOverlay.isShown()) {
                        OngoingCallOverlay_ overlay = ongoingCallOverlay;
                        if (overlay.unusedFlag) {
                            // remember the position for the next time the overlay is shown
                            WindowManager.LayoutParams layoutParams =
                                    (WindowManager.LayoutParams) overlay.getLayoutParams();
                            OngoingCallOverlay.overlayWidth = layoutParams.x;
                            OngoingCallOverlay.overlayHeight = layoutParams.y;
                            overlay.windowManager.removeViewImmediate(overlay);
                            overlay.unusedFlag = false;
                        }
                        overlay.callState = null;
                    }
                    ongoingCallOverlay = null;
                }
            }
        }
    }

    /**
     * Creates the partial wake lock on first use, tagged with logTag, and acquires it without a
     * timeout, so it stays held until a release. Wake locks count references by default; the
     * isHeld check keeps the count at one, so the single release at each release site frees it.
     */
    public final void acquireWakeLock() {
        long startTime = System.currentTimeMillis();
        if (callWakeLock == null) {
            callWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag);
        }
        boolean isHeld = callWakeLock.isHeld();
        if (!isHeld) {
            callWakeLock.acquire();
        }
        String.format("acquireWakeLock done in %d ms", System.currentTimeMillis() - startTime);
    }

    /**
     * Same pattern with its own lock and tag suffix, so re-registration and calls hold and release
     * their locks independently.
     */
    public final void acquireReRegistrationWakeLock() {
        if (reRegistrationWakeLock == null) {
            reRegistrationWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag + ":ReRegistration_WakeLock");
        }
        boolean isHeld = reRegistrationWakeLock.isHeld();
        if (!isHeld) {
            reRegistrationWakeLock.acquire();
        }
    }

    /**
     * Refreshes the missed-call notification when a deleted id still resolves to a missed entry,
     * stopping after the first such refresh, and also for each id that no longer resolves. For ids
     * x and y where x is gone and y is missed, it refreshes twice; an empty list refreshes
     * nothing.
     */
    @Override
    public final void onEntriesDeleted(IdentifierList entries) {
        // refresh the missed call notification
        for (int i = 0; i < entries.size(); i++) {
            CallLogEntry call = missedCallRepository.getCalllog().getEntryById(entries.get(i));
            if (call != null) {
                if (call.getEndReason() == EndReason.ER_MISSED) {
                    updateUnreadNotifications2(2);
                    return;
                }
            } else {
                updateUnreadNotifications2(2);
            }
        }
    }

    /**
     * Runs only with platform sync enabled and skips entries whose end reason is ER_NONE. Without
     * the read permission no lookup runs and the entry counts as absent; without the write
     * permission nothing is inserted.
     */
    @Override
    public final void onEntryDeleted(long entryId) {
        // add the entry to the system call log unless it is already there
        if (callLogWriter.platformSyncEnabled) {
            CallLogEntry newEntry = callLogWriter.missedCallRepository.getCalllog().getEntryById(entryId);
            if (newEntry != null && newEntry.getEndReason() != EndReason.ER_NONE) {
                ContentResolver cr = callLogWriter.context.getContentResolver();
                // Duration is matched in whole seconds, getDuration divided by 1000: 65400 becomes
                // 65, the same value the insert below writes.
                String selection = NUMBER + " = ? AND " + DATE + " = ? AND " + DURATION + " = ?";
                String[] selectionArgs = new String[]{
                        newEntry.getMsisdn(),
                        String.valueOf(newEntry.getStartTime()),
                        String.valueOf(newEntry.getDuration() / 1000L)
                };
                boolean entryExists = false;
                // Without the call log read permission the lookup is skipped.
                Cursor cursor = ContextCompat.checkSelfPermission(callLogWriter.context, Manifest.permission.READ_CALL_LOG)
                        == PackageManager.PERMISSION_GRANTED ? cr.query(callLogWriter.callLogUri, null, selection, selectionArgs, null) : null;
                if (cursor != null) {
                    entryExists = cursor.moveToFirst();
                    cursor.close();
                }
                if (!entryExists) {
                    newEntry.getID();
                    newEntry.isRead();
                    newEntry.getMsisdn();
                    Objects.toString(newEntry.getState());
                    Objects.toString(newEntry.getEndReason());
                    newEntry.getDuration();
                    Objects.toString(newEntry.getAuthenticityLevel());
                    newEntry.getSecureIdentity();
                    SecureNumberEntry secureNumber = newEntry.getSecureNumber();
                    // A call from an unknown number has no secure number or contact entry.
                    if (secureNumber != null) {
                    secureNumber.getID();
                    Objects.toString(secureNumber.getType());
                    secureNumber.getMsisdn();
                    secureNumber.getMsisdnE164();
                    secureNumber.getContactId();
                    secureNumber.getRawNumberId();
                    secureNumber.getInfo();
                    secureNumber.getSecureIdentity();
                    Objects.toString(secureNumber.getSecurityLevel());
                    }
                    SecureContactEntry contactEntry = newEntry.getContactEntry();
                    if (contactEntry != null) {
                    contactEntry.getID();
                    contactEntry.getUuid();
                    contactEntry.getRawId();
                    contactEntry.getDisplayName();
                    contactEntry.getFirstName();
                    contactEntry.getLastName();
                    contactEntry.getCompanyName();
                    contactEntry.isValid();
                    contactEntry.getDisplayName();
                    }
                    newEntry.getSecureNumber();
                    int callType;
                    // Outgoing calls that were declined or busy become rejected, other outgoing
                    // calls outgoing; incoming busy or missed calls become missed, declined or
                    // request-terminated ones rejected, and all others incoming.
                    if (newEntry.isOutgoing()) {
                        switch (newEntry.getEndReason()) {
                            case ER_DECLINED:
                            case ER_BUSY:
                                callType = REJECTED_TYPE;
                                break;
                            default:
                                callType = OUTGOING_TYPE;
                                break;
                        }
                    } else {
                        switch (newEntry.getEndReason()) {
                            case ER_BUSY:
                            case ER_MISSED:
                                callType = MISSED_TYPE;
                                break;
                            case ER_DECLINED:
                            case ER_REQUEST_TERMINATED:
                                callType = REJECTED_TYPE;
                                break;
                            default:
                                callType = INCOMING_TYPE;
                                break;
                        }
                    }
                    if (ContextCompat.checkSelfPermission(callLogWriter.context, Manifest.permission.WRITE_CALL_LOG) ==
                            PackageManager.PERMISSION_GRANTED) {
                        ContentResolver cre = callLogWriter.context.getContentResolver();
                        ContentValues cv = new ContentValues();
                        // The number is written with separators stripped, the splash activity's
                        // component is set as subscription component, and the contact's display
                        // name is cached only when it is non-empty.
                        cv.put(NUMBER, PhoneNumberUtils.stripSeparators(newEntry.getMsisdn()));
                        ComponentName component = new ComponentName(callLogWriter.context
                                .getApplicationContext(), SplashScreenActivity.class);
                        cv.put("subscription_component_name", component.flattenToString());
                        cv.put(DURATION, newEntry.getDuration() / 1000L);
                        cv.put(DATE, newEntry.getStartTime());
                        SecureContactEntry contact = newEntry.getContactEntry();
                        if (contact != null) {
                            String name = contact.getDisplayName();
                            if (!TextUtils.isEmpty(name)) cv.put(CACHED_NAME, name);
                        }
                        cv.put(TYPE, callType);

                        // A null result from insert skips the parsing of the new row id.
                        Uri uri = cre.insert(callLogWriter.callLogUri, cv);

                        if (uri != null) {
                            Long.parseLong(uri.toString().replace(callLogWriter.callLogUri
                                    .toString() + "/", ""));
                            uri.toString();
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the client configuration has no push notification service or when a permanent SIP
     * connection is enabled in the settings.
     */
    public final boolean isWakeLockRequired() {
        return !registryHolder.getClientConfiguration().getPushNotificationService() || notificationSettings
                .settingsController.isPermanentSipConnectionEnabled();
    }

    /**
     * Posts the notification under id 5555 only while unlocked and after channels exist;
     * onUnlocked and onAutomaticScaRegistrationEnded cancel it.
     */
    public final void showAppNotification() {
        if (serviceStatusMonitor.isUnlocked()) {
            NotificationChannels notifications = notificationCenter;
            if (NotificationChannels.channelsCreated) {
                Intent intent = new Intent(notifications.context, SplashScreenActivity_.class);
                BaseNotification autoScaNotification = new AutoScaUpdateNotification(notifications.context);
                autoScaNotification.setLauncherIntent(intent);
                notifications.notificationManager.notify(5555, autoScaNotification.build());
            }
        }
    }

    /**
     * The share chooser activity is enabled only when attachments are both supported and allowed
     * to be sent, and disabled otherwise; DONT_KILL_APP keeps the running process alive across the
     * change.
     */
    public final void updateShareTargetState() {
        PackageManager packageManager = getPackageManager();
        ComponentName shareTarget = new ComponentName(this, ShareTargetChooserActivity_.class);
        if (registryHolder.getClientConfiguration().isMessageAttachmentSupported()
                && registryHolder.getClientConfiguration().isMessageAttachmentSendingAllowed()) {
            packageManager.setComponentEnabledSetting(shareTarget, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(shareTarget, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * @param type 1: calls and messages, 2: calls only, 3: messages only
     */
    public final void updateUnreadNotifications2(int type) {
        // Reads the unread call, unread message and pending notification counts once and updates
        // the badge for every type. Types 1 and 2 then show or remove the missed-call
        // notification, types 1 and 3 the message notification, but the message part runs only
        // with at least one message pending notification, so a zero count leaves an existing
        // message notification as it is.
        int unreadCalls = missedCallRepository.getCalllog().getUnreadMissedIncomingCallCount();
        int unreadMessages = secureCallConfig.getMessageController().getUnreadMessagesCount();
        int notificationMessages = secureCallConfig.getMessageController().getNotificationCount();
        String.format("updateUnreadNotifications(unreadCallcount= %d, unreadMessageCount=%d, notificationCount=%d)",
                unreadCalls, unreadMessages, notificationMessages);
        // The conversation message id is looked up only with unread messages, and any value not
        // above zero becomes null: with no unread messages messageId is null.
        long uniqueMessageId = (unreadMessages > 0)
                ? secureCallConfig.getMessageController().getUniqueUnreadConversationMessageId() : 0L;
        Long messageId = (uniqueMessageId > 0L) ? uniqueMessageId : null;
        //Show or Remove on change
        updateBadgeCount(unreadCalls, unreadMessages);
        // Notification 3333 is posted with the unread call count and without sound or vibration
        // when missed-call notifications are on and a call is unread; otherwise it is cancelled,
        // for example after the last missed call was read.
        if ((type == 2) || (type == 1)) {
            NotificationChannels notifications = notificationCenter;
            if (NotificationChannels.channelsCreated) {
                //Show or Remove missedCall notificationCount
                if (ConfiguredFeatureSettings.getInstance(notifications.context).isNotifyAboutMissedCalls()
                        && (unreadCalls > 0)) {
                    MissedCallNotification missedCallNotification = new MissedCallNotification(notifications.context);
                    missedCallNotification.unreadCount = unreadCalls;
                    missedCallNotification.setGroup(String.valueOf(3333));
                    missedCallNotification.setNumber(unreadCalls);
                    missedCallNotification.setLights(-16711936, 500, 5000);
                    missedCallNotification.setDefaults(4);
                    missedCallNotification.setSound(null);
                    missedCallNotification.setVibrate(null);
                    notifications.notificationManager.notify(3333, missedCallNotification.build());
                } else {
                    notifications.notificationManager.cancel(3333);
                }
            }
        }
        if (((type == 3) || (type == 1)) && (notificationMessages > 0)) {
            NotificationChannels notifications = notificationCenter;
            if (NotificationChannels.channelsCreated) {
                //Show or Remove messageNotification
                if (ConfiguredFeatureSettings.getInstance(notifications.context).isNotifyAboutSecureMessages()) {
                    // Reached only with message notifications switched on; with them off, control
                    // falls through to cancelMissedNotifications below.
                    boolean hasActiveMessageNotification = notifications.hasActiveNotification(4445)
                            || notifications.hasActiveNotification(4444);
                    if ((notificationMessages > 0) || hasActiveMessageNotification) {
                        //Remove old Messages notification
                        if (NotificationChannels.channelsCreated) {
                            // Notifications tagged possible_message are removed before the new one
                            // is built.
                            notifications.notificationManager.cancel("possible_message", 4444);
                            notifications.notificationManager.cancel("possible_message", 4445);
                        }
                        // The foreground flag is read once and decides the notification's
                        // construction, which id is cancelled and whether sound and vibration are
                        // set.
                        boolean inForeground = SecuVOICE.inForeground.get();
                        MessageNotification messageNotification =
                                new MessageNotification(notifications.context, inForeground);
                        messageNotification.unreadCount = notificationMessages;
                        messageNotification.setNumber(notificationMessages);
                        messageNotification.setLights(-16711936, 500, 5000);
                        messageNotification.setDefaults(4);
                        messageNotification.messageId = messageId;
                        // The missed_message notification under 4444 in the foreground or 4445 in
                        // the background is cancelled before the new one is posted under its
                        // notificationId.
                        notifications.notificationManager.cancel("missed_message", inForeground ? 4444 : 4445);
                        // no sound or vibration while the app is in the foreground
                        if (inForeground) {
                            messageNotification.setVibrate(null);
                            messageNotification.setSound(null);
                        } else {
                            messageNotification.setVibrate(VibrationController.ringPattern);
                            messageNotification.setSound(RingtoneManager.getDefaultUri(
                                    RingtoneManager.TYPE_NOTIFICATION));
                        }
                        notifications.notificationManager.notify("missed_message",
                                messageNotification.notificationId(), messageNotification.build());
                        // Returning here skips the final cancel, which is reached only when
                        // message notifications are switched off.
                        return;
                    }
                }
                notifications.cancelMissedNotifications();
            }
        }
    }

    /**
     * Declares no methods; onBind hands the same instance to every client that binds.
     */
    public final class LocalBinder extends Binder {
    }
}
