/*
 * Background task that passes its owner and stored name to
 * RegistrationManager.runEnterKeystorePassphrase, and sends any Throwable to the default
 * uncaught-exception handler instead of letting it leave execute.
 */
package app.call;

import tasks.TaskScheduler;

public final class CallStringTask extends TaskScheduler.BackgroundTask
{
    public final RegistrationManager owner;
    public final String name;

    public CallStringTask(RegistrationManager owner, String name)
    {
        super(0, "", "");
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void execute()
    {
        try
        {
            RegistrationManager.runEnterKeystorePassphrase(owner, name);
        } catch (Throwable e)
        {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
