/*
 * Background task whose execute makes the given registration manager accept the EULA through its
 * controller, and hands any throwable to the default uncaught exception handler instead of letting
 * it escape.
 */
package app.call;

import tasks.TaskScheduler;

public final class AcceptEulaTask extends TaskScheduler.BackgroundTask {
    public final RegistrationManager registration;

    public AcceptEulaTask(RegistrationManager registration)
    {
        super(0L, "", "");
        this.registration = registration;
    }

    @Override
    public void execute() {
        try {
            RegistrationManager.runAcceptEula(registration);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
