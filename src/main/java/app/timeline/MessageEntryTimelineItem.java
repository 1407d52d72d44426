/*
 * Turns a message timeline entry into the text, icon and title shown in a timeline row.
 * bindMessageEntry must run first: it caches the MessageEntry, its first attachment and its chat
 * id, which the other methods read. getContent maps each system message type to a localized
 * sentence. It picks first-person wording when the entry is outgoing or its sender number equals
 * the local number from imageLoader, and it resolves numbers to contact names through
 * getDisplayName. Group entries take their title from the chat name and show a group icon instead
 * of a badge.
 */
package app.timeline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberList;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageType;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.attachment.AttachmentFilter;
import app.attachment.PreferencesManager;
import app.chat.repository.ChatRepository;
import androidx.core.content.ContextCompat;
import app.ui.FileUtils;

public class MessageEntryTimelineItem extends TimelineItem {

    /**
     * Provides the reacted-to message in getContent and the chat name in getTitle.
     */
    public ChatRepository messageRepository;

    /**
     * Looked up for the first attachment of a message; it must be non-null whenever an entry with
     * attachments is bound or a reaction refers to a message with attachments.
     */
    public PreferencesManager attachmentRepository;

    public MessageEntry messageEntry;

    /**
     * First attachment of the bound message, or null when it has none; it drives the avatar icon
     * and the file-type fallback text.
     */
    public AttachmentFileInfo attachment;

    /**
     * Chat id of the bound message, used to look up the group name in getTitle.
     */
    public String chatId;

    @Override
    public final Long getTimestamp() {
        return this.messageEntry.getTime();
    }

    @Override
    public final void setEntry(TimelineEntry entry) {
        // Routes the generic setter through the message-specific binding so the cached fields
        // match the entry.
        bindMessageEntry(entry);
    }

    @Override
    public final Boolean isRead() {
        // Returns the message's outgoing flag; getContent and hasError use it to pick the local
        // user's own wording.
        return this.messageEntry.isOutgoing();
    }

    @Override
    public final String getDisplayName2() {
        // Returns the sender's raw E.164 number, not a resolved contact name.
        return this.messageEntry.getE164();
    }

