/*
 * Function whose behaviour is fixed by kind at construction. Kind 0 turns a TimelineEntry into a
 * new item, built with the context of the owning adapter's presenter. Any other kind looks up an
 * existing item of the owning adapter by stable id.
 */
package app.timeline;

import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.Objects;
import java.util.function.Function;

/**
 * Maps TimelineEntry objects to TimelineItem objects (kind 0) or looks up items by their id.
 */
public final class EntryMapper implements Function {
    public final LandingPageAdapter owner;

    /**
     * 0 builds items from entries; any other value looks up a Long id.
     */
    public final int kind;

    public EntryMapper(ThreadSafeLandingAdapter landingPageAdapter, int kind) {
        this.kind = kind;
        this.owner = landingPageAdapter;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                TimelineEntry entry = (TimelineEntry) o;
                ContextHolder holder = this.owner.presenter;
                // Throws NullPointerException when the adapter has no presenter yet.
                Objects.requireNonNull(holder);
                switch (entry.getType()) {
                    case ENTRY_TYPE_MESSAGE: {
                        ContactItem item = new ContactItem(holder.context);
                        item.setEntry(entry);
                        return item;
                    }
                    case ENTRY_TYPE_CALLLOG: {
                        CallLogEntryViewModel item = new CallLogEntryViewModel(holder.context);
                        item.assignEntry(entry);
                        return item;
                    }
                }
                // Thrown for every entry type other than message and call log.
                throw new IllegalArgumentException("DIE");
            }
            default:
                // The input must be a Long; the result is null when no current item has that
                // stable id.
                return this.owner.findItemById((Long) o);
        }
    }
}
