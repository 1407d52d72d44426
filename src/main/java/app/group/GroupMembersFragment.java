package app.group;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import v6.BaseFragment;
import v6.MappingFunction;
import app.call.ConfiguredFeatureSettings;
import app.chat.repository.ChatRepository;
import app.contacts2.ExtendedContactItemFactory;
import notify.AppNotifications;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.DeliveryState;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 *
 * Shows a list of members for a group
 *
 * The following actions are supported:
 * - Leave chat
 * - Rename group
 * - Change the admin status of a member
 * - Remove a member
 * - Delete a chat for all members
 *
 */
public class GroupMembersFragment extends BaseFragment implements ChatEventListener {

    public static final int LISTENER_ID = 0;

    /**
     * handles chat data
     */
    public ChatRepository accountManager;

    /**
     * The chat this fragment is showing members for
     */
    public TimelineEntry chatEntry;

    /**
     * current list of members
     */
    public List<ChatMemberItem> members = Collections.emptyList();

    /**
     * contact item factory
     */
    public ExtendedContactItemFactory chatNavigator;

    /**
     * handles configuration decisions
     */
    public ConfiguredFeatureSettings chatManager;

    /**
     * shows the list of members
     */
    public RecyclerView membersList;

    /**
     * allows refreshing of the list
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * shows the number of members
     */
    public TextView titleView;

    /**
     * shows controls for an administrator
     */
    public View adminControls;

    /**
     * shows administrator specific member controls
     */
    public View removeControls;

    /**
     * shown if the user is a member of the chat
     */
    public View emptyView;

    /**
     * chat label for leaving this chat
     */
    public String leaveLabel;

    /**
     * chat label for deleting this chat
     */
    public String deleteLabel;

    /**
     * view containing controls for managed chat groups
     */
    public View managedControls;

    /**
     * additional control view
     */
    public View inviteControls;

    /**
     * The adapter for this group
     */
    public ActivityChatMemberAdapter adapter;

    /**
     * message shown while the chat is renamed
     */
    public String originalTitle;

    /**
     * clears the message notifications when the screen opens
     */
    public AppNotifications notifications;

    @Override
    public final void onMessageDelivered(long messageId, DeliveryState deliveredState) {
    }

    @Override
    public final void onChatRemoved(String chatID) {
        if (chatEntry.getChatId().equals(chatID)) {
            // Leaves the screen when the chat shown here was removed. Events for other chats are
            // ignored.
            navigateBack();
        }
    }

    @Override
    public final void onChatMemberAdded(String chatID, String memberID) {
        if (chatEntry.getChatId().equals(chatID)) {
            refreshMembers(true);
        }
    }

