package app.timeline;

/**
 * Matches a UUID against message items.
 *
 * <p>An instance is equal to a {@link MessageEntryItem} whose message has the
 * same UUID.
 */
public final class UuidMatcher {
    public final String uuid;

    public UuidMatcher(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        // Only message items can match; anything else, including null, is unequal.
        if (obj != null && obj instanceof MessageEntryItem) {
            String otherUuid = ((MessageEntryItem) obj).message.getUuid();
            // Throws if this matcher was built with a null uuid.
            equals = uuid.equals(otherUuid);
        } else {
            equals = false;
        }
        return equals;
    }
}
