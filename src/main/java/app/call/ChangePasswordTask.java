/*
 * Background task that applies a new SIP password through SipAccountManager.changePassword. It is
 * queued under the SERIALIZE_SIP_OPERATIONS key, which it shares with the other SIP tasks.
 */
package app.call;

import tasks.TaskScheduler;

public final class ChangePasswordTask extends TaskScheduler.BackgroundTask {
    public final SipAccountManager manager;
    public final String password;

    public ChangePasswordTask(SipAccountManager sipAccountManager, String str) {
        super(0L, "", "SERIALIZE_SIP_OPERATIONS");
        this.manager = sipAccountManager;
        this.password = str;
    }

    @Override
    public final void execute() {
        // Any Throwable goes to the default uncaught-exception handler rather than out of execute.
        try {
            SipAccountManager.changePassword(this.manager, this.password);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
