/*
 * Background task that hands push handling to CoreHelper.handlePushNotification. It is queued
 * under the same SERIALIZE_SIP_OPERATIONS key as the other SIP tasks.
 */
package app.call;

import com.melrarix.secuvoice.swig.core.CoreHelper;

import tasks.TaskScheduler;

public final class PushNotificationTask extends TaskScheduler.BackgroundTask {
    public final SipAccountManager manager;

    public PushNotificationTask(SipAccountManager sipAccountManager) {
        super(0L, "", "SERIALIZE_SIP_OPERATIONS");
        this.manager = sipAccountManager;
    }

    @Override
    public final void execute() {
        // Failures reach the default uncaught-exception handler instead of leaving execute.
        try {
            this.manager.getClass();
            CoreHelper.handlePushNotification();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
