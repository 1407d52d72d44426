/*
 * Adapter variant that accepts list updates from any thread. setContacts and setGroups run the
 * base logic in a background task, where DiffUtil and the section index are computed.
 * Notifications are posted to the main thread when they are raised elsewhere. The volatile
 * contacts field and the concurrent section maps carry that background work over to the UI thread,
 * and applyFilter is always posted, even from the main thread.
 */
package app.contacts2;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

@SuppressWarnings("unused")
public final class ThreadSafeContactsAdapter extends ContactsAdapter {

    public static ThreadSafeContactsAdapter instance;
    public final Context context21;

    public ThreadSafeContactsAdapter(Context context) {
        context21 = context;
    }

    /**
     * Does nothing when the id is not in the current list.
     */
    public static void notifyContactChanged(ThreadSafeContactsAdapter adapter, long contactId) {
        ContactViewModel contact = adapter.findContactById(contactId);
        if (contact != null) {
            int index = adapter.contacts.indexOf(contact);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Removes the row from contacts in place and reports one removed item; the current list must
     * be mutable.
     */
    public static void removeContact(ThreadSafeContactsAdapter adapter, long contactId) {
        ContactViewModel contact = adapter.findContactById(contactId);
        if (contact != null) {
            int index = adapter.contacts.indexOf(contact);
            adapter.contacts.remove(index);
            adapter.notifyItemRangeRemoved(index, 1);
        }
    }

    @Override
    public final void dispatchUpdates(DiffUtil.DiffResult result) {
        // Compares against the main looper's thread; from any other thread the update is posted
        // with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dispatchUpdates(result);
        } else {
            UiThreadPoster.post(() -> super.dispatchUpdates(result), 0L);
        }
    }

    @Override
    public final void notifyChanged() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyChanged();
        } else {
            UiThreadPoster.post(ThreadSafeContactsAdapter.super::notifyChanged, 0L);
        }
    }

    @Override
    public final void applyFilter() {
        // Posting even from the main thread starts filtering only after the current main-thread
        // work finishes.
        UiThreadPoster.post(ThreadSafeContactsAdapter.super::applyFilter, 0L);
    }

    @Override
    public final void setGroups(final List<ContactInfo> groups) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    ThreadSafeContactsAdapter.super.setGroups(groups);
                } catch(Throwable e) {
                    // Failures go to the default uncaught-exception handler rather than ending
                    // inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void setContacts(final List<ContactViewModel> contacts) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "ContactsAdapterSetItemsList",
                "ContactsAdapterSetItemsList") {
            @Override
            public final void execute() {
                try {
                    ThreadSafeContactsAdapter.super.setContacts(contacts);
                } catch(Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
