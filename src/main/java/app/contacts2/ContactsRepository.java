/*
 * Reads device contacts that have phone numbers through the ContentResolver and builds ContactInfo
 * and SecureNumberEntry2 objects from them. getAllEntries loads one ContactInfo per contact id and
 * caches a copy in cachedContacts. When both ViewUtils flags allow, it also rebuilds the two
 * number maps, at most once per 60 seconds. Number lookups check those maps first and fall back to
 * provider queries, while lookupContact first tries a LookupCallable with a one-second limit. The
 * maps and lastRefresh are guarded by the numberToContact monitor, and context and the Uri fields
 * must be set before any query method runs.
 */
package app.contacts2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import app.call.ConfiguredFeatureSettings;

import app.config.ViewUtils;
import androidx.core.content.ContextCompat;
import lookup.LookupCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unused"})
public class ContactsRepository implements ContactEntrySource {

    public static final int DEFAULT_INDEX = 0;


    // Both maps are keyed by normalized number and rebuilt together by indexNumbers. indexNumbers
    // and lookupPhoneNumber access them under the numberToContact monitor.
    public final HashMap<String, ContactInfo> numberToContact = new HashMap<>();
    public final HashMap<String, SecureNumberEntry2> numberToPhone = new HashMap<>();

    // Milliseconds of the last index rebuild; starting at 0 makes the first check stale.
    public long lastRefresh;

    // Passed to getTypeLabel as the custom label, and kept as typeLabel when lookupPhoneNumber
    // finds no row.
    public String defaultLabel;
    public Context context;
    public Uri phoneDataUri;
    // Null until the first load; each completed load replaces it with a fresh copy.
    public volatile ArrayList<ContactInfo> cachedContacts;
    public Uri rawDataUri;
    public Uri contactUri;
    public Uri extraUri;

    // Reads the column from the cursor's current row, so the cursor must already be positioned. A
    // null or empty cursor yields "". getColumnIndexOrThrow throws IllegalArgumentException for a
    // column missing from the projection, and a NULL cell comes back as null rather than "".
    public static String getStringOrEmpty(Cursor cursor, String columnName) {
        String value = "";
        if(cursor != null
                && cursor.getCount() > 0
                && cursor.getColumnIndexOrThrow(columnName) > -1) {
            value =  cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        }
        return value;
    }

