/*
 * Background task that calls RegistrationManager.runStartRegistration for its owner and passes any
 * Throwable to the default uncaught-exception handler instead of letting it leave execute.
 */
package app.call;

import tasks.TaskScheduler;

public final class CallOwnerLocaleTask extends TaskScheduler.BackgroundTask
{
    public final RegistrationManager owner;

    public CallOwnerLocaleTask(RegistrationManager owner)
    {
        super(0, "", "");
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        try
        {
            RegistrationManager.runStartRegistration(owner);
        } catch (Throwable e)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
