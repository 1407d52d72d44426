/*
 * Background task that calls RegistrationManager.resumeRegistration for its owner and passes any
 * Throwable to the default uncaught-exception handler instead of letting it leave execute.
 */
package app.call;

import tasks.TaskScheduler;

public final class CallOwnerTask extends TaskScheduler.BackgroundTask
{
    public final RegistrationManager owner;

    public CallOwnerTask(RegistrationManager owner)
    {
        super(0, "", "");
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        try
        {
            RegistrationManager.resumeRegistration(owner);
        } catch (Throwable e)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
