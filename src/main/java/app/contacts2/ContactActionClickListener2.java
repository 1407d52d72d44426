package app.contacts2;

import android.view.View;

/**
 A click listener for the ImageViews in the contact list item.

 <p>
 The action selects which listener callback is invoked for the item.
 */
public final class ContactActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final ContactViewModel item;
    public final ContactViewHolder3 owner;

    public ContactActionClickListener2(ContactViewHolder3 owner, ContactViewModel item, int action) {
        this.action = action;
        this.owner = owner;
        this.item  = item;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 opens info and 1 starts a call; any other value runs the generic item action.
        switch (action) {
            case 0:
                owner.listener.onItemInfo(item);
                break;
            case 1:
                owner.listener.onItemCall(item);
                break;
            default:
                owner.listener.onItemAction(item);
        }
    }
}
