/*
 * Runs the contact sync of ContactSyncManager as TaskScheduler background tasks instead of on the
 * calling thread. On its first call, getInstance creates one shared instance from the application
 * context and wires it to the store, settings and observer singletons the sync reads. performSync
 * queues the real sync with a delay of 500 under "syncPlatformContacts". retrySync queues the due
 * check with a delay of 20000 under "scheduleSyncPlatformContacts". resetSyncTime cancels tasks by
 * these two names.
 */
package app.contacts2;

import android.content.Context;

import helper.ActivityHelper;

import tasks.TaskScheduler;

import app.permissions.AccountSetup;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

/**
 * Contact sync based on a custom Task Scheduler
 */
public final class ScheduledContactSync extends ContactSyncManager {

    public static ScheduledContactSync instance = null;
    public final Context appContext;

    public ScheduledContactSync(Context appContext) {
        this.appContext = appContext;
    }

    public static ScheduledContactSync getInstance(Context context) {
        if (instance == null) {
            // the current helper instance is cleared while the singleton is set up and restored afterwards
            ActivityHelper saved = ActivityHelper.current;
            ActivityHelper.current = null;
            ScheduledContactSync scheduledContactSync = new ScheduledContactSync(context.getApplicationContext());
            instance = scheduledContactSync;
            Context context2 = scheduledContactSync.appContext;
            scheduledContactSync.contactStore = ContactSyncManager2.getInstance(context2);
            scheduledContactSync.phoneStore = ContactCache.getInstance(context2);
            scheduledContactSync.secureDatabase = ConfiguredFeatureSettings.getInstance(context2);
            // The AccountSetup instance is fetched but not stored.
            AccountSetup.getInstance(context2);
            scheduledContactSync.platformSettings = RegistrationManager.getInstance(context2);
            scheduledContactSync.syncState = ContactChangeObserver.getInstance(context2);
            scheduledContactSync.context = context2;
            ActivityHelper.current = saved;
        }
        return instance;
    }

    /**
     * Creates the shared instance if none exists, so later calls have no further effect.
     */
    public static void initialize(Context context) {
        getInstance(context);
    }

    @Override // ContactSyncManager
    public final void retrySync() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(20000L, "scheduleSyncPlatformContacts", "scheduleSyncPlatformContacts") {
            @Override
            public void execute() {
                try {
                    // The superclass check reruns syncIfDue, which queues another retry while a
                    // sync is still not due. Retries therefore repeat, each after the 20000 delay,
                    // until a sync runs or resetSyncTime cancels them.
                    ScheduledContactSync.super.retrySync();
                } catch (Throwable th) {
                    // Any Throwable from the check is passed to the default uncaught-exception
                    // handler together with the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override // ContactSyncManager
    public final void performSync() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(500L, "syncPlatformContacts", "syncPlatformContacts") {
            @Override
            public void execute() {
                try {
                    // Sets the syncing flag, notifies listeners and merges phone contacts into the
                    // store, all on the scheduler's thread.
                    ScheduledContactSync.super.performSync();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }
}
