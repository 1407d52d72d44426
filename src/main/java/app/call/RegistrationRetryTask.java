/*
 * Background task under the SERIALIZE_SIP_OPERATIONS key that calls
 * SipAccountManager.resumeRegistration, which triggers registration only when it is paused.
 * Failures go to the default uncaught-exception handler.
 */
package app.call;

import tasks.TaskScheduler;

public final class RegistrationRetryTask extends TaskScheduler.BackgroundTask {
    public final SipAccountManager manager;

    public RegistrationRetryTask(SipAccountManager sipAccountManager) {
        super(0L, "", "SERIALIZE_SIP_OPERATIONS");
        this.manager = sipAccountManager;
    }

    @Override
    public final void execute() {
        try {
            SipAccountManager.resumeRegistration(this.manager);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
