/*
 * Keeps one app-wide observer whose bit flags follow contact sync activity, and hands each flag
 * change to its listeners on a background task. getInstance builds the observer on first use from
 * the application context. It registers the observer with ScheduledContactSync and
 * ContactSyncManager2. It then copies any work already running into the flags: bit 1 for syncing,
 * bit 2 for prepopulation, bit 4 for a push.
 */
package app.contacts2;

import android.content.Context;

import helper.ActivityHelper;
import tasks.TaskScheduler;

public final class ContactChangeObserver extends BitmaskStateHolder {

	public static ContactChangeObserver instance = null;

	public final Context context;

	public static ContactChangeObserver getInstance(Context context) {

		if (ContactChangeObserver.instance == null) {
			// ActivityHelper.current is cleared while the observer and its managers are built, and
			// the saved value is put back afterwards.
			ActivityHelper strict = ActivityHelper.current;
			ActivityHelper.current = null;
			ContactChangeObserver.instance = new ContactChangeObserver(context.getApplicationContext());
			Context ctx = ContactChangeObserver.instance.context;

			ContactChangeObserver.instance.owner = ScheduledContactSync.getInstance(ctx);
			ContactChangeObserver.instance.syncManager = ContactSyncManager2.getInstance(ctx);

			// Each listener is registered before its running flag is read, so a change after the
			// read is still delivered to the observer.
			ContactChangeObserver.instance.owner.listeners.add(ContactChangeObserver.instance);
			if (ContactChangeObserver.instance.owner.syncing.get()) ContactChangeObserver.instance.setFlags(1);
			ContactChangeObserver.instance.syncManager.listeners.add(ContactChangeObserver.instance);
			if (ContactChangeObserver.instance.syncManager.prepopRunning.get()) ContactChangeObserver.instance.setFlags(2);
			if (ContactChangeObserver.instance.syncManager.pushRunning.get()) ContactChangeObserver.instance.setFlags(4);

			ActivityHelper.current = strict;
		}
		return ContactChangeObserver.instance;
	}

	public ContactChangeObserver(Context context) {
		this.context = context;
	}

	@Override
	public final void notifyListeners(int bits) {

		// The base notification runs on a scheduled background task instead of the caller's
		// thread, so listeners are called off that thread. Any throwable goes to the default
		// uncaught-exception handler.
		TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
			@Override
			public final void execute() {
				try {
					ContactChangeObserver.super.notifyListeners(bits);
				} catch (Throwable ex) {
					java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), ex);
				}
			}
		});
	}

}
