/*
 * Background task that calls ContactSyncManager2.triggerContactsPush on its manager. It is
 * scheduled with 2500 and the triggerPushContact name, and any Throwable goes to the default
 * uncaught exception handler.
 */
package app.contacts2;

import tasks.TaskScheduler;

public final class PushContactTask extends TaskScheduler.BackgroundTask {
    public final ContactSyncManager2 manager;

    public PushContactTask(ContactSyncManager2 manager2) {
        super(2500L, "triggerPushContact", "triggerPushContact");
        manager = manager2;
    }

    @Override
    public final void execute() {
        try {
            ContactSyncManager2.triggerContactsPush(manager);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
