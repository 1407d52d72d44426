/*
 * Wraps a timeline entry and resolves the contact behind it on demand. getContact looks up the
 * entry's number in the secure contact store and falls back to the contact cache, keeping the
 * result for later calls. getMsisdn2 supplies that number from the call log part or the one-to-one
 * message part of the entry.
 */
package app.timeline;

import android.content.Context;

import app.chat.repository.ChatRepository;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;

import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

public class TimelineContact {
    public TimelineEntry entry;

    public ChatRepository contactRepository;
    public ContactSyncManager2 profileRepository;
    public ContactCache fallbackContact;
    // contact of the entry, cached after the first lookup
    public ContactInfo cachedContact;

    public final ContactInfo getContact(Context context) {
        // A non-null cached contact is returned at once, without another lookup.
        if (cachedContact == null) {
            // Group entries are never looked up, so they get null unless cachedContact was set
            // from outside.
            if (!entry.isGroup()) {
                final String msisdn2 = getMsisdn2();
                SecureContactEntry secureContactEntry =
                        profileRepository.findContact(msisdn2);
                // Only a valid secure contact is used; a missing or invalid one leads to the cache
                // lookup with the same number.
                if (secureContactEntry != null && secureContactEntry.isValid()) {
                    cachedContact = new ContactInfo(context, secureContactEntry,
                            profileRepository.getContactData(
                                    secureContactEntry.getID()
                            ));
                } else {
                    // A null result leaves the cache empty, so the lookup is repeated on the next
                    // call.
                    cachedContact = fallbackContact.getContact(msisdn2);
                }
            }
        }
        return cachedContact;
    }

    public final String getMsisdn2() {
        // Stays empty for group messages and for entry types other than call log and message.
        String msisdn = "";
        EntryType type = entry.getType();

        switch (type) {
            case ENTRY_TYPE_CALLLOG:
                msisdn = entry.getCalllogEntry().getMsisdn();
                break;
            case ENTRY_TYPE_MESSAGE:
                if (!entry.isGroup()) {
                    msisdn = entry.getMessageEntry().getMsisdn();
                }
                break;
        }
        return msisdn;
    }


}
