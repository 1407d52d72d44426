/*
 * Wires the home screen on top of HomeActivity: it fills the inherited fields with string
 * resources, system services and shared singletons, binds views, and moves many UI callbacks onto
 * the main thread. onCreate makes this activity's ActivityHelper current and populates fields. It
 * creates the SecureSettingsManager and DozeMonitor_ singletons if they are absent, reads the
 * intent extras, calls super.onCreate, then inflates the data-bound layout. Each setContentView
 * overload notifies viewInjector. bindViews stores the views and runs a rooted-device check that
 * can show an error dialog. Most overrides call the superclass at once on the main thread or post
 * the call there; dismissKeyguard and openTimelineEntry take other routes.
 */
package com.melrarix.secuvoice.home;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.permissions.AccountSetup;
import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;
import app.call.FeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.call.SecureSettingsBase;
import app.call.SecureSettingsManager;
import app.calllog.MissedCallRepository;
import app.chat.repository.ChatRepository;
import androidx.core.content.ContextCompat;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import app.connectivity.WakeLockConnectionMonitor;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.ScheduledContactSync;
import app.databinding.ToolbarContainerBinding3;
import helper.ActivityHelper;
import app.lock.SingletonLockTimer;
import notify.AppNotifications;
import app.timeline.AppTimelineEntryFactory;
import app.timeline.LandingPageFragment;
import app.ui.SharedStringResolver;
import app.ui.dialog.ConfirmDialogFragment;
import views.ViewBinder;
import views.ViewFinder;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.monitors.DozeMonitor_;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements ViewFinder by delegating to findViewById, so it can pass itself to bindViews or to
 * other binders that look views up by id.
 */
public final class HomeActivity_ extends HomeActivity implements ViewFinder, ViewBinder {
    /**
     * Assigned 0 in the static initializer at the end of the class; no other code in this class
     * reads it.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Set in onCreate before setContentView is called, so it is already non-null when the
     * view-changed notification fires; onDestroy unbinds it and bindViews casts it to the toolbar
     * container binding type.
     */
    public ViewDataBinding binding;
    /**
     * Fetched in onCreate before super.onCreate; applyLockScreenFlags creates its short-lived wake
     * lock from it.
     */
    public PowerManager powerManager2;
    /**
     * Installed as ActivityHelper.current for the span of onCreate and notified after every
     * setContentView overload.
     */
    public final ActivityHelper viewInjector = new ActivityHelper(16);

