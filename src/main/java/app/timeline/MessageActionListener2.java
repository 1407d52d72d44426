/*
 * Handles the three callbacks of a message's reaction popup, and each one first ends the
 * fragment's contextual action mode if one is open. Picking a reaction or an entry hands the
 * message, or the entry id, to the fragment's chatGroupCreator. The more option builds an argument
 * bundle for an extended reactions dialog, registers a one-shot attach listener on the activity's
 * fragment manager and then shows the dialog. When a reaction sheet attaches, that listener fills
 * it with the controller's extended emoji list, wires a ReactionSelectionHandler to it and
 * unregisters itself.
 */
package app.timeline;

import androidx.fragment.app.Fragment;

import v6.MappingFunction;
import app.contacts2.DispatchConsumer;
import app.reactions.BaseReactionSheet;
import app.reactions.ExtendedReactionsDialog;
import app.reactions.ReactionsPopup;
import app.args.PreferenceEditor;

import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.Reactions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

/**
 * Handles the reaction popup actions of a message: opening the extended
 * reactions dialog, revoking and picking a reaction.
 */
public final class MessageActionListener2 implements ReactionsPopup.Listener {
    public final ConversationFragment fragment;
    public final MessageEntry messageEntry;
    public final Reactions reactions;

    public MessageActionListener2(ConversationFragment fragment, MessageEntry messageEntry, Reactions reactions) {
        this.fragment = fragment;
        this.messageEntry = messageEntry;
        this.reactions = reactions;
    }

    @Override
    public final void onMoreClicked() {
        ConversationFragment fragment = this.fragment;
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
        Reactions currentReactions = this.reactions;
        // Optional.ofNullable tolerates a null reactions object: the result is then empty, and the
        // ifPresent step below does nothing.
        Optional mappedReactions = Optional.ofNullable(currentReactions).map(new MappingFunction(11, currentReactions));
        PreferenceEditor args = new ExtendedReactionsDialog.Key();
        long id = this.messageEntry.getID();
        // The message id travels in the dialog's argument bundle under this key.
        args.args.putLong("selectedMessageEntryId", id);
        mappedReactions.ifPresent(new DispatchConsumer(3, args));
        ExtendedReactionsDialog dialog = new ExtendedReactionsDialog();
        dialog.setArguments(args.args);
        androidx.fragment.app.FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        // The listener is registered before show() so it is in place when the dialog's fragment
        // attaches; it captures mappedReactions and fragmentManager from this method.
        fragmentManager.addFragmentOnAttachListener(new androidx.fragment.app.FragmentOnAttachListener() {
            @Override
            public final void onAttachFragment(androidx.fragment.app.FragmentManager manager, Fragment attached) {
                // Other fragments that attach in the meantime are ignored and leave the listener
                // registered.
                if (attached instanceof BaseReactionSheet) {
                    BaseReactionSheet sheet = (BaseReactionSheet) attached;
                    MessageActionListener2 listener = MessageActionListener2.this;
                    TimelineListener2 sessionStore = listener.fragment.sessionStore;
                    ArrayList list = new ArrayList<>();
                    StringList extendedEmojiList = sessionStore.controller.getExtendedEmojiList();
                    // The native StringList is copied element by element into a Java list, so that
                    // it can become the array and list given to the sheet.
                    for (int i = 0; i < extendedEmojiList.size(); i++) {
                        list.add(extendedEmojiList.get(i));
                    }
                    String[] emojis = (String[]) list.toArray(new String[0]);
                    Integer bubbleWidth = ConversationFragment.cachedBubbleWidth;
                    int length = emojis.length;
                    String first = emojis[0];
                    sheet.setReactions(Arrays.asList(emojis));
                    Optional optional = mappedReactions;
                    Reactions entryReactions = listener.reactions;
                    MessageEntry entry = listener.messageEntry;
                    // The handler gets the sheet and the message, so that a picked reaction can be
                    // sent for this message and the sheet can be closed.
                    sheet.setOnReactionListener(new ReactionSelectionHandler(this, sheet, optional, entryReactions, entry));
                    // Removing the listener here keeps later reaction sheets from being wired to
                    // this message.
                    fragmentManager.removeFragmentOnAttachListener(this);
                }
            }
        });
        // The dialog is shown with the tag chooseMoreReactions on the activity's fragment manager,
        // the same one the attach listener was added to.
        dialog.show(fragment.requireActivity().getSupportFragmentManager(), "chooseMoreReactions");
    }

    @Override
    public final void onEntrySelected(long entryId) {
        ConversationFragment fragment = this.fragment;
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
        // The selected entry id goes straight to revokeMessage; no confirmation step happens here.
        fragment.chatGroupCreator.revokeMessage(entryId);
    }

    @Override
    public final void onReactionPicked(String reaction) {
        ConversationFragment fragment = this.fragment;
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
        // The message captured at construction is passed together with the picked reaction.
        fragment.chatGroupCreator.sendReaction2(messageEntry, reaction);
    }
}
