/*
 * Shows the conversation timeline in a recycler view. loadTimeline reads every entry from the
 * native timeline cursor, maps each one and hands the list to the adapter; message updates,
 * deletions, chat list changes and recovered-chat inserts reload it. onResume attaches the
 * fragment as adapter listener, data observer and chat callback, and onPause detaches all three,
 * so updates reach only a resumed screen. Selecting entries drives an ActionMode whose menu is
 * shaped by onPrepareActionMode and handled by onActionItemClicked, with leave and delete routed
 * through confirmation dialogs. loadStartTime links loadTimeline and refreshTimeline.
 */
package app.timeline;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import v6.BaseFragment;
import app.call.ChatGroupCreator;
import app.chat.repository.ChatRepository;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;
import app.databinding.RefreshListBinding;
import chat.MessageEntriesListener;
import app.navigation.BackPressHandler;
import notify.AppNotifications;
import app.ui.dialog.LoadingOverlayDialog;
import app.util.BitmapUtils;
import tasks.TaskScheduler;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageType;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineCursor;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Fragment displaying the timeline of conversations.
 *
 * <p>This fragment handles searching, the contextual action mode for selected
 * entries and the confirmation dialogs for the actions on them.
 */
public class TimelineFragment extends BaseFragment implements MessageEntriesListener, TimelineNavigator, ActionMode.Callback, SearchView.OnQueryTextListener, BackPressHandler {
    public static final int NO_ACTION;
    public String pendingQuery;
    public InputMethodManager inputMethodManager;
    /**
     * Set in onCreateActionMode and cleared in onDestroyActionMode, onDestroy and by the selection
     * observer; null means no contextual mode is open.
     */
    public volatile ActionMode actionMode;
    /**
     * Kept so that onPause can cancel a confirmation dialog that is still open.
     */
    public androidx.appcompat.app.AlertDialog alertDialog;
    public String searchHint;
    public RefreshListBinding binding;
    public MenuItem secondaryMenuItem;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    /**
     * Holds the items and the selection tracker that every selection-based method reads.
     */
    public ThreadSafeLandingAdapter adapter;
    public ChatRepository messageStore;
    public ContactCache contactCache;
    public ContactSyncManager2 secureContacts;
    public AppNotifications securitySettings;
    /**
     * Zero marks a load without the loader, which makes refreshTimeline's elapsed time far above
     * 600 ms.
     */
    public volatile long loadStartTime = 0L;
    /**
     * Always true, since the only constructor sets it; it gates the view contact action in
     * onPrepareActionMode.
     */
    public final boolean viewContactEnabled;
    /**
     * Registered in onResume and removed in onPause. Only a full data change (onChanged) triggers
     * refreshTimeline; range notifications fall to the observer's default methods.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver;
    /**
     * Starts empty, so the first non-null query that differs from it is applied.
     */
    public String currentQuery;
    /**
     * Text of the progress overlay while a group is left.
     */
    public String leavingText;
    public LoadingOverlayDialog progressOverlay;

    static {
        NO_ACTION = 0;
    }

