/*
 * Adapts a call log record from a timeline entry into a chat list item. setEntry and
 * bindCallLogEntry both pull the CallLogEntry out of the TimelineEntry before passing the entry to
 * the parent, and every getter reads from that record. callLog must be set, and callLogFormatter
 * assigned, before getText or the other getters run, or they dereference null.
 */
package app.timeline;

import v6.ContextCallEndReasonFormatter;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

public class CallLogEntryItem extends ChatItem {

    public CallLogEntry callLog;

    public ContextCallEndReasonFormatter callLogFormatter;

    @Override
    public final Long getTimestamp() {
        return callLog.getStartTime();
    }

    @Override
    public final Integer getStatus() {
        return 2;
    }

    @Override
    public final void setEntry(TimelineEntry entry) {
        this.callLog = entry.getCalllogEntry();
        super.setEntry(entry);
    }

    @Override
    public final Boolean isRead() {
        // isRead reports the call's outgoing flag and isMuted reports its read flag.
        return callLog.isOutgoing();
    }

    @Override
    public final Boolean isMuted() {
        return callLog.isRead();
    }

    @Override
    public final String getDisplayName2() { return callLog.getE164(); }

    public final void bindCallLogEntry(TimelineEntry timelineEntry) {
        this.callLog = timelineEntry.getCalllogEntry();
        super.setEntry(timelineEntry);
    }

    @Override
    public final String getText() {
        // The formatter picks the wording from the end reason together with the call direction.
        String i = this.callLogFormatter.getReasonText(this.callLog.getEndReason(), this.callLog.isOutgoing());
        return i;
    }

    @Override
    public final Integer getPosition() {
        return 8;
    }
}
