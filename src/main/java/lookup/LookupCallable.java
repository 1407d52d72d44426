/*
 * Resolves a phone number to a contact. The number is looked up under the repository's lookup URI,
 * the first matching row's id is taken, and the repository is asked for that contact.
 */
package lookup;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.concurrent.Callable;

import app.contacts2.ContactInfo;
import app.contacts2.ContactsRepository;

/**
 * A phone-book lookup run on the repository's executor (kind 1: the contact that owns a number, or
 * null when the phone book has none).
 */
public final class LookupCallable implements Callable<Object> {
    public final ContactsRepository repository;
    public final int kind;
    public final String msisdn;

    public LookupCallable(ContactsRepository repository, int kind, String msisdn) {
        this.repository = repository;
        this.kind = kind;
        this.msisdn = msisdn;
    }

    @Override
    public final Object call() {
        // A null or empty number returns null without any query.
        if (msisdn == null || msisdn.isEmpty()) return null;
        // Uri.encode turns the number into one path segment, so "+4930" becomes "%2B4930".
        final Uri uri = Uri.withAppendedPath(repository.extraUri, Uri.encode(msisdn));
        // -1 means no match; a null or empty cursor leaves it, and try-with-resources closes the
        // cursor.
        long contactId = -1;
        try (Cursor cursor = repository.context.getContentResolver().query(uri,
                new String[] {ContactsContract.PhoneLookup._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) contactId = cursor.getLong(0);
        }
        // No match gives null instead of a lookup by id.
        final ContactInfo contact = contactId < 0 ? null : repository.queryContactById(contactId);
        return contact;
    }
}
