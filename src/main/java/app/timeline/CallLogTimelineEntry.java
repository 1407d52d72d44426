/*
 * Timeline item backed by the call log part of a timeline entry. Its three binding methods store
 * that part and then hand the whole entry to TimelineItem.bindEntry. The overridden getters read
 * timestamp, error state, text, icon, number and read flag from the stored call log entry, so one
 * binding method must run before any getter.
 */
package app.timeline;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import v6.ContextCallEndReasonFormatter;

/**
 * TimelineItem for a timeline entry of type calllog entry.
 */
public class CallLogTimelineEntry extends TimelineItem {
    public CallLogEntry callLogEntry;
    /**
     * Not assigned in this class; CallLogEntryViewModel sets it, and getContent needs it.
     */
    public ContextCallEndReasonFormatter endReasonFormatter;

    /**
     * Assigns the call log entry of the given timeline entry.
     * @param timelineEntry
     */
    @Override
    public final void setEntry(final TimelineEntry timelineEntry) {
        callLogEntry = timelineEntry.getCalllogEntry();
        super.bindEntry(timelineEntry);
    }

    /**
     * Binds this entity with an updated entry
     * @param newEntry
     * @return
     */
    @Override
    public final TimelineItem bindEntry(final TimelineEntry newEntry) {
        callLogEntry = newEntry.getCalllogEntry();
        super.bindEntry(newEntry);
        return this;
    }

    @Override
    public final Long getTimestamp() {
        return callLogEntry.getStartTime();
    }

    @Override
    public final boolean hasError() {
        // Only a hangup or a terminated request counts as a normal end; any other end reason marks
        // the item as an error.
        return callLogEntry.getEndReason() != EndReason.ER_HANGUP &&
                callLogEntry.getEndReason() != EndReason.ER_REQUEST_TERMINATED;
    }


    /**
     * Returns the formatted end reason of the call
     * @return
     */
    @Override
    public final Object getContent() {
        // The direction is passed along so the formatter can word the same end reason differently
        // for outgoing and incoming calls.
        return endReasonFormatter.getReasonText(callLogEntry.getEndReason(),
                callLogEntry.isOutgoing());
    }

    @Override
    public final Integer getAvatarResId() {
        return (callLogEntry.isOutgoing() ? R.drawable.ic_outgoing_call_24px :
                R.drawable.ic_incoming_call_24px);
    }

    @Override
    public final String getDisplayName2() {
        return callLogEntry.getE164();
    }

    @Override
    public final Boolean isRead() {
        // Outgoing calls count as read and incoming calls as unread, whatever the user has seen.
        return callLogEntry.isOutgoing();
    }

    /**
     * Same effect as setEntry but not an override; EntryMapper calls it on a freshly built item.
     */
    public final void assignEntry(final TimelineEntry entry) {
        callLogEntry = entry.getCalllogEntry();
        super.bindEntry(entry);
    }

}
