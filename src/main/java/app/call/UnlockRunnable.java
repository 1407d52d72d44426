/*
 * Scheduled task that calls AppLockListener.lockNow, which runs lock() on the listener's
 * controller; any Throwable goes to the default uncaught-exception handler.
 */
package app.call;

import tasks.TaskScheduler;

public final class UnlockRunnable extends TaskScheduler.BackgroundTask {
    public final AppLockListener owner;

    public UnlockRunnable(AppLockListener appLockListener) {
        super(0L, "", "");
        owner = appLockListener;
    }

    @Override
    public final void execute() {
        try {
            AppLockListener.lockNow(this.owner);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