    @Override
    public final Object getContent() {
        // Used only by the reaction case, first for the reacting member's name and then for the
        // quoted message text or file label.
        String displayName = "";
        // Each listed type returns from inside the switch; every other type falls through to the
        // checks after it.
        switch (this.messageEntry.getMessageType()) {
            case MT_CHAT_CONFERENCE_INVITE:
                return this.context.getString(R.string.call_conference);

            case MT_CHAT_SYS_CHAT_ADDED:
                return this.context.getString(R.string.timeline_chat_created);

            case MT_CHAT_SYS_CHAT_RECOVERED:
                return this.context.getString(R.string.landingpage_chat_group_recovered);

            case MT_CHAT_SYS_CHANGE_NAME:
                // First-person wording when the change is outgoing or came from the local number;
                // otherwise the sender's name is shown with the new chat name taken from the text.
                if (this.messageEntry.isOutgoing() || Objects.equals(this.messageEntry.getE164(), this.imageLoader.getMsisdn())) {
                    return this.context.getString(R.string.timeline_chat_name_changed_you, this.messageEntry.getText());
                }
                return this.context.getString(R.string.timeline_chat_name_changed, getDisplayName(this.messageEntry.getE164()), this.messageEntry.getText());

            case MT_CHAT_SYS_MEMBERS_ADDED:
                // The text holds one member number per line; lines are filtered by
                // AttachmentFilter with mode 4 before they are counted.
                List<String> membersList = (List<String>) Arrays.stream(this.messageEntry.getText().split("\n"))
                        .filter(new AttachmentFilter(4, this)).collect(Collectors.toList());
                // With two or more remaining lines only the count is shown: three members gives
                // the multiple-members string filled with "3".
                if (membersList.size() > 1) {
                    return this.context.getString(R.string.landingpage_chat_member_added_message_multiple, String.valueOf(membersList.size()));
                }

                // At most one number remains, and every path inside the loop returns, so the body
                // runs once or not at all; an empty list reaches the empty string below.
                Iterator<String> membersIter = membersList.iterator();
                while (membersIter.hasNext()) {
                    String msisdn = membersIter.next().trim();
                    String displayName2 = getDisplayName(msisdn);

                    // The local user added someone, so the added member is named in first-person
                    // wording.
                    if (isRead() || Objects.equals(this.messageEntry.getE164(), this.imageLoader.getMsisdn())) {
                        long msgTime = this.messageEntry.getTime();
                        // The _future wording is chosen only when the message time equals
                        // Long.MAX_VALUE.
                        if (msgTime < Long.MAX_VALUE) {
                            return this.context.getString(R.string.landingpage_chat_member_added_message_you, displayName2);
                        }
                        return this.context.getString(R.string.landingpage_chat_member_added_message_you_future, displayName2);
                    }

                    String displayNameSender = getDisplayName(this.messageEntry.getE164());

                    // Another member added the local user, so only the sender is named.
                    if (Objects.equals(msisdn, this.imageLoader.getMsisdn())) {
                        return this.context.getString(R.string.landingpage_chat_member_you_added_message, displayNameSender);
                    }

                    return this.context.getString(R.string.landingpage_chat_member_added_message, displayNameSender, displayName2);
                }

                return "";

            case MT_CHAT_SYS_CHANGE_MEMBER_ROLE:
                // The text carries the number of the member whose role changed; the
                // affected-members list is searched for that number to learn the new role.
                String roleMsisdn = this.messageEntry.getText().trim();
                String roleName = getDisplayName(roleMsisdn);
                ChatMemberList affectedMembers = this.messageEntry.getAffectedMembers();
                boolean isAdmin = false;
                // Only the role of the member named in the message text counts.
                for (int i = 0; i < affectedMembers.size(); i++) {
                    ChatMember cm = affectedMembers.get(i);
                    ChatMemberRole cmRole = cm.getChatMemberRole();
                    if (cm.getMsisdn().equals(roleMsisdn)) {
                        // Only CMR_ADMIN counts as being made admin; any other role, or no
                        // matching member, is worded as a dismissal.
                        isAdmin = cmRole == ChatMemberRole.CMR_ADMIN;
                        break;
                    }
                }
                // Someone else made the change: the wording names that sender and also names the
                // target unless the target is the local user.
                if (!isRead() && !Objects.equals(this.messageEntry.getE164(), this.imageLoader.getMsisdn())) {
                    String displayNameSender = getDisplayName(this.messageEntry.getE164());
                    if (Objects.equals(roleMsisdn, this.imageLoader.getMsisdn())) {
                        return this.context.getString(isAdmin ? R.string.landingpage_chat_member_role_changed_made_you_by : R.string.landingpage_chat_member_role_change_dismissed_you_by, displayNameSender);
                    }

                    return this.context.getString(isAdmin ? R.string.landingpage_chat_member_role_changed_made_by : R.string.landingpage_chat_member_role_change_dismissed_by, displayNameSender, roleName);
                }

                // The local user made the change; a time of Long.MAX_VALUE selects the _future
                // variant.
                if (this.messageEntry.getTime() < Long.MAX_VALUE) {
                    return this.context.getString(isAdmin ? R.string.landingpage_chat_member_role_changed_you_made : R.string.landingpage_chat_member_role_changed_you_dismissed, roleName);
                }
                return this.context.getString(isAdmin ? R.string.landingpage_chat_member_role_changed_you_made_future : R.string.landingpage_chat_member_role_changed_you_dismissed_future, roleName);

            case MT_CHAT_SYS_REMOVE_MEMBER:
                // No filtering here: text "a\nb" gives two elements and the count string, while a
                // text of only line breaks splits into zero elements and ends at the empty string
                // below.
                String[] memberArray = this.messageEntry.getText().split("\n");
                if (memberArray.length > 1) {
                    return this.context.getString(R.string.landingpage_chat_member_removed_message_multiple, String.valueOf(memberArray.length));
                }

                if (memberArray.length > 0) {
                    String msisdn2 = memberArray[0].trim();
                    String name = getDisplayName(msisdn2);

                    // The local user removed someone; if the removed number is the local one, this
                    // reads as the local user leaving.
                    if (isRead() || Objects.equals(this.messageEntry.getE164(), this.imageLoader.getMsisdn())) {
                        if (!Objects.equals(msisdn2, this.imageLoader.getMsisdn())) {
                            long msgTime2 = this.messageEntry.getTime();
                            if (msgTime2 < Long.MAX_VALUE) {
                                return this.context.getString(R.string.landingpage_chat_member_removed_message_you, name);
                            }

                            return this.context.getString(R.string.landingpage_chat_member_removed_message_you_future, name);
                        }

                        return this.context.getString(R.string.chat_group_you_left);
                    }

                    String msg_sender = getDisplayName(this.messageEntry.getE164());

                    // Another member acted: the local user was removed, the target equals the
                    // sender and is shown as leaving, or a third member was removed by the sender.
                    if (Objects.equals(msisdn2, this.imageLoader.getMsisdn())) {
                        return this.context.getString(R.string.landingpage_chat_member_removed_you_message, msg_sender);
                    } else if (Objects.equals(msisdn2, this.messageEntry.getE164())) {
                        return this.context.getString(R.string.landingpage_chat_member_left, name);
                    }

                    return this.context.getString(R.string.landingpage_chat_member_removed_message, msg_sender, name);
                }

                return "";

            case MT_CHAT_SYS_LEAVE_CHAT:
                // An outgoing entry or one from the local number reads as the local user leaving.
                if (isRead() || Objects.equals(this.messageEntry.getE164(), this.imageLoader.getMsisdn())) {
                    return this.context.getString(R.string.chat_group_you_left);
                }

                String sender = getDisplayName(this.messageEntry.getE164());
                return this.context.getString(R.string.landingpage_chat_member_left, sender);

            case MT_REACTION:
                SpannableStringBuilder ssbReaction = new SpannableStringBuilder();
                // The reaction sentence comes first: the local user's own reaction, a named group
                // member's reaction, or a one-to-one partner's reaction, with the reaction taken
                // from the message text.
                if (isRead()) {
                    ssbReaction.append(this.context.getString(R.string.chat_group_you_reacted, this.messageEntry.getText()));
                } else if (this.messageEntry.isGroup()) {
                    // The contact info's displayName field wins when non-empty; otherwise
                    // getDisplayName falls back to the raw number.
                    String msg = createContactInfo(this.messageEntry.getE164()).displayName;
                    displayName = TextUtils.isEmpty(msg) ? getDisplayName(this.messageEntry.getE164()) : msg;

                    ssbReaction.append(this.context.getString(R.string.chat_group_reacted, displayName, this.messageEntry.getText()));
                } else {
                    ssbReaction.append(this.context.getString(R.string.chat_reacted, this.messageEntry.getText()));
                }

                // The reacted-to message is fetched by uuid and appended in quotes; if none is
                // found, only the reaction sentence is returned.
                MessageEntry relatedMsg = this.messageRepository.getMessageController().getPartialEntryByUuid(this.messageEntry.getRelatedMessageUuid());
                if (relatedMsg != null) {
                    ssbReaction.append("\"");
                    if (relatedMsg.hasAttachments()) {
                        AttachmentFileInfo attachmentFileInfo = this.attachmentRepository.getFirstAttachment(relatedMsg.getID());
                        if (attachmentFileInfo != null) {
                            // The file icon is sized to the subtext dimension so it fits the line
                            // it sits in.
                            int iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.landingpage_subtext_size);

                            Uri uri = Uri.fromFile(new File(attachmentFileInfo.getFileName()));

                            int fileRes = FileUtils.getFileIconRes(this.context, uri);
                            Drawable fileDrawable = ContextCompat.getDrawable(this.context, fileRes);
                            fileDrawable.setBounds(0, 0, iconSize, iconSize);
                            fileDrawable.setTint(ContextCompat.getColor(this.context, R.color.conversations_li_subtext));
                            // Alignment value 2 is ImageSpan.ALIGN_CENTER in the Android API.
                            ImageSpan imageSpan = new ImageSpan(fileDrawable, 2);
                            // U+FFFC, the object replacement character, is the placeholder the
                            // image span draws over; the span covers exactly that last character.
                            ssbReaction.append("\ufffc");
                            ssbReaction.setSpan(imageSpan, ssbReaction.length() - 1, ssbReaction.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            displayName = relatedMsg.getText();
                            // A message with an attachment but no text is described by its file
                            // type label.
                            if (TextUtils.isEmpty(displayName)) {
                                displayName = FileUtils.getFileTypeLabel(this.context, uri);
                            }

                            ssbReaction.append(" ");
                            ssbReaction.append(displayName);
                        }
                    } else {
                        ssbReaction.append(relatedMsg.getText());
                    }

                    ssbReaction.append("\"");
                }

                return ssbReaction;

            case MT_UNKNOWN:
                return this.context.getString(R.string.timeline_chat_unsupported_message_type);
        }

        // System message types not handled above show no text.
        if (this.messageEntry.isSystemMessageType()) {
            Objects.toString(this.messageEntry.getMessageType());
            return "";
        }

        // An entry with a crypto error shows the certificate error string in place of its text.
        if (this.messageEntry.hasCryptoError()) {
            return this.context.getString(R.string.timeline_certificate_error);
        }

        if (this.messageEntry.hasCryptoError()) {
            return this.context.getString(R.string.timeline_certificate_error);
        }

        // An attachment with empty message text falls back to the file type label derived from the
        // attachment's file name.
        if (this.attachment != null) {
            if (TextUtils.isEmpty(this.messageEntry.getText())) {
                return FileUtils.getFileTypeLabel(this.context, Uri.fromFile(new File(this.attachment.getFileName())));
            }
        }

        return this.messageEntry.getText();
    }

