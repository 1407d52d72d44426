/*
 * Declares lookups of contact entries by contact id, secure entries only, all entries, and a
 * count.
 */
package app.contacts2;

import java.util.ArrayList;

public interface ContactEntrySource {

    ArrayList getEntriesForContact(long contactId);

    ArrayList getSecureEntries();

    ArrayList getAllEntries();

    int getEntryCount();

}
