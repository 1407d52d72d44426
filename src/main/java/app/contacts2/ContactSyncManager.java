package app.contacts2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import call.StartActivationTask;
import tasks.TaskScheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the secure contact store in step with the phone's contact cache, keyed by raw id, and
 * tells registered listeners when a sync starts and ends.
 */
public class ContactSyncManager {
    public Context context;
    public ContactChangeObserver syncState;
    public ContactSyncManager2 contactStore;
    public ContactCache phoneStore;
    public ConfiguredFeatureSettings secureDatabase;
    public RegistrationManager platformSettings;
    /**
     * Copy-on-write lets listeners be added or removed while a sync is iterating them; each
     * element is cast to SyncListener when notified.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public long lastSyncTime;
    public final AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Clears the timestamp so the next due check runs at once, and drops both pending scheduled
     * tasks so no older run overlaps a new one.
     */
    public final void resetSyncTime() {
        // set the sync time back to 0
        lastSyncTime = 0;
        // cancel scheduled syncs
        TaskScheduler.cancel("scheduleSyncPlatformContacts", true);
        TaskScheduler.cancel("syncPlatformContacts", true);

    }

    /** Starts syncing: a sync runs now if the last one is old enough, else a retry is scheduled. */
    public final void start() {
        syncIfDue();
    }

    /** Stops syncing: pending syncs are dropped. */
    public final void stop() {
        resetSyncTime();
    }

    public final void scheduleSync() {
        syncIfDue();
    }

    public final void startSync() {
        performSync();
    }

    public final void cancelSync() {
        resetSyncTime();
    }

    /** The account is removed: syncing stops and the core starts a new activation, from its first step. */
    public final void reset() {
        resetSyncTime();
        TaskScheduler.schedule(new StartActivationTask(platformSettings));
    }

    public final void pause() {
        resetSyncTime();
    }

    public final void resume() {
        syncIfDue();
    }

    /** The phone book changed: sync again as soon as no other sync runs. */
    public final void onContactsChanged() {
        lastSyncTime = 0;
        syncIfDue();
    }

    // runs the due check unless the current thread was interrupted
    public void retrySync() {
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        syncIfDue();
    }

    /**
     * Copies name and company from the phone contact onto the stored entry; nothing happens when
     * no entry exists for the stored contact id.
     */
    public final void updateContactEntry(ContactInfo phoneContact, ContactInfo platformContact) {

        SecureContactEntry contact = contactStore.getEntryById(platformContact.contactId);
        if (contact != null) {
            contact.setCompanyName(phoneContact.getCompanyName());
            contact.setFirstName(phoneContact.firstName);
            contact.setLastName(phoneContact.lastName);
            contactStore.controller.persistEntry(contact);
        }
    }

    /**
     * Reuses an existing number record for the msisdn at any security level, but only writes it
     * when it is not yet attached to a contact (contact id 0), so a number already owned by
     * another contact is left alone.
     */
    public final void persistNewNumber(long contactId, SecureNumberEntry2 entry) {

        SecureNumberEntry numberEntry = contactStore.findNumber(entry.msisdn, NumberSecurityLevel.NSL_ALL);
        if (numberEntry == null) {
            numberEntry = new SecureNumberEntry();
        }

        if (numberEntry.getContactId() == 0) {
            numberEntry.setMsisdn(entry.msisdn);
            numberEntry.setContactId(contactId);
            numberEntry.setType(NumberType.phoneTypeToEnum(entry.phoneType));
            numberEntry.setRawNumberId(entry.rawNumberId);
            // A newly attached number starts at unknown security, whatever level the reused record
            // had.
            numberEntry.setSecurityLevel(NumberSecurityLevel.NSL_UNKNOWN);

            contactStore.controller.persistNumber(numberEntry);
        }
    }

