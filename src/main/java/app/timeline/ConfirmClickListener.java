/*
 * Dialog button listener that applies a confirmed action to a list of timeline items: delete for
 * action 0 or any unrecognised value, revoke for action 1.
 */
package app.timeline;

import android.content.DialogInterface;

import java.util.List;

import app.call.ChatGroupCreator;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ConversationFragment fragment;
    public final List items;

    public ConfirmClickListener(ConversationFragment fragment, List items, int action) {
        this.action = action;
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * The pressed button is not consulted; the action chosen at construction decides what happens.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0:
                this.fragment.deleteEntries(this.items);
                return;
            case 1:
                // Any contextual action mode is finished before revoking, and every element of
                // items must be a Long id, since the raw list is cast.
                ConversationFragment owner = this.fragment;
                if(owner.actionMode != null) {
                    owner.actionMode.finish();
                }

                ChatGroupCreator chatGroupCreator = owner.chatGroupCreator;
                for(Long id : (List<Long>) this.items) {
                    chatGroupCreator.revokeMessage(id);
                }
                return;
            default:
                this.fragment.deleteEntries(this.items);
                return;
        }
    }
}
