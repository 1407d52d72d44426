package app.timeline;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.Reactions;

import app.call.ChatGroupCreator;
import app.reactions.BaseReactionSheet;

import java.util.Optional;

/**
 * Holds everything needed to handle a pick from the extended reactions sheet: the attach listener
 * that created it, the sheet and the message with its reactions.
 */
public final class ReactionSelectionHandler implements BaseReactionSheet.ReactionPickerListener {
    public final androidx.fragment.app.FragmentOnAttachListener attachListener;
    public final BaseReactionSheet sheet;
    /**
     * Result of mapping the message reactions; it is empty when the message had no Reactions
     * object.
     */
    public final Optional mappedReactions;
    public final Reactions reactions;
    public final MessageEntry messageEntry;

    public ReactionSelectionHandler(androidx.fragment.app.FragmentOnAttachListener attachListener, BaseReactionSheet sheet, Optional mappedReactions, Reactions reactions, MessageEntry messageEntry) {
        this.attachListener = attachListener;
        this.sheet = sheet;
        this.mappedReactions = mappedReactions;
        this.reactions = reactions;
        this.messageEntry = messageEntry;
    }

    /**
     * A reaction picked in the extended sheet is sent for the message, and the sheet closes.
     */
    public final void onReactionPicked(String reaction) {
        ChatGroupCreator.getInstance(sheet.requireContext()).sendReaction2(messageEntry, reaction);
        sheet.dismiss();
    }
}
