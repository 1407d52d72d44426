/*
 * Callbacks for deleting one entry by id or several by id list.
 */
package app.calllog;

import com.melrarix.secuvoice.swig.common.IdentifierList;

/** Listener for deleted entries. */
public interface EntryActionListener {
    void onEntryDeleted(long id);

    void onEntriesDeleted(IdentifierList ids);
}
