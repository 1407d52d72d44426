package app.contacts2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.call.CallInfo;
import app.util.BitmapUtils;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.securecontacts.ContactCursor;
import com.melrarix.secuvoice.swig.securecontacts.NumberCursor;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 A class that connects to the contacts sync controller
 */
public class SecureContactsManager extends BaseSecureContactsListener implements ContactEntrySource {

    /**
     A set of listeners for sync events.

     @see SecureContactsListener
     */
    public final HashSet listeners = new HashSet();

    /**
     Whether prepop is currently running.
     */
    public final AtomicBoolean prepopRunning = new AtomicBoolean(false);

    /**
     Whether contacts push is currently running.
     */
    public final AtomicBoolean pushRunning   = new AtomicBoolean(false);


    public Context context;

    /**
     The SDK contacts controller used to perform all operations for secure contacts.
     */
    public final SecureContactsController controller;

    /**
     The state of the contacts prepop.

     @see ContactChangeObserver
     */
    public ContactChangeObserver prepopState;

    /**
     * Volatile so the double-checked load in getSecureEntries sees a fully published list.
     */
    public volatile ArrayList<ContactInfo> cachedContacts;

    @Override
    @Deprecated
    public final void onContactControllerChanged() {
    }

    /**
     This override notifies the listeners of contact entries changes.
     */
    @Override
    public final void onContactEntriesUpdated(IdentifierList entryIds) {
        // Listeners get one general change call per inserted id; the id itself is not passed on.
        for (int i = 0; i < entryIds.size(); i++)
            for (Object l : listeners) {
                entryIds.get(i);
                ((SecureContactsListener) l).onContactsChanged();
            }
    }

    @Override
    public final void onContactChanged(String changeId, long entryId) {
        if (changeId != null && !changeId.isEmpty())
            for (Object l : listeners)
                ((SecureContactsListener) l).onContactsChanged();
    }

    @Override
    public final void onContactEntriesDeleted(IdentifierList entryIds) {
        // Deletions pass each id, so listeners are called once per deleted entry.
        for (int i = 0; i < entryIds.size(); i++)
            for (Object l : listeners)
                ((SecureContactsListener) l).onContactEntryDeleted(entryIds.get(i));
    }

    @Override
    public final void onContactEntriesInserted(IdentifierList entryIds) {
        for (int i = 0; i < entryIds.size(); i++)
            for (Object o : listeners) {
                entryIds.get(i);
                ((SecureContactsListener) o).onContactsChanged();
            }
    }

    @Override
    public final void onContactProfileChanged(long contactId) {
        for (Object l : listeners)
            ((SecureContactsListener) l).onContactProfileChanged(contactId);
    }

    @Override
    public final void onContactsPushError() {
        // The running flag is cleared before listeners run, so they already see the push as
        // finished.
        pushRunning.set(false);
        for (Object l : listeners)
            ((SecureContactsListener) l).onContactsPushError();
    }

    @Override
    public final void onContactsPushStarted() {
        // Set before notifying so listeners see the push as running.
        pushRunning.set(true);
        for (Object l : listeners)
            ((SecureContactsListener) l).onContactsPushStarted();
    }

    @Override
    public final void onContactsPushSuccess() {
        pushRunning.set(false);
        for (Object l : listeners)
            ((SecureContactsListener) l).onContactsPushSuccess();
    }

    @Override
    public final void onPrepopError() {
        // Cleared before notifying, as for push.
        prepopRunning.set(false);
        for (Object l : listeners)
            ((SecureContactsListener) l).onPrepopError();
    }

    @Override
    public final void onPrepopStarted() {
        prepopRunning.set(true);
        for (Object l : listeners)
            ((SecureContactsListener) l).onPrepopStarted();
    }

    /**
     This override notifies the listeners of the prepop success.
     */
    @Override
    public final void onPrepopSuccess() {
        prepopRunning.set(false);
        for (Object l : listeners) {
            ((SecureContactsListener) l).onPrepopSuccess();
        }
    }

