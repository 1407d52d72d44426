/*
 * Runs a registration start as a scheduler background task: execute passes the stored
 * RegistrationManager to its static start routine.
 */
package call;

import app.call.RegistrationManager;
import tasks.TaskScheduler;

/**
 * Starts the activation (SCA registration) in the background.
 */
public final class StartActivationTask extends TaskScheduler.BackgroundTask {
    public final RegistrationManager registration;

    public StartActivationTask(RegistrationManager registration)
    {
        super(0L, "", "");
        this.registration = registration;
    }

    @Override
    public void execute() {
        try {
            RegistrationManager.runStartRegistration(registration);
        } catch (Throwable e) {
            // Any Throwable, errors included, is handed to the process-wide default handler for
            // this thread instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
