package app.timeline;

import app.contacts2.ContactInfo;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

/**
 * Callbacks for timeline events. Implementers must handle every event except reads.
 */
public interface TimelineListener {
    void onEntryReceived(final TimelineEntry entry);

    /**
     * Optional. By default a read is ignored.
     */
    default void onEntryRead(long entryId) {

    }

    void onTypingChanged(final String groupId, final String chatId);

    void onMessageReceived(final MessageEntry msg);

    void onReactionsChanged(final long entryId, final ReactionDetailList reactions);

    void onCallEvent(ContactInfo contact);
}
