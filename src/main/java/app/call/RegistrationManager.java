package app.call;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Looper;

import app.contacts2.ScheduledContactSync;
import com.melrarix.secuvoice.swig.common.SecretString;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import helper.ActivityHelper;

import java.util.Locale;

// Runs registration actions on background threads and settings callbacks on the UI thread
public final class RegistrationManager extends ScaRegistrationManager
{
    /**
     * Published before its fields are wired, so a nested getInstance call made during wiring gets
     * this same object back.
     */
    public static RegistrationManager instance;
    public final Context applicationContext;

    // The current helper is cleared while the singleton is wired up and restored afterwards
    public static RegistrationManager getInstance(Context context) {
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

    /**
     * The static run* methods let tasks and lambdas outside this class reach the base-class
     * behaviour. Another class cannot call super.x() on this object, so each one goes through a
     * private super* helper.
     */
    public static void runCancelRegistration(RegistrationManager manager) {
        manager.superCancelRegistration();
    }

    public static void runAcceptEula(RegistrationManager manager) {
        manager.scaController.acceptEula();
    }

    public static void runCompleteRegistration(RegistrationManager manager) {
        manager.superCompleteRegistration();
    }

    public static void runImportContactsDone(RegistrationManager manager) {
        manager.scaController.importPlatformContactsDone();
    }

    public static void runRequestActivationCode(RegistrationManager manager) {
        manager.superRequestActivationCode();
    }

    // Converts the passphrase to bytes and hands it to the controller as a secret
    public static void runEnterKeystorePassphrase(RegistrationManager manager, String passphrase) {
        final SecretString secret = new SecretString();
        secret.setData(passphrase.getBytes());
        manager.scaController.enterKeystorePassphrase(secret);
    }

    public static void runSubmitCredentials(RegistrationManager manager, String user, String code) {
        manager.superSubmitCredentials(user, code);
    }

    public static void runSkipContactImport(RegistrationManager manager) {
        manager.superSkipContactImport();
    }

    public static void runRetryRegistration(RegistrationManager manager) {
        manager.superRetryRegistration();
    }

    public static void runImportPlatformContacts(RegistrationManager manager) {
        manager.superImportPlatformContacts();
    }

    public static void runContactsPushSettingsChanged(RegistrationManager manager, boolean enabled) {
        manager.superOnScaRegistrationContactsPushSettingsChanged(enabled);
    }

    // Passes the device language to register the user
    public static void runStartRegistration(RegistrationManager manager) {
        final String language = Locale.getDefault().getLanguage();
        manager.scaController.startRegistration(language, "android");
    }

    public static void runDeclineEula(RegistrationManager manager) {
        manager.superDeclineEula();
    }

    public static void runResendActivationCode(RegistrationManager manager) {
        manager.superResendActivationCode();
    }

    public static void runEnterActivationCode(RegistrationManager manager, String code) {
        manager.superEnterActivationCode(code);
    }

    public static void runEnterPassword(RegistrationManager manager, SecretString password) {
        manager.superEnterPassword(password);
    }

    public static void runChangePassword(RegistrationManager manager, SecretString password) {
        manager.superChangePassword(password);
    }

    public static void runResetKeystore(RegistrationManager manager) {
        manager.superResetKeystore();
    }

    public static void runPrepopSettingsChanged(RegistrationManager manager, boolean enabled) {
        manager.superOnScaRegistrationPrepopSettingsChanged(enabled);
    }

    public static void runEnterPhoneNumber(RegistrationManager manager, String number) {
        manager.superEnterPhoneNumber(number);
    }

    public static void runRestartRegistration(RegistrationManager manager) {
        manager.superRestartRegistration();
    }

    /**
     * Each action override below returns at once and runs the base action later on a background
     * task. Any Throwable from that task goes to the default uncaught exception handler, so it is
     * reported like a crash instead of being swallowed.
     */
    @Override
    public final void cancelRegistration() {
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
    public final void restartRegistration() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runRestartRegistration(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void requestActivationCode() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runRequestActivationCode(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void resendActivationCode() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runResendActivationCode(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void declineEula() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runDeclineEula(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The code is captured by the task, so it is read when the task runs, not when this is called.
     */
    @Override
    public final void enterActivationCode(String code) {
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
    public final void enterPhoneNumber(String number) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runEnterPhoneNumber(RegistrationManager.this, number);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both arguments are captured by the task and passed on unchanged.
     */
    @Override
    public final void submitCredentials(String user, String code) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runSubmitCredentials(RegistrationManager.this, user, code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void skipContactImport() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runSkipContactImport(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * On the main thread the base handler runs right away. From any other thread it is posted with
     * no delay, so it runs after this method returns.
     */
    @Override
    public final void onScaRegistrationContactsPushSettingsChanged(boolean enabled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onScaRegistrationContactsPushSettingsChanged(enabled);
            return;
        }
        UiThreadPoster.post(() -> RegistrationManager.runContactsPushSettingsChanged(this, enabled), 0L);
    }

    /**
     * Same threading rule as the contacts-push callback: it runs directly on the main thread and
     * is posted from any other thread.
     */
    @Override
    public final void onScaRegistrationPrepopSettingsChanged(boolean enabled) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onScaRegistrationPrepopSettingsChanged(enabled);
            return;
        }
        UiThreadPoster.post(() -> RegistrationManager.runPrepopSettingsChanged(this, enabled), 0L);
    }

    @Override
    public final void completeRegistration() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runCompleteRegistration(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The same SecretString object is handed to the background task, so the caller should not
     * clear it before the task has run.
     */
    @Override
    public final void enterPassword(SecretString password) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runEnterPassword(RegistrationManager.this, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same rule as enterPassword: the password object must stay intact until the background task
     * uses it.
     */
    @Override
    public final void changePassword(SecretString password) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runChangePassword(RegistrationManager.this, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void resetKeystore() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    RegistrationManager.runResetKeystore(RegistrationManager.this);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The private super* helpers are the only way the static run* bridges reach the base
     * implementations. Without them, the overrides above would call themselves again.
     */
    private void superCancelRegistration() {
        super.cancelRegistration();
    }

    private void superCompleteRegistration() {
        super.completeRegistration();
    }

    private void superRequestActivationCode() {
        super.requestActivationCode();
    }

    private void superSubmitCredentials(String user, String code) {
        super.submitCredentials(user, code);
    }

    private void superSkipContactImport() {
        super.skipContactImport();
    }

    private void superRetryRegistration() {
        super.retryRegistration();
    }

    private void superImportPlatformContacts() {
        super.importPlatformContacts();
    }

    private void superOnScaRegistrationContactsPushSettingsChanged(boolean enabled) {
        super.onScaRegistrationContactsPushSettingsChanged(enabled);
    }

    private void superDeclineEula() {
        super.declineEula();
    }

    private void superResendActivationCode() {
        super.resendActivationCode();
    }

    private void superEnterActivationCode(String code) {
        super.enterActivationCode(code);
    }

    private void superEnterPassword(SecretString password) {
        super.enterPassword(password);
    }

    private void superChangePassword(SecretString password) {
        super.changePassword(password);
    }

    private void superResetKeystore() {
        super.resetKeystore();
    }

    private void superOnScaRegistrationPrepopSettingsChanged(boolean enabled) {
        super.onScaRegistrationPrepopSettingsChanged(enabled);
    }

    private void superEnterPhoneNumber(String number) {
        super.enterPhoneNumber(number);
    }

    private void superRestartRegistration() {
        super.restartRegistration();
    }
}