    /**
     * Skips the sync entirely when contacts are pushed, contact tabs are enabled, or READ_CONTACTS
     * is not granted; in that case listeners get no start or finish call.
     */
    public void performSync() {
        if (platformSettings.getClientConfiguration().isContactsPushSupported() || secureDatabase.getBooleanSetting(R.bool.default_contact_tabs_enabled, false)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // we don't need use the cached contacts if push is supported or the CTAB or the permission is not granted
            platformSettings.getClientConfiguration().isContactsPushSupported();
            return;
        }

        syncing.set(true);
        for (SyncListener listener : (CopyOnWriteArraySet<SyncListener>) listeners) {
            listener.onSyncStarted();
        }

        // Set before the work, so a long sync still counts from its start in the 20 second due
        // check.
        lastSyncTime = System.currentTimeMillis();

        Map<String, ContactInfo> mapPlatform = new HashMap<>();
        Map<String, ContactInfo> mapPhone = new HashMap<>();

        // collect platform contacts
        for (ContactInfo contact : contactStore.loadContacts()) {
            // An interrupt stops collecting early; the partial maps still go to doPlatformSync,
            // which returns at once if the interrupt flag is still set.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            mapPlatform.put(contact.rawId, contact);
        }

        // collect phone contacts
        for (ContactInfo contact : phoneStore.getAllEntries()) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            mapPhone.put(contact.rawId, contact);
        }

        doPlatformSync(mapPlatform, mapPhone);

