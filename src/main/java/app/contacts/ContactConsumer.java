/*
 * One Consumer holds two unrelated callbacks, chosen by type. Type 0 applies a chat role to a
 * ContactEntry and redraws its row in a ContactAdapter. Any other type handles a reaction tapped
 * in a ReactionsPopup. The constructor's instance and argument are cast separately in each branch,
 * and the accepted object is the entry or the listener. A mismatched type and arguments therefore
 * fails with ClassCastException.
 */
package app.contacts;

import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.ReactionDetail;

import java.util.Optional;
import java.util.function.Consumer;

import app.reactions.ReactionsPopup;

public final class ContactConsumer implements Consumer {
    public final int type;
    public final Object me;
    public final Object param;

    public ContactConsumer(Object instance, int type, Object argument) {
        this.type = type;
        me = instance;
        param = argument;
    }

    @Override
    public final void accept(Object object) {
        int i = type;
        Object obj = param;
        Object obj2 = me;
        switch (i) {
            case 0:
                ContactAdapter contactAdapter = (ContactAdapter) obj2;
                ChatMemberRole role = (ChatMemberRole) obj;
                ContactEntry entry = (ContactEntry) object;
                // Only CMR_ADMIN marks the member auxiliary; every other role clears the flag.
                boolean auxiliary = role == ChatMemberRole.CMR_ADMIN;
                boolean wasAuxiliary = entry.membership.isAuxiliary;
                entry.membership.isAuxiliary = auxiliary;
                // Redraws only the changed row, if the entry is still in the list.
                final int index = contactAdapter.contacts.indexOf(entry);
                if (index >= 0) contactAdapter.notifyItemChanged(index);
                return;
            default:
                ReactionsPopup reactionsPopup = (ReactionsPopup) obj2;
                String str = (String) obj;
                ReactionsPopup.Listener listener = (ReactionsPopup.Listener) object;
                Optional selection = Optional.ofNullable(reactionsPopup.selected);
                Runnable fallback = () -> listener.onReactionPicked(str);
                if (selection.isPresent()) {
                    ReactionDetail reactionDetail = (ReactionDetail) selection.get();
                    // Tapping the reaction that is already selected reports that entry's id to the
                    // popup's own listener, if one is present, and closes the popup. Any other
                    // reaction goes to the passed listener instead.
                    if (str.equals(reactionDetail.getReaction())) {
                        long id = reactionDetail.getId();
                        reactionsPopup.listener.ifPresent(l -> l.onEntrySelected(id));
                        reactionsPopup.dismiss();
                        return;
                    }
                    listener.onReactionPicked(str);
                    return;
                }
                fallback.run();
        }
    }
}