    public HomeActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onNoStoredCredential() {
        // When already on the main thread the superclass runs at once and synchronously; otherwise
        // the same call is posted to the main thread with a zero delay, so it runs later and the
        // caller does not wait for it. Most of the overrides below follow this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNoStoredCredential();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onNoStoredCredential();
                }
            }, 0L);
        }
    }

    @Override
    public final void setContactInfo(final String name, final String number, final ContactViewModel contact) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContactInfo(name, number, contact);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.setContactInfo(name, number, contact);
                }
            }, 0L);
        }
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Unchecked cast: T is erased, so a mismatch between the expected type and the real view
        // at id surfaces as a ClassCastException at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public final void setToolbarTitle(final String title, final Integer titleRes) {
        // titleRes is a boxed Integer and is forwarded as-is, so a null value reaches the
        // superclass unchanged on either path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title, titleRes);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.setToolbarTitle(title, titleRes);
                }
            }, 0L);
        }
    }

    @Override
    public final void showContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showContact();
                }
            }, 0L);
        }
    }

    @Override
    public final void showTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showTitle();
                }
            }, 0L);
        }
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // findView may return null when the layout lacks an id; of these fields only progressBar
        // is checked before it is used here.
        this.loadingView = (LinearLayout) viewFinder.findView(R.id.co_main);
        this.statusText = (TextView) viewFinder.findView(R.id.tv_registration_state);
        this.statusBar = (LinearLayout) viewFinder.findView(R.id.ll_registration_state);
        this.progressBar = (LinearLayout) viewFinder.findView(R.id.ll_ongoing_call_state);
        this.bottomNavigation = (BottomNavigationView) viewFinder.findView(R.id.bv_bottom_navigation);
        if (this.progressBar != null) {
            this.progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Tapping the ongoing-call strip sends the callUpdate action to the core
                    // service through ContextCompat, which uses startForegroundService on API 26
                    // and above and startService below.
                    Intent intent = new Intent(HomeActivity_.this, CoreService_.class);
                    intent.setAction("callUpdate");
                    ContextCompat.startForegroundService(HomeActivity_.this, intent);
                }
            });
        }
        // Throws ClassCastException if the binding inflated in onCreate is not a
        // ToolbarContainerBinding3, so the layout and this binding type must stay in step.
        ToolbarContainerBinding3 toolbarContainerBinding = (ToolbarContainerBinding3) this.binding;
        // Toolbar setup and lock-state observation run before the root check, so they are in place
        // even when the rooted-device dialog is shown.
        bindToolbar();
        observeLockState();
        SecureSettingsManager workflowRouter = this.workflowRouter;
        FeatureSettings featureSettings = workflowRouter.featureSettings;
        boolean allowedToRun = true;
        // The root probes run only when this setting, which defaults to true, disallows rooted
        // devices; when it allows them, allowedToRun stays true and no processes are launched or
        // files checked.
        if (!featureSettings.getBooleanSetting(R.bool.default_allow_run_on_rooted_devices, true)) {
            // Rooted when built with test keys, su is found via the lookup commands,
            // an su file exists in a known directory, or a known root package is installed
            String tags = Build.TAGS;
            boolean rooted;
            // The build-tag check short-circuits everything else: a test-keys build counts as
            // rooted without running any command.
            if (tags != null && tags.contains("test-keys")) {
                rooted = true;
            } else {
                // Runs each of the first 3 lookup commands with each of the first 5 binary names,
                // which makes 15 process launches. The fixed bounds assume the arrays hold at
                // least that many entries; a shorter array throws ArrayIndexOutOfBoundsException.
                ArrayList<String> suBinaries = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    String lookupCommand = SecureSettingsBase.suSearchPaths[i];
                    for (int j = 0; j < 5; j++) {
                        String binaryName = SecureSettingsBase.suBinaryNames[j];
                        String[] commandLine = {lookupCommand, binaryName};
                        try {
                            Arrays.toString(commandLine);
                            // Reads the command's standard output line by line until end of
                            // stream; a command that cannot be started throws, and the catch below
                            // lets that pair add nothing.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(commandLine).getInputStream()));
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // Only lines ending in a slash plus the exact name count: for name
                                // su, a line /sbin/su matches but /sbin/sudo and a bare su do not.
                                if (line.endsWith("/" + binaryName)) {
                                    suBinaries.add(line);
                                }
                            }
                        } catch (Exception e) {
                            Arrays.toString(commandLine);
                            e.getMessage();
                        }
                    }
                }
                // The later stages run only when the earlier ones found nothing, so the first hit
                // skips the file and package scans.
                boolean found = suBinaries.size() > 0;
                if (!found) {
                    // Checks the first 11 directories for each of the first 5 names. Once found is
                    // true, the || short-circuits and no more files are touched, but the loops
                    // still run to their bounds.
                    for (int i = 0; i < 11; i++) {
                        String directory = SecureSettingsBase.rootDirectories[i];
                        for (int j = 0; j < 5; j++) {
                            if (found || new File(directory, SecureSettingsBase.suBinaryNames[j]).exists()) {
                                found = true;
                            }
                        }
                    }
                    if (!found) {
                        // Scans the installed packages and matches by substring, so any package
                        // name containing one of the first 6 root package strings counts. The
                        // inner break ends the string loop and the outer one ends the package scan
                        // at the first hit.
                        for (PackageInfo packageInfo : workflowRouter.appContext.getPackageManager().getInstalledPackages(128)) {
                            for (int i = 0; i < 6; i++) {
                                String rootPackage = SecureSettingsBase.rootPackages[i];
                                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                // Packages with no ApplicationInfo, or with a null package name,
                                // are skipped rather than treated as a match.
                                if (applicationInfo != null) {
                                    String packageName = applicationInfo.packageName;
                                    if (packageName != null && packageName.contains(rootPackage)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                break;
                            }
                        }
                    }
                }
                rooted = found;
            }
            if (rooted) {
                allowedToRun = false;
            }
        }
        // On a rooted device a confirm dialog with the error title and localized message is shown,
        // with this activity as its result listener and request code 321. The setup calls after
        // the dialog still run either way.
        if (!allowedToRun) {
            Bundle arguments = new Bundle();
            arguments.putString("title", this.dialogTitle);
            arguments.putString("message", this.resourceProvider.loadString(R.string.not_allowed_on_rooted_device));
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setArguments(arguments);
            dialog.resultListener = this;
            dialog.requestCode = 321;
            // The dialog is shown with an empty tag, so a later lookup by tag cannot tell it apart
            // from other untagged fragments.
            dialog.show(getSupportFragmentManager(), "");
        }
        // licenseHandler is assigned in onCreate, so bindViews must not run before onCreate has
        // filled the fields it uses.
        this.licenseHandler.createAllChannels();
        setupSettingsButton();
        initNavigation();
    }

    @Override
    public final void dismissKeyguard() {
        // Unlike the main-thread wrappers, this hands the superclass call to TaskScheduler as a
        // named BackgroundTask and returns at once.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {
            @Override
            public final void execute() {
                try {
                    HomeActivity_.super.dismissKeyguard();
                } catch (Throwable th) {
                    // Any Throwable goes to the default uncaught-exception handler, so it is
                    // handled like an uncaught crash and is not silently lost inside the
                    // scheduler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void tryDismissKeyguard() {
        // Always posts, even when called on the main thread, so the superclass call runs only
        // after the current main-thread message has finished.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                HomeActivity_.super.tryDismissKeyguard();
            }
        }, 0L);
    }

    @Override
    public final void applyLockScreenFlags(final Window window) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Keep the screen on while the window is shown over the lock screen
            PowerManager.WakeLock wakeLock = null;
            try {
                // The wake lock is held only while the superclass applies the flags and is
                // released in finally, even if that call throws. If newWakeLock itself throws,
                // wakeLock stays null and no release is attempted.
                wakeLock = this.powerManager2.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                wakeLock.acquire();
                super.applyLockScreenFlags(window);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        } else {
            // Off the main thread the same acquire, apply and release sequence is posted, so the
            // lock is taken on the main thread just around the flag change.
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PowerManager.WakeLock wakeLock = null;
                    try {
                        wakeLock = HomeActivity_.this.powerManager2.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                        wakeLock.acquire();
                        HomeActivity_.super.applyLockScreenFlags(window);
                    } finally {
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
            }, 0L);
        }
    }

    @Override
    public final void resetLockState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetLockState();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.resetLockState();
                }
            }, 0L);
        }
    }

    @Override
    public final void onAutomaticScaRegistrationEnded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutomaticScaRegistrationEnded();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onAutomaticScaRegistrationEnded();
                }
            }, 0L);
        }
    }

    @Override
    public final void hideLockDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLockDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.hideLockDialog();
                }
            }, 0L);
        }
    }

    @Override
    public final void handleDialogRequest(final boolean visible, final String message, final Boolean cancelable) {
        // cancelable is a boxed Boolean and is passed through unchanged, so null reaches the
        // superclass on both paths.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleDialogRequest(visible, message, cancelable);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.handleDialogRequest(visible, message, cancelable);
                }
            }, 0L);
        }
    }

    @Override
    public final void onPauseAuth() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPauseAuth();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onPauseAuth();
                }
            }, 0L);
        }
    }

    @Override
    public final void dismissDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.dismissDialog();
                }
            }, 0L);
        }
    }

    @Override
    public final void onAuthCancelled() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAuthCancelled();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onAuthCancelled();
                }
            }, 0L);
        }
    }

    @Override
    public final void showDialog(final String message, final boolean dismissible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, dismissible);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showDialog(message, dismissible);
                }
            }, 0L);
        }
    }

    @Override
    public final void onLockOut() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLockOut();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onLockOut();
                }
            }, 0L);
        }
    }

    @Override
    public final void showDialogMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogMessage(message);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showDialogMessage(message);
                }
            }, 0L);
        }
    }

    @Override
    public final void showDialogWithResult(final String message, final boolean showWithResult) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithResult(message, showWithResult);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showDialogWithResult(message, showWithResult);
                }
            }, 0L);
        }
    }

    @Override
    public final void resetAuthFlow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetAuthFlow();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.resetAuthFlow();
                }
            }, 0L);
        }
    }

    /**
     * Copies navigation and share targets from the current intent's extras into pending fields,
     * each only when its key is present. An absent key leaves the earlier value in place instead
     * of clearing it. It is called from onCreate and from setIntent.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("scaUserName")) {
                extras.getString("scaUserName");
            }
            if (extras.containsKey("scaSipPassword")) {
                extras.getString("scaSipPassword");
            }
            if (extras.containsKey("scaServerUrl")) {
                extras.getString("scaServerUrl");
            }
            if (extras.containsKey("targetFragment")) {
                // getSerializable results are cast, so targetFragment must hold an Integer and
                // messageId a Long, or a ClassCastException is thrown.
                this.pendingNavItemId = (Integer) extras.getSerializable("targetFragment");
            }
            if (extras.containsKey("messageId")) {
                this.pendingTimelineId = (Long) extras.getSerializable("messageId");
            }
            if (extras.containsKey("shareTargetChatId")) {
                this.pendingChatId = extras.getString("shareTargetChatId");
            }
            if (extras.containsKey("shareTargetMsisdnE164")) {
                // The mapping is not one-to-one by name: shareTargetMsisdnE164 goes into
                // pendingEntryId, sharedText into pendingAction and prefilledPhoneNumber into
                // navigationTarget.
                this.pendingEntryId = extras.getString("shareTargetMsisdnE164");
            }
            if (extras.containsKey("sharedAttachmentUri")) {
                this.pendingUri = (Uri) extras.getParcelable("sharedAttachmentUri");
            }
            if (extras.containsKey("sharedText")) {
                this.pendingAction = extras.getString("sharedText");
            }
            if (extras.containsKey("prefilledPhoneNumber")) {
                this.navigationTarget = extras.getString("prefilledPhoneNumber");
            }
        }
    }

    @Override
    public final void onResult(final boolean value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResult(value);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onResult(value);
                }
            }, 0L);
        }
    }

    @Override
    public final void hideProgressBar() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideProgressBar();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.hideProgressBar();
                }
            }, 0L);
        }
    }

    @Override
    public final void hideStatusBar() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideStatusBar();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.hideStatusBar();
                }
            }, 0L);
        }
    }

    @Override
    public final void onPlatformAuthRequested() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPlatformAuthRequested();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onPlatformAuthRequested();
                }
            }, 0L);
        }
    }

    @Override
    public final void onChanged(final boolean value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onChanged(value);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onChanged(value);
                }
            }, 0L);
        }
    }

    @Override
    public final void hideStatusBarAnimated() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideStatusBarAnimated();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.hideStatusBarAnimated();
                }
            }, 0L);
        }
    }

    @Override
    public final void onAutomaticScaRegistrationStarted() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAutomaticScaRegistrationStarted();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.onAutomaticScaRegistrationStarted();
                }
            }, 0L);
        }
    }

    @Override
    public final void showNoNetworkMessage() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNoNetworkMessage();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showNoNetworkMessage();
                }
            }, 0L);
        }
    }

    @Override
    public final void hideContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.hideContact();
                }
            }, 0L);
        }
    }

    @Override
    public final void showProgressBar() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgressBar();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showProgressBar();
                }
            }, 0L);
        }
    }

    @Override
    public final void showStatusMessage(final int messageRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showStatusMessage(messageRes);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.showStatusMessage(messageRes);
                }
            }, 0L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for request code 689 restarts the auth flow whatever resultCode is, and goes
        // through the main-thread wrapper above.
        if (requestCode == 689) {
            resetAuthFlow();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Makes this activity's helper current for the whole of onCreate. The previous one is
        // saved here and restored only after super.onCreate, so code run in between that reads
        // ActivityHelper.current sees this activity's helper.
        ActivityHelper activityHelper = this.viewInjector;
        ActivityHelper previousHelper = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        Resources resources = getResources();
        ActivityHelper.registerListener(this);
        // Resource strings, services and singletons are all assigned before super.onCreate runs,
        // so the superclass's own onCreate can already read these inherited fields.
        this.unlockMessage = resources.getString(R.string.application_startup_dialog_keystore_corrupted);
        this.conflictMessage = resources.getString(R.string.application_startup_dialog_multiple_instances);
        this.conflictTitle = resources.getString(R.string.application_startup_dialog_title_runtime_error);
        this.unlockTitle = resources.getString(R.string.application_startup_dialog_title_info);
        this.defaultTitle = resources.getString(R.string.password_label_unlocking);
        this.cancelButtonText = resources.getString(R.string.activation_find_contacts_dialog_button_no);
        this.okButtonText = resources.getString(R.string.activation_find_contacts_dialog_button_yes);
        this.titleKey = resources.getString(R.string.activation_find_contacts_dialog_title);
        this.messageKey = resources.getString(R.string.activation_find_contacts_dialog);
        this.dialogTitle = resources.getString(R.string.dialog_title_error);
        resources.getString(R.string.insert_smart_card);
        resources.getString(R.string.activation_bar_button_next);
        this.dialogMessage = resources.getString(R.string.dialog_battery_whitelist_changed);
        this.pendingMessageId = resources.getString(R.string.auto_sca_in_progress);
        resources.getStringArray(R.array.registration_errors_otp);
        this.slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_1);
        this.rotationLocked = resources.getBoolean(R.bool.settings_general_screen_orientation_handling);
        this.timelineAsDefault = resources.getBoolean(R.bool.show_messaging);
        this.foregroundServiceStarted = resources.getBoolean(R.bool.uses_multitasking);
        // Both inherited keyguard fields are filled from the same system service, so code that
        // uses either field gets that service.
        this.keyguard = (KeyguardManager) getSystemService("keyguard");
        this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
        this.activityManager = (ActivityManager) getSystemService("activity");
        this.powerManager = (PowerManager) getSystemService("power");
        this.secuVoice = SecuVOICE_.instance;
        this.authController = AppLockListener.getInstance(this);
        this.sessionNotifier = SipAccountManager.getInstance(this);
        this.settingsStore = RegistrationManager.getInstance(this);
        this.appAccess = AppAccess_.getInstance(this);
        this.inactivityTimer = SingletonLockTimer.getInstance(this);
        // Lazily creates the shared SecureSettingsManager from the application context.
        // ActivityHelper.current is cleared while it is built and restored afterwards, so its
        // construction does not run under this activity's helper.
        if (SecureSettingsManager.instance == null) {
            ActivityHelper outerHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            SecureSettingsManager router = new SecureSettingsManager(getApplicationContext());
            SecureSettingsManager.instance = router;
            Context routerContext = router.context;
            // bindViews reads featureSettings and appContext from this instance, so both must be
            // set here before the activity binds views; later activities reuse the instance as it
            // stands.
            router.featureSettings = ConfiguredFeatureSettings.getInstance(routerContext);
            router.appContext = routerContext;
            ActivityHelper.current = outerHelper;
        }
        this.workflowRouter = SecureSettingsManager.instance;
        this.preferences = ConfiguredFeatureSettings.getInstance(this);
        this.serviceStatus = CallManager2.getInstance(this);
        this.messageStore = ChatRepository.getInstance(this);
        MissedCallRepository.getInstance(this);
        this.timelineRepository = AppTimelineEntryFactory.getInstance(this);
        this.shortMessageMonitor = ShortMessageMonitor_.getInstance_(this);
        this.contactsManager = PlatformKeystoreSingleton.getInstance(this);
        // Same lazy pattern for the doze monitor: it is built from the application context with
        // its power-manager fields filled, and it registers itself once for
        // device-idle-mode-changed broadcasts on its stored context.
        if (DozeMonitor_.instance == null) {
            ActivityHelper outerHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            DozeMonitor_ dozeMonitor = new DozeMonitor_(getApplicationContext());
            DozeMonitor_.instance = dozeMonitor;
            Context monitorContext = dozeMonitor.context2;
            dozeMonitor.powerManager = (PowerManager) monitorContext.getSystemService("power");
            dozeMonitor.context = monitorContext;
            dozeMonitor.powerManager3 = (PowerManager) monitorContext.getSystemService("power");
            IntentFilter filter = new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED");
            dozeMonitor.context.registerReceiver(dozeMonitor, filter);
            ActivityHelper.current = outerHelper;
        }
        this.notificationMonitor = WakeLockConnectionMonitor.getInstance(this);
        this.resourceProvider = SharedStringResolver.getInstance(this);
        this.contactsSynchronizer = ContactSyncManager2.getInstance(this);
        this.dndPermissionHelper = AccountSetup.getInstance(this);
        this.connectionState = ScheduledContactSync.getInstance(this);
        this.licenseHandler = AppNotifications.getInstance(this);
        // Extras are read before super.onCreate, so the pending navigation and share fields are
        // set when the superclass starts.
        readIntentExtras();
        if (bundle != null) {
            // Restores the flag that onSaveInstanceState writes under the same key; on a fresh
            // start with no bundle the field keeps its default.
            this.firstResume = bundle.getBoolean("selectDefaultView");
        }
        this.powerManager2 = (PowerManager) getSystemService("power");
        // The previous ActivityHelper is restored only after this call, so the superclass onCreate
        // also runs with this activity's helper current.
        super.onCreate(bundle);
        ActivityHelper.current = previousHelper;
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // The layout is inflated against the content frame but not attached to it, so its layout
        // params resolve. It is then installed through the override below, which notifies
        // viewInjector.
        ViewDataBinding bind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ac_main, viewGroup, false, null);
        this.binding = bind;
        View root = bind.getRoot();
        setContentView(root, root.getLayoutParams());
    }

    @Override
    public final void onDestroy() {
        // Unbinds before the superclass tears down, while the binding's views are still attached.
        this.binding.unbind();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written after the superclass state so onCreate can restore it from the same bundle under
        // the same key.
        bundle.putBoolean("selectDefaultView", this.firstResume);
    }

    @Override
    public final void hideTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.hideTitle();
                }
            }, 0L);
        }
    }

    @Override
    public final void openTimelineEntry(Fragment fragment, final TimelineEntry timelineEntry) {
        final LandingPageFragment landingPage = (LandingPageFragment) fragment;
        // Always posts, even on the main thread, with a delay argument of 500 instead of the 0
        // used by the other wrappers. The fragment is cast before posting, so a Fragment of
        // another type throws on the caller's thread.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                HomeActivity_.super.openTimelineEntry((Fragment) landingPage, timelineEntry);
            }
        }, 500L);
    }

    @Override
    public final void setContentView(int i) {
        // Each overload notifies viewInjector only after the superclass has installed the content,
        // so the views already exist when the helper reacts.
        super.setContentView(i);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading extras makes a newly set intent update the pending fields; keys absent from
        // the new intent leave the old values in place.
        readIntentExtras();
    }

    @Override
    public final void setNavigationIcon(final Integer iconRes, final View.OnClickListener onClickListener) {
        // iconRes and onClickListener are forwarded unchanged, so null values reach the superclass
        // on both the direct and the posted path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNavigationIcon(iconRes, onClickListener);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    HomeActivity_.super.setNavigationIcon(iconRes, onClickListener);
                }
            }, 0L);
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