    @Override
    public final ArrayList<ContactInfo> getAllEntries(){

        // Without READ_CONTACTS no query is made, so both the result and the cache become empty
        // lists.
        boolean hasReadPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

        Cursor cursor = null;
        if (hasReadPermission) {
            // Selects name data rows of contacts flagged as having a phone number. A contact can
            // have several such rows, which the loop below merges by contact id.
            cursor = context.getContentResolver().query(
                    contactUri,
                    new String[] {
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                            ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI
                    },
                    ContactsContract.Data.MIMETYPE + " = ?"
                            + " AND " + ContactsContract.Data.HAS_PHONE_NUMBER + " = ?",
                    new String[] {
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                            "1"
                    },
                    null
            );
        }

        LongSparseArray<ContactInfo> contacts = new LongSparseArray<>();

        if (cursor != null) {
            // Interruption is checked on every row, so a cancelled load stops early.
            while (!Thread.currentThread().isInterrupted() && cursor.moveToNext()) {
                long contactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID));
                // One extra organization query per name row; its cursor is closed right after
                // company and department are read.
                Cursor cursorOrganization = queryOrganization(contactId);

                ContactInfo contactInfo = new ContactInfo(
                        NumberSecurityLevel.NSL_UNKNOWN,
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)),
                        String.valueOf(contactId),
                        contactId,
                        cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI)),
                        getStringOrEmpty(cursorOrganization, ContactsContract.CommonDataKinds.Organization.COMPANY),
                        getStringOrEmpty(cursorOrganization, ContactsContract.CommonDataKinds.Organization.DEPARTMENT));

                if(cursorOrganization != null) {
                    cursorOrganization.close();
                }

                // Rows without a name are dropped. For a repeated contact id the row with the
                // higher sort weight wins, and on equal weight the first row is kept.
                if (!contactInfo.getDisplayName().isEmpty()) {
                    var oldContact = contacts.get(contactInfo.contactId);

                    if (oldContact == null || contactInfo.getSortWeight() > oldContact.getSortWeight()) {
                        contacts.put(contactInfo.contactId, contactInfo);
                    }
                }
            }
            cursor.close();
        }
        contacts.size();

        ArrayList<ContactInfo> entries = new ArrayList<>();
        // When interrupted with a cache already present, an empty list is returned and the cache
        // is left unchanged. Without a cache, the partial result is still stored below.
        if (cachedContacts != null && Thread.currentThread().isInterrupted()) {
            return entries;
        }

        // LongSparseArray keeps its keys sorted, so entries come out in ascending contact id
        // order.
        for (int i = 0, size = contacts.size(); i < size; i++) {
            ContactInfo contact = contacts.get(contacts.keyAt(i));
            entries.add(contact);
        }
        // The cache holds its own list, so callers can modify the returned one. ArrayList.clone is
        // shallow, so the ContactInfo objects themselves are shared.
        cachedContacts = (ArrayList<ContactInfo>) entries.clone();

        // indexNumbers gets a separate copy and may skip the rebuild if the last one is under 60
        // seconds old.
        if (ViewUtils.isSecureContactsEnabled() && ViewUtils.isContactsSyncActive()) {
            indexNumbers(((ArrayList<ContactInfo>) entries.clone()));
        }
        return entries;
    }

    @Override
    public final int getEntryCount() {
        // Returns 0 before the first load, without triggering one.
        return cachedContacts != null ? cachedContacts.size() : 0;
    }

    @Override
    public final ArrayList<SecureNumberEntry2> getEntriesForContact(long contactId) {
        return queryPhones(contactId);
    }

    @Override
    public final ArrayList<ContactInfo> getSecureEntries() {
        // Loads the contacts on first use via getCachedContacts.
        return getCachedContacts();
    }

    // Runs one phone query per contact. Both maps are cleared and refilled, and when two contacts
    // share a normalized number the later contact in the list wins.
    public void indexNumbers(List<ContactInfo> contacts) {
        synchronized (numberToContact) {
            // Example: with lastRefresh 100000 and now 150000, 160000 is not below 150000, so
            // nothing happens.
            if (lastRefresh + 60000L < System.currentTimeMillis()) {
                lastRefresh = System.currentTimeMillis();

                numberToContact.clear();
                numberToPhone.clear();
                for (ContactInfo contact : contacts) {
                    ArrayList<SecureNumberEntry2> secureNumberEntries = queryPhones(contact.contactId);
                    for (SecureNumberEntry2 entry : secureNumberEntries) {
                        // Rows without a number are skipped, as are numbers whose normalized form
                        // is empty.
                        if (entry.msisdn == null) {
                            continue;
                        }
                        String normalizedNumber =
                                PhoneNumberFormatter.normalize(entry.msisdn, ConfiguredFeatureSettings.getInstance(context).getMobileCountryCode());
                        if (!TextUtils.isEmpty(normalizedNumber)) {
                            numberToContact.put(normalizedNumber, contact);
                            numberToPhone.put(normalizedNumber, entry);
                        }
                    }
                }
                numberToContact.size();
            }
        }
    }

    public final ArrayList<ContactInfo> getCachedContacts() {
        // If not populated yet, try to populate now
        if (cachedContacts == null) {
            // Avoid populating multiple times while another thread is populating
            synchronized (SecureContactsManager.class) {
                if (cachedContacts == null) {
                    getAllEntries();
                }
            }
        }

        // On this path getAllEntries always assigns the cache, since its early return needs a
        // non-null cache. The caller gets a shallow copy.
        return (ArrayList<ContactInfo>) cachedContacts.clone();
    }

    // Builds one entry per phone row of the contact; returns an empty list when the provider
    // returns no cursor.
    public final ArrayList<SecureNumberEntry2> queryPhones(long contactId) {
        ArrayList<SecureNumberEntry2> numbers = new ArrayList<>();
        Cursor cursor = context.getContentResolver()
                .query(phoneDataUri,
                        new String[] {
                                ContactsContract.CommonDataKinds.Phone._ID,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE
                        },
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[] { String.valueOf(contactId) },
                        null
                );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                SecureNumberEntry2 secureNumberEntry = new SecureNumberEntry2();
                secureNumberEntry.contactId = contactId;
                secureNumberEntry.securityLevel = NumberSecurityLevel.NSL_UNKNOWN;
                // _ID is stored both as the int numberId and as the string rawNumberId.
                secureNumberEntry.numberId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                secureNumberEntry.rawNumberId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                secureNumberEntry.msisdn = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // msisdnE164 holds the number normalized with the configured mobile country code,
                // while msisdn keeps the raw text.
                secureNumberEntry.msisdnE164 = PhoneNumberFormatter.normalize(secureNumberEntry.msisdn, ConfiguredFeatureSettings.getInstance(context).getMobileCountryCode());
                secureNumberEntry.phoneType = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                // defaultLabel is passed as the custom label for the type lookup.
                secureNumberEntry.typeLabel = ContactsContract.CommonDataKinds.Phone
                        .getTypeLabel(context.getResources(), secureNumberEntry.phoneType, defaultLabel).toString();
                numbers.add(secureNumberEntry);
            }
            cursor.close();
        }

        return numbers;
    }

    // Waits up to 1000 ms for LookupCallable on a new single-thread executor. A timeout,
    // interruption or task failure leaves contactInfo null, and shutdownNow interrupts a task that
    // is still running.
    public final ContactInfo lookupContact(String msisdn) {
        ContactInfo contactInfo = null;
        LookupCallable task = new LookupCallable(this, 1, msisdn);
        ExecutorService executor = Executors.newSingleThreadExecutor();

        try {
            contactInfo = (ContactInfo) executor.submit(task).get(1000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // fall back to the number index below
        } finally {
            executor.shutdownNow();
        }

        // The index is keyed by normalized numbers, so this hit needs msisdn in that same form.
        if ((contactInfo == null) && numberToContact.containsKey(msisdn)) {
            contactInfo = numberToContact.get(msisdn);
        }

        if (contactInfo == null) {
            // If we still don't have a contact, create an empty one to pass around instead of null
            contactInfo = new ContactInfo();
        }
        return contactInfo;
    }

    // Same as lookupContact, so it can block for up to a second.
    public final ContactInfo getContact(String msisdn) {
        return lookupContact(msisdn);
    }

    // Returns null when no name row matches or the provider returns no organization cursor. A
    // contact without an organization row still gets a ContactInfo with empty company and
    // department.
    public final ContactInfo queryContactById(long contactId) {
        ContactInfo contactInfo = null;

        Cursor cursor = context.getContentResolver().query(
                contactUri,
                new String[] {
                        ContactsContract.Data.CONTACT_ID,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI
                },
                ContactsContract.Data.MIMETYPE + " = ?"
                        + " AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                new String[] {
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                        String.valueOf(contactId)
                },
                null
        );

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Cursor cursorOrganization = queryOrganization(contactId);
                if(cursorOrganization != null) {
                    contactInfo = new ContactInfo(
                            NumberSecurityLevel.NSL_UNKNOWN,
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)),
                            String.valueOf(contactId),
                            contactId,
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI)),
                            getStringOrEmpty(cursorOrganization, ContactsContract.CommonDataKinds.Organization.COMPANY),
                            getStringOrEmpty(cursorOrganization, ContactsContract.CommonDataKinds.Organization.DEPARTMENT));
                    cursorOrganization.close();
                }
            }
            cursor.close();
        }
        return contactInfo;

    }

    public final SecureNumberEntry2 lookupPhoneNumber(String msisdn) {

        SecureNumberEntry2 secureNumber = new SecureNumberEntry2();
        // By default set both msisdn and msisdnE164 to the provided msisdn.
        secureNumber.msisdnE164 = msisdn;
        secureNumber.msisdn = msisdn;
        // These defaults are returned unchanged when msisdn is null or empty or no row matches.
        secureNumber.typeLabel = defaultLabel;
        secureNumber.rawNumberId = "";

        SecureNumberEntry2 indexedNumber = null;
        // The index is consulted only when secure contacts are enabled; a hit returns the indexed
        // object itself, not a copy.
        if (ViewUtils.isSecureContactsEnabled()) {
            synchronized (numberToContact) {
                indexedNumber = numberToPhone.get(msisdn);
            }
        }
        if (indexedNumber != null) {
            secureNumber = indexedNumber;
        } else {
            Cursor cursor = null;
            // Matches either the normalized or the raw number. Through its sort order, the query
            // keeps only the row with the highest _ID.
            if (msisdn != null && msisdn.length() > 0) {
                // Strict Number Matching
                cursor = context.getContentResolver()
                        .query(phoneDataUri,
                                new String[] {
                                        ContactsContract.CommonDataKinds.Phone._ID,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                                        ContactsContract.CommonDataKinds.Phone.TYPE
                                },
                                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " = ?"
                                        + " OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                                new String[] { PhoneNumberUtils.normalizeNumber(msisdn), msisdn },
                                ContactsContract.CommonDataKinds.Phone._ID + " DESC LIMIT 1"
                        );
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    secureNumber.securityLevel = NumberSecurityLevel.NSL_UNKNOWN;
                    secureNumber.contactId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    secureNumber.numberId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                    secureNumber.rawNumberId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID));
                    secureNumber.msisdn = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    secureNumber.phoneType = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                    secureNumber.typeLabel =
                            ContactsContract.CommonDataKinds.Phone
                                    .getTypeLabel(context.getResources(), cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE)),
                                            defaultLabel).toString();

                    // A found number is stored in numberToPhone under its normalized form, so the
                    // next lookup of that form skips the query. numberToContact is not touched.
                    if (ViewUtils.isSecureContactsEnabled() && msisdn != null) {
                        String normalizedNumber =
                                PhoneNumberFormatter.normalize(msisdn, ConfiguredFeatureSettings.getInstance(context).getMobileCountryCode());
                        if (!TextUtils.isEmpty(normalizedNumber)) {
                            synchronized (numberToContact) {
                                numberToPhone.put(normalizedNumber, secureNumber);
                            }
                        }
                    }
                }
                cursor.close();
            }
        }
        return secureNumber;
    }

    // Returns an open cursor moved to its first row, or null; callers read it with
    // getStringOrEmpty and must close it.
    public final Cursor queryOrganization(long contactId) {
        Cursor cursorOrganization = context.getContentResolver().query(
                contactUri,
                new String[] {
                        ContactsContract.CommonDataKinds.Organization.COMPANY,
                        ContactsContract.CommonDataKinds.Organization.DEPARTMENT
                },
                ContactsContract.Data.MIMETYPE + " = ?"
                        + " AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                new String[] {
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                        String.valueOf(contactId)
                },
                null
        );

        if(cursorOrganization != null) {
            // On an empty result moveToFirst fails and getCount is 0, which getStringOrEmpty turns
            // into "".
            cursorOrganization.moveToFirst();
        }

        return cursorOrganization;
    }

    // Reloads contacts once the 60-second window has passed. lastRefresh only moves when
    // getAllEntries reaches indexNumbers, so with either ViewUtils flag off every call reloads.
    // The monitor is re-entrant, so indexNumbers can lock it again.
    public void refreshIfStale() {
        synchronized (numberToContact) {
            if (lastRefresh + 60000L < System.currentTimeMillis()) {
                getAllEntries();
            }
        }
    }
}
