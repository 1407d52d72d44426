/*
 * Receives call log change callbacks and fans them out to every registered EntryActionListener.
 * Deletions, insertions and updates all go through dispatchChange, so listeners receive the same
 * calls for each kind.
 */
package app.calllog;

import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.common.IdentifierList;

import java.util.HashSet;

public class CalllogEventDispatcher extends BaseCalllogListener {
    public final HashSet<EntryActionListener> listeners = new HashSet<>();

    /**
     * Each listener first gets the whole list once via onEntriesDeleted, then one onEntryDeleted
     * per id; listener order follows the HashSet and is unspecified. Example: two listeners and
     * ids a, b give two list calls, then four per-id calls. The set is iterated directly, so it
     * must not change during dispatch.
     */
    public final void dispatchChange(final IdentifierList identifierList) {
        HashSet<EntryActionListener> listeners = this.listeners;
        for (EntryActionListener entryActionListener : listeners) {
            entryActionListener.onEntriesDeleted(identifierList);
        }
        for (int i = 0; i < identifierList.size(); i++) {
            identifierList.get(i);
            for (EntryActionListener entryActionListener : listeners) {
                entryActionListener.onEntryDeleted(identifierList.get(i));
            }
        }
    }

    @Override
    @Deprecated
    public final void onCalllogChanged() {
    }

    @Override
    public final void onCalllogEntriesDeleted(IdentifierList identifierList) {
        dispatchChange(identifierList);
    }

    @Override
    public final void onCalllogEntriesInserted(IdentifierList identifierList) {
        dispatchChange(identifierList);
    }

    @Override
    public final void onCalllogEntriesUpdated(IdentifierList identifierList) {
        dispatchChange(identifierList);
    }
}
