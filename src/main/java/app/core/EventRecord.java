/*
 * Read-only event record with a name, sequence, metadata, timestamp, duration and source. It adds
 * typed metadata accessors and a conversion to a mutable ContactItem.Builder.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class EventRecord {
    public abstract String getName();

    public abstract Integer getSequence();

    /**
     * Contains all the metadata associated with the event.
     */
    public abstract Map<String, String> getMetadata();

    public abstract long getTimestamp();

    public abstract long getDurationMs();

    public abstract EventSource getSource();

    public final String getText(String str) {
        String str2 = (String) getMetadata().get(str);
        // A missing key reads as the empty string.
        return str2 == null ? "" : str2;
    }

    public final int getInt(String str) {
        String str2 = (String) getMetadata().get(str);
        // A missing key reads as 0, and a value that is not a decimal int throws
        // NumberFormatException.
        return str2 == null ? 0 : Integer.valueOf(str2).intValue();
    }

    public final ContactItem.Builder toBuilder() {
        ContactItem.Builder builder = new ContactItem.Builder();
        builder.setName(getName());
        builder.sequence = getSequence();
        builder.setSource(getSource());
        builder.timestamp = getTimestamp();
        builder.uptimeMillis = getDurationMs();
        // Metadata is copied, so edits made through the builder do not reach this record's map.
        builder.autoMetadata = new HashMap(getMetadata());
        return builder;
    }

    public static abstract class Builder {
        public final void put(String str, String str2) {
            // Works only on ContactItem.Builder instances. put fails with IllegalStateException
            // until autoMetadata is assigned, which toBuilder does.
            Map map = ((ContactItem.Builder) this).autoMetadata;
            if (map == null) {
                throw new IllegalStateException("Property \"autoMetadata\" has not been set");
            }
            map.put(str, str2);
        }
    }
}
