/*
 * One click handler whose action depends on kind. With kind 0 it passes a conference id and a chat
 * id to the presenter of a ConferenceTimelineHolder; with any other kind it passes a ChatItem's id
 * and its reactions' details to the owner's presenter. Both Object arguments are cast only at
 * click time, so callers must pass types that match the kind.
 */
package app.timeline;

import android.view.View;

import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.message.Reactions;

public final class ClickListener implements View.OnClickListener {
    // Selects the action: 0 opens a conference invite, anything else shows reaction details.
    public final int kind;
    public final Object firstArg;
    public final MessageViewHolder owner;
    public final Object secondArg;

    public ClickListener(MessageViewHolder owner, Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if a kind 0 listener was given any holder
                // other than a ConferenceTimelineHolder.
                ChatItemViewHolder holder = (ConferenceTimelineHolder) owner;
                String conferenceId = (String) this.firstArg;
                String chatId = (String) this.secondArg;
                holder.presenter.onConferenceInviteClicked(conferenceId, chatId);
                return;
            }
            default: {
                ChatItem item = (ChatItem) this.firstArg;
                Reactions reactions = (Reactions) this.secondArg;
                long itemId = item.getId();
                ReactionDetailList reactionDetails = reactions.getReactionDetails();
                owner.presenter.onReactionsChanged(itemId, reactionDetails);
                return;
            }
        }
    }
}
