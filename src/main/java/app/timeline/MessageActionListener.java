package app.timeline;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.call.AttachmentListener;
import app.util.BitmapUtils;
import app.contacts2.ContactInfo;
import app.ui.FileUtils;

public final class MessageActionListener implements app.timeline.TimelineListener {
    public final ConversationFragment fragment;

    public MessageActionListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Joins the conference of a tapped invite if joining calls is enabled.
     *
     * @param conferenceId
     * @param chatId
     */
    @Override
    public final void onConferenceInviteClicked(String conferenceId, String chatId) {
        // Invites with an empty conference id are ignored, as are all taps while the join call
        // item is disabled.
        if (!TextUtils.isEmpty(conferenceId) && fragment.joinCallMenuItem.isEnabled()) {
            fragment.joinConference(conferenceId, chatId);
        }
    }

    @Override
    public final void onTimelineEntryClick(TimelineEntry entry) {
        // A tapped call log calls its number back, but only while nothing is selected, so a tap
        // during a selection does not place a call.
        if ((entry.getType() == EntryType.ENTRY_TYPE_CALLLOG) &&
                !fragment.timelineController.selectionTracker.hasSelection()) {
            CallLogEntry calllogEntry = entry.getCalllogEntry();
            if (calllogEntry != null) {
                fragment.callNumber(calllogEntry.getMsisdn());
            }
        }
    }

    @Override
    public final void onChatClick(long entryId) {
        TimelineAdapter timelineAdapter = fragment.timelineController;
        // if the read entry is related to another message, scroll to the related message
        ChatItem timelineItem = timelineAdapter.
                findItemById(entryId);
        int position = -1;
        TimelineEntry entry = timelineItem == null ? null : timelineItem.entry;
        String s =null;
        if (entry != null) {
            MessageEntry messageEntry = entry.getMessageEntry();
            if (messageEntry != null) {
                s = messageEntry.getRelatedMessageUuid();
            }
        }

        String relatedMessageUuid = s;
        if (!TextUtils.isEmpty(relatedMessageUuid)) {
            // indexOf depends on UuidMatcher's equality to match items by uuid; it returns -1 when
            // the related message is not loaded.
            position = timelineAdapter.items.indexOf(new UuidMatcher(relatedMessageUuid));
        }
        if (position != -1) {
            fragment.binding.timelineList.scrollToPosition(position);
        }
    }

    /**
     * This method is responsible for opening the downloaded or to-be-open attachments of a message.
     *
     * If an attachment is new or failed to download, it will be downloaded
     * and opened once the download is complete, unless it is an image or a video.
     *
     * If the attachment is outgoing or downloaded, then it will just be opened.
     * Else, nothing will happen.
     * @param info the message whose attachments are handled.
     */
    @Override
    public final void onMessageClick(MessageEntry info) {
        // Attachments are not opened while action mode is active.
        if (fragment.actionMode == null) {
            final long entryId = info.getID();
            ArrayList<AttachmentFileInfo> attachments = fragment.attachmentInfoCache.loadAttachments(entryId);
            for (final AttachmentFileInfo fileInfo : attachments) {
                AttachmentStatus status = fileInfo.getStatus();
                // New or failed downloads are started here. A listener waits for this attachment's
                // id, so events for other attachments pass through it.
                if (status == AttachmentStatus.AS_DOWNLOAD_NEW || status == AttachmentStatus.AS_DOWNLOAD_FAILURE) {
                    // download new or failed attachment
                    AttachmentListener listener = new AttachmentListener() {
                        @Override
                        public void onAttachmentProcessingFinished(long attachmentId, AttachmentStatus status) {
                            if (attachmentId == fileInfo.getID()) {
                                if (status == AttachmentStatus.AS_DOWNLOAD_COMPLETED) {
                                    AttachmentFileInfo info = fragment.attachmentObservers.controller.getAttachmentInfo(attachmentId);
                                    Uri selectedUri = Uri.fromFile(new File(info.getSourcePath()));
                                    // Once downloaded, only files that are neither image nor video
                                    // are opened automatically.
                                    if (!FileUtils.isVideo(fragment.getContext(), selectedUri) &&
                                            !FileUtils.isImage(fragment.getContext(), selectedUri)) {
                                        ConversationFragment.openAttachment(fragment, info);
                                    }
                                } else if (status == AttachmentStatus.AS_DOWNLOAD_FAILURE) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(),
                                            R.style.SecuAlertDialog);
                                    builder.setMessage(R.string.attachment_download_failed);
                                    builder.setTitle(R.string.attachment_download_failed_title);
                                    builder.setNegativeButton(R.string.dialog_button_ok, null);
                                    builder.show();
                                }
                                // remove listener on completion
                                fragment.attachmentObservers.removeListener(this);
                            }
                        }

                        @Override
                        public void onAttachmentProcessingStarted(long id) {

                        }

                        @Override
                        public void onAttachmentProgressChanged(long id, long progress) {
                        }

                        @Override
                        public void onAttachmentsLinked() {
                        }
                    };
                    // The listener is registered before the download starts, so a fast completion
                    // cannot be missed.
                    CopyOnWriteArraySet listeners = fragment.attachmentObservers.listeners;
                    listeners.add(listener);
                    fragment.attachmentObservers.controller.downloadAttachment(fileInfo.getID());
                } else if ((info.isOutgoing() ||
                        status == AttachmentStatus.AS_DOWNLOAD_COMPLETED)) {
                    // open new outgoing or already downloaded file
                    ConversationFragment.openAttachment(fragment, fileInfo);
                }
            }
        }
    }

    @Override
    public final void onContactClick(ContactInfo contactInfo) {
        if (!fragment.timelineController.selectionTracker.hasSelection()) {
            BitmapUtils.openContactDetails(fragment, contactInfo);
        }
    }

    @Override
    public final void onReactionsChanged(long entryID, ReactionDetailList reactions) {
        // The result of this selection check is not used; reaction details are always shown.
        fragment.timelineController.selectionTracker.hasSelection();
        fragment.showReactionDetails(entryID, reactions);
    }
}
