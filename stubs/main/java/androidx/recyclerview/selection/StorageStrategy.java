// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

/**
 * The key type of a selection.
 */
public final class StorageStrategy<K> {

    private final Class<K> mType;

    private StorageStrategy(final Class<K> type) {
        mType = type;
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
