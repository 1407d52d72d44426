// Stand-in for androidx.recyclerview:recyclerview-selection (library not served here): only the members the app calls.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys selected in a list, in selection order.
 */
public class Selection<K> implements Iterable<K> {

    /**
     * Holds no provisional keys, unlike the library.
     */
    final Set<K> mSelection = new LinkedHashSet<>();

    Selection() {
    }

    @Override
    public Iterator<K> iterator() {
        return mSelection.iterator();
    }

    public int size() {
        return mSelection.size();
    }

    public boolean isEmpty() {
        return mSelection.isEmpty();
    }

    public boolean contains(final K key) {
        return mSelection.contains(key);
    }
}
