/*
 * Extends CoreService to give each of its hooks a threading rule and to wire its dependencies
 * before the base setup runs. Call monitoring and missed-message refresh run inside TaskScheduler
 * background tasks, and their failures go to the default uncaught exception handler. The overlay,
 * in-call screen and connectivity hooks run the base method on the main thread, either directly or
 * by posting. onCreate reads configuration flags and system services and gathers shared singletons
 * into fields, building three of them inline if absent. Only then does it call the base onCreate.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.CallLog;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.melrarix.AppAudioRouteManager;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;
import com.melrarix.secuvoice.whitelisted.monitors.OutgoingCallMonitor_;

import helper.ActivityHelper;

import app.connectivity.WakeLockConnectionMonitor;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import app.config.ViewUtils;

import app.chat.repository.ChatRepository;

import notify.AppNotifications;

import app.permissions.AccountSetup;

import app.call.AppLockListener;
import app.call.AttachmentThumbnailManager;
import app.call.CallInfo;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import app.timeline.AppTimelineEntryFactory;
import app.timeline.TimelineService;

import app.calllog.CallLogSync;
import app.calllog.MissedCallRepository;

import app.incall.CallRegistry;

import app.contacts2.ContactCache;
import app.contacts2.ContactObserverProvider;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ScheduledContactSync;

public final class CoreService_ extends CoreService {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void startCallMonitoring() {
        // The base method runs inside a TaskScheduler background task instead of directly within
        // this call.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(2500L, "", "") {
            @Override
            public final void execute() {
                try {
                    CoreService_.super.startCallMonitoring();
                } catch (Throwable e) {
                    // Any Throwable from the base method is handed to the default uncaught
                    // exception handler with the thread running the task, so a failure reaches the
                    // same handler an uncaught exception would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void updateInCallActivity2(final CallInfo callInfo, final boolean flag) {
        // On the main thread the base method runs immediately. From any other thread it is handed
        // to UiThreadPoster with a 0L delay argument, so its effect may not yet be visible when
        // this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateInCallActivity2(callInfo, flag);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    // The final parameters are captured so the posted Runnable forwards exactly
                    // the values this call received.
                    CallInfo info = callInfo;
                    boolean value = flag;
                    CoreService_.super.updateInCallActivity2(info, value);
                }
            }, 0L);
        }
    }

    @Override
    public final void updateOngoingCallOverlay(final CallInfo callInfo) {
        // Same main-thread dispatch as updateInCallActivity2: run directly on the main thread,
        // otherwise post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateOngoingCallOverlay(callInfo);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CoreService_.super.updateOngoingCallOverlay(callInfo);
                }
            }, 0L);
        }
    }

    @Override
    public final void removeOngoingCallOverlay() {
        // Same main-thread dispatch as updateInCallActivity2.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeOngoingCallOverlay();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CoreService_.super.removeOngoingCallOverlay();
                }
            }, 0L);
        }
    }

    @Override
    public final void onCreate() {
        // The three boolean fields below come from bool resources, so they vary only with build
        // and resource configuration.
        Resources resources = getResources();
        resources.getString(R.string.app_name);
        this.isInForeground = resources.getBoolean(R.bool.default_use_auto_lock);
        this.hasOutgoingCallPermission = resources.getBoolean(R.bool.preferred_calling);
        this.overlayEnabled = resources.getBoolean(R.bool.show_ongoing_call_overlay);
        // The power and audio services are looked up by their string names, and the audio manager
        // is taken from the application context.
        this.powerManager = (PowerManager) getSystemService("power");
        this.audioManager = (AudioManager) getApplicationContext().getSystemService("audio");
        this.application = SecuVOICE_.instance;
        // CallRegistry is built at most once while its static field stays set, and later service
        // creations reuse it. ActivityHelper.current is saved, cleared during construction and
        // restored, the same pattern used below for OutgoingCallMonitor_ and CallLogSync.
        if (CallRegistry.instance == null) {
            ActivityHelper activityHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            CallRegistry.instance = new CallRegistry(getApplicationContext());
            ActivityHelper.current = activityHelper;
        }
        // The field is read from the static instance after the null check, so it holds the shared
        // object whether it was just built or already existed. The same holds for
        // outgoingCallMonitor and callLogWriter.
        this.callTracker = CallRegistry.instance;
        // The remaining dependencies come from getInstance factories given this service as
        // context. The results for AppTimelineEntryFactory and ContactCache are requested but not
        // stored.
        this.serviceStateMonitor = WakeLockConnectionMonitor.getInstance(this);
        this.gsmMonitor = GSMMonitor_.getInstance(this);
        this.callManager = CallManager2.getInstance(this);
        this.lifecycleRegistry = ChatGroupCreator.getInstance(this);
        this.listenerRegistry = AttachmentThumbnailManager.getInstance(this);
        this.secureCallConfig = ChatRepository.getInstance(this);
        this.missedCallRepository = MissedCallRepository.getInstance(this);
        this.settingsProvider = TimelineService.getInstance(this);
        AppTimelineEntryFactory.getInstance(this);
        ContactCache.getInstance(this);
        this.serviceUtils = ContactSyncManager2.getInstance(this);
        this.sipRegistrationManager = SipAccountManager.getInstance(this);
        this.notificationSettings = ConfiguredFeatureSettings.getInstance(this);
        this.notificationCenter = AppNotifications.getInstance(this);
        this.serviceStatusMonitor = AppLockListener.getInstance(this);
        this.registryHolder = RegistrationManager.getInstance(this);
        this.callNotificationHandler = ScheduledContactSync.getInstance(this);
        this.foregroundController = ContactObserverProvider.getInstance(this);
        if (OutgoingCallMonitor_.instance == null) {
            ActivityHelper activityHelper2 = ActivityHelper.current;
            ActivityHelper.current = null;
            OutgoingCallMonitor_ monitor = new OutgoingCallMonitor_(getApplicationContext());
            OutgoingCallMonitor_.instance = monitor;
            // The monitor is published to its static field first, then its fields are filled using
            // its own stored application context rather than this service.
            Context context = monitor.appContext;
            // The number prefixes the monitor uses come from a string array resource.
            monitor.prefixes = context.getResources().getStringArray(R.array.ndb_prefix_list);
            monitor.secureContacts = ContactSyncManager2.getInstance(context);
            AccountSetup.getInstance(context);
            monitor.settings = ConfiguredFeatureSettings.getInstance(context);
            monitor.callPolicy = CallManager2.getInstance(context);
            monitor.gsmMonitor = GSMMonitor_.getInstance(context);
            monitor.context = context;
            ActivityHelper.current = activityHelper2;
        }
        this.outgoingCallMonitor = OutgoingCallMonitor_.instance;
        this.configurationChecker = AccountSetup.getInstance(this);
        if (CallLogSync.instance == null) {
            ActivityHelper activityHelper3 = ActivityHelper.current;
            ActivityHelper.current = null;
            CallLogSync callLogSync = new CallLogSync(getApplicationContext());
            CallLogSync.instance = callLogSync;
            Context context2 = callLogSync.rootContext;
            // Whether platform call-log sync is enabled comes from a bool resource read through
            // the sync object's own context.
            callLogSync.platformSyncEnabled = context2.getResources().getBoolean(R.bool.config_enable_platform_calllog_sync);
            callLogSync.missedCallRepository = MissedCallRepository.getInstance(context2);
            callLogSync.context = context2;
            // When the ViewUtils build check is true, a string-substituted form of the platform
            // call-log content URI is used. Otherwise the platform URI is used unchanged.
            callLogSync.callLogUri = ViewUtils.isApperianBuild() ? Uri.parse(CallLog.Calls.CONTENT_URI.toString().replace("android", "apperian")) : CallLog.Calls.CONTENT_URI;
            ActivityHelper.current = activityHelper3;
        }
        this.callLogWriter = CallLogSync.instance;
        this.audioRouteState = AppAudioRouteManager.getInstance(this);
        // The base onCreate runs last, so every field assigned above is already set when it
        // executes.
        super.onCreate();
    }

    @Override
    public final void refreshMissedMessageNotifications() {
        // Runs as a background task named in both string arguments. Throwables are forwarded to
        // the default uncaught exception handler, as in startCallMonitoring.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(1500L, "notifyMissedMessagesDelayed", "notifyMissedMessagesDelayed") {
            @Override
            public final void execute() {
                try {
                    CoreService_.super.refreshMissedMessageNotifications();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onConnectivityChanged(final boolean connected) {
        // Connectivity changes reach the base class on the main thread, either directly or by
        // posting, with the captured flag.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onConnectivityChanged(connected);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CoreService_.super.onConnectivityChanged(connected);
                }
            }, 0L);
        }
    }

    @Override
    public final void showOngoingCallOverlay() {
        // Same main-thread dispatch as the other overlay hooks.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOngoingCallOverlay();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CoreService_.super.showOngoingCallOverlay();
                }
            }, 0L);
        }
    }
}
