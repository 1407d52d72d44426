/*
 * Background task that calls RegistrationManager.pauseRegistration for its owner and passes any
 * Throwable to the default uncaught-exception handler instead of letting it leave execute.
 */
package app.call;

import tasks.TaskScheduler;

public final class CallOwnerPauseTask extends TaskScheduler.BackgroundTask
{
    public final RegistrationManager owner;

    public CallOwnerPauseTask(RegistrationManager owner)
    {
        super(0, "", "");
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        try
        {
            RegistrationManager.pauseRegistration(owner);
        } catch (Throwable e)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