    @Override
    public final void onChatNameChanged(final String chatId, final String name) {
        if (chatEntry.getChatId().equals(chatId)) {
            // The host must be a HomeActivity, otherwise this cast throws.
            final HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                activity.setToolbarTitle(name, null);
                activity.setBackNavigation();
            }
        }
    }

    @Override
    public final void onChatMemberRemoved(String chatID, String memberID) {
        if (chatEntry.getChatId().equals(chatID)) {
            refreshMembers(true);
        }
    }

    @Override
    public final void onChatMemberRoleChanged(String chatID, String memberID, ChatMemberRole role) {
        // Both results are discarded. role.toString throws if role is null.
        chatEntry.getChatId();
        role.toString();
        // handle any role changes on this screen
        if (chatEntry.getChatId().equals(chatID)) {
            refreshMembers(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The observer is removed on pause and added again on resume, so no callbacks reach a
        // paused fragment.
        adapter.unregisterAdapterDataObserver(scrollListener);
        chatGroupCreator.removeMessageCallback(this);
    }

    public final RecyclerView.AdapterDataObserver scrollListener =
            new RecyclerView.AdapterDataObserver() {

                @Override
                public final void onChanged() {
                    // Any adapter data change ends the refresh spinner.
                    GroupMembersFragment.this.stopRefreshing();
                }
            };

    @Override
    public final void onResume() {
        super.onResume();
        adapter.registerAdapterDataObserver(scrollListener);
        chatGroupCreator.addMessageCallback(this);
        // A chat with no members left is closed instead of shown empty.
        if (chatGroupCreator.messageController.getChatMembersCount(chatEntry.getChatId()) <= 0) {
            // no point in staying here
            navigateBack();
        } else {
            refreshMembers(true);
            final String chatName = accountManager.getChatName(chatEntry.getChatId());
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                activity.setToolbarTitle(chatName, null);
                activity.setBackNavigation();
            }
        }
        // Opening the screen clears this chat's notifications.
        notifications.cancelMissedNotifications();
    }

    /**
     * Shorthand for showing the refreshing state
     */
    public void showRefreshing() {
        if (refreshLayout != null) {
            // The spinner is only forced on while the list is still empty. A populated list is
            // refreshed silently.
            if (adapter.getItemCount() == 0) {
                refreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Shorthand for terminating the refreshing state
     */
    public void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Sets up the view
     */
    public final void setupViews() {
        // The lifecycle owner must be set before any holder is created, because
        // ChatMemberViewHolder rejects a binding without one.
        adapter.lifecycleOwner = getViewLifecycleOwner();
        adapter.setMembers(members);
        adapter.listener = new MemberRefreshListener(this);
        membersList.setAdapter(adapter);
        titleView.setText(getResources().getString(R.string.group_members_label, members.size()));
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new MemberRefreshListener(this));
        }
        updateInviteVisibility(chatGroupCreator.messageController.isChatMember(chatEntry.getChatId()));
    }

    /**
     * Refreshes the member list and the related controls
     *
     * @param showProgress set to true if a progress indication should be super imposed
     */
    public void refreshMembers(boolean showProgress) {
        if (showProgress) {
            showRefreshing();
        }
        updateInviteVisibility(chatGroupCreator.messageController.isChatMember(chatEntry.getChatId()));
        updateAdminControls(accountManager.getMessageController().userHasAdminRights(chatEntry.getChatId()),
                registrationManager.getClientConfiguration().isManagedChatGroupsSupported());
        // Each built entry is mapped to a ChatMemberItem through this fragment. The raw cast
        // relies on the mapper producing that type.
        final List<ChatMemberItem> memberItems = (List) accountManager.getChatMemberBindings(chatEntry.getChatId())
                .stream()
                .map(new MappingFunction(5, this))
                .collect(Collectors.toList());
        updateMemberList(memberItems);
    }

    /**
     * Updates the member list with a given list of members
     *
     * @param newList the new list
     */
    public void updateMemberList(List<ChatMemberItem> newList) {
        // Updates are dropped once the fragment is paused or being removed, so late callbacks
        // never touch views. The same guard appears below.
        if (isResumed() && !isRemoving()) {
            members = newList;
            adapter.setMembers(members);
            // This is a full data-set change notification, needed because setMembers does not
            // notify.
            adapter.notifyDataSetChanged();
            titleView.setText(getResources().getString(R.string.group_members_label, members.size()));
        }
    }

    /**
     * Updates available admin controls
     *
     * @param hasAdminRights detection of admin rights
     * @param isManaged      set to true if managed chat groups are supported
     */
    public void updateAdminControls(boolean hasAdminRights, boolean isManaged) {
        if (isResumed() && !isRemoving()) {
            adminControls.setVisibility(hasAdminRights ? View.VISIBLE : View.GONE);
            removeControls.setVisibility(hasAdminRights ? View.VISIBLE : View.GONE);
            managedControls.setVisibility(hasAdminRights && isManaged ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates availability of the invite view
     *
     * @param isMember set to true to indicate the user is a member
     */
    public void updateInviteVisibility(boolean isMember) {
        if (isResumed() && !isRemoving()) {
            emptyView.setVisibility(isMember ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes a given member
     *
     * @param chatID chat ID
     * @param member member to remove
     * @param erase  set to true to remove conversation
     */
    public void removeMember(final String chatID, final String member, final boolean erase) {
        // The refresh is scheduled before the backend call, and group info is reloaded afterwards.
        refreshOnMain();
        chatGroupCreator.messageController.removeChatMember(chatID, member, erase);
        refreshGroupInfo();
    }

    /**
     * Renames a given chat
     *
     * @param chatID the chat ID
     * @param name   the new chat name
     */
    public void renameChat(final String chatID, final String name) {
        final SecureActionBarKeyActivity activity = (SecureActionBarKeyActivity) requireActivity();
        // The progress message stays up for the whole synchronous rename call.
        activity.showDialogMessage(originalTitle);
        chatGroupCreator.messageController.setChatName(chatID, name);
        activity.hideLockDialog();
    }

    /**
     * Deletes a chat for everyone
     *
     * @param chatID the chat ID
     */
    public void deleteChatForEveryone(final String chatID) {
        updateTitle(deleteLabel);
        chatGroupCreator.messageController.deleteGroupChatForEveryone(chatID, true);
        refreshGroupInfo();
    }

    /**
     * Changes the role of a member
     *
     * @param chatID the chat ID
     * @param member the member
     * @param role   the new role
     */
    public void changeMemberRole(final String chatID, final String member, final ChatMemberRole role) {
        refreshOnMain();
        chatGroupCreator.messageController.changeChatMemberRole(chatID, member, role);
        refreshGroupInfo();
    }

    /**
     * Leaves a chat
     *
     * @param chatID the chat ID
     */
    public void leaveChat(final String chatID) {
        updateTitle(leaveLabel);
        final boolean succeeded = chatGroupCreator.messageController.leaveChat(chatID);
        refreshGroupInfo();
        // Only a successful leave closes the screen. On failure the user stays on the list.
        if (succeeded) {
            navigateBack();
        }
    }

    /**
     * Shows the progress dialog with the given message; null shows it without text
     *
     * @param message the message to show
     */
    public void updateTitle(final String message) {
        if (isResumed()) {
            ((SecureActionBarKeyActivity) requireActivity()).showDialogMessage(message);
        }
    }

    /**
     * Shows the progress dialog while a change to the group is made
     */
    public void refreshOnMain() {
        updateTitle(null);
    }

    /**
     * Ends the progress dialog after a change to the group and reloads the members
     */
    public void refreshGroupInfo() {
        if (isResumed()) {
            ((SecureActionBarKeyActivity) requireActivity()).hideLockDialog();
        }
        refreshMembers(false);
    }

    /**
     * Navigates back while the fragment is still shown
     */
    public void navigateBack() {
        if (isResumed() && !isRemoving()) {
            final HomeActivity activity = (HomeActivity) getActivity();
            Optional.ofNullable(activity).ifPresent(new HomeActivityConsumer(activity,0));
        }
    }
}