        // Not reached if the sync throws, so syncing can stay true and listeners miss the finish
        // call.
        syncing.set(false);
        for (SyncListener listener : (CopyOnWriteArraySet<SyncListener>) listeners) {
            listener.onSyncFinished();
        }
    }

    /**
     * synchronizes platform contacts with cached contacts from the phone by normalizing phone numbers
     * with the configured country code
     *
     * @param mapPlatform map of contacts from the platform
     * @param mapPhone    map of contacts from the android phone cache
     */
    private void doPlatformSync(Map<String, ContactInfo> mapPlatform, Map<String, ContactInfo> mapPhone) {
        // Platform contacts absent from the phone map are deleted first; then each phone contact
        // is kept only if it has at least one number that normalizes to E.164 and is not owned by
        // a different contact.
        if (Thread.currentThread().isInterrupted()) return;
        mapPlatform.size();
        mapPhone.size();
        System.currentTimeMillis();

        // Country code used to normalize local numbers, so the same number entered with or without
        // a prefix maps to one E.164 key.
        final String mcc = secureDatabase.getMobileCountryCode();

        SecureNumberEntry numberEntry;
        ContactInfo contact2;
        ContactInfo platformContact;
        SecureContactEntry entry2;
        Map<String, SecureNumberEntry2> normalizedNumbers, existingNumbers;

        // remove all deleted platform contacts from database
        for (Map.Entry<String, ContactInfo> entry1 : mapPlatform.entrySet()) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }

            platformContact = entry1.getValue();

            if (!mapPhone.containsKey(entry1.getKey())) {
                if (platformContact.rawId != null && !platformContact.rawId.isEmpty()) {
                    platformContact.getDisplayName();
                    contactStore.deleteContact(platformContact);
                    mapPhone.remove(platformContact);
                }
            }
        }

        // add missing platform contacts or update contact information
        for (Map.Entry<String, ContactInfo> entry1 : mapPhone.entrySet()) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }

            contact2 = entry1.getValue();

            normalizedNumbers = new HashMap<>();
            // add all numbers from the phone contact that are valid to a map
            for (SecureNumberEntry2 entry : phoneStore.getNumbers(contact2.contactId)) {
                if (entry.msisdn == null) continue;
                String e164 = PhoneNumberFormatter.normalize(entry.msisdn, mcc);
                if (TextUtils.isEmpty(e164)) continue;
                entry2 = contactStore.getEntryForMsisdn(e164);
                // skip numbers that belong to another contact
                if (entry2 == null || entry2.getRawId().equals(contact2.rawId)) {
                    normalizedNumbers.put(e164, entry);
                }
            }

            // contacts without a (valid) phone number are removed: their stored copy, found by
            // raw id, since the phone contact's own id is no secure store id
            if (normalizedNumbers.size() <= 0) {
                platformContact = mapPlatform.get(contact2.rawId);
                if (platformContact != null) {
                    contactStore.deleteContact(platformContact);
                }
                continue;
            }

            platformContact = mapPlatform.get(contact2.rawId);
            // add contacts that do not have a platform counterpart
            if (platformContact == null) {
                entry2 = new SecureContactEntry();
                entry2.setLastName(contact2.lastName);
                entry2.setFirstName(contact2.firstName);
                entry2.setRawId(contact2.rawId);
                entry2.setCompanyName(contact2.getCompanyName());
                contactStore.controller.persistEntry(entry2);

                for (Map.Entry<String, SecureNumberEntry2> number : normalizedNumbers.entrySet()) {
                    persistNewNumber(entry2.getID(), number.getValue());
                }
            }
            // update contact information
            else {
                existingNumbers = new HashMap<>();
                for (SecureNumberEntry2 entry : contactStore.getNumbersForContact(platformContact.contactId)) {
                    // Stored numbers with an empty raw number id are kept even when the phone no
                    // longer lists them; all other stored numbers missing from the phone are
                    // deleted.
                    if (normalizedNumbers.containsKey(entry.msisdnE164) || entry.rawNumberId.isEmpty()) {
                        existingNumbers.put(entry.msisdnE164, entry);
                    } else {
                        contactStore.controller.deleteNumberById(entry.numberId);
                    }
                }

                // update name
                if (!platformContact.firstName.equals(contact2.firstName) || !platformContact.lastName.equals(contact2.lastName)) {
                    // update entry
                    updateContactEntry(contact2, platformContact);

                    // update numbers
                    for (Map.Entry<String, SecureNumberEntry2> number : existingNumbers.entrySet()) {
                        SecureNumberEntry2 entry = number.getValue();
                        NumberType secureNumberType = NumberType.NT_UNKNOWN;
                        if (normalizedNumbers.containsKey(entry.msisdnE164)) {
                            secureNumberType = NumberType.phoneTypeToEnum(normalizedNumbers.get(entry.msisdnE164).phoneType);
                        }
                        if ((numberEntry = contactStore.controller.getNumberById(entry.numberId)) != null) {
                            // secure numbers fall back to an unknown security level
                            if (numberEntry.getSecurityLevel() == NumberSecurityLevel.NSL_SECURE) {
                                if (numberEntry.getSecurityLevel() == NumberSecurityLevel.NSL_SECURE) {
                                    numberEntry.setSecurityLevel(NumberSecurityLevel.NSL_UNKNOWN);
                                }
                                numberEntry.setType(secureNumberType);
                                contactStore.controller.persistNumber(numberEntry);
                            }
                        }
                    }
                }
                // update company name
                else if (!platformContact.getCompanyName().equals(contact2.getCompanyName())) {
                    updateContactEntry(contact2, platformContact);
                }

                // update phone numbers
                for (Map.Entry<String, SecureNumberEntry2> number : normalizedNumbers.entrySet()) {
                    SecureNumberEntry2 entry = number.getValue();
                    if (!existingNumbers.containsKey(number.getKey())) {
                        persistNewNumber(platformContact.contactId, entry);
                    } else {
                        SecureNumberEntry2 num = existingNumbers.get(number.getKey());
                        // do not overwrite secure number info
                        if (num != null && num.securityLevel != NumberSecurityLevel.NSL_SECURE && entry.phoneType != num.phoneType) {
                            Objects.toString(NumberType.phoneTypeToEnum(entry.phoneType));
                            numberEntry = contactStore.controller.getNumberById(num.numberId);
                            if (numberEntry != null) {
                                numberEntry.setType(NumberType.phoneTypeToEnum(entry.phoneType));
                                numberEntry.setRawNumberId(num.rawNumberId);

                                contactStore.controller.persistNumber(numberEntry);
                            }
                        }
                    }
                }
            }
        }

        mapPhone.size();
        System.currentTimeMillis();
    }

    // checks in a background to make sure the last sync is not too old
    public final void syncIfDue() {
        if (syncState.flags == 0 && System.currentTimeMillis() > lastSyncTime + 20000L) {
            resetSyncTime();
            performSync();
        } else {
            TaskScheduler.cancel("scheduleSyncPlatformContacts", true);
            retrySync();
        }
    }
}
