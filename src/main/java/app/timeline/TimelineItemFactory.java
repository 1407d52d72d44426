/*
 * Creates the ChatItem for a timeline entry according to its type, passing the context field to
 * each new item.
 */
package app.timeline;

import android.content.Context;

import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.Objects;

public class TimelineItemFactory {

    /**
     * Must be set before create is called; every item it builds receives this Context.
     */
    public Context context;

    public final ChatItem create(TimelineEntry entry) {
        Objects.toString(entry);
        Objects.toString(entry.getType());
        ChatItem item;
        // Call-log entries become CallLogTimelineItem and messages become MessageTimelineItem,
        // each bound right after it is built; any other type throws IllegalArgumentException.
        switch (entry.getType()) {
            case ENTRY_TYPE_CALLLOG: {
                CallLogTimelineItem callLogItem = new CallLogTimelineItem(context);
                item = callLogItem;
                callLogItem.bindCallLogEntry(entry);
                break;
            }
            case ENTRY_TYPE_MESSAGE: {
                MessageTimelineItem messageItem = new MessageTimelineItem(context);
                item = messageItem;
                messageItem.bindEntry(entry);
                break;
            }
            default:
                Objects.toString(entry.getType());
                throw new IllegalArgumentException("DIE");
        }
        return item;
    }
}
