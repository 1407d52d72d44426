/*
 * Wraps a chat message from a timeline entry as a list item and derives what its row shows: the
 * status code, sender and chat names, reactions, the reply quote, attachment state and the
 * localized text for system notices. bindEntry, also reached through setEntry, must run first. It
 * caches the message, its first attachment and its reactions, and the getters read those caches
 * without refetching. The stores declared here and the inherited context, imageLoader and factory
 * fields must be assigned before binding or building text. getChatName, getFailedState and
 * getAttachment query the stores again on each call.
 */
package app.timeline;

import android.net.Uri;
import android.text.TextUtils;

import app.attachment.PreferencesManager;
import app.call.AttachmentThumbnailManager;
import app.call.ChatGroupCreator;
import app.chat.repository.ChatRepository;
import app.ui.FileUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberList;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageStatus;
import com.melrarix.secuvoice.swig.message.MessageType;
import com.melrarix.secuvoice.swig.message.ReactionList;
import com.melrarix.secuvoice.swig.message.Reactions;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class MessageEntryItem extends ChatItem {

    public MessageEntry message;
    public AttachmentFileInfo attachment;
    public Reactions reactions;

    public ReactionList recentReactions;

    @Override
    public final Long getTimestamp() {
        return message.getTime();
    }

    @Override
    public final Integer getStatus() {
        // The status code is chosen by precedence. Any attachment gives 3, even on a system
        // message; otherwise system messages give 1, conference invites give 4 and everything else
        // gives 0.
        return message.hasAttachments()
                ? 3
                : message.isSystemMessageType() ?
                1 : message.getMessageType() == MessageType.MT_CHAT_CONFERENCE_INVITE
                ? 4 : 0;
    }

    @Override
    public final void setEntry(TimelineEntry entry) {
        bindEntry(entry);
    }

    @Override
    public final boolean isEditable() {
        // canShowThumbnail can be true without a thumbnail when a finished transfer's local file
        // resolves, and that case is what counts as editable. With a null attachment
        // canShowThumbnail is false, so the second operand is never evaluated.
        return canShowThumbnail() && !attachment.hasThumbnail();
    }

    @Override
    public final Boolean isRead() {
        return message.isOutgoing();
    }

    @Override
    public final boolean isPinned() {
        // True while the first attachment is waiting for or in the middle of a download or upload.
        // Completed, canceled and failed states, and a missing attachment, give false.
        return attachment != null && (attachment.getStatus() == AttachmentStatus.AS_DOWNLOAD_PENDING || attachment.getStatus() == AttachmentStatus.AS_DOWNLOAD_RECEIVING || attachment.getStatus() == AttachmentStatus.AS_UPLOAD_NEW || attachment.getStatus() == AttachmentStatus.AS_UPLOAD_PENDING || attachment.getStatus() == AttachmentStatus.AS_UPLOAD_SENDING);
    }

    @Override
    public final Boolean isMuted() {
        return message.isRead();
    }

    @Override
    public final boolean isForwardable() {
        return message.getMessageType() == MessageType.MT_REPLY;
    }

    @Override
    public final boolean isDeletable() {
        // isRead here returns the outgoing flag, so only incoming, non-system group messages count
        // as deletable.
        return message.isGroup() && !message.isSystemMessageType() && (!isRead());
    }

    @Override
    public final String getDisplayName2() {
        return message.getE164();
    }

    public final String getChatName() {
        // The name is looked up in the repository on every call; nothing is cached here.
        return this.partialMessageStore.getChatName(message.getChatId());
    }

    public final String getSenderName() {
        return resolveDisplayName(message.getE164());
    }

    /**
     * Turns a number into the name to show. A number equal to the imageLoader's MSISDN becomes the
     * own-user string; any other number becomes the contact's display name, falling back to the
     * number itself when that name is empty. number must not be null, since equals is called on
     * it.
     */
    public final String resolveDisplayName(String number) {
        if (number.equals(imageLoader.getMsisdn())) {
            number = this.context.getString(R.string.chat_membership_self_contact_name);
        } else {
            String contactName = createContactInfo(number).getDisplayName();
            if (!TextUtils.isEmpty(contactName)) {
                number = contactName;
            }
        }
        return number;
    }

    /**
     * Labels reaction slots. Slots 0 to 2 show their own count only when it is above one. Slot 3,
     * or any higher slot asked for, sums every count from that position to the end and shows the
     * sum when it is positive. With counts 5, 1, 2, 4, 3: slot 0 gives "5", slot 1 gives null and
     * slot 3 gives "7". A missing list or an out-of-range position gives null.
     */
    public final String getReactionCountLabel(int position) {
        String label = null;
        if (this.recentReactions != null && position < this.recentReactions.size()) {
            if (position < 3) {
                long reactionCount = this.recentReactions.get(position).getCount();
                if (reactionCount > 1) {
                    label = String.valueOf(reactionCount);
                }
            } else {
                // sum up all reactions that are not shown separately
                long reactionCount2 = 0;
                // The parameter doubles as the loop index, so the sum starts at the requested
                // slot.
                for (; position < this.recentReactions.size(); position++) {
                    reactionCount2 = this.recentReactions.get(position).getCount() + reactionCount2;
                }
                if (reactionCount2 > 0) {
                    label = String.valueOf(reactionCount2);
                }
            }
        }
        return label;
    }

    /**
     * Mirrors getReactionCountLabel. Slots below 3 show their own emoji, and any later slot shows
     * a plus sign that goes with the summed count.
     */
    public final String getReactionEmoji(int position) {
        String reactionEmoji = null;
        if (this.recentReactions != null && position < this.recentReactions.size()) {
            if (position < 3) {
                reactionEmoji = this.recentReactions.get(position).getReaction();
            } else {
                reactionEmoji = "+";
            }
        }
        return reactionEmoji;
    }

    public final boolean hasReactionAt(int position) {
        // bindEntry sets recentReactions only for messages with reactions, so hasReactions is
        // checked first to avoid reading a null list.
        return message.hasReactions() && recentReactions.size() > position;
    }

    public final void bindEntry(TimelineEntry timelineEntry) {
        message = timelineEntry.getMessageEntry();
        // Only the first attachment is cached; getFailedState loads the full list when it needs
        // it.
        attachment = message.hasAttachments() ? this.chatStore.getFirstAttachment(message.getID()) : null;
        reactions = message.hasReactions() ? this.recipientStore.getReactions(message) : null;
        // Reads the reactions fetched on the previous line, so these two assignments must stay in
        // this order.
        recentReactions = message.hasReactions() ? reactions.getRecentReactions() : null;
        super.setEntry(timelineEntry);
    }

    /**
     * Whether the row of this message is shown as selected; the holder keeps it in step with the
     * selection view.
     */
    public boolean updating;
    /**
     * These collaborators are assigned from outside. chatStore and recipientStore must be set
     * before bindEntry, which reads both of them.
     */
    public ChatRepository partialMessageStore;
    public ChatGroupCreator recipientStore;
    public PreferencesManager chatStore;
    public AttachmentThumbnailManager thumbnailManager;

    @Override
    public final int getViewType() {
        // For outgoing messages (isRead returns the outgoing flag), the view type is the delivery
        // state's ordinal; every other message gets -1. Reordering that enum changes these values.
        if (isRead()) {
            return message.getDeliveryState().ordinal();
        }
        return -1;
    }

    @Override
    public final synchronized Object getAvatar() {
        // The parent's avatar is returned only after bind has cached a position other than 8. A
        // null cachedPosition, as before the first bind, gives null.
        if (cachedPosition != null && 8 != cachedPosition)
            return (super.getAvatar());
        return (null);
    }

    @Override
    public final String getBody() {
        // Only conference invites carry a body (the chat id) and a subtitle (the conference id);
        // every other type gives null for both.
        return message.getMessageType() == MessageType.MT_CHAT_CONFERENCE_INVITE ? message.getChatId() : null;
    }

    @Override
    public final String getSubtitle() {
        return message.getMessageType() == MessageType.MT_CHAT_CONFERENCE_INVITE ? message.getConferenceId() : null;
    }

    @Override
    public final String getText() {
        // The text depends on the message type. For membership notices the wording also depends on
        // whether the local user acted, whether the local user is affected, and whether the time
        // is Long.MAX_VALUE, which selects the future-tense strings.
        String i = null;
        switch (message.getMessageType()) {
            case MT_UNKNOWN:
                i = this.context.getString(R.string.timeline_chat_unsupported_message_type);
                break;
            case MT_TEXT:
            case MT_REPLY:
                i = message.getText();
                break;
            case MT_CHAT_CONFERENCE_INVITE:
                // Invites show no text; their chat and conference ids come from getBody and
                // getSubtitle.
                i = "";
                break;
            // notification types start here
            case MT_CHAT_SYS_CHAT_ADDED:
                i = this.context.getString(R.string.timeline_chat_created);
                break;
            case MT_CHAT_SYS_CHAT_RECOVERED:
                String sa = getChatName();
                i = this.context.getString(R.string.chat_group_rejoined, sa);
                break;
            case MT_CHAT_SYS_CHANGE_NAME:
                // The local user counts as the actor when the message is outgoing or its sender
                // number equals the own MSISDN.
                if (isRead() || Objects.equals(message.getE164(), imageLoader.getMsisdn())) {
                    i = this.context.getString(R.string.timeline_chat_name_changed_you, message.getText());
                } else {
                    i = this.context.getString(R.string.timeline_chat_name_changed, getSenderName(), message.getText());
                }
                break;
            case MT_CHAT_SYS_CHANGE_MEMBER_ROLE:
                // For a role change, the text holds the affected member's number. It is trimmed so
                // that the equals checks against MSISDNs below can match.
                String contactNumber = message.getText().trim();
                String memberName = resolveDisplayName(contactNumber);
                ChatMemberList affectedMembers = message.getAffectedMembers();
                String sa2 = getChatName();
                // Starts from the member's current admin state. This value is used only when the
                // member is absent from the affected list.
                boolean isAdmin = this.recipientStore.messageController.isGroupAdmin(message.getChatId(), contactNumber);
                // the role in the affected members list takes precedence over the current role
                for (int index = 0; index < affectedMembers.size(); index++) {
                    ChatMember member = affectedMembers.get(index);
                    ChatMemberRole chatMemberRole = member.getChatMemberRole();
                    if (member.getMsisdn().equals(contactNumber)) {
                        // Example: if the current state says admin but the affected list gives
                        // this number a non-admin role, isAdmin becomes false and the dismissed
                        // wording is chosen.
                        isAdmin = chatMemberRole == ChatMemberRole.CMR_ADMIN;
                        break;
                    }
                }
                // check whether we dismiss or "make admin" to apply the correct string

                if (!isRead() && !Objects.equals(message.getE164(), imageLoader.getMsisdn())) {
                    if (contactNumber.equals(imageLoader.getMsisdn())) {
                        i = this.context.getString(isAdmin ?
                                R.string.chat_membership_role_changed_made_you :
                                R.string.chat_membership_role_change_dismissed_you, resolveDisplayName(message.getE164()), sa2);
                    } else {
                        i = this.context.getString(isAdmin ?
                                R.string.chat_membership_role_changed_made :
                                        R.string.chat_membership_role_change_dismissed,
                                resolveDisplayName(message.getE164()), memberName, sa2);
                    }
                } else {
                    // A time of Long.MAX_VALUE selects the future-tense strings, which take no
                    // chat name.
                    if (message.getTime() < Long.MAX_VALUE) {
                        i = this.context.getString(isAdmin ?
                                R.string.chat_membership_role_changed_you_made:
                                R.string.chat_membership_role_changed_you_dismissed, memberName, sa2);

                    } else {
                        i = this.context.getString(isAdmin ?
                                R.string.chat_membership_role_changed_you_make_future :
                                R.string.chat_membership_role_changed_you_dismiss_future, memberName);
                    }
                }
                break;
            case MT_CHAT_SYS_MEMBERS_ADDED:
                // The text lists one number per line, and the sender's own number is filtered out;
                // it is compared before trimming.
                List<String> contactNumberList = Arrays
                        .stream(message.getText().split("\n"))
                        .filter(contact -> !contact.equals(message.getE164()))
                        .collect(Collectors.toList());

                StringBuilder sb = new StringBuilder();
                String contactsChangedBy = getChatName();
                // More than three added members collapse into one count line: five numbers give a
                // single message with "5" and the chat name. Three or fewer get one line each,
                // joined by newlines.
                if (contactNumberList.size() > 3) {
                    sb.append(this.context.getString(
                            R.string.chat_membership_add_message_multiple,
                            String.valueOf(contactNumberList.size()),
                            contactsChangedBy));
                } else {
                    for (String contactNumber2 : contactNumberList) {
                        if (sb.length() != 0) {
                            sb.append("\n");
                        }
                        contactNumber2 = contactNumber2.trim();
                        String shownName = resolveDisplayName(contactNumber2);
                        // Own actions use the you-wording, in future tense when the time is
                        // Long.MAX_VALUE. Otherwise the wording differs for the local user being
                        // added versus another member.
                        if (isRead() || Objects.equals(message.getE164(), imageLoader.getMsisdn())) {
                            if (message.getTime() < Long.MAX_VALUE ) {
                                sb.append(this.context.getString(R.string.chat_membership_add_message_you, shownName,
                                        contactsChangedBy));
                            } else {
                                sb.append(this.context.getString(R.string.chat_membership_add_message_you_future, shownName));

                            }
                        } else if (contactNumber2.equals(imageLoader.getMsisdn())) {
                            sb.append(this.context.getString(
                                    R.string.chat_membership_add_you_message,
                                    getSenderName(),
                                    contactsChangedBy));
                        } else {
                            sb.append(this.context.getString(
                                    R.string.chat_membership_add_message,
                                    getSenderName(),
                                    shownName,
                                    contactsChangedBy));
                        }
                    }
                }
                i = sb.toString();
                break;
            case MT_CHAT_SYS_REMOVE_MEMBER:
                // Unlike additions, the sender's number is kept, so a sender listed as removed
                // gets the leave wording below.
                String[] contactNumberArray = message.getText().split("\n");
                StringBuilder sb2 = new StringBuilder();
                String sa3 = getChatName();
                // As with additions, more than three numbers collapse into one count line.
                if (contactNumberArray.length > 3) {
                    sb2.append(this.context.getString(
                            R.string.chat_membership_removed_message_multiple,
                            String.valueOf(contactNumberArray.length),
                            sa3));
                } else {
                    for (String contactNumber3 : contactNumberArray) {
                        contactNumber3 = contactNumber3.trim();
                        String k2 = resolveDisplayName(contactNumber3);
                        // Newlines are added only between entries, and only when more than one
                        // number is listed.
                        if (contactNumberArray.length > 1) {
                            if (sb2.length() != 0) {
                                sb2.append("\n");
                            }
                        }
                        // Same actor test as above: an incoming message not sent from the own
                        // MSISDN means another member acted.
                        if (!isRead() && !Objects.equals(message.getE164(), imageLoader.getMsisdn())) {
                            if (contactNumber3.equals(imageLoader.getMsisdn())) {
                                sb2.append(this.context.getString(R.string.chat_membership_removed_you_message, getSenderName(), sa3));
                            } else if (!contactNumber3.equals(message.getE164())) {
                                sb2.append(this.context.getString(R.string.chat_membership_removed_message, getSenderName(), k2, sa3));
                            } else {
                                sb2.append(this.context.getString(R.string.chat_membership_leave_message, k2, sa3));
                            }
                        } else {
                            if (contactNumber3.equals(imageLoader.getMsisdn())) {
                                sb2.append(this.context.getString(R.string.chat_membership_leave_message_you, sa3));
                            } else {
                                if (message.getTime() < Long.MAX_VALUE) {
                                    sb2.append(this.context.getString(R.string.chat_membership_removed_message_you, k2, sa3));
                                } else {
                                    sb2.append(this.context.getString(R.string.chat_membership_removed_message_you_future, k2));
                                }
                            }
                        }
                    }
                }
                i = sb2.toString();
                break;
            case MT_CHAT_SYS_LEAVE_CHAT:
                String sa4 = getChatName();

                // Uses the sender's name when someone else left, and the you-wording otherwise.
                if (!isRead() && !Objects.equals(message.getE164(), imageLoader.getMsisdn())) {
                    i = this.context.getString(R.string.chat_membership_leave_message, getSenderName(), sa4);
                } else {
                    i = this.context.getString(R.string.chat_membership_leave_message_you, sa4);
                }
                break;
            default:
                // Any other type shows the certificate error string when the message has a crypto
                // error, and empty text otherwise.
                if (message.hasCryptoError()) {
                    i = this.context.getString(R.string.timeline_certificate_error);
                    break;
                }
                i = "";
                break;
        }
        return i;
    }

    /**
     * Builds the quote shown for a reply from the message it refers to.
     */
    @Override
    public final AttachmentInfo getAttachment() {
        // Only replies get a quote; other messages return null. The referenced message is found by
        // UUID and rebuilt as a MessageTimelineItem, so its own text and attachment logic apply.
        // When it cannot be found, a placeholder with the unknown-name and content-not-available
        // strings is used.
        AttachmentInfo attachmentInfo = null;
        if (isForwardable()) {
            String relatedMessageUuid = message.getRelatedMessageUuid();
            MessageEntry relatedEntry = this.partialMessageStore.getMessageController().getPartialEntryByUuid(relatedMessageUuid);
            if (relatedEntry != null) {
                TimelineEntry relatedTimelineEntry = this.factory.getTimelineEntry(relatedEntry.getID());
                MessageTimelineItem quotedItem = new MessageTimelineItem(this.context);
                quotedItem.bindEntry(relatedTimelineEntry);
                // The quoted sender is shown as the local user when the quoted message is
                // outgoing.
                String senderName = quotedItem.isRead() ? this.context.getString(R.string.chat_membership_self_contact_name)
                        : quotedItem.getSenderName().toString();
                AttachmentFileInfo quotedAttachment = quotedItem.attachment;
                String quotedText = quotedItem.getText();
                // A quote with empty text but an attachment falls back to the cached attachment's
                // file name, or null when none was cached.
                if (quotedText.isEmpty() && quotedItem.message.hasAttachments()) {
                    quotedText = quotedItem.attachment != null ? quotedItem.attachment.getFileName() : null;
                }
                relatedEntry.getUuid();
                // Passes this reply's outgoing flag, not the quoted message's.
                attachmentInfo = new AttachmentInfo(senderName, quotedText, quotedAttachment, message.isOutgoing());
            } else {
                attachmentInfo = new AttachmentInfo(
                        this.context.getString(R.string.unknown_name),
                        this.context.getString(R.string.content_not_available),
                        null,
                        message.isOutgoing());
            }
        }
        return attachmentInfo;
    }

    @Override
    public final Reactions getReactions() {
        return reactions;
    }

    public final boolean canShowThumbnail() {
        boolean i = attachment != null && attachment.hasThumbnail();
        // Starts from whether a thumbnail exists. For attachments under 500 MiB (524,288,000
        // bytes) whose upload or download finished, that answer is replaced by whether the source
        // path resolves to a URI. A finished 10 MiB file without a thumbnail therefore returns
        // true if its file resolves, and a finished one with a thumbnail returns false if it does
        // not.
        if (attachment != null && attachment.getSize() < 500 * 1024 * 1024) {
            if (attachment.getStatus() == AttachmentStatus.AS_UPLOAD_COMPLETE
                    || attachment.getStatus() == AttachmentStatus.AS_DOWNLOAD_COMPLETED) {
                i = FileUtils.resolveUploadUri(this.context, attachment.getSourcePath()) != null;
            }
        }
        return i;
    }

    public final boolean isSending() {
        boolean i = true;
        // Any attachment status other than completed, canceled or failed, in either direction,
        // counts as a running transfer. With no attachment, only the message status decides.
        boolean transferring = attachment != null && attachment.getStatus() != AttachmentStatus.AS_DOWNLOAD_COMPLETED
                && attachment.getStatus() != AttachmentStatus.AS_DOWNLOAD_CANCELED
                && attachment.getStatus() != AttachmentStatus.AS_DOWNLOAD_FAILURE
                && attachment.getStatus() != AttachmentStatus.AS_UPLOAD_COMPLETE
                && attachment.getStatus() != AttachmentStatus.AS_UPLOAD_CANCELED
                && attachment.getStatus() != AttachmentStatus.AS_UPLOAD_FAILURE;
        // The message stops counting as sending only when no transfer is running and its status is
        // none of new, sending or send pending.
        if (!transferring && message.getMessageStatus() != MessageStatus.MS_NEW && message.getMessageStatus() != MessageStatus.MS_SENDING && message.getMessageStatus() != MessageStatus.MS_SEND_PENDING) {
            i = false;
        }
        return i;
    }

    public final Boolean getAttachmentUri() {
        Boolean isVideo = Boolean.FALSE;
        // The result is true only when a transfer completed, the source path resolves to a URI and
        // FileUtils reports that URI as a video; every other case gives false.
        boolean c = attachment != null && attachment.getStatus() == AttachmentStatus.AS_UPLOAD_COMPLETE
                || (attachment != null && attachment.getStatus() == AttachmentStatus.AS_DOWNLOAD_COMPLETED);
        if (c) {
            Uri uri = FileUtils.resolveUploadUri(this.context, attachment.getSourcePath());
            if (uri != null) {
                isVideo = FileUtils.isVideo(this.context, uri);
            }
        }
        return isVideo;
    }


    public final Boolean getFailedState() {
        // Outgoing messages (isRead) fail on any status in the list below, while incoming ones
        // fail on an unknown type or a crypto error. Only when neither applies are all attachments
        // loaded from chatStore, and the first failed upload or download marks the message failed.
        boolean i = false;
        // determine the failed state
        if (isRead()) {
            switch (message.getMessageStatus()) {
                case MS_NO_PUBKEY:
                case MS_KEYSTORE_LOCKED:
                case MS_SERVER_FANOUT_FAILED:
                case MS_ENCRYPTED:
                case MS_OTAK_FAILED:
                case MS_SEND_ERROR:
                case MS_VERIFICATION_FAILED:
                case MS_DECRYPTED:
                case MS_NEW_RECEIVED:
                case MS_DECRYPTION_FAILED:
                case MS_RECOVERABLE_CRYPTO_ERROR:
                case MS_PERMANENT_CRYPTO_ERROR:
                    i = true;
                    break;
                default:
                    break;
            }
        } else {
            // handle message part
            if (message.getMessageType() == MessageType.MT_UNKNOWN) {
                i = true;
            }
            if (message.hasCryptoError()) {
                i = true;
            }
        }
        // handle attachment part
        if (!i && message.hasAttachments()) {
            ArrayList<AttachmentFileInfo> entriesPerMessage = this.chatStore.loadAttachments(message.getID());
            for (AttachmentFileInfo mediaRow : entriesPerMessage) {
                if (mediaRow.getStatus() == AttachmentStatus.AS_UPLOAD_FAILURE ||
                        mediaRow.getStatus() == AttachmentStatus.AS_DOWNLOAD_FAILURE) {
                    i = true;
                    break;
                }
            }
        }
        return i;
    }

}
