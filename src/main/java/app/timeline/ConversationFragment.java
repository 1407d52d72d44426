/*
 * Drives one conversation screen: it loads pages of timeline entries for the current conversation
 * into the timeline adapter, listens for message, member, attachment and connectivity callbacks,
 * and manages the selection action mode, composer attachments, replies, reaction details and call
 * menu items. Listeners are added in onResume and removed in onPause. In between, change callbacks
 * only queue message IDs in pendingMessageIds, and processChangesThrottled drains that set at most
 * once per 200 ms through processTimelineChanges, which looks each ID up again and then removes it
 * from the adapter or resubmits it. The timelineEntry field identifies the conversation by chat
 * ID, number and grouping ID, and it is moved forward to the newest entry seen so that marking
 * read covers it. Menu items, the binding and the layout manager must be assigned before the
 * methods that touch them run.
 */
package app.timeline;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.PreferencesManager;
import v6.BaseFragment;
import v6.MappingFunction;
import app.call.AttachmentListener;
import app.call.AttachmentThumbnailManager;
import app.call.ConfiguredFeatureSettings;
import app.chat.repository.ChatRepository;
import app.connectivity.ConnectivityListener;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.DispatchConsumer;
import app.contacts2.ExtendedContactItemFactory;
import app.databinding.ContactAvatarBinding;
import app.databinding.TimelineFragmentBindingBase;
import app.group.ChatEventListener;
import app.group.HomeActivityConsumer;
import chat.MessageEntriesListener;
import app.chat.ChatMemberSnapshot;
import app.members.ChatMemberAdapter;
import app.util.BitmapUtils;
import app.reactions.BaseReactionDetailsSheet;
import app.reactions.ReactionDetailsSheet;
import app.reactions.ReactionEntry;
import app.reactions.ReactionsPopup;
import app.reactions.SharedReactionEntryFactory;
import androidx.recyclerview.selection.MutableSelection;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import app.ui.FileUtils;
import app.ui.ItemPredicate;
import app.ui.SharedStringResolver;
import app.ui.dialog.AvatarDrawable;
import app.viewmodel.LifecycleCallbacks;
import notify.AppNotifications;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.BaseToolbarActivity;
import com.melrarix.secuvoice.attachment.AttachmentFileProvider;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.ChatMemberStatusList;
import com.melrarix.secuvoice.swig.message.DeliveryState;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageType;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.sca.ClientConfiguration;
import com.melrarix.secuvoice.swig.securecall.ConferenceCallState;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineCursor;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.timeline.MediaViewerActivity_;
import com.melrarix.secuvoice.timeline.ShareTargetChooserActivity_;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * Serves as its own ActionMode callback, so the selection action bar for timeline items is
 * created, prepared, handled and torn down by methods of this class.
 */