    /**
     Initializes the contacts controller.
     */
    public SecureContactsManager() {
        // This object registers itself as the controller's listener, so callbacks can arrive once
        // the constructor returns.
        this.controller = CoreHelper.createSecureContactsController(this);
    }



    @Override
    public final ArrayList getAllEntries() {
        return loadContacts();
    }

    @Override
    public final int getEntryCount() {
        // Counts only the cache; 0 until contacts have been loaded once.
        return cachedContacts != null ? cachedContacts.size() : 0;
    }

    @Override
    public final ArrayList getEntriesForContact(long contactId) {
        return getNumbersForContact(contactId);
    }

    @Override
    public final ArrayList getSecureEntries() {
        if (cachedContacts == null) {
            // Double-checked so concurrent callers load once; the returned clone keeps callers
            // from changing the cache.
            synchronized (SecureContactsManager.class) {
                if (cachedContacts == null) {
                    loadContacts();
                }
            }
        }
        return (ArrayList) cachedContacts.clone();
    }



    /**
     Deletes a contact with the given info, this will also delete the profile picture of a
     secure contact.

     @param info The contact to delete.

     @see SecureContactsController#deleteEntryById(long)
     */
    public final void deleteContact(ContactInfo info) {
        // delete the profile image
        if (info.securityLevel == NumberSecurityLevel.NSL_SECURE) {
            // Only secure contacts have a stored profile image, so it is removed before the entry
            // itself.
            BitmapUtils.deleteContactPhoto(context, info.contactId);
        }
        // delete the contact
        long contactId = info.contactId;
        controller.deleteEntryById(contactId);
    }

    public final synchronized ArrayList<ContactInfo> loadContacts() {
        ContactCursor c = controller.getAllEntries();
        ArrayList<ContactInfo> contacts = new ArrayList<>(c.getCount());
        // Stops early if the thread is interrupted, which can leave the list partial.
        while (c.moveToNext() && !Thread.currentThread().isInterrupted()) {
            SecureContactEntry entry = c.getEntry();
            contacts.add(new ContactInfo(context, entry, controller.getSecurityLevelForContact(entry.getID())));
        }

        // A partial list from an interrupted load replaces the cache only when no cache exists
        // yet.
        if (cachedContacts == null || !Thread.currentThread().isInterrupted()) {
            cachedContacts = (ArrayList) contacts.clone();
        }

        contacts.size();
        return contacts;
    }


    public final ArrayList<SecureNumberEntry2> getNumbersForContact(long contactId) {
        NumberCursor c = controller.getAllNumbersForContactId(contactId, NumberSecurityLevel.NSL_ALL);
        ArrayList<SecureNumberEntry2> numbers = new ArrayList<>(c.getCount());
        while(c.moveToNext()) {
            SecureNumberEntry entry = c.getEntry();
            numbers.add(new SecureNumberEntry2(context, entry));
        }
        return numbers;
    }

    public final SecureNumberEntry findNumber(String phoneNumber, NumberSecurityLevel level) {
        return controller.getNumberForMsisdn(phoneNumber, level);
    }

    /** Gets the contact entry with the given id
     *
     * @param contactId The id of the contact to get
     * @return The entry for the given id.
     */
    public final SecureContactEntry getEntryById(long contactId)
    {
        return controller.getEntryById(contactId);
    }

    /**
     * Gets the contact entry for the given msisdn
     * @param msisdn The msisdn of the contact entry to search for
     * @return The contact entry linked to the given msisdn, or {@code null} if the msisdn is empty
     */
    public final @Nullable SecureContactEntry getEntryForMsisdn(String msisdn) {
        // Empty or null msisdn returns null without querying the controller.
        return (TextUtils.isEmpty(msisdn)) ? null : controller.getEntryForMsisdn(msisdn);
    }

