/*
 * Receives a reaction picked in an extended reaction sheet and sends it for the captured message
 * through the ChatGroupCreator instance obtained from the sheet's context. It then dismisses the
 * sheet.
 */
package app.timeline;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.Reactions;

import app.call.ChatGroupCreator;
import app.reactions.BaseReactionSheet;

import java.util.Optional;

public final class ReactionSelectionHandler implements BaseReactionSheet.ReactionPickerListener {
    public final androidx.fragment.app.FragmentOnAttachListener host;
    public final BaseReactionSheet dialog;
    public final Optional selectedReaction;
    public final Reactions reactionSummary;
    public final MessageEntry message;

    public ReactionSelectionHandler(androidx.fragment.app.FragmentOnAttachListener attachListener, BaseReactionSheet sheet, Optional mappedReactions, Reactions reactions, MessageEntry messageEntry) {
        this.host = attachListener;
        this.dialog = sheet;
        this.selectedReaction = mappedReactions;
        this.reactionSummary = reactions;
        this.message = messageEntry;
    }

    /**
     * A reaction picked in the extended sheet is sent for the message, and the sheet closes.
     */
    @Override
    public final void onReactionPicked(String reaction) {
        // requireContext throws when the sheet is not attached, so the send only works while the
        // sheet is shown.
        ChatGroupCreator.getInstance(dialog.requireContext()).sendReaction2(message, reaction);
        dialog.dismiss();
    }
}