public class ConversationFragment extends BaseFragment
        implements MessageEntriesListener, ChatEventListener, AttachmentListener, ActionMode.Callback, ConnectivityListener, LifecycleCallbacks {

    /**
     * Width in pixels of one presence bubble plus a tiny margin. It is static, so it is measured
     * once and reused by every instance, and it stays null until showChatPresence first runs for a
     * group chat.
     */
    public static volatile Integer cachedBubbleWidth;
    public ContactSyncManager2 secureContacts;
    public ContactCache contactResolver;
    public AppNotifications chatStateHolder;
    public ConfiguredFeatureSettings preferences;
    public SharedStringResolver resourceProvider;
    public ContactSyncManager2 fallbackSecureContacts;
    public ExtendedContactItemFactory presenceProvider;
    public ChatMemberAdapter memberAdapter;
    public ContactListAdapter typingAdapter;
    public SharedReactionEntryFactory reactionMapper;
    /**
     * Whether the conference call actions may be shown in the menu.
     */
    public boolean conferenceCallEnabled;
    public ClipboardManager clipboardManager;
    public MenuItem callMenuItem;
    public MenuItem callGroupMenuItem;
    public MenuItem joinCallMenuItem;
    public String lastQuery;
    /**
     * Set by onCreateActionMode and cleared by onDestroyActionMode. While it is non-null the
     * selection bar is showing, which is why deleteEntries and onDestroy finish it.
     */
    public volatile ActionMode actionMode;
    /**
     * Content URI of the temp file a camera capture writes into. It is kept between launch and
     * return so showPendingCapture can pick it up and deleteCameraOutput can remove the file when
     * the attachment is rejected.
     */
    public volatile Uri cameraOutputUri;
    public AlertDialog dialog;
    /**
     * Request that onRequestPermissionsResult relaunches once camera permission is granted; its
     * flags field carries the request code.
     */
    public ActivityResult pendingIntentRequest;
    public ReactionsPopup tooltipPopup;
    /**
     * UUID of the message chosen through the reply action, paired with replyData for the reply
     * preview.
     */
    public String replyToUuid;
    public LinearLayoutManager layoutManager;
    /**
     * Conversation anchor: its chat ID, number and grouping ID select what belongs on this screen,
     * and processTimelineChanges replaces it with any entry that has a higher ID.
     */
    public TimelineEntry timelineEntry;
    public String pendingChatId;
    public Uri pendingUri;
    public TimelineFragmentBindingBase binding;
    public TimelineAdapter2 timelineController;
    public TimelineService sessionStore;
    public AttachmentThumbnailManager attachmentObservers;
    public PreferencesManager attachmentInfoCache;
    public ChatRepository messageRepository;
    /**
     * Time in milliseconds when the shimmer loader was shown, or 0 when the adapter already had
     * items; updateLoadingState measures the minimum shimmer time from it.
     */
    public volatile long shimmerStartTime = 0L;
    /**
     * URIs staged for sending from the composer. onAttachmentPicked clears it first, so in
     * practice it holds at most one URI, and a non-empty set enables the send button.
     */
    public final HashSet<Uri> pendingAttachmentUris = new HashSet<>();
    /**
     * ID of the message whose reaction sheet was last opened, 0 for none; processTimelineChanges
     * refreshes the open sheet only for this message.
     */
    public volatile long reactionEntryId = 0L;
    /**
     * Registered in onResume and removed in onPause, so any full adapter change rechecks whether
     * the loader can be hidden.
     */
    public final RecyclerView.AdapterDataObserver childObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateLoadingState();
        }
    };
    /**
     * Reply preview data (sender, text and first attachment) set by the reply action; it starts as
     * null, meaning no reply.
     */
    public final MutableLiveData<AttachmentInfo> replyData = new MutableLiveData<>(null);
    /**
     * Set of message IDs waiting to be processed. processTimelineChanges swaps in a fresh
     * concurrent set atomically, so IDs that arrive during a pass land in the new set and are not
     * lost.
     */
    public final AtomicReference<Set<Long>> pendingMessageIds =
            new AtomicReference<>(ConcurrentHashMap.newKeySet());
    /**
     * Start time of the last processing pass; it is the basis of the 200 ms throttle and tells a
     * pass whether a newer one has begun since.
     */
    public volatile long lastProcessTimestamp = 0L;

    /**
     * Opens a stored attachment. Files with size 0, or that are missing or unreadable, are
     * silently ignored. Images, videos and audio go to the in-app media viewer, and everything
     * else goes to an external VIEW intent through the attachment provider URI.
     */
    public static void openAttachment(ConversationFragment fragment, AttachmentFileInfo fileInfo) {
        try {
            if (fileInfo.getSize() > 0L) {
                var file = new File(fileInfo.getSourcePath());
                if (file.exists() && file.canRead()) {
                    var fileUri = Uri.fromFile(file);
                    // Images and videos skip straight to the in-app viewer below; only other types
                    // reach the mime check.
                    if (!FileUtils.isImage(fragment.getContext(), fileUri) && !FileUtils.isVideo(fragment.getContext(), fileUri)) {
                        String mimeType = FileUtils.getMimeType(fragment.getContext(), fileUri);
                        // everything but audio is handed to an external viewer
                        if (TextUtils.isEmpty(mimeType) || !mimeType.startsWith("audio")) {
                            var uri = AttachmentFileProvider.buildAttachmentUri(fragment.requireContext(), fileInfo);
                            var intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // Lets the external app read the provider URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, FileUtils.getMimeType(fragment.getActivity(), uri));
                            fragment.startActivity(intent);
                            return;
                        }
                    }
                    // Reached for images, videos and audio files.
                    Context context = fragment.getContext();
                    var intent2 = new Intent(context, MediaViewerActivity_.class);
                    intent2.putExtra("attachmentFileInfo", fileInfo);
                    // An open viewer on top is reused instead of stacked.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.startActivity(intent2);
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), R.string.attachment_failed_to_open, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports the active conversation to the client: the chat ID only when isChatAvailable is
     * true, and the number only for one-to-one chats, otherwise null.
     */
    public final void refreshChatState() {
        secuVoice.setClientStatus(isChatAvailable() ? timelineEntry.getChatId() : null, timelineEntry.isGroup() ? null : timelineEntry.getE164(), false);
    }

    @Override
    public final void setCallMenuEnabled(boolean isEnabled) {
        if (callMenuItem != null) callMenuItem.setEnabled(isEnabled);
        if (callGroupMenuItem != null) callGroupMenuItem.setEnabled(isEnabled);
        if (joinCallMenuItem != null) {
            joinCallMenuItem.setEnabled(isEnabled);
            ColorStateList colorStateList = null;
            if (!isEnabled) {
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.text_button);
            }
            joinCallMenuItem.setIconTintList(colorStateList);
        }
    }

    /**
     * Cancels any scheduled conference state fetch, then does nothing unless the fragment is
     * resumed. An empty chat ID hides the join item; otherwise the controller state decides the
     * call menu and is posted to the UI thread for the adapter.
     */
    public void fetchConferenceState(String chatId) {
        TaskScheduler.cancel("fetchLastConferenceState", true);
        if (!isResumed()) return;
        var stateAvailable = !TextUtils.isEmpty(chatId);
        if (!stateAvailable) {
            updateCallMenu(false);
        } else {
            ConferenceCallState chatState = callManager.callController.getConferenceState(chatId);
            chatState.toString();
            var isActive = chatState == ConferenceCallState.CCS_ACTIVE;
            // Only an active or unknown state asks for a fresh state; any other state is taken as
            // final for this pass.
            if (chatState == ConferenceCallState.CCS_ACTIVE || chatState == ConferenceCallState.CCS_UNKNOWN) {
                refreshConferenceState();
            }
            updateCallMenu(isActive);
            UiThreadPoster.post(new ConferenceStateTask(timelineController, chatId, chatState), 0L);
        }
    }

    /**
     * Chooses between the presence header and a plain title. Presence needs both client support
     * and a one-to-one chat. Groups show the chat name from the repository, and one-to-one chats
     * without presence show the resolved display name. Passing true also rebuilds the options
     * menu.
     */
    public void updateToolbar(boolean shouldRefreshMenu) {
        var toolbarHandler = getToolbarActivity();
        if (toolbarHandler != null) {
            boolean isContactPresenceSupported = registrationManager.getClientConfiguration().isContactPresenceSupported();
            boolean showPresence = isContactPresenceSupported && !timelineEntry.isGroup();
            if (showPresence) {
                toolbarHandler.hideTitle();
                updatePresence();
                toolbarHandler.showContact();
            } else {
                toolbarHandler.hideContact();
                String title;
                if (timelineEntry.isGroup())
                    title = messageRepository.getChatName(timelineEntry.getChatId());
                else title = resolveDisplayName(timelineEntry.getE164());
                toolbarHandler.setAltToolbarTitle(title);
                toolbarHandler.showTitle();
            }
            if (shouldRefreshMenu) toolbarHandler.invalidateOptionsMenu();
        }
    }

    /**
     * Builds the toolbar contact header from the resolved contact: the display name, the last-seen
     * text for the chat number and the contact view model. It returns at once when the fragment is
     * not resumed.
     */
    public void updatePresence() {
        if (!isResumed()) return;
        ContactInfo contact = resolveContact(timelineEntry.getE164());
        ContactViewModel contactViewModel = presenceProvider.create(null, contact);
        String base = timelineEntry.getE164();
        String presenceText = contactViewModel.getLastSeenText(base);
        var activity = (BaseToolbarActivity) requireActivity();
        String timelineTitle = resolveDisplayName(timelineEntry.getE164());
        activity.setContactInfo(timelineTitle, presenceText, contactViewModel);
        // Any pending scheduled presence refresh is cancelled before the next one is requested.
        TaskScheduler.cancel("updatePresenceTimer", true);
        updatePresenceIfResumed();
    }

    @Override
    public final void onChatMemberRoleChanged(String chatId, String memberId, ChatMemberRole role) {

    }

    @Override
    public final void onAttachmentsLinked() {

    }

    /**
     * Replaces, rather than adds to, the staged attachment: the set is cleared before the new URI
     * is inspected.
     */
    public final void onAttachmentPicked(Uri attachmentUri) {
        pendingAttachmentUris.clear();
        loadAttachmentInfo(attachmentUri);
        updateSendButton();
    }

    /**
     * Sending needs write access plus either text or an attachment. The enabled state is applied
     * to the send button.
     */
    public final void updateSendButton() {
        boolean hasWriteAccess = isChatAvailable();
        boolean hasText = !TextUtils.isEmpty(binding.messageInput.getText());
        boolean hasAttachments = !pendingAttachmentUris.isEmpty();
        var enabled = hasWriteAccess && (hasText || hasAttachments);
        binding.getRoot().findViewById(R.id.bt_send_message).setEnabled(enabled);
    }

    /**
     * Drops the staged attachment and blanks its preview. The send button is rechecked because the
     * remaining text may no longer be enough to send.
     */
    public final void clearAttachmentPreview() {
        pendingAttachmentUris.clear();
        binding.attachmentFileName.setText("");
        binding.attachmentFileSize.setText("");
        binding.attachmentDetails.setVisibility(View.GONE);
        updateSendButton();
    }

    /**
     * Every change callback funnels through here; the IDs are only queued, and the throttle
     * decides when they are processed.
     */
    public final void enqueueMessageIds(List<Long> messageIds) {
        pendingMessageIds.get().addAll(messageIds);
        pendingMessageIds.get().size();
        processChangesThrottled();
    }

    void onLoadingDone() {
        updateLoadingState();
    }

    @Override
    public final void onMessagesInserted(List<Long> membersList) {
        Objects.toString(membersList);
        enqueueMessageIds(membersList);
    }

    public void refreshConferenceState() {
        fetchCurrentConferenceState();
    }

    /**
     * Ends selection mode first, then deletes the entries in the store and in the adapter. The
     * store call is skipped for an empty list, but the adapter still receives the list together
     * with the fresh total count.
     */
    public final void deleteEntries(List<Long> messageIds) {
        if (actionMode != null) actionMode.finish();
        IdentifierList identifiers = new IdentifierList();
        messageIds.forEach(identifiers::add);
        if (identifiers.size() > 0L) {
            timelineEntryFactory.timelineRepository.controller.deleteEntries(identifiers);
        }
        timelineController.removeItems(messageIds, getTotalDisplayableCount());
    }

    public void dismissTooltip() {
        if (tooltipPopup == null || !tooltipPopup.isShowing()) return;
        tooltipPopup.dismiss();
    }

    /**
     * Looks the number up among secure contacts first and builds a ContactInfo with its details;
     * when no secure contact matches, the contact cache answers instead.
     */
    public final ContactInfo resolveContact(String e164) {
        SecureContactEntry contactEntry = secureContacts.findContactByNumber(e164);
        if (contactEntry != null) {
            var contactDetails = secureContacts.getContactDetails(contactEntry.getID());
            return new ContactInfo(getContext(), contactEntry, contactDetails);
        }
        return contactResolver.getContactInfo(e164);
    }

    @Override
    public final void onMessagesDeleted(List<Long> membersList) {
        enqueueMessageIds(membersList);
    }

    /**
     * Returns the contact's display name when it has one, otherwise the number localized with the
     * configured mobile country code.
     */
    public final String resolveDisplayName(String e164) {
        String localized = PhoneNumberFormatter.localize(e164, preferences.getMobileCountryCode());
        var contact = resolveContact(e164);
        return !TextUtils.isEmpty(contact.getDisplayName()) ? contact.getDisplayName() : localized;
    }

    /**
     * Total number of displayable entries the store holds for this conversation, which is not the
     * same as the number loaded into the adapter.
     */
    public final long getTotalDisplayableCount() {
        return timelineEntryFactory.timelineRepository.controller.getTotalDisplayableCountForEntry(timelineEntry);
    }

    /**
     * Shows the scroll indicator only while the scroll-to-bottom button is shown or about to be
     * shown.
     */
    public void showTypingIndicator() {
        if (!binding.scrollToBottomButton.isOrWillBeShown()) return;
        binding.scrollIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * A message ID of 0 means the attachment is not linked to a message, so there is nothing to
     * refresh.
     */
    @Override
    public final void onAttachmentProcessingFinished(long attachmentId, AttachmentStatus status) {
        var fileInfo = attachmentObservers.controller.getAttachmentInfo(attachmentId);
        if (fileInfo == null || fileInfo.getMessageId() == 0) return;
        enqueueMessageIds(Collections.singletonList(fileInfo.getMessageId()));
    }

    /**
     * Swaps the shimmer for the list. Pull-to-refresh stays enabled only while the adapter holds
     * fewer items than the store; for example, 100 of 250 loaded keeps it on, and 250 of 250 turns
     * it off.
     */
    void hideShimmerLoader() {
        if (!isResumed()) return;
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.setEnabled(timelineController.getItemCount() < getTotalDisplayableCount());
        binding.shimmerInclude.shimmerLayout.setVisibility(View.GONE);
        binding.timelineList.setVisibility(View.VISIBLE);
    }

    /**
     * Applies entries to the adapter and refreshes the conference state. Nothing happens until the
     * layout manager exists.
     */
    public final void submitTimeline(ArrayList timeline) {
        if (layoutManager == null) return;
        // The first visible position is read before the update. When it was 0 the list is scrolled
        // back to position 0 afterwards. When the fragment is not resumed, -1 is used, so no
        // scroll happens.
        var pos = isResumed() ? layoutManager.findFirstVisibleItemPosition() : -1;
        timelineController.applyEntries(timeline, getTotalDisplayableCount());
        fetchCurrentConferenceState();
        if (pos == 0x00) scrollToTop();
    }

    /**
     * Attachments need server support, the admin setting that allows sending, and write access to
     * this chat; all three must hold.
     */
    public final boolean isAttachmentSendingAllowed() {
        ClientConfiguration clientConfig = registrationManager.getClientConfiguration();
        return clientConfig.isMessageAttachmentSupported()
                && clientConfig.isMessageAttachmentSendingAllowed() && isChatAvailable();
    }

    /**
     * One-to-one chats are always writable. A group is writable when the user is a member, or when
     * the entry ID is 0. Without a timeline entry, nothing is writable.
     */
    public final boolean isChatAvailable() {
        if (timelineEntry == null) return false;
        boolean canWrite = true;
        if (timelineEntry.isGroup()) {
            canWrite = chatGroupCreator.messageController
                    .isChatMember(timelineEntry.getChatId()) || timelineEntry.getID() == 0;
        }
        return canWrite;
    }

    /**
     * Starts the stored request. Request codes other than 5 and 6 are launched directly. Codes 5
     * and 6 need the camera permission and an output file first.
     */
    public final void launchPendingIntent(ActivityResult activityResult) {
        var requestIntent = activityResult.data;
        var requestCode = activityResult.flags;
        if (0x05 != requestCode && 0x06 != requestCode) {
            startActivityForResult(requestIntent, requestCode);
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") == 0) {
            // Code 5 picks the JPEG extension and code 6 picks MP4; the extension comes from the
            // platform mime map.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(0x05 == activityResult.flags ? "image/jpeg" : "video/mp4");
            try {
                // The capture file is created in the cache directory of the open dialog's context,
                // so the dialog field must be non-null here.
                File captureFile = File.createTempFile("CAPTURE-", "." + extension, dialog.getContext().getCacheDir());
                cameraOutputUri = FileProvider.getUriForFile(dialog.getContext(),
                        "com.blackberry.secusuite.sse.provider.temporary", captureFile);
                requestIntent.putExtra("output", cameraOutputUri);
                startActivityForResult(requestIntent, activityResult.flags);
            } catch (IOException ignored) {
            }
            return;
        }
        // When the permission is missing and no rationale is needed, the system request is made
        // with code 1000, which onRequestPermissionsResult watches for. When a rationale is
        // expected, the app's settings page is opened with an explanatory toast instead.
        FragmentActivity fa = getActivity();
        var showRationale = ActivityCompat.shouldShowRequestPermissionRationale(fa, "android.permission.CAMERA");
        if (!showRationale) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.CAMERA"}, 0x3e8);
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            intent.addCategory("android.intent.category.DEFAULT");
            startActivity(intent);
            Toast.makeText(getContext(), resourceProvider.loadString(R.string.attachment_capture_permissions_toast), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Leaves the screen only when the removed chat is the one shown here.
     */
    @Override
    public final void onChatRemoved(String chatId) {
        if (!timelineEntry.getChatId().equals(chatId)) return;
        openHome();
    }

    /**
     * Loads count entries starting at fromPosition, appends them through submitTimeline, then
     * rechecks the loader.
     */
    public void loadTimelinePage(int fromPosition, int count) {
        TimelineCursor cursor = timelineEntryFactory.timelineRepository.controller.getTimelineForEntry(timelineEntry, fromPosition, count);
        var displayableEntries = new ArrayList<TimelineEntry>(cursor.getCount());
        while (cursor.moveToNext()) {
            displayableEntries.add(cursor.getEntry());
        }
        submitTimeline(displayableEntries);
        updateLoadingState();
    }

    @Override
    public final void onChatMemberAdded(String chatId, String memberId) {
        updateToolbar(true);
        if (!isResumed() || !timelineEntry.getChatId().equals(chatId)) return;
        refreshChatState();
    }

    @Override
    public final void onChatMemberStatusChanged(String chatId, ChatMemberStatusList statuses) {
        // The status list is copied into an ArrayList by index so it can be streamed; the helper
        // objects then filter and map it into the member snapshots passed to showChatPresence.
        ArrayList memberStatuses = new ArrayList<>();
        long size = statuses.size();
        for (int i = 0; i < size; i++) {
            memberStatuses.add(statuses.get(i));
        }
        showChatPresence((List) memberStatuses.stream()
                .filter(new ItemPredicate(0x0b))
                .map(new KeyExtractor(0x04))
                .map(new MappingFunction(0x0a, this))
                .collect(Collectors.toList()));
        if (!timelineEntry.isGroup()) updatePresence();
    }

    public void markEntryRead(TimelineEntry entry) {
        timelineEntryFactory.timelineRepository.controller.markEntryAsRead(entry);
    }

    /**
     * Returns to the home screen through the hosting HomeActivity. This is skipped while the
     * fragment is not resumed or is being removed, and when there is no activity.
     */
    void openHome() {
        if (!isResumed() || isRemoving()) return;
        var hap = (HomeActivity) getActivity();
        Optional.ofNullable(hap).ifPresent(new HomeActivityConsumer(hap, 1));
    }

    /**
     * One processing pass over the queued IDs. An ID with no timeline entry counts as deleted.
     * Entries from another grouping ID are ignored. Displayable messages, and messages targeted by
     * a reaction, are resubmitted, and an open reaction sheet for reactionEntryId is updated or
     * dismissed. Unread entries mark the conversation read.
     */
    public void processTimelineChanges(long processStartTime) {
        // Swaps in an empty set before reading, so callbacks during this pass queue into the new
        // set.
        var pendingIds = new ArrayList<>(pendingMessageIds.getAndSet(ConcurrentHashMap.newKeySet()));
        pendingIds.size();
        pendingIds.toString();
        // Attachment permission is rechecked on every pass because the client configuration can
        // change.
        setMediaSupport(isAttachmentSendingAllowed());
        getTotalDisplayableCount();
        List<Long> deletedIds = new ArrayList<>();
        ArrayList<TimelineEntry> displayableEntries = new ArrayList<>();
        boolean hasUnreadEntries = false;
        for (Long messageId : pendingIds) {
            var entry = timelineEntryFactory.getTimelineEntry(messageId);
            if (entry == null) {
                deletedIds.add(messageId);
                continue;
            }
            // Grouping IDs keep entries of other conversations out of this timeline.
            if (timelineEntry.getGroupingID() != entry.getGroupingID()) continue;
            var messageEntry = entry.getMessageEntry();
            if (messageEntry != null) {
                ReactionDetailList reactions = null;
                // The reaction list is fetched only when the sheet was opened for this very
                // message; otherwise it stays null and no sheet work is done.
                if (messageEntry.isDisplayable()) {
                    displayableEntries.add(entry);
                    var shouldShowReactions = reactionEntryId != 0 && reactionEntryId == messageEntry.getID();
                    if (shouldShowReactions)
                        reactions = chatGroupCreator.getReactions(messageEntry).getReactionDetails();
                } else if (messageEntry.getMessageType() == MessageType.MT_REACTION) {
                    // a reaction refreshes the message it refers to
                    messageEntry = messageRepository.getMessageController().getPartialEntryByUuid(messageEntry.getRelatedMessageUuid());
                    if (messageEntry != null) {
                        var relatedEntry = timelineEntryFactory.getTimelineEntry(messageEntry.getID());
                        if (relatedEntry != null) displayableEntries.add(relatedEntry);
                        var shouldShowReactions = reactionEntryId != 0 && reactionEntryId == messageEntry.getID();
                        if (shouldShowReactions)
                            reactions = chatGroupCreator.getReactions(messageEntry).getReactionDetails();
                    }
                }
                // The sheet is touched only if the fragment tagged reactionDetails is visible and
                // is a reaction sheet. An empty mapped list means the last reaction is gone, so
                // the sheet is dismissed.
                if (reactions != null) {
                    reactions.size();
                    final Fragment bottomSheet = requireActivity().getSupportFragmentManager().findFragmentByTag("reactionDetails");
                    if (bottomSheet != null && bottomSheet.isVisible() && bottomSheet instanceof BaseReactionDetailsSheet) {
                        final List<ReactionEntry> reactionsEntries = reactionMapper.toReactionEntries(reactions);
                        final var reactionDetailsSheet = (BaseReactionDetailsSheet) bottomSheet;
                        if (reactionsEntries.isEmpty()) {
                            reactionDetailsSheet.dismiss();
                        } else {
                            reactionDetailsSheet.updateReactions(reactionsEntries);
                        }
                    }
                }
            }
            // These two steps also run for entries without a message entry, for example call log
            // entries.
            hasUnreadEntries |= !entry.isRead();
            // Keeps the anchor on the newest entry, so markEntryRead below marks everything up to
            // it.
            if (entry.getID() > timelineEntry.getID()) timelineEntry = entry;
        }
        // If exactly one item is selected and it is among the deleted IDs, its reaction tooltip is
        // dismissed before the adapter drops it.
        if (!deletedIds.isEmpty()) {
            var selectedEntries = new MutableSelection<Long>();
            timelineController.selectionTracker.copySelection(selectedEntries);

            var selectedEntriesList = new ArrayList<Long>();
            Iterator<Long> selectedIterator = selectedEntries.iterator();
            while (selectedIterator.hasNext()) {
                selectedEntriesList.add(selectedIterator.next());
            }
            if (selectedEntriesList.size() == 1 && deletedIds.contains(selectedEntriesList.get(0))) {
                if (tooltipPopup != null && tooltipPopup.isShowing()) dismissTooltip();
            }
            timelineController.removeItems(deletedIds, getTotalDisplayableCount());
        }
        if (!displayableEntries.isEmpty())
            submitTimeline(displayableEntries);
        if (hasUnreadEntries) {
            showTypingIndicator();
            markEntryRead(timelineEntry);
        }
        var pending = pendingMessageIds.get().size();
        // If no newer pass started and IDs arrived meanwhile, another throttled pass is requested.
        if (processStartTime == lastProcessTimestamp && pending > 0) {
            processChangesThrottled();
        }
    }

    /**
     * Hands a capture URI that is still set to a helper consumer after the fragment resumes;
     * without a capture it does nothing.
     */
    public void showPendingCapture() {
        Optional.ofNullable(cameraOutputUri).ifPresent(new DispatchConsumer(2, this));
    }

    /**
     * Also hides the add-attachment button, so media cannot be added when sending is not allowed.
     */
    public void setMediaSupport(boolean isSupported) {
        binding.messageInput.setMediaSupportEnabled(isSupported);
        binding.addAttachmentButton.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the first page and resets the adapter. An empty adapter shows the shimmer and records
     * when it started; a filled one hides the shimmer and clears that time.
     */
    public void loadTimeline() {
        if (timelineController.getItemCount() == 0) {
            shimmerStartTime = System.currentTimeMillis();
            showLoader();
        } else {
            hideShimmerLoader();
            shimmerStartTime = 0;
        }
        // The first page is the 100 entries from position 0; later pages come through
        // loadTimelinePage.
        TimelineCursor cursor = timelineEntryFactory.timelineRepository.controller.getTimelineForEntry(timelineEntry, 0x00, 0x64);
        var displayableEntries = new ArrayList<TimelineEntry>(cursor.getCount());
        while (cursor.moveToNext()) {
            displayableEntries.add(cursor.getEntry());
        }
        var adapter = timelineController;
        long totalCount = getTotalDisplayableCount();
        // reset the cached positions before the first page is submitted
        var positionCache = adapter.selectionState;
        // Every slot of the position cache is reset to the Integer.MAX_VALUE rank with no holder,
        // so stale positions from an earlier load are not reused.
        for (int index = 0; index < positionCache.ids.length; index++) {
            positionCache.ranks[index] = Integer.MAX_VALUE;
            positionCache.holders[index] = null;
        }
        adapter.highlightedId = 0L;
        adapter.applyEntries(displayableEntries, totalCount);
        // The loop keeps overwriting, so highlightedId ends on the last unread message in cursor
        // order, or stays 0 when all are read.
        for (TimelineEntry entry : displayableEntries) {
            if (entry.getType() == EntryType.ENTRY_TYPE_MESSAGE && !entry.isRead()) {
                adapter.highlightedId = entry.getID();
            }
        }
        if (!timelineEntry.isRead()) {
            showTypingIndicator();
        }
        // Marking read happens even when the entry is already read.
        markEntryRead(timelineEntry);
        fetchCurrentConferenceState();
    }

    /**
     * Removes the captured file and forgets its URI; a later call does nothing.
     */
    public final void deleteCameraOutput() {
        if (cameraOutputUri != null) {
            FileUtils.deleteFileForUri(getContext(), cameraOutputUri);
            cameraOutputUri = null;
        }
    }

    @Override
    public final void onMessagesUpdated(List<Long> membersList) {
        Objects.toString(membersList);
        enqueueMessageIds(membersList);
    }

    /**
     * Tries the staged URIs in set order and stops after the first one an app opens. Each failure
     * shows a toast and moves on to the next URI.
     */
    public final void openPendingAttachments() {
        // opens the first pending attachment that an installed app can show
        for (Uri uri : pendingAttachmentUris) {
            try {
                var intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, FileUtils.getMimeType(getActivity(), uri));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), R.string.attachment_failed_to_open, Toast.LENGTH_LONG).show();
                continue;
            }
            break;
        }
    }

    @Override
    public final void onThumbnailUpdated(long attachmentId) {
        var fileInfo = attachmentObservers.controller.getAttachmentInfo(attachmentId);
        if (fileInfo == null || fileInfo.getMessageId() == 0) return;
        var entry = timelineEntryFactory.getTimelineEntry(fileInfo.getMessageId());
        if (entry == null) return;
        if (timelineEntry.getGroupingID() != entry.getGroupingID()) return;
        enqueueMessageIds(Collections.singletonList(entry.getID()));
    }

    /**
     * Runs a pass immediately only if at least 200 ms have passed since the last one.
     */
    public void scheduleRetry() {
        if (System.currentTimeMillis() - lastProcessTimestamp >= 200L) {
            processChangesThrottled();
        }
        Thread.currentThread().isInterrupted();
    }

    @Override
    public final void onChatMemberRemoved(String chatId, String memberId) {
        updateToolbar(true);
        if (!isResumed() || !timelineEntry.getChatId().equals(chatId)) return;
        refreshChatState();
    }

    public void hideMediaBar() {
        setProgressVisible(false);
    }

    /**
     * Unlike refreshChatState, it always passes the chat ID, whether or not the chat is writable.
     */
    public void refreshChatIdentity() {
        if (!isResumed()) return;
        secuVoice.setClientStatus(timelineEntry.getChatId(), timelineEntry.isGroup() ? null : timelineEntry.getE164(), false);
    }

    public void updatePresenceIfResumed() {
        updatePresence();
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        var selectedEntries = new MutableSelection<Long>();
        timelineController.selectionTracker.copySelection(selectedEntries);
        selectedEntries.size();
        switch (item.getItemId()) {
            case R.id.copy_message: {
                ChatItem message = timelineController.findItemById(selectedEntries.iterator().next());
                if (message != null && message.entry != null) {
                    TimelineEntry entry = message.entry;
                    if (entry.getType() == EntryType.ENTRY_TYPE_MESSAGE) {
                        // Only message entries are copied, as plain text labelled message.
                        var clip = ClipData.newPlainText("message", entry.getMessageEntry().getText());
                        clipboardManager.setPrimaryClip(clip);
                    }
                }
                break;
            }
            case R.id.delete: {
                // Delete for everyone is offered only when every selected item that can be
                // resolved allows it. A single local-only item, such as an incoming message, a
                // conference invite or a call log entry, removes that option.
                var allowedForEveryone = true;
                Iterator<Long> selectedEntriesIterator = selectedEntries.iterator();
                while (selectedEntriesIterator.hasNext()) {
                    var messageId = selectedEntriesIterator.next();
                    ChatItem message2 = timelineController.findItemById(messageId);
                    if (message2 == null || message2.entry == null) continue;
                    TimelineEntry entry = message2.entry;
                    // incoming messages, conference invites and call log entries can only be deleted locally
                    boolean localOnly = entry.getType() == EntryType.ENTRY_TYPE_MESSAGE
                            ? !entry.getMessageEntry().isOutgoing()
                            || entry.getMessageEntry().getMessageType() == MessageType.MT_CHAT_CONFERENCE_INVITE
                            : entry.getType() == EntryType.ENTRY_TYPE_CALLLOG;
                    if (localOnly) {
                        allowedForEveryone = false;
                        break;
                    }
                }
                // The IDs are copied into a list so the dialog listeners keep them after the
                // selection is cleared.
                List<Long> selectedEntryIdsList = StreamSupport.stream(Spliterators.spliteratorUnknownSize(
                        selectedEntries.iterator(), Spliterator.IMMUTABLE), false)
                        .collect(Collectors.toList());
                var builder = new AlertDialog.Builder(requireActivity(), R.style.SecuAlertDialog);
                // When deleting for everyone is allowed, the dialog has three buttons: for me,
                // cancel and for everyone. Otherwise it has only for me and cancel. The mode
                // number given to each listener tells them apart.
                if (allowedForEveryone) {
                    builder.setPositiveButton(R.string.conversation_dialog_delete_only_for_me, new ConfirmClickListener(this, selectedEntryIdsList, 0));
                    builder.setNegativeButton(R.string.dialog_button_cancel, new NoOpClickListener(0x0));
                    builder.setNeutralButton(R.string.conversation_dialog_delete_for_everyone, new ConfirmClickListener(this, selectedEntryIdsList, 1));
                } else {
                    builder.setPositiveButton(R.string.conversation_dialog_delete_only_for_me, new ConfirmClickListener(this, selectedEntryIdsList, 0x2));
                    builder.setNegativeButton(R.string.dialog_button_cancel, new NoOpClickListener(0x1));
                }
                // The title uses the plural resource with the selection size; for example, 3
                // selected picks the plural form.
                String deleteTitle = getResources().getQuantityString(R.plurals.conversation_dialog_delete_title, selectedEntries.size());
                builder.setTitle(deleteTitle);
                builder.show();
                return true;
            }
            case R.id.forward_message: {
                ChatItem message3 = timelineController.findItemById(selectedEntries.iterator().next());
                if (message3 != null && message3.entry != null) {
                    TimelineEntry entry = message3.entry;
                    if (entry.getType() == EntryType.ENTRY_TYPE_MESSAGE) {
                        MessageEntry messageEntry = entry.getMessageEntry();
                        // Forwards through the share chooser as a SEND intent carrying the text
                        // and, when the message has one, the first attachment's provider URI.
                        var forwardIntent = new Intent(getActivity(), ShareTargetChooserActivity_.class);
                        forwardIntent.setAction("android.intent.action.SEND");
                        String messageText = messageEntry.getText();
                        forwardIntent.putExtra("android.intent.extra.TEXT", messageText);
                        if (messageEntry.hasAttachments()) {
                            AttachmentFileInfo attachmentInfo = this.attachmentInfoCache.getFirstAttachment(messageEntry.getID());
                            if (attachmentInfo != null) {
                                Uri attachmentUri = AttachmentFileProvider.buildAttachmentUri(getContext(), attachmentInfo);
                                forwardIntent.putExtra("android.intent.extra.STREAM", attachmentUri);
                            }
                        }
                        startActivity(forwardIntent);
                    }
                }
                break;
            }
            case R.id.message_reply: {
                ChatItem message4 = timelineController.findItemById(selectedEntries.iterator().next());
                if (message4 != null && message4.entry != null) {
                    TimelineEntry entry = message4.entry;
                    if (entry.getType() == EntryType.ENTRY_TYPE_MESSAGE) {
                        MessageEntry messageEntry = entry.getMessageEntry();
                        // Outgoing messages are labelled with the self contact name; incoming ones
                        // are labelled with the sender's resolved display name.
                        var from = messageEntry.isOutgoing() ?
                                getString(R.string.chat_membership_self_contact_name) : resolveDisplayName(messageEntry.getE164());
                        AttachmentFileInfo fileInfo = messageEntry.hasAttachments() ? this.attachmentInfoCache.getFirstAttachment(messageEntry.getID()) : null;
                        var message = messageEntry.getText();
                        // A reply to an attachment without text shows the file name instead.
                        if (TextUtils.isEmpty(message) && fileInfo != null) message = fileInfo.getFileName();
                        replyToUuid = messageEntry.getUuid();
                        replyData.setValue(new AttachmentInfo(from, message, fileInfo, true));
                        binding.attachmentPreview.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            default:
                break;
        }
        mode.finish();
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Keeps the mode so other code can finish it.
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.conversation_action_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Closes the action mode and cancels a showing dialog so neither outlives the fragment.
        super.onDestroy();
        if (actionMode != null) actionMode.finish();
        if (dialog != null) {
            if (dialog.isShowing()) dialog.cancel();
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        timelineController.selectionTracker.clearSelection();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.join_group_call:
                // dateKey serves as the conference ID here; when it is empty, the join does
                // nothing.
                if (TextUtils.isEmpty(timelineController.dateKey)) return true;
                joinConference(timelineController.dateKey, timelineController.dateLabel);
                return true;
            case R.id.call_group:
                String chatId = timelineEntry.getChatId();
                if (!timelineEntry.isGroup() || TextUtils.isEmpty(chatId) || !isChatAvailable())
                    return true;
                callGroup(chatId);
                return true;
            case R.id.call_participant:
                if (timelineEntry.isGroup() || TextUtils.isEmpty(timelineEntry.getE164()))
                    return true;
                callNumber(timelineEntry.getE164());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        attachmentObservers.removeListener(this);
        attachmentObservers.removeListener(this);
        chatGroupCreator.removeMessageCallback(this);
        chatGroupCreator.chatCallbacks.remove(this);
        // Explicit delivery-state updates are stopped only when they were started, that is when
        // the server does not push them.
        if (!registrationManager.getClientConfiguration().isMessageDeliveryStatePushSupported())
            chatGroupCreator.messageController.stopMessageDeliveryStateUpdates();
        connectionMonitor.listeners.remove(this);
        timelineController.unregisterAdapterDataObserver(childObserver);
        // Clearing the active chat ID tells the chat state holder that no conversation is on
        // screen.
        chatStateHolder.activeChatId = null;
        TaskScheduler.cancel("fetchLastConferenceState", true);
        TaskScheduler.cancel("typingIndicatorHideTimer", true);
        TaskScheduler.cancel("updatePresenceTimer", true);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        var selectedEntries = new MutableSelection<Long>();
        timelineController.selectionTracker.copySelection(selectedEntries);
        var selectedEntriesCount = selectedEntries.size();
        // An empty selection leaves the menu unchanged.
        if (selectedEntriesCount <= 0) return true;
        var canForward = false;
        var canReply = selectedEntries.size() == 1;
        boolean canCopy;

        if (canReply) {
            Long messageId = selectedEntries.iterator().next();
            ChatItem message = timelineController.findItemById(messageId);
            // A single selected ID that no longer resolves counts as nothing selected. The count
            // drops to 0, and the mode is finished further down.
            if (message == null || message.entry == null) {
                selectedEntriesCount--;
                canForward = canReply;
                canCopy = canForward;
            } else {
                TimelineEntry entry = message.entry;
                var messageEntry = entry.getMessageEntry();
                canReply = entry.getType() == EntryType.ENTRY_TYPE_MESSAGE
                        && messageEntry.getMessageType() != MessageType.MT_CHAT_CONFERENCE_INVITE;
                canCopy = canReply && !messageEntry.hasAttachments();
                if (canReply) {
                    if (messageEntry.hasAttachments()) {
                        if (isAttachmentSendingAllowed()) {
                            // attachments can only be forwarded once they are fully transferred
                            AttachmentFileInfo fileInfo = this.attachmentInfoCache.getFirstAttachment(messageEntry.getID());
                            if (fileInfo != null) {
                                AttachmentStatus status = fileInfo.getStatus();
                                canForward = List.of(AttachmentStatus.AS_DOWNLOAD_COMPLETED, AttachmentStatus.AS_UPLOAD_COMPLETE)
                                        .stream().anyMatch(status::equals);
                            }
                        }
                    } else {
                        canForward = true;
                    }
                }
            }
        } else {
            // Any multi-selection hides reply, copy and forward, leaving only delete.
            canForward = canReply;
            canCopy = canForward;
        }
        if (selectedEntriesCount <= 0) {
            mode.finish();
            return true;
        }
        menu.findItem(R.id.message_reply).setVisible(canReply);
        menu.findItem(R.id.copy_message).setVisible(canCopy);
        menu.findItem(R.id.forward_message).setVisible(canForward);
        mode.setTitle(String.valueOf(selectedEntriesCount));
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The direct call item shows only for a one-to-one chat with a number whose contact is not
        // at the limited security level.
        boolean isLimited = resolveContact(timelineEntry.getE164()).securityLevel == NumberSecurityLevel.NSL_LIMITED;
        callMenuItem.setVisible(!timelineEntry.isGroup() && !TextUtils.isEmpty(timelineEntry.getE164()) && !isLimited);
        // Conference items start hidden until a fetched state shows them.
        updateCallMenu(false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the stored capture request once the camera permission is granted.
        if (requestCode == 0x3e8) {
            // Each granted camera entry relaunches the stored request.
            for (int i = 0; i < permissions.length; i++) {
                if ("android.permission.CAMERA".equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    launchPendingIntent(pendingIntentRequest);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        timelineController.registerAdapterDataObserver(childObserver);
        chatGroupCreator.chatCallbacks.add(this);
        chatGroupCreator.addMessageCallback(this);
        var clientConfig = registrationManager.getClientConfiguration();
        // With push support a single delivery-state refresh is triggered; otherwise updates are
        // started here and stopped in onPause.
        if (clientConfig.isMessageDeliveryStatePushSupported())
            chatGroupCreator.messageController.triggerMessageDeliveryStateUpdates();
        else chatGroupCreator.messageController.startMessageDeliveryStateUpdates();
        var attachmentListeners = attachmentObservers.listeners;
        attachmentListeners.add(this);
        Objects.toString(this);
        attachmentListeners.size();
        connectionMonitor.listeners.add(this);
        var hap = (HomeActivity) getActivity();
        if (hap != null) {
            hap.setBackNavigation();
            hap.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Marks this conversation as the active one for the chat state holder while it is on
        // screen.
        chatStateHolder.activeChatId = timelineEntry.getChatId();
        loadTimeline();
        updateToolbar(true);
        var clientConfig2 = registrationManager.getClientConfiguration();
        // The dialog appears only when attachments are supported but sending is disabled, and only
        // once: the stored flag is set before it shows. When sending is allowed again the flag is
        // reset, so a later restriction shows it again.
        var showFileSharingDialog = clientConfig2.isMessageAttachmentSupported() && !clientConfig2.isMessageAttachmentSendingAllowed()
                && !preferences.getBooleanSetting(R.bool.default_is_content_sharing_disabled_dialog_shown, true);
        if (showFileSharingDialog) {
            preferences.persistSetting(R.bool.default_is_content_sharing_disabled_dialog_shown, Boolean.TRUE, true);
            var builder = new AlertDialog.Builder(requireContext(), R.style.SecuAlertDialog);
            builder.setPositiveButton(R.string.dialog_button_ok, null);
            builder.setMessage(R.string.content_staring_disabled_by_admin_text);
            builder.setTitle(R.string.content_staring_disabled_by_admin_title);
            builder.show();
        } else if (clientConfig.isMessageAttachmentSendingAllowed() && preferences.getBooleanSetting(R.bool.default_is_content_sharing_disabled_dialog_shown, true)) {
            preferences.persistSetting(R.bool.default_is_content_sharing_disabled_dialog_shown, Boolean.FALSE, true);
        }

        showPendingCapture();
        updateSendButton();
        // A conversation with a positive time and no members is treated as gone, and the user is
        // sent home.
        var count = chatGroupCreator.messageController.getChatMembersCount(timelineEntry.getChatId());
        if (!(count > 0) && timelineEntry.getTime() > 0) openHome();
        refreshChatState();
    }

    @Override
    public final void onMessageDelivered(long messageId, DeliveryState state) {
        Objects.toString(state);
        enqueueMessageIds(Collections.singletonList(messageId));
    }

    /**
     * Position 0 is where submitTimeline keeps the list anchored.
     */
    public void scrollToTop() {
        binding.timelineList.scrollToPosition(0x00);
    }

    @Override
    public final void onReset() {
        if (timelineEntry.isGroup()) {
            BitmapUtils.openGroupSettings(this, timelineEntry);
        } else {
            BitmapUtils.openContactDetails(this, resolveContact(timelineEntry.getE164()));
        }
    }

    /**
     * Fills the presence row and shows its container when there are members. For groups, the
     * number of bubbles is limited to what fits beside the typing bubble. One-to-one chats get an
     * empty, hidden presence list.
     */
    public void showChatPresence(List<ChatMemberSnapshot> members) {
        if (!isResumed()) return;
        members.size();
        if (timelineEntry.isGroup()) {
            if (cachedBubbleWidth == null) {
                // measure one member bubble once to know how many fit next to the typing bubble
                LayoutInflater layoutInflater = getLayoutInflater();
                ContactAvatarBinding memberBinding = DataBindingUtil.inflate(layoutInflater, R.layout.li_chat_presence_member, null, false);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                View memberView = memberBinding.getRoot();
                memberView.measure(widthSpec, heightSpec);
                int measuredWidth = memberView.getMeasuredWidth();
                cachedBubbleWidth = getResources().getDimensionPixelSize(R.dimen.default_margin_tiny) + measuredWidth;
            }
            int bubbleWidth = cachedBubbleWidth;
            float typingBubbleWidth = getResources().getDimension(R.dimen.chat_typing_bubble_width);
            int reservedWidth = Math.round(getResources().getDimension(R.dimen.default_margin_tiny) + typingBubbleWidth);
            // The visible count is computed with integer division. For example, with a list width
            // of 1000, reserved width 120 and bubble 40, (1000 - 120 - 40) / 40 = 21 bubbles.
            int visibleCount = (int) Math.floor((binding.timelineList.getWidth() - reservedWidth - bubbleWidth) / bubbleWidth);
            int hiddenCount = members.size() - visibleCount;
            // With 25 members and 21 visible, 4 are hidden and a +4 bubble replaces them. When
            // exactly one member would be hidden, all members are shown instead.
            if (hiddenCount > 1) {
                members = members.subList(0, visibleCount);
                // This synthetic member has no member object; it only draws a round counter avatar
                // with a transparent background.
                members.add(new ChatMemberSnapshot(null) {
                    @Override
                    public final Object getAvatar() {
                        AvatarDrawable.Builder builder = new AvatarDrawable.Builder();
                        builder.backgroundColor = 0;
                        builder.setContext(ConversationFragment.this.getActivity().getApplicationContext());
                        builder.round = true;
                        builder.xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
                        builder.text = "+" + hiddenCount;
                        builder.setSize(27);
                        return new AvatarDrawable(builder);
                    }

                    @Override
                    public final Object getMember() {
                        return null;
                    }
                });
            }
            memberAdapter.setMembers(members);
        } else {
            memberAdapter.setMembers(Collections.emptyList());
            binding.presenceList.getRecycledViewPool().clear();
            binding.presenceList.setVisibility(View.GONE);
        }
        // The container is visible only when the final list has members; scheduled hiding is
        // cancelled in the next step.
        setProgressVisible(!members.isEmpty());
        TaskScheduler.cancel("typingIndicatorHideTimer", true);
        hideMediaBar();
    }

    /**
     * Group call and join items are shown only when conference calls are enabled, the chat is a
     * group and the client supports them. Then call group appears when no conference is active and
     * the chat is writable, and join appears when one is active.
     */
    public void updateCallMenu(boolean conferenceState) {
        boolean showCallActions = conferenceCallEnabled && timelineEntry.isGroup() && registrationManager.getClientConfiguration().isConferenceCallSupported();
        if (!showCallActions) {
            callGroupMenuItem.setVisible(false);
            joinCallMenuItem.setVisible(false);
        } else {
            callGroupMenuItem.setVisible(!conferenceState && isChatAvailable());
            joinCallMenuItem.setVisible(conferenceState);
        }
    }

    @Override
    public final void onChatNameChanged(String chatId, String jid) {
        updateToolbar(false);
    }

    public void showError(String error) {
        binding.messageInput.setError(error);
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        fetchCurrentConferenceState();
    }

    /**
     * Ignored while the fragment is not resumed, because views may not be laid out.
     */
    public void setProgressVisible(boolean isVisible) {
        if (!isResumed()) return;
        binding.presenceContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAttachmentProgressChanged(long attachmentId, long progress) {
        var fileInfo = attachmentObservers.controller.getAttachmentInfo(attachmentId);
        if (fileInfo == null || fileInfo.getMessageId() == 0) return;
        var entry = timelineEntryFactory.getTimelineEntry(fileInfo.getMessageId());
        if (entry == null) return;
        if (timelineEntry.getGroupingID() != entry.getGroupingID()) return;
        timelineController.updateEntryState(entry, (int) progress);
    }

    /**
     * Opens the reaction sheet for one message and records its ID so later passes can refresh it.
     * The reactions are handed over when the sheet attaches, and the one-shot listener then
     * removes itself.
     */
    public void showReactionDetails(long messageEntryId, ReactionDetailList reactionDetailList) {
        reactionDetailList.size();
        reactionEntryId = messageEntryId;
        Bundle arguments = new Bundle();
        arguments.putLong("currentReactionMessageEntryId", messageEntryId);
        ReactionDetailsSheet reactionDetailsSheet = new ReactionDetailsSheet();
        reactionDetailsSheet.setArguments(arguments);
        androidx.fragment.app.FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.addFragmentOnAttachListener(new androidx.fragment.app.FragmentOnAttachListener() {
            @Override
            public final void onAttachFragment(androidx.fragment.app.FragmentManager manager, Fragment f) {
                if (f instanceof BaseReactionDetailsSheet) {
                    ((BaseReactionDetailsSheet) f).setReactions(reactionMapper.toReactionEntries(reactionDetailList));
                    fm.removeFragmentOnAttachListener(this);
                }
            }
        });
        // The reactionDetails tag is what processTimelineChanges uses to find the open sheet.
        reactionDetailsSheet.show(requireActivity().getSupportFragmentManager(), "reactionDetails");
    }

    /**
     * Hides the list without removing it from layout, so scroll state and measured sizes survive
     * while the shimmer shows.
     */
    void showLoader() {
        if (!isResumed()) return;
        binding.refreshLayout.setRefreshing(false);
        binding.shimmerInclude.shimmerLayout.setVisibility(View.VISIBLE);
        binding.timelineList.setVisibility(View.INVISIBLE);
    }

    /**
     * The conference is looked up by the adapter's dateKey.
     */
    public void fetchCurrentConferenceState() {
        fetchConferenceState(timelineController.dateKey);
    }

    /**
     * Keeps the shimmer up for at least 300 ms after it appeared. When shimmerStartTime is 0 the
     * elapsed time is the full clock value, so the loader is hidden at once.
     */
    void updateLoadingState() {
        System.currentTimeMillis();
        // the shimmer stays visible for at least 300 ms
        if (System.currentTimeMillis() - shimmerStartTime < 0x12c) {
            TaskScheduler.cancel("SHIMMERLOADER", false);
            onLoadingDone();
        } else {
            hideShimmerLoader();
        }
    }

    /**
     * Runs a pass only if 200 ms have passed since the last one. For example, with the last pass
     * at 1000, a call at 1150 goes to scheduleRetry, while a call at 1250 processes the queue. The
     * check is repeated under the lock so only one thread claims a time slot.
     */
    public final void processChangesThrottled() {
        pendingMessageIds.get().size();
        var currentTime = System.currentTimeMillis();
        // changes are processed at most every 200 ms
        if (currentTime - lastProcessTimestamp >= 200L) {
            synchronized (this) {
                if (currentTime - lastProcessTimestamp >= 200L) {
                    TaskScheduler.cancel("SERIAL_SCHEDULE_PROCESSING_TIMELINE_CHANGES", false);
                    // The timestamp is stored before processing; processTimelineChanges compares
                    // it with its start time to detect a newer pass.
                    lastProcessTimestamp = currentTime;
                    processTimelineChanges(currentTime);
                } else {
                    // Another thread claimed the slot between the two checks.
                    scheduleRetry();
                }
            }
        } else {
            scheduleRetry();
        }
    }

    @Override
    public final void onAttachmentProcessingStarted(long attachmentId) {
        var fileInfo = attachmentObservers.controller.getAttachmentInfo(attachmentId);
        if (fileInfo == null || fileInfo.getMessageId() == 0) return;
        enqueueMessageIds(Collections.singletonList(fileInfo.getMessageId()));
    }

    /**
     * Reads the display name and size from the content resolver and stages the URI only when the
     * size is known and within the limit. A null or empty cursor leaves everything unchanged.
     */
    public final void loadAttachmentInfo(Uri uri) {
        try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    var displayName = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                    // The size stays -1 when the column is null or empty, and that is later
                    // reported as unsupported.
                    long fileSize = -1;
                    final int sizeIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE);
                    if (!cursor.isNull(sizeIndex)) {
                        final var sizeString = cursor.getString(sizeIndex);
                        if (!sizeString.isEmpty()) fileSize = Long.parseLong(sizeString);
                    }
                    // attachments are limited to 100 MiB
                    if (fileSize > 104857600L) {
                        Toast.makeText(getContext(), R.string.attachment_size_limit, Toast.LENGTH_LONG).show();
                        deleteCameraOutput();
                        clearAttachmentPreview();
                    } else if (fileSize > -1) {
                        // The name row and file icon appear only for a non-empty display name, but
                        // the size text is always set.
                        if (displayName != null && !displayName.isEmpty()) {
                            binding.attachmentFileName.setText(displayName);
                            binding.attachmentIcon.setVisibility(View.VISIBLE);
                            binding.attachmentIcon.setImageResource(FileUtils.getFileIconRes(getContext(), uri));
                            binding.attachmentDetails.setVisibility(View.VISIBLE);
                        }
                        binding.attachmentFileSize.setText(Formatter.formatFileSize(getContext(), fileSize));
                        // Only here does the URI become sendable.
                        pendingAttachmentUris.add(uri);
                    } else {
                        // Reached when the size is unknown: the capture is deleted and the preview
                        // is cleared.
                        Toast.makeText(getContext(), R.string.attachment_unsupported, Toast.LENGTH_LONG).show();
                        deleteCameraOutput();
                        clearAttachmentPreview();
                    }
                }
            }
        }
    }
}
