/*
 * Callbacks that TimelineAdapter hands to every view holder it creates, covering taps on entries,
 * chats, invites, messages and contacts and reaction changes; only onChatClick has a default,
 * which does nothing.
 */
package app.timeline;

import app.contacts2.ContactInfo;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

public interface TimelineListener {
    void onTimelineEntryClick(final TimelineEntry entry);

    default void onChatClick(long entryId) {

    }

    void onConferenceInviteClicked(final String conferenceId, final String chatId);

    void onMessageClick(final MessageEntry msg);

    void onReactionsChanged(final long entryId, final ReactionDetailList reactions);

    void onContactClick(ContactInfo contact);
}
