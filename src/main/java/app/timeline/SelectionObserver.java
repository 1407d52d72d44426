/*
 * Keeps the fragment's action mode and reactions popup in step with the chat selection. When an
 * item becomes selected and no action mode exists, it starts one. If the chat is available and the
 * selected row's holder is a view anchor, it also opens a reactions popup at that row; the popup
 * is built once from the service's emoji list and reused afterwards. Emptying the selection
 * finishes and clears the action mode, and any other change only invalidates it so its menu is
 * prepared again.
 */
package app.timeline;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultCallback;
import app.contacts2.DispatchConsumer;
import app.reactions.ReactionsPopup;
import app.ui.dialog.ViewAnchor;

import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.Reactions;

import java.util.ArrayList;
import java.util.Optional;

public final class SelectionObserver extends androidx.recyclerview.selection.SelectionTracker.SelectionObserver<Long> {
    public final ConversationFragment fragment;

    public SelectionObserver(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged() {
        Integer integer = ConversationFragment.cachedBubbleWidth;
        if (fragment.actionMode == null) {
            if (fragment.timelineController.selectionTracker.hasSelection()) {
                // The returned mode is not stored here; the later branches read
                // fragment.actionMode.
                fragment.requireActivity().startActionMode(fragment);
                if (fragment.isChatAvailable()) {
                    // Uses the first id the selection yields; right after a first selection this
                    // is the only selected item.
                    Long itemId = (Long) fragment.timelineController.selectionTracker.getSelection().iterator().next();
                    // Null when that row is not currently laid out, which skips the popup.
                    RecyclerView.ViewHolder viewHolder =
                                fragment.binding.timelineList.findViewHolderForItemId(itemId);
                    if (viewHolder instanceof ViewAnchor) {
                        // Created once and kept on the fragment, so later selections reuse the
                        // same popup and emoji set.
                        if (fragment.tooltipPopup == null) {
                            Context context = fragment.getContext();
                            TimelineService sessionStore = fragment.sessionStore;
                            ArrayList list = new ArrayList<>();
                            StringList emojiList = sessionStore.controller.getEmojiList();
                            // Copies the native string list into a Java array for the popup
                            // constructor.
                            for (int i = 0; i < emojiList.size(); i++) {
                                list.add(emojiList.get(i));
                            }
                            String[] emojis = (String[]) list.toArray(new String[0]);
                            fragment.tooltipPopup = new ReactionsPopup(context, emojis);
                        }
                        ChatItem chatItem = fragment.timelineController.findItemById(itemId);
                        Reactions r = chatItem.getReactions();
                        MessageEntry messageEntry = chatItem.entry.getMessageEntry();
                        ReactionsPopup popup = fragment.tooltipPopup;
                        ViewAnchor va = (ViewAnchor) viewHolder;
                        MessageActionListener2 rpl = new MessageActionListener2(fragment,
                                messageEntry, r);
                        // Maps the reactions with extractor kind 12 when there are any; null
                        // reactions give an empty Optional and take the fallback below.
                        Optional optional = Optional.ofNullable(r).map(new KeyExtractor(12));
                        DispatchConsumer consumer = new DispatchConsumer(4, popup);
                        // Without reactions no own reaction is marked in the popup.
                        Runnable fallback = () -> {
                            popup.selected = null;
                            popup.moreButton.setActivated(false);
                        };
                        if (optional.isPresent()) {
                            consumer.accept(optional.get());
                        } else {
                            fallback.run();
                        }
                        // The listener is replaced on each show, so the popup acts on the message
                        // that is selected now.
                        popup.listener = Optional.ofNullable(rpl);
                        popup.adapter.reactionListener = new ResultCallback(25, popup);
                        View anchorView = va.getView();
                        if (anchorView != null) {
                            // The popup opens below the row by default. When the row's y exceeds
                            // the popup's max height, it moves up by the row height plus that
                            // height, so it sits above the row. For example, y 900, row height 120
                            // and max height 400 give an offset of -520.
                            int yOffset = 0;
                            float anchorY = va.getY();
                            int maxHeight = popup.maxHeight;
                            if (anchorY > maxHeight) {
                                yOffset = -anchorView.getHeight() - maxHeight;
                            }
                            popup.showAsDropDown(anchorView, 0, yOffset);
                        }
                    }
                }

            }
        } else if (!fragment.timelineController.selectionTracker.hasSelection()) {
            // Clearing the field lets the next selection start a fresh action mode.
            fragment.actionMode.finish();
            fragment.actionMode = null;
        } else {
            // The selection changed but is not empty, so the menu is prepared again for the new
            // selection.
            fragment.actionMode.invalidate();
        }
    }
}