    @Override
    public final Integer getAvatarResId() {
        // The icon comes from the attachment's source path, or from its stored file name when no
        // source path is recorded.
        if (this.attachment != null) {
            String path = this.attachment.getSourcePath();
            if (TextUtils.isEmpty(path)) {
                path = this.attachment.getFileName();
            }

            Uri uri = Uri.fromFile(new File(path));
            return FileUtils.getFileIconRes(this.context, uri);
        }

        // Conference invites without an attachment get the conference call icon; anything else has
        // no avatar resource and returns null.
        if (this.messageEntry.getMessageType() == MessageType.MT_CHAT_CONFERENCE_INVITE) {
            return R.drawable.ic_conference_call_24dp;
        }

        return null;
    }

    @Override
    public final TimelineItem bindEntry(TimelineEntry timelineEntry) {
        bindMessageEntry(timelineEntry);
        return this;
    }

    @Override
    public final boolean hasError() {
        // Errors are flagged only on entries whose outgoing flag is false and that carry a crypto
        // error.
        return !isRead() && this.messageEntry.hasCryptoError();
    }

    /**
     * Returns the contact's name when there is one, else the number given; null becomes "".
     */
    public final String getDisplayName(String msisdn) {
        String primary = createContactInfo(msisdn).getDisplayName();
        if (!TextUtils.isEmpty(primary)) {
            msisdn = primary;
        }
        return msisdn == null ? "" : msisdn;
    }

