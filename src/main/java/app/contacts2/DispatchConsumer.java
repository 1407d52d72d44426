/*
 * Sends one Consumer callback to one of five actions chosen by kind, casting target and value to
 * the types that action needs. Kind 0 sets a client status text from a presence fragment, and 1
 * passes a member holder's adapter position to a click listener. Kind 2 loads attachment info for
 * a URI that is not yet pending, 3 stores a reaction in dialog arguments, and any other kind
 * handles a reaction chosen in a popup. A kind that does not match its target fails with
 * ClassCastException.
 */
package app.contacts2;

import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.melrarix.secuvoice.swig.message.ReactionDetail;

import app.group.ChatMemberAdapter;
import app.group.ChatMemberViewHolder;
import app.reactions.ExtendedReactionsDialog;
import app.reactions.ReactionRepository;
import app.reactions.ReactionSaveTask;
import app.reactions.ReactionsPopup;
import app.timeline.ConversationFragment;

import tasks.UiThreadPoster;

import app.args.PreferenceEditor;

import java.util.function.Consumer;

import v6.BaseFragment;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind and target are fixed at construction, so each instance always takes the same
        // branch.
        switch (kind) {
            case 0:
                final BaseFragment owner = (ContactPresenceFragment) target;
                final String query = (String) value;
                owner.secuVoice.setClientStatus(null, query, false);
                return;
            case 1:
                final RecyclerView.ViewHolder owner2 = (ChatMemberViewHolder) target;
                final ChatMemberAdapter.OnItemClickListener handler2 = (ChatMemberAdapter.OnItemClickListener) value;
                handler2.onItemClick(owner2.getAdapterPosition());
                return;
            case 2:
                final ConversationFragment owner3 = (ConversationFragment) target;
                final Uri uri = (Uri) value;
                // The size check is only a shortcut, since contains alone already skips URIs that
                // are pending.
                if (owner3.pendingAttachmentUris.size() == 0 || !owner3.pendingAttachmentUris.contains(uri)) {
                    owner3.loadAttachmentInfo(uri);
                }
                return;
            case 3:
                final PreferenceEditor owner4 = (ExtendedReactionsDialog.Key) target;
                final String newReaction = (String) value;
                owner4.args.putString("ownReaction", newReaction);
                return;
            default:
                final ReactionsPopup owner5 = (ReactionsPopup) target;
                final ReactionDetail detail = (ReactionDetail) value;
                String reaction = detail.getReaction();
                ReactionRepository repository = owner5.adapter;
                // The reaction is saved by a task posted with no delay, while the popup's state
                // changes at once. The more button is activated only for a non-empty reaction that
                // is not among the popup's listed items.
                UiThreadPoster.post(new ReactionSaveTask(repository, reaction), 0L);
                owner5.selected = detail;
                boolean isActive = !TextUtils.isEmpty(reaction) && !owner5.items.contains(reaction);
                owner5.moreButton.setActivated(isActive);
                return;
        }
    }
}
