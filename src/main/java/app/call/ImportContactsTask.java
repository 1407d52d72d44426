/*
 * Background task that tells the registration manager's controller the platform contact import is
 * done, and hands any throwable to the default uncaught exception handler.
 */
package app.call;

import tasks.TaskScheduler;

public final class ImportContactsTask extends TaskScheduler.BackgroundTask {
    public final RegistrationManager registration;

    public ImportContactsTask(RegistrationManager registration)
    {
        super(0L, "", "");
        this.registration = registration;
    }

    @Override
    public void execute() {
        try {
            RegistrationManager.runImportContactsDone(registration);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