    public final void bindMessageEntry(TimelineEntry entry) {
        // messageEntry must be set before the attachment lookup and the chat id read below, and
        // super.bindEntry runs last, after the message-specific fields are filled.
        this.messageEntry = entry.getMessageEntry();
        // Only the first attachment is kept; binding an entry without attachments resets the field
        // to null, so nothing carries over when the item is rebound.
        this.attachment = this.messageEntry.hasAttachments() ? this.attachmentRepository.getFirstAttachment(this.messageEntry.getID()) : null;
        this.chatId = this.messageEntry.getChatId();
        super.bindEntry(entry);
    }

    @Override
    public final SpannableStringBuilder getTitle() {
        SpannableStringBuilder ssbTitle = new SpannableStringBuilder();
        // Group entries are titled by the chat name found through the cached chatId; one-to-one
        // entries keep the inherited title.
        if (this.entry.isGroup()) {
            ssbTitle.append(this.messageRepository.getChatName(this.chatId));
        } else {
            ssbTitle.append(super.getTitle());
        }

        return ssbTitle;
    }

    @Override
    public final Integer getBadge() {
        // Only one-to-one entries get a badge; groups return null.
        if (!this.entry.isGroup()) {
            return super.getBadge();
        }

        return null;
    }

    @Override
    public final Object getIcon() {
        if (!this.entry.isGroup()) {
            return super.getIcon();
        }

        return R.drawable.ic_group_24dp;
    }
}