    public TimelineFragment() {
        viewContactEnabled = true;
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                TimelineFragment.this.refreshTimeline();
            }
        };
        currentQuery = "";
    }

    public void reloadTimeline() {
        refreshTimeline();
    }

    /**
     * Shows the progress overlay with the given text, or hides it when the text is null.
     */
    public void showProgress(String progressText) {
        // A null text is the hide request; the overlay object is kept for reuse.
        if (progressText == null) {
            if (progressOverlay != null && progressOverlay.isShowing()) {
                progressOverlay.dismiss();
            }
            return;
        }
        // The overlay is created on first use with the activity current at that time.
        if (progressOverlay == null) {
            progressOverlay = new LoadingOverlayDialog(requireActivity());
        }
        progressOverlay.setStatusText(progressText);
        progressOverlay.show();
    }

    public void hideProgress() {
        showProgress(null);
    }

    /**
     * Ends a multi-entry action: hides the progress overlay and clears the selection.
     */
    public void resetState() {
        showProgress(null);
        // When TimelineSelectionObserver is registered on this tracker, an emptied selection also
        // finishes the action mode.
        adapter.selectionTracker.clearSelection();
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public void showContent() {
        // The call does nothing when the fragment is not resumed.
        if (isResumed()) {
            binding.refreshLayout.setRefreshing(false);
            binding.shimmerBinding.shimmerLayout.setVisibility(8);
            binding.recyclerView.setVisibility(0);
            // The empty-state layout is hidden (8) when the adapter has items and shown (0) when
            // it has none.
            binding.rootLayout.setVisibility(adapter.getItemCount() > 0 ? 8 : 0);
        }
    }

    public void applySearchText(String query) {
        // Null queries and repeated queries are ignored. For example, typing a and then ab applies
        // both, while getting ab again does nothing.
        if (query != null && !query.equals(currentQuery)) {
            currentQuery = query;
            showPlaceholderToast();
        }
    }

    public void showDeleteError(long count) {
        // The count selects the plural form and also fills the format argument; the cast narrows
        // it to int only for the plural selection.
        String quantityString = getResources()
                .getQuantityString(R.plurals.timeline_delete_error, (int) count, Long.valueOf(count));
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity(),
                R.style.SecuAlertDialog);
        builder.setPositiveButton(R.string.dialog_button_ok, null);
        builder.setTitle(quantityString);
        builder.setMessage(R.string.timeline_delete_error_message);
        builder.show();
    }

    public void loadTimeline(boolean withLoader) {
        if (withLoader) {
            // Recording the start lets refreshTimeline keep the loader briefly instead of
            // flashing empty content.
            loadStartTime = System.currentTimeMillis();
            showLoading();
        } else {
            loadStartTime = 0L;
        }
        ThreadSafeLandingAdapter landingAdapter = adapter;
        // The cursor is walked once with moveToNext; its count only sets the starting capacity of
        // the list.
        TimelineCursor timeline = timelineEntryFactory.timelineRepository.controller.getTimeline();
        ArrayList list = new ArrayList<>(timeline.getCount());
        while (timeline.moveToNext()) {
            list.add(timeline.getEntry());
        }
        list.size();
        // Each raw entry goes through an EntryMapper bound to this adapter, and the mapped list is
        // passed to setItems.
        landingAdapter.setItems((List) list.stream().map(new EntryMapper(landingAdapter, 0)).collect(Collectors.toList()));
    }

    @Override
    public final void onMessagesInserted(List<Long> ids) {
        ChatRepository repository = messageStore;
        ArrayList entries = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            long id = (Long) ids.get(i);
            MessageEntry entryById = repository.getMessageController().getEntryById(id);
            // Ids whose entry is not found are skipped.
            if (entryById != null) {
                entries.add(entryById);
            }
        }
        for (MessageEntry entry : (ArrayList<MessageEntry>) entries) {
            // Only a chat-recovered system message forces a reload without the loader, and the
            // first one found is enough, hence the break.
            if (entry.getMessageType() == MessageType.MT_CHAT_SYS_CHAT_RECOVERED) {
                loadTimeline(false);
                break;
            }
        }
    }

    public final void openContact(TimelineItem item) {
        TimelineEntry entry = item.entry;
        // Groups open the group settings; one-to-one entries open contact details.
        if (entry.isGroup()) {
            BitmapUtils.openGroupSettings(this, entry);
        } else {
            SecureContactEntry secureContact = secureContacts.findByMsisdn(entry.getE164());
            // A secure contact found by the E.164 number is wrapped with an unknown security
            // level; otherwise the contact cache supplies the contact for that number.
            BitmapUtils.openContactDetails(this,
                    secureContact != null ? new ContactInfo(getActivity(), secureContact, NumberSecurityLevel.NSL_UNKNOWN) : contactCache.getContact(entry.getE164()));
        }
    }

    /**
     * Both buttons get a DialogClickListener with the same action code, which is 6 for leave and 3
     * for delete in onActionItemClicked; the listeners differ only in their last argument.
     */
    public final void showConfirmDialog(int action, int messageRes, int titleRes, int buttonRes) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity(),
                R.style.SecuAlertDialog);
        builder.setPositiveButton(buttonRes, new DialogClickListener(this, action, 0));
        builder.setNeutralButton(R.string.toolbar_cancel_button_label, new DialogClickListener(this, action, 1));
        builder.setMessage(messageRes);
        builder.setTitle(titleRes);
        // Stored so that onPause can cancel it.
        alertDialog = builder.show();
    }

    public void showLoading() {
        if (isResumed()) {
            binding.refreshLayout.setRefreshing(false);
            binding.shimmerBinding.shimmerLayout.setVisibility(0);
            // The list becomes invisible (4) rather than gone, so it keeps its layout space while
            // the shimmer shows.
            binding.recyclerView.setVisibility(4);
        }
    }

    public void showPlaceholderToast() {
        Toast.makeText(requireContext(), "To Do.", 0).show();
    }

    @Override
    public final void onMessagesUpdated(List<Long> ids) {
        // Any update rebuilds the whole timeline without the loader.
        loadTimeline(false);
    }

    public void applySearchIfAlive(String query) {
        // An interrupted thread drops the query instead of applying it.
        if (!Thread.currentThread().isInterrupted()) {
            applySearchText(query);
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Cancels any pending timelineAutoSearch task before the submitted text is applied
        // directly. Returning true tells SearchView that the submit has been handled.
        TaskScheduler.cancel("timelineAutoSearch", true);
        applySearchIfAlive(query);
        return true;
    }

    public void refreshTimeline() {
        System.currentTimeMillis();
        // Changes arriving within 600 ms of a started load keep the loader state under review
        if (System.currentTimeMillis() - loadStartTime < 600L) {
            TaskScheduler.cancel("SHIMMERLOADER", false);
            reloadTimeline();
        } else {
            // Reached 600 ms or more after a loader start, and at once after loads without the
            // loader, because loadStartTime is 0 then.
            showContent();
        }
    }

    @Override
    public final boolean onBackPressed() {
        MenuItem item = this.searchMenuItem;
        boolean result;
        // With the search view expanded, back collapses it and the method returns false; otherwise
        // it returns true and does nothing else.
        if (item != null && item.isActionViewExpanded()) {
            this.searchMenuItem.collapseActionView();
            // Once nulled, later back presses return true until searchMenuItem is set again.
            this.searchMenuItem = null;
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final void onMessagesDeleted(List<Long> ids) {
        loadTimeline(false);
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        applySearchText(query);
        return true;
    }

    public final void onChatListChanged() {
        loadTimeline(false);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Working on a copy keeps the iteration unaffected by later changes to the tracker.
        androidx.recyclerview.selection.MutableSelection selection = new androidx.recyclerview.selection.MutableSelection<>();
        adapter.selectionTracker.copySelection(selection);
        selection.size();
        int size = selection.size();
        boolean finishMode = false;
        boolean isChatMember;
        // Single-entry actions resolve the one selected id to its timeline item. With several
        // entries selected, only leave and delete act, and every other item just ends the mode.
        if (size == 1) {
            TimelineItem timelineItem = adapter.findItemById((Long) selection.iterator().next());
            TimelineEntry entry = timelineItem.entry;
            if (entry.isGroup()) {
                ChatGroupCreator callCenter = this.chatGroupCreator;
                String chatId = entry.getChatId();
                // Membership decides whether the delete dialog warns that the group will also be
                // left.
                isChatMember = callCenter.messageController.isChatMember(chatId);
            } else {
                isChatMember = false;
            }
            switch (item.getItemId()) {
                case R.id.group_settings:
                    if (entry.isGroup()) {
                        BitmapUtils.openGroupSettings(this, entry);
                    }
                    break;
                case R.id.secure_call:
                    {
                        String e164 = entry.getE164();
                        // An empty or null number is ignored without any message.
                        if (!TextUtils.isEmpty(e164)) {
                            callNumber(e164);
                        }
                        break;
                    }
                case R.id.secure_message:
                    BitmapUtils.openChat(this, entry, null, null);
                    break;
                case R.id.view_contact:
                    openContact(timelineItem);
                    break;
                default:
                    break;
            }
        } else {
            isChatMember = false;
        }
        // Leave and delete keep the action mode open while their confirmation is shown; every
        // other item finishes it, including the single-entry actions handled above.
        if (item.getItemId() == R.id.leave) {
            showConfirmDialog(6, R.string.group_leave_confirm, R.string.group_leave_title, R.string.group_leave_button);
        } else if (item.getItemId() == R.id.delete) {
            // Several selected entries get the plural text, a single group the user belongs to
            // gets delete-and-leave, and any other case gets plain delete. The size is read again
            // from the live tracker here.
            showConfirmDialog(3, adapter.selectionTracker.getSelection().size() > 1 ? R.string.timeline_dialog_delete_selected
                    : isChatMember ? R.string.timeline_dialog_delete_and_leave : R.string.timeline_dialog_delete,
                    R.string.timeline_dialog_title_delete, R.string.timeline_dialog_action_delete);
        } else {
            finishMode = true;
        }
        if (finishMode) {
            mode.finish();
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Objects.toString(actionMode);
        Objects.toString(mode);
        // Stored so that the selection observer can refresh or finish this mode.
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.timeline_action_menu, menu);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // searchMenuItem must already be set when the menu is created; the view is iconified so
        // that the search starts collapsed.
        SearchView actionView = (SearchView) searchMenuItem.getActionView();
        searchView = actionView;
        if (actionView != null) {
            actionView.setIconified(true);
            searchView.setOnQueryTextListener(this);
            searchView.setQueryHint(searchHint);
        }
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing rebuilds the options menu, which brings back the item hidden on
                // expand.
                TimelineFragment.this.requireActivity().invalidateOptionsMenu();
                return true;
            }

            @Override
            public final boolean onMenuItemActionExpand(MenuItem menuItem) {
                TimelineFragment.this.secondaryMenuItem.setVisible(false);
                return true;
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends a mode that is still open so that it does not outlive the fragment.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Clearing the selection here means that leaving the mode by any route, such as back, also
        // drops the selection.
        actionMode = null;
        adapter.selectionTracker.clearSelection();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the timeline as hidden until onResume sets the flag again.
        securitySettings.timelineVisible = false;
        ThreadSafeLandingAdapter landingAdapter = adapter;
        // Undoes each registration made in onResume, so adapter, data and chat callbacks stop
        // while the fragment is paused.
        landingAdapter.listener = null;
        landingAdapter.unregisterAdapterDataObserver(adapterObserver);
        chatGroupCreator.chatCallbacks.remove(this);
        // Hides the soft keyboard tied to this fragment view's window.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        Dialog dialog = alertDialog;
        if (dialog != null) {
            // Any open confirmation dialog is cancelled, so none of its buttons is applied.
            dialog.cancel();
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Without a selection, the menu is left as it is.
        if (adapter.selectionTracker.hasSelection()) {
            androidx.recyclerview.selection.MutableSelection selection = new androidx.recyclerview.selection.MutableSelection<>();
            adapter.selectionTracker.copySelection(selection);
            int size = selection.size();
            boolean isSingle = size == 1;
            selection.size();
            boolean isLimited;
            boolean isChatMember;
            boolean isGroup;
            boolean hasContact;
            if (isSingle) {
                TimelineEntry entry = adapter.findItemById((Long) selection.iterator().next()).entry;
                // Only message entries are checked for group and membership; other entry types
                // count as non-group.
                if (entry.getType() == EntryType.ENTRY_TYPE_MESSAGE) {
                    isGroup = entry.isGroup();
                    if (isGroup) {
                        ChatGroupCreator callCenter = this.chatGroupCreator;
                        String chatId = entry.getChatId();
                        isChatMember = callCenter.messageController.isChatMember(chatId);
                    } else {
                        isChatMember = false;
                    }
                } else {
                    isGroup = false;
                    isChatMember = false;
                }
                // A secure contact decides whether the number has limited security. Without one,
                // the contact cache counts as a contact only when its contactId is positive.
                CommonEntry contactEntry = secureContacts.findByMsisdn(entry.getE164());
                if (contactEntry != null) {
                    isLimited = secureContacts.getSecurityLevel(contactEntry.getID()) == NumberSecurityLevel.NSL_LIMITED;
                    hasContact = true;
                } else {
                    hasContact = contactCache.getContact(entry.getE164()).contactId > 0L;
                    isLimited = false;
                }
            } else {
                isLimited = false;
                hasContact = false;
                isGroup = false;
                isChatMember = false;
            }
            // For example, three selected entries put 3 into the selected-count title.
            mode.setTitle(getString(R.string.action_bar_title_selected, Integer.valueOf(selection.size())));
            // Limited-security numbers and groups hide secure call; during a cellular call it
            // stays visible but disabled.
            menu.findItem(R.id.secure_call).setVisible(isSingle && !isGroup && !isLimited).setEnabled(!gsmMonitor.isInCall());
            // With several entries selected, secure call, message, view contact, group settings
            // and leave are all hidden; items this method does not touch, such as delete, stay as
            // they are.
            menu.findItem(R.id.secure_message).setVisible(isSingle);
            menu.findItem(R.id.view_contact).setVisible(viewContactEnabled && isSingle && !isGroup && hasContact);
            menu.findItem(R.id.group_settings).setVisible(isSingle && isGroup);
            // Leave shows only for a single group message entry in a chat the user is a member of.
            menu.findItem(R.id.leave).setVisible(isChatMember);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All messages are marked as user-notified and missed notifications are cancelled before
        // the timeline is flagged as visible.
        messageStore.getMessageController().markAllAsUserNotified();
        securitySettings.cancelMissedNotifications();
        securitySettings.timelineVisible = true;
        ThreadSafeLandingAdapter landingAdapter = adapter;
        landingAdapter.listener = this;
        // The adapter is notified before the observer is registered, so this forced rebind does
        // not trigger refreshTimeline.
        landingAdapter.notifyDataSetChanged();
        adapter.registerAdapterDataObserver(adapterObserver);
        chatGroupCreator.chatCallbacks.add(this);
        // The loader shows only when the adapter is empty, as on first display; later resumes
        // reload without it.
        loadTimeline(adapter.getItemCount() == 0);
        FragmentActivity activity = getActivity();
        // Only a HomeActivity host is told that the timeline is shown.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).onTimelineShown();
        }
    }
}
