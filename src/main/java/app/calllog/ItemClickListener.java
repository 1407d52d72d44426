/*
 * Sends a click on a contact row to the adapter's actionListener, with the action code fixed when
 * the listener is created.
 */
package app.calllog;

import android.view.View;

import app.contacts2.ContactViewModel;

/** Listener for call or show detail view. */
public final class ItemClickListener implements View.OnClickListener {
    public final int action;

    public final ContactsAdapter adapter;

    public final ContactViewModel entry;

    public ItemClickListener(ContactsAdapter adapter, ContactViewModel entry, int action) {
        super();
        this.action = action;
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        ContactsAdapter adapter = this.adapter;
        ContactViewModel contact = entry;

        // Code 0 calls onItemCall, 1 calls onItemInfo and 2 calls onItemAction, and any other
        // code, such as 3, falls back to onItemCall. actionListener is read at click time, so it
        // must still be set.
        switch (this.action) {
            case 0:
                adapter.actionListener.onItemCall(contact);
                break;
            case 1:
                adapter.actionListener.onItemInfo(contact);
                break;
            case 2:
                adapter.actionListener.onItemAction(contact);
                break;
            default:
                adapter.actionListener.onItemCall(contact);
                break;
        }
    }
}