    /** Gets the security level for the number linked to the given contact id
     *
     * @param contactId The id of the contact to check
     * @return The security level of the number linked to the given contact id
     */
    public final NumberSecurityLevel getSecurityLevel(long contactId)
    {
        return controller.getSecurityLevelForContact(contactId);
    }

    /** Persists the given info (contact and number) as secure contact
     *
     * @param callInfo The contact and number info ot save
     * @param type The type of number to save (private, office, etc)
     */
    public final void saveContact(CallInfo callInfo, NumberType type) {

        // Matching starts with the phone number across all security levels.
        SecureNumberEntry dbNumber = findNumber(callInfo.phoneNumber, NumberSecurityLevel.NSL_ALL);
        SecureContactEntry dbContact = null;

        // number already known?
        if (dbNumber != null) {
            // A conflicting number is removed: the whole contact if it is the only number,
            // otherwise just that number. Then the lookup falls through to the identity search.
            if (callInfo.authenticityLevel == AuthenticityLevel.AL_CONFLICT_NUMBER) {
                // the contact has only this number: delete the whole contact
                if (getNumbersForContact(dbNumber.getContactId()).size() == 1) {
                    SecureContactEntry conflictContact = getEntryById(dbNumber.getContactId());
                    app.contacts2.ContactInfo contactInfo = new app.contacts2.ContactInfo(context, conflictContact, NumberSecurityLevel.NSL_SECURE);
                    deleteContact(contactInfo);
                }
                else {
                    controller.deleteNumber(dbNumber);
                }
                dbNumber = null;
            }
            else {
                // Contact id 0 means the number has no contact, so a new contact entry is created
                // below.
                if (dbNumber.getContactId() != 0) {
                    dbContact = getEntryById(dbNumber.getContactId());
                }
            }
        }

        // Without a number match, reuse a secure number already linked to the same secure
        // identity.
        if (dbNumber == null) {
            // Get an already existing number for this identity?
            dbNumber = controller.getNumberForSecureIdentity(callInfo.secureIdentity, NumberSecurityLevel.NSL_SECURE);

            if (dbNumber != null && dbNumber.getContactId() != 0) {
                    dbContact = getEntryById(dbNumber.getContactId());
            }
        }

        // nothing found: create new entries
        if (dbNumber == null) {
            dbNumber = new SecureNumberEntry();
        }
        if (dbContact == null) {
            dbContact = new SecureContactEntry();
        }

        dbContact.setFirstName(callInfo.contact.firstName);
        dbContact.setLastName(callInfo.contact.lastName);
        dbContact.setDepartment(callInfo.contact.getDepartment());
        dbContact.setCompanyName(callInfo.contact.getCompanyName());
        // The contact is persisted first so its id exists before being linked to the number.
        controller.persistEntry(dbContact);
        dbNumber.setContactId(dbContact.getID());

        dbNumber.setSigningCertificate(callInfo.remoteSigningCertificate);
        dbNumber.setEncryptionCertificate(callInfo.remoteEncryptionCertificate);
        dbNumber.setSecureIdentity(callInfo.secureIdentity);
        dbNumber.setMsisdn(callInfo.phoneNumber);
        dbNumber.setType(type);

        // A saved number is always marked secure.
        dbNumber.setSecurityLevel(NumberSecurityLevel.NSL_SECURE);
        if (callInfo.authenticityLevel == AuthenticityLevel.AL_CONFLICT_NUMBER) {
            // For conflict numbers the raw number id is cleared, which lets the adapter offer
            // delete for that row.
            dbNumber.setRawNumberId("");
        }
        controller.persistNumber(dbNumber);
    }

    public void
    triggerProfileRefresh() {
        controller.triggerGetProfileChanges();
    }

    public void
    prepopWhenReady() {
        // While the state is nonzero it tries again; the only instance is a ContactSyncManager2,
        // whose override runs this again 2500 ms later.
        if (prepopState.flags == 0) {
            controller.triggerPrepop();
        } else {
            prepopWhenReady();
        }
    }
}
