/*
 * One click listener class shared by many kinds of list rows. The kind code picks a branch, and
 * target and payload are cast to the types that branch expects, so a kind paired with objects of
 * other types fails with ClassCastException at click time. Each branch passes the click to a
 * presenter, listener or activity reached through the target, together with the payload or a value
 * taken from it.
 */
package app.contacts2;

import android.view.View;

import app.calllog.CallListItem;
import app.group.ChatMemberAdapter;
import app.group.ChatMemberViewHolder;
import app.timeline.ActivityResult;
import app.timeline.AttachmentViewHolder;
import app.timeline.CallLogViewHolder;
import app.timeline.ChatItem;
import app.timeline.ChatRefreshListener;
import app.timeline.ConversationFragment;
import app.timeline.ItemViewHolder;
import app.timeline.MessageViewHolder;
import app.timeline.RecentsViewHolder;
import app.timeline.ShareRefreshListener;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.timeline.ShareTargetChooserActivity;

import java.util.Optional;

public final class TaggedClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 to 6 have their own cases, and any other value takes the chat-item
     * branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments come in the order target, kind, payload; the target is the object whose handler
     * receives the click.
     */
    public TaggedClickListener(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ContactViewHolder2 contactViewHolder = (ContactViewHolder2) this.target;
                CallListItem callListItem = (CallListItem) this.payload;
                // Passes the call-list item to the row's ListActionListener.
                contactViewHolder.actions.onItemSelected(callListItem);
                break;
            }
            case 1: {
                ChatMemberViewHolder chatMemberViewHolder = (ChatMemberViewHolder) this.target;
                ChatMemberAdapter.OnItemClickListener onItemClickListener = (ChatMemberAdapter.OnItemClickListener) this.payload;
                // A null listener makes the click do nothing; otherwise DispatchConsumer with code
                // 1 and this holder is applied to it.
                Optional.ofNullable(onItemClickListener).ifPresent(new DispatchConsumer(1, chatMemberViewHolder));
                break;
            }
            case 2: {
                ChatRefreshListener chatRefreshListener = (ChatRefreshListener) this.target;
                ActivityResult activityResult = (ActivityResult) this.payload;
                int viewType = ItemViewHolder.viewType;
                ConversationFragment conversationFragment = chatRefreshListener.owner;
                // Cancels the conversation's dialog, stores the result as the pending request,
                // then launches it, in that order.
                conversationFragment.dialog.cancel();
                conversationFragment.pendingIntentRequest = activityResult;
                conversationFragment.launchPendingIntent(activityResult);
                break;
            }
            case 3: {
                ShareRefreshListener shareRefreshListener = (ShareRefreshListener) this.target;
                TimelineEntry timelineEntry = (TimelineEntry) this.payload;
                int viewType = RecentsViewHolder.viewType;
                ShareTargetChooserActivity shareTargetChooserActivity = shareRefreshListener.activity;
                // Group entries are shared by chat id and all others by E.164 number, with the
                // other argument passed as null.
                if (timelineEntry.isGroup()) {
                    shareTargetChooserActivity.shareToChat(timelineEntry.getChatId(), null);
                } else {
                    shareTargetChooserActivity.shareToChat(null, timelineEntry.getE164());
                }
                break;
            }
            case 4: {
                AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) this.target;
                MessageEntry messageEntry = (MessageEntry) this.payload;
                attachmentViewHolder.presenter.onMessageClick(messageEntry);
                break;
            }
            case 5: {
                CallLogViewHolder callLogViewHolder = (CallLogViewHolder) this.target;
                TimelineEntry timelineEntry = (TimelineEntry) this.payload;
                int viewType = CallLogViewHolder.viewType;
                callLogViewHolder.presenter.onTimelineEntryClick(timelineEntry);
                break;
            }
            case 6: {
                MessageViewHolder messageViewHolder = (MessageViewHolder) this.target;
                ContactInfo contactInfo = (ContactInfo) this.payload;
                int viewType = MessageViewHolder.viewType;
                messageViewHolder.presenter.onContactClick(contactInfo);
                break;
            }
            default: {
                MessageViewHolder messageViewHolder2 = (MessageViewHolder) this.target;
                ChatItem chatItem = (ChatItem) this.payload;
                int viewType = MessageViewHolder.viewType;
                // Only the chat item's id is passed on, not the item itself.
                messageViewHolder2.presenter.onChatClick(chatItem.getId());
                break;
            }
        }
    }
}
