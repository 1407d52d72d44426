/*
 * Application-wide SIP account controller built on RegistrationStateHandler. getInstance builds
 * one instance on the application context and fills in its push type, call policy, account
 * settings and feature settings. Password changes, registration updates and connection changes are
 * queued as background tasks under the SERIALIZE_SIP_OPERATIONS key. Registration state callbacks
 * are moved onto the main thread before the inherited handlers run.
 */
package app.call;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.PushConfigurations;
import com.melrarix.secuvoice.swig.common.PushService;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.CoreHelper;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import helper.ActivityHelper;
import policy.CallPolicy;

public final class SipAccountManager extends RegistrationStateHandler {
    public static SipAccountManager instance;
    public final Context context;

    public SipAccountManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a push configuration with at most one entry, keyed by the push service named by
     * pushType and set to str. An empty or null pushType leaves it empty, so nothing is sent. With
     * a non-empty pushType the size is 1, so CoreHelper.setPushConfiguration is called.
     */
    public static void updatePushConfiguration(SipAccountManager sipAccountManager, String str) {
        sipAccountManager.getClass();
        PushConfigurations pushConfigurations = new PushConfigurations();
        if (!TextUtils.isEmpty(sipAccountManager.pushType)) {
            pushConfigurations.set(PushService.valueOf(sipAccountManager.pushType), str);
            PushService.valueOf(sipAccountManager.pushType);
        }
        if (pushConfigurations.size() > 0) {
            CoreHelper.setPushConfiguration(pushConfigurations);
        }
    }

    /**
     * Called from ChangePasswordTask on a background thread. getBytes uses the platform default
     * charset, which is UTF-8 on Android, and a null password throws before reaching the
     * registration.
     */
    public static void changePassword(SipAccountManager sipAccountManager, String str) {
        sipAccountManager.getClass();
        SecretString secretString = new SecretString();
        secretString.setData(str.getBytes());
        sipAccountManager.registration.changePassword(secretString);
    }

    public static void resumeRegistration(SipAccountManager sipAccountManager) {
        // Asks the core to register again only while registration is paused; in any other state
        // this does nothing.
        if (sipAccountManager.registration.isRegistrationPaused()) {
            CoreHelper.triggerRegistration();
        }
    }

    /**
     * Lazily builds the singleton on the application context so no Activity is kept, clearing
     * ActivityHelper.current during setup and restoring it afterwards. The push type comes from a
     * string resource.
     */
    public static SipAccountManager getInstance(Context context) {
        if (instance == null) {
            ActivityHelper savedUiBlock = ActivityHelper.current;
            ActivityHelper.current = null;
            SipAccountManager sipAccountManager2 = new SipAccountManager(context.getApplicationContext());
            instance = sipAccountManager2;
            Context context2 = sipAccountManager2.context;
            sipAccountManager2.pushType = context2.getResources().getString(R.string.default_push_type);
            sipAccountManager2.callPolicy = CallPolicy.getInstance(context2);
            sipAccountManager2.accountSettings = RegistrationManager.getInstance(context2);
            sipAccountManager2.featureSettings = ConfiguredFeatureSettings.getInstance(context2);
            ActivityHelper.current = savedUiBlock;
        }
        return instance;
    }

    /**
     * Returns at once; ChangePasswordTask applies the password later.
     */
    public final void setPassword(String password) {
        TaskScheduler.schedule(new ChangePasswordTask(this, password));
    }

    @Override
    public final void updateRegistration() {
        // The inherited updateRegistration runs inside the task. It must be called through
        // SipAccountManager.super, because a plain call would reach this override again and only
        // schedule another task.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0, "", "SERIALIZE_SIP_OPERATIONS") {
            @Override
            public final void execute() {
                try {
                    SipAccountManager.super.updateRegistration();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void onAccountDeactivated() {
        // Runs the inherited handler directly when already on the main Looper's thread. From any
        // other thread the call is posted to the UI thread, and this method returns before the
        // handler has run. The remaining callbacks follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAccountDeactivated();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onAccountDeactivated();
                }
            }, 0);
        }
    }

    @Override
    public final void onClientOutdated() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onClientOutdated();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onClientOutdated();
                }
            }, 0);
        }
    }

    @Override
    public final void onExpiresTimeInvalid() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onExpiresTimeInvalid();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onExpiresTimeInvalid();
                }
            }, 0);
        }
    }

    @Override
    public final void onRegistered() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRegistered();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onRegistered();
                }
            }, 0);
        }
    }

    @Override
    public final void onRegistering() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRegistering();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onRegistering();
                }
            }, 0);
        }
    }

    @Override
    public final void onRegistrationDeclined() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRegistrationDeclined();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onRegistrationDeclined();
                }
            }, 0);
        }
    }

    @Override
    public final void onSipInvalidPassword() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSipInvalidPassword();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onSipInvalidPassword();
                }
            }, 0);
        }
    }

    @Override
    public final void onSipUserPasswordNeeded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSipUserPasswordNeeded();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onSipUserPasswordNeeded();
                }
            }, 0);
        }
    }

    @Override
    public final void onUnregistered() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUnregistered();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    SipAccountManager.super.onUnregistered();
                }
            }, 0);
        }
    }

    /**
     * Schedules CoreHelper.handleConnectionChanged with the given state under the SIP
     * serialization key. It passes 4000 where the other tasks pass zero and names the task
     * delayedHandleConnectionChanged. Each call schedules its own task.
     */
    public final void handleConnectionChangedDelayed(final boolean connected) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(4000, "delayedHandleConnectionChanged", "SERIALIZE_SIP_OPERATIONS") {
            @Override
            public final void execute() {
                try {
                    SipAccountManager sipAccountManager = SipAccountManager.this;
                    // connected is final so the anonymous task can capture the value it had when
                    // the method was called.
                    boolean z = connected;
                    sipAccountManager.getClass();
                    CoreHelper.handleConnectionChanged(z);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }
}
