// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

/**
 * A selection that a caller owns and the tracker copies its keys into.
 */
public final class MutableSelection<K> extends Selection<K> {

    /**
     * Unlike the library's, offers no add, remove or clear.
     */
    public MutableSelection() {
    }
}
