package app.push;

import app.call.SipAccountManager;

import policy.CallPolicy;

import tasks.TaskScheduler;

/**
 * Hands a new push token to the core's push configuration on the SIP serial queue, keeping it
 * ordered with registration changes.
 */
public final class TokenRegistrationTask extends TaskScheduler.BackgroundTask {
    public final CallPolicy pushClient;
    public final String token;

    public TokenRegistrationTask(CallPolicy pushClient, String token) {
        // The queue name puts this task on the SIP serial queue, so it runs after SIP operations
        // queued before it.
        super(0L, "", "SERIALIZE_SIP_OPERATIONS");
        this.pushClient = pushClient;
        this.token = token;
    }

    @Override
    public final void execute() {
        try {
            SipAccountManager.updatePushConfiguration(SipAccountManager.getInstance(pushClient.context), token);
        } catch (Throwable th) {
            // A failure goes to the default uncaught-exception handler instead of escaping the
            // task.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
