/*
 * Abstract base for timeline rows: subclasses supply content, avatar and error state, while this
 * class formats the timestamp and the unread count. setEntry delegates to bindEntry, so a subclass
 * that overrides bindEntry is used through both entry points.
 */
package app.timeline;

import app.util.BitmapUtils;

import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.Locale;

public abstract class TimelineItem extends ChatItem {

    @Override
    public void setEntry(TimelineEntry entry) {
        bindEntry(entry);
    }

    public abstract Object getContent();

    public abstract Integer getAvatarResId();

    public final String unreadCountText() {
        // The unread count comes from the timeline controller reached through the factory and is
        // formatted as a decimal number in the default locale.
        return String.format(Locale.getDefault(), "%d", factory.timelineRepository.controller.getUnreadCountForEntry(entry));
    }

    public TimelineItem bindEntry(TimelineEntry entry) {
        super.setEntry(entry);
        return this;
    }

    public abstract boolean hasError();

    @Override
    public final String getFormattedTime() {
        return BitmapUtils.formatTime(context, getTimestamp(), true);
    }
}
