/*
 * Builds message timeline entries in memory for a phone number and fetches stored message entries
 * by id, using chat and timeline repositories that must be assigned before use.
 */
package app.timeline;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import app.call.ChatGroupCreator;

public class TimelineEntryFactory {
    public ChatGroupCreator chatRepository;
    public TimelineService timelineRepository;

    public final TimelineEntry createMessageEntry(String number) {
        return this.createMessageEntryForChat(number, "");
    }

    /**
     * The number is stored unchanged as both MSISDN and E.164. An empty chatId stands for a
     * one-to-one chat, whose id is looked up through the message controller; chatId must not be
     * null. The entry is only built here, not saved.
     */
    public final TimelineEntry createMessageEntryForChat(String number, String chatId) {
        MessageEntry messageEntry = new MessageEntry();
        messageEntry.setMsisdn(number);
        messageEntry.setE164(number);
        String resolvedChatId = chatId;
        if(chatId.isEmpty()) {
            resolvedChatId = this.chatRepository.messageController.getChatIdFor1To1(number);
        }

        messageEntry.setChatId(resolvedChatId);
        TimelineEntry timelineEntry = new TimelineEntry();
        timelineEntry.setType(EntryType.ENTRY_TYPE_MESSAGE);
        timelineEntry.setMessageEntry(messageEntry);
        return timelineEntry;
    }

    /**
     * Always asks for a message-type entry with this id.
     */
    public final TimelineEntry getTimelineEntry(long id) {
        return this.timelineRepository.controller.getTimelineEntryForId(EntryType.ENTRY_TYPE_MESSAGE, id);
    }
}
