/*
 * Extends SecureContactsManager as a process-wide instance built on the application context. Most
 * of its lookup methods are alternative names that delegate to getEntryForMsisdn, getSecurityLevel
 * or getNumbersForContact. Profile refresh, prepopulation and single-contact prepopulation are
 * moved onto TaskScheduler background tasks. Any Throwable they raise is passed to the thread's
 * default uncaught exception handler.
 */
package app.contacts2;

import android.content.Context;

import helper.ActivityHelper;
import tasks.TaskScheduler;

import app.call.CallInfo;

import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;

import java.util.ArrayList;

/**
 * Contact sync manager singleton that runs its sync operations as background tasks.
 */
public final class ContactSyncManager2 extends SecureContactsManager {

    /**
     * Assigned by getInstance before initialisation finishes, and reset to null if initialisation
     * throws, so a later call can build it again.
     */
    public static ContactSyncManager2 instance;

    public final Context appContext;

    /** The secure contacts controller, under the names the profile screens use. */
    public final SecureContactsController secureContacts = controller;
    /**
     * Field initialisers run after the superclass constructor, so both fields hold the controller
     * as it stood at that point.
     */
    public final SecureContactsController profileStore = controller;

    /**
     * prepopState, context and the cached contacts are set by getInstance, not here. Use
     * getInstance to get a ready instance.
     */
    public ContactSyncManager2(Context context) {
        this.appContext = context;
    }

    public final void saveNumber(CallInfo callInfo, NumberType type) {
        saveContact(callInfo, type);
    }

    /**
     * This and the finders below are alternative names for getEntryForMsisdn and return exactly
     * what it returns.
     */
    public final SecureContactEntry findByMsisdn(String msisdn) {
        return getEntryForMsisdn(msisdn);
    }

    public final SecureContactEntry findContact(String msisdn) {
        return getEntryForMsisdn(msisdn);
    }

    public final SecureContactEntry findContactByNumber(String msisdn) {
        return getEntryForMsisdn(msisdn);
    }

    public final SecureContactEntry findSecureContact(String msisdn) {
        return getEntryForMsisdn(msisdn);
    }

    public final SecureContactEntry getContactByNumber(String msisdn) {
        return getEntryForMsisdn(msisdn);
    }

    public final SecureContactEntry getSecureContact(String msisdn) {
        return getEntryForMsisdn(msisdn);
    }

    /**
     * These three are alternative names for getSecurityLevel on a contact id.
     */
    public final NumberSecurityLevel getContactData(long contactId) {
        return getSecurityLevel(contactId);
    }

    public final NumberSecurityLevel getContactDetails(long contactId) {
        return getSecurityLevel(contactId);
    }

    public final NumberSecurityLevel getRawContact(long contactId) {
        return getSecurityLevel(contactId);
    }

    /**
     * Despite their names, both methods return the contact's number entries from
     * getNumbersForContact.
     */
    public final ArrayList<SecureNumberEntry2> getAvatars(long contactId) {
        return getNumbersForContact(contactId);
    }

    public final ArrayList<SecureNumberEntry2> getProfileImages(long contactId) {
        return getNumbersForContact(contactId);
    }

    /**
     * Calls the controller's push directly. PushContactTask runs it from its background task.
     */
    public static void triggerContactsPush(ContactSyncManager2 manager) {
        manager.controller.triggerContactsPush();
    }

    /**
     * Creates the instance on the first call. ActivityHelper.current is cleared during
     * construction and restored in the finally block, including when construction fails. The
     * cachedContacts load is guarded by a double check on SecureContactsManager.class.
     */
    public static ContactSyncManager2 getInstance(Context context) {
        if (instance == null) {
            ActivityHelper saved = ActivityHelper.current;
            ActivityHelper.current = null;
            try {
                ContactSyncManager2 manager = new ContactSyncManager2(context.getApplicationContext());
                instance = manager;
                Context appContext = manager.appContext;
                // prepopState is the ContactChangeObserver instance for the same application
                // context.
                manager.prepopState = ContactChangeObserver.getInstance(appContext);
                manager.context = appContext;
                if (manager.cachedContacts == null) {
                    synchronized (SecureContactsManager.class) {
                        if (manager.cachedContacts == null) {
                            manager.loadContacts();
                        }
                    }
                }
                ArrayList copy = (ArrayList) manager.cachedContacts.clone();
            } catch (RuntimeException | Error e) {
                // Any failure clears instance, so the next call starts over instead of returning a
                // half-built manager.
                instance = null;
                throw e;
            } finally {
                ActivityHelper.current = saved;
            }
        }

        return instance;
    }

    @Override
    public final void triggerProfileRefresh() {
        // Runs the superclass refresh inside a scheduled background task, and forwards any
        // Throwable to the default uncaught exception handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "triggerPushContact") {
            @Override
            public final void execute() {
                try {
                    ContactSyncManager2.super.triggerProfileRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void prepopWhenReady() {
        // Wrapped the same way as triggerProfileRefresh, but with 2500 as the first BackgroundTask
        // argument and triggerPrepop for both strings.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(2500L, "triggerPrepop", "triggerPrepop") {
            @Override
            public final void execute() {
                try {
                    ContactSyncManager2.super.prepopWhenReady();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * contact.contactId is read when the task executes, not when it is scheduled. Prepopulation is
     * triggered for that single id.
     */
    public final void prepopContact(ContactInfo contact) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    SecureContactsManager manager = ContactSyncManager2.this;
                    long id = contact.contactId;
                    manager.controller.triggerPrepopForContactId(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
