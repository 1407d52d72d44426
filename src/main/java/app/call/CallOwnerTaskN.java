/*
 * Runs the owning RegistrationManager's settings refresh and then its certificate refresh as a
 * scheduled background task, and hands any failure to the default uncaught-exception handler.
 */
package app.call;

import tasks.TaskScheduler;

/**
 * Background task that refreshes the settings and certificates of the owning manager.
 */
public final class CallOwnerTaskN extends TaskScheduler.BackgroundTask
{
    public final RegistrationManager owner;

    public CallOwnerTaskN(RegistrationManager owner)
    {
        super(0, "", "");
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        try
        {
            // Settings come before certificates, and if refreshSettings throws then refreshCerts
            // is skipped.
            owner.refreshSettings();
            owner.refreshCerts();
        } catch (Throwable e)
        {
            // Any Throwable, errors included, goes to the default handler instead of leaving
            // execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
