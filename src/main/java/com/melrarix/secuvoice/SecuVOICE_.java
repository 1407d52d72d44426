/*
 * Concrete application class that wires up the fields of SecuVOICE. It reads strings, flags and
 * registration timings from resources, fetches system services and shared singletons, then runs
 * initCore before the base onCreate. Four methods are overridden to run their base versions as
 * TaskScheduler tasks instead of inline. Each task catches any Throwable and hands it to the
 * default uncaught exception handler, so a failure is reported rather than lost.
 * scheduleStatusUpdate and sendClientStatus together make up the status resend cycle.
 */
package com.melrarix.secuvoice;

import android.app.AlarmManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.view.inputmethod.InputMethodManager;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.melrarix.TimerHandler_;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;

import com.google.firebase.FirebaseApp;

import tasks.TaskScheduler;

import notify.AppNotifications;

import app.settings.SettingsPreferences;

import app.ui.ContextShellListener;
import app.ui.SharedStringResolver;

import helper.ActivityHelper;

import policy.PolicyManager;

public final class SecuVOICE_ extends SecuVOICE {

    /**
     * Set first in onCreate so activities such as the splash screen can reach the application
     * object.
     */
    public static SecuVOICE_ instance;

    @Override
    public final void scheduleStatusUpdate() {
        // Tagged UPDATE_CLIENT_STATUS_INFO, the tag that sendClientStatus and onStop pass to
        // TaskScheduler.cancel, with 5000 as its first argument; running it calls the overriding
        // sendClientStatus, which starts the next round.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(5000, "UPDATE_CLIENT_STATUS_INFO", "UPDATE_CLIENT_STATUS_INFO") {
            @Override
            public void execute() {
                try {
                    SecuVOICE_.this.sendClientStatus();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public final void stopVpn() {
        // The base stopVpn is put off behind a task created with 3000 as its first argument
        // instead of running inside initCore.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(3000, "", "") {
            @Override
            public void execute() {
                try {
                    SecuVOICE_.super.stopVpn();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public final void releaseWakeLock() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "", "") {
            @Override
            public void execute() {
                try {
                    SecuVOICE_.super.releaseWakeLock();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public final void sendClientStatus() {
        // The base send, with its cancel and reschedule, runs inside a scheduled task instead of
        // in the caller.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "", "") {
            @Override
            public void execute() {
                try {
                    SecuVOICE_.super.sendClientStatus();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public final void onCreate() {
        instance = this;
        Resources resources_ = this.getResources();
        // preferences must exist before initCore, which reads the keystore password through it and
        // may write it.
        preferences = new SettingsPreferences(this, 0);
        this.userAgentFormat = resources_.getString(R.string.sip_user_agent);
        this.userAgentDebugFormat = resources_.getString(R.string.sip_user_agent_debug);
        resources_.getString(R.string.app_name);
        resources_.getString(R.string.caFileName);
        this.fallbackTag = resources_.getString(R.string.ssikapFallbackTag);
        this.usesVpn = resources_.getBoolean(R.bool.uses_vpn);
        // These boxed fields are unboxed by initCore, so they are set before it runs.
        this.regMinExpiry = resources_.getInteger(R.integer.registration_expires_minimum_time_in_second);
        this.regMaxExpiry = resources_.getInteger(R.integer.registration_expires_maximum_time_in_second);
        this.regTimeout = resources_.getInteger(R.integer.default_registration_timeout_in_second);
        this.regDelayBeforeRefresh = resources_.getInteger(R.integer.default_registration_delay_before_refresh_in_second);
        InputMethodManager _inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        AlarmManager _alarmManager = ((AlarmManager) this.getSystemService(Context.ALARM_SERVICE));
        this.powerManager = ((PowerManager) this.getSystemService(Context.POWER_SERVICE));
        this.translator = SharedStringResolver.getInstance(this);
        TimerHandler_.createInstance(this);
        // create the core platform singleton without an active view notifier
        if (ContextShellListener.instance == null) {
            // The current notifier is saved, cleared for the constructor and restored, so creating
            // the listener leaves whichever helper was active in place; the null check keeps one
            // listener per process.
            ActivityHelper previousNotifier = ActivityHelper.current;
            ActivityHelper.current = null;
            ContextShellListener.instance = new ContextShellListener(getApplicationContext());
            ActivityHelper.current = previousNotifier;
        }
        coreHandle = ContextShellListener.instance;
        secureStore = PlatformKeystoreSingleton.getInstance(this);
        pushManager = AppNotifications.getInstance(this);
        policyManager = PolicyManager.getInstance(this);
        FirebaseApp.initializeApp(this);
        // The format strings are read raw and then passed through the translator; initCore formats
        // the resolved user agent.
        this.userAgentFormat = this.translator.resolveResource(this.userAgentFormat);
        this.userAgentDebugFormat = this.translator.resolveResource(this.userAgentDebugFormat);
        // initCore runs before super.onCreate, so the lifecycle observer and the wrapped-app setup
        // are added only after the core is up; an exception from initCore ends onCreate here.
        this.initCore();
        super.onCreate();
    }

}
