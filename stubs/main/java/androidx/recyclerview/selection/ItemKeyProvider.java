// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

/**
 * Maps adapter positions to selection keys and back.
 */
public abstract class ItemKeyProvider<K> {

    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    /**
     * The scope is ignored here; the library checks and keeps it.
     */
    protected ItemKeyProvider(final int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
