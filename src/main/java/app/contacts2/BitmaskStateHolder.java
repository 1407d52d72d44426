/*
 * Tracks which contact operations are running as bits in one int: sync uses bit 1, prepopulation
 * bit 2 and contacts push bit 4. Each started callback sets its bit, and each success, error or
 * finished callback clears it. setFlags and clearFlags are synchronized and act only when a bit
 * really changes, then hand the whole mask to every registered ValueChangeListener.
 */
package app.contacts2;

import java.util.HashSet;
import java.util.Iterator;

public class BitmaskStateHolder implements SyncListener, SecureContactsListener {
    public ScheduledContactSync owner;
    public ContactSyncManager2 syncManager;
    public volatile int flags = 0;
    public final HashSet listeners = new HashSet();

    /**
     * Entry deletions and contact changes leave the mask untouched.
     */
    @Override
    public final void onContactEntryDeleted(long j) {
    }

    @Override
    public final void onContactsChanged() {
    }

    @Override
    public final void onContactsPushError() {
        clearFlags(4);
    }

    @Override
    public final void onContactsPushStarted() {
        setFlags(4);
    }

    @Override
    public final void onContactsPushSuccess() {
        clearFlags(4);
    }

    @Override
    public final void onPrepopError() {
        clearFlags(2);
    }

    @Override
    public final void onPrepopStarted() {
        setFlags(2);
    }

    @Override
    public final void onPrepopSuccess() {
        clearFlags(2);
    }

    @Override
    public final void onSyncFinished() {
        clearFlags(1);
    }

    @Override
    public final void onSyncStarted() {
        setFlags(1);
    }

    /**
     * Each listener receives the current mask read from flags.
     */
    public void notifyListeners(int i) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ValueChangeListener) it.next()).onValueChanged(this.flags);
        }
    }

    public final synchronized void setFlags(int i) {
        if ((this.flags & i) == 0) {
            this.flags = i | this.flags;
            notifyListeners(this.flags);
        }
    }

    public final synchronized void clearFlags(int i) {
        if ((this.flags & i) != 0) {
            // OR-ing first and then XOR-ing clears exactly the bits of i; for example, with flags
            // 5 and i 4, (4|5)^4 gives 1.
            this.flags = (i | this.flags) ^ i;
            notifyListeners(this.flags);
        }
    }
}
