/*
 * Wraps the registration manager as an application-wide singleton. Cancel and activation-code
 * entry are queued as background tasks, and the two settings callbacks are forced onto the main
 * thread. Static run methods carry out each step on the native controller, through CoreHelper, or
 * via private super helpers that reach the base implementation without re-entering the overrides.
 * Some run methods have no matching override here and are called from tasks such as AcceptEulaTask
 * and ImportContactsTask.
 */
package app.call;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Looper;

import app.contacts2.ScheduledContactSync;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import helper.ActivityHelper;

import java.util.Locale;

// Runs registration actions on background threads and settings callbacks on the UI thread
public final class RegistrationManager extends ScaRegistrationManager
{
    /**
     * Singleton set by the first getInstance call and never cleared by this class.
     */
    public static RegistrationManager instance;
    public final Context applicationContext;

    // The current helper is cleared while the singleton is wired up and restored afterwards
    public static RegistrationManager getInstance(Context context) {
        // The instance field is set before the restrictions service and settings are fetched, so a
        // nested getInstance call returns this object; ScheduledContactSync.initialize runs only
        // during this first creation.
        if (instance == null) {
            final ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            final RegistrationManager manager = new RegistrationManager(context.getApplicationContext());
            instance = manager;
            final Context appContext = manager.applicationContext;
            manager.restrictionsManager = (RestrictionsManager) appContext.getSystemService(Context.RESTRICTIONS_SERVICE);
            manager.settings = ConfiguredFeatureSettings.getInstance(appContext);
            ScheduledContactSync.initialize(appContext);
            manager.context = appContext;
            ActivityHelper.current = previous;
        }
        return instance;
    }

    public RegistrationManager(Context context) {
        applicationContext = context;
    }

    public static void runCancelRegistration(RegistrationManager manager) {
        manager.superCancelRegistration();
    }

    public static void runAcceptEula(RegistrationManager manager) {
        // Goes straight to the native controller on the calling thread; AcceptEulaTask calls it
        // from a background task.
        manager.scaController.acceptEula();
    }

    public static void runImportContactsDone(RegistrationManager manager) {
        manager.scaController.importPlatformContactsDone();
    }

    // Converts the passphrase to bytes and hands it to the controller as a secret
    public static void runEnterKeystorePassphrase(RegistrationManager manager, String passphrase) {
        final SecretString secret = new SecretString();
        // getBytes uses the platform default charset, UTF-8 on Android; a null passphrase throws
        // NullPointerException here, before the controller is reached.
        secret.setData(passphrase.getBytes());
        manager.scaController.enterKeystorePassphrase(secret);
    }

    public static void runContactsPushSettingsChanged(RegistrationManager manager, boolean enabled) {
        manager.superOnScaRegistrationContactsPushSettingsChanged(enabled);
    }

    // Passes the device language to register the user
    public static void runStartRegistration(RegistrationManager manager) {
        // getLanguage returns only the language code, for example "de" for a German locale
        // whatever its country.
        final String language = Locale.getDefault().getLanguage();
        manager.scaController.startRegistration(language, "android");
    }

    public static void resumeRegistration(RegistrationManager manager) {
        // Acts through CoreHelper's static entry point, not through the manager's controller.
        CoreHelper.resumeRegistration();
    }

    public static void pauseRegistration(RegistrationManager manager) {
        CoreHelper.pauseRegistration();
    }

    public static void runEnterActivationCode(RegistrationManager manager, String code) {
        manager.superEnterActivationCode(code);
    }

    public static void runPrepopSettingsChanged(RegistrationManager manager, boolean enabled) {
        manager.superOnScaRegistrationPrepopSettingsChanged(enabled);
    }

    @Override
    public final void cancelRegistration() {
        // Cancellation is queued as a background task whose body calls the base method through
        // runCancelRegistration, so it runs off the caller's thread and is not queued again.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runCancelRegistration(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void enterActivationCode(String code) {
        // The activation code is captured by the anonymous task and passed unchanged to the base
        // method when the task runs.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runEnterActivationCode(RegistrationManager.this, code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void onScaRegistrationContactsPushSettingsChanged(boolean enabled) {
        // Main-thread callers run the base handler and return; others post a lambda that calls the
        // base handler through the static bridge, so the posted work does not test the thread
        // again.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onScaRegistrationContactsPushSettingsChanged(enabled);
            return;
        }
        UiThreadPoster.post(() -> RegistrationManager.runContactsPushSettingsChanged(this, enabled), 0L);
    }

    @Override
    public final void onScaRegistrationPrepopSettingsChanged(boolean enabled) {
        // Same main-thread rule as the contacts push callback, applied to the prepop setting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onScaRegistrationPrepopSettingsChanged(enabled);
            return;
        }
        UiThreadPoster.post(() -> RegistrationManager.runPrepopSettingsChanged(this, enabled), 0L);
    }

    /**
     * Private bridges that let the static run methods reach the base-class implementations, which
     * this class's overrides would otherwise send to a task or to the UI thread.
     */
    private void superCancelRegistration() {
        super.cancelRegistration();
    }

    private void superOnScaRegistrationContactsPushSettingsChanged(boolean enabled) {
        super.onScaRegistrationContactsPushSettingsChanged(enabled);
    }

    private void superEnterActivationCode(String code) {
        super.enterActivationCode(code);
    }

    private void superOnScaRegistrationPrepopSettingsChanged(boolean enabled) {
        super.onScaRegistrationPrepopSettingsChanged(enabled);
    }

}
