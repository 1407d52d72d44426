/*
 * Wraps GroupMembersFragment so that each operation runs on the thread it needs. Operations that
 * change chat or group data are queued as background tasks, and each task calls the superclass
 * version. Operations that update the screen run directly on the main thread, and from any other
 * thread they are posted to it. onCreate gathers the shared service singletons before the
 * superclass is created. onCreateView keeps the root view, bindViews looks up child views through
 * findView and attaches the click handlers, and onDestroyView drops those references again.
 * Members picked in the contact chooser come back through onActivityResult and are added in the
 * background.
 */
package app.group;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.GSMMonitor_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chat.repository.ChatRepository;
import notify.AppNotifications;
import androidx.core.content.ContextCompat;
import helper.ActivityHelper;
import policy.CallPolicy;
import app.connectivity.WakeLockConnectionMonitor;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;
import app.call.RegistrationManager;
import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ChatGroupCreator;
import app.call.ConfiguredFeatureSettings;
import app.call.SipAccountManager;
import app.timeline.AppTimelineEntryFactory;
import app.contacts2.ExtendedContactItemFactory;
import app.contacts2.PickerType;
import app.contacts2.SecureNumberEntry2;

public final class GroupMembersFragment2 extends GroupMembersFragment implements ViewFinder, ViewBinder {

    public static final int ZERO = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView. findView can only find views while this is
     * non-null.
     */
    public View rootView;
    /**
     * Becomes ActivityHelper.current while onCreate runs. In onViewCreated it is passed this
     * fragment, which acts as both the ViewFinder and the ViewBinder.
     */
    public final ActivityHelper listeners = new ActivityHelper(16);

    public GroupMembersFragment2() {
        new HashMap<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView has already been set by onCreateView.
        listeners.notifyViewChanged(this);
    }

    @Override
    public final void refreshOnMain() {
        // Compares the calling thread with the main looper's thread. On the main thread the work
        // runs inline; otherwise it is posted with no delay. updateTitle does the same check
        // again, so the posted call then runs inline.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            updateTitle(null);
            return;
        }
        UiThreadPoster.post(() -> updateTitle(null), 0L);
    }

    @Override
    public final void createNewGroup(String groupName, List<String> members) {
        // Every background operation follows this pattern. A zero-delay task carries a name and a
        // group label, and its execute method calls the superclass version on the worker thread.
        // Any Throwable is handed to the default uncaught-exception handler instead of escaping
        // the task.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "createNewGroup", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the superclass implementation and not this
                    // override, so the work is not queued again.
                    GroupMembersFragment2.super.createNewGroup(groupName, members);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void removeMember(String chatId, String memberId, boolean shouldRemoveFromServer) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "removeMemberAsync", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    GroupMembersFragment2.super.removeMember(chatId, memberId, shouldRemoveFromServer);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void refreshMembers(boolean shouldShowRefreshingIcon) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public void execute() {
                try {
                    GroupMembersFragment2.super.refreshMembers(shouldShowRefreshingIcon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void deleteChatForEveryone(String chatId) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "eraseChatAsync", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    GroupMembersFragment2.super.deleteChatForEveryone(chatId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void leaveChat(String chatId) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "leaveChatAsync", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    GroupMembersFragment2.super.leaveChat(chatId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void changeMemberRole(String chatId, String memberId, ChatMemberRole newRole) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "changeChatMemberRoleAsync", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    GroupMembersFragment2.super.changeMemberRole(chatId, memberId, newRole);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void renameChat(String chatId, String chatName) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "setChatName", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    GroupMembersFragment2.super.renameChat(chatId, chatName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void refreshGroupInfo() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshGroupInfo();
            return;
        }
        // Inside the lambda, super still refers to the superclass of this fragment. The posted
        // call therefore runs the superclass version once and does not loop back through this
        // override.
        UiThreadPoster.post(() -> super.refreshGroupInfo(), 0L);
    }

    @Override
    public final void showTimelineEntry(TimelineEntry chatEntry) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTimelineEntry(chatEntry);
            return;
        }
        UiThreadPoster.post(() -> super.showTimelineEntry(chatEntry), 0L);
    }

    @Override
    public final void updateTitle(String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateTitle(title);
            return;
        }
        UiThreadPoster.post(() -> super.updateTitle(title), 0L);
    }

    @Override
    public final void updateInviteVisibility(boolean isSupported) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateInviteVisibility(isSupported);
            return;
        }
        UiThreadPoster.post(() -> super.updateInviteVisibility(isSupported), 0L);
    }

    @Override
    public final void showRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRefreshing();
            return;
        }
        UiThreadPoster.post(() -> super.showRefreshing(), 0L);
    }

    @Override
    public final void stopRefreshing() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();
            return;
        }
        UiThreadPoster.post(() -> super.stopRefreshing(), 0L);
    }

    @Override
    public final void navigateBack() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.navigateBack();
            return;
        }
        UiThreadPoster.post(() -> super.navigateBack(), 0L);
    }

    @Override
    public final void updateMemberList(List<ChatMemberItem> members) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateMemberList(members);
            return;
        }
        // The posted lambda holds the same list object the caller passed. Any change made to that
        // list before the post runs is what the superclass will see.
        UiThreadPoster.post(() -> super.updateMemberList(members), 0L);
    }

    @Override
    public final void updateAdminControls(boolean isAdmin, boolean canInviteMembers) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateAdminControls(isAdmin, canInviteMembers);
            return;
        }
        UiThreadPoster.post(() -> super.updateAdminControls(isAdmin, canInviteMembers), 0L);
    }

    /**
     * Called only from onActivityResult with a non-empty list. The title refresh is requested
     * first. The members are then copied in order into a StringList for the message controller,
     * and refreshGroupInfo runs last. Because this runs on a worker thread, that refresh is posted
     * to the main thread after the add call returns.
     */
    public final void addChatMembers(String chatId, ArrayList<String> chatMembers) {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "addChatMembersAsync", "MessengerClient") {
            @Override
            public void execute() {
                try {
                    refreshOnMain();
                    StringList members = new StringList();
                    for (String member : chatMembers) {
                        members.add(member);
                    }
                    chatGroupCreator.messageController.addChatMembers(chatId, members);
                    refreshGroupInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first for every request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 matches the contact chooser started by the add-participant click in
        // bindViews.
        switch (requestCode) {

            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();

                    if (b != null) {
                        // Collects a single picked number and then any list of picked numbers,
                        // without removing duplicates. For example, a single entry A plus a list
                        // [B, C] gives [A, B, C].
                        ArrayList<String> chatMembers = new ArrayList<>();
                        SecureNumberEntry2 numberEntry = (SecureNumberEntry2) b.get("NUMBER_EXTRA_KEY");
                        if (numberEntry != null) {
                            chatMembers.add(numberEntry.msisdnE164);
                        }

                        ArrayList<? extends SecureNumberEntry2> numberEntries = b.getParcelableArrayList("NUMBER_LIST_EXTRA_KEY");

                        if (numberEntries != null && ! numberEntries.isEmpty()) {
                            for (SecureNumberEntry2 entry : numberEntries) {
                                chatMembers.add(entry.msisdnE164);
                            }
                        }

                        // Members are added only when at least one number was picked. setupViews
                        // still runs whenever the result carried extras.
                        if (! chatMembers.isEmpty()) {
                            addChatMembers(chatEntry.getChatId(), chatMembers);
                        }

                        setupViews();
                    }
                }
            }
            break;

            // This code is passed to handleActivityResult together with the result code and data.
            case 9786:
                handleActivityResult(resultCode, data);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous ActivityHelper.current is saved, so it can be restored after
        // super.onCreate. While the superclass is created, this fragment's own helper is the
        // current one.
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = listeners;
        FragmentActivity activity = getActivity();
        Resources resources = activity.getResources();
        ActivityHelper.registerListener(this);
        this.originalTitle = resources.getString(R.string.group_name_saving);
        this.originalTitle = resources.getString(R.string.group_name_saving);
        this.leaveLabel = resources.getString(R.string.group_leaving);
        this.deleteLabel = resources.getString(R.string.group_deleting);

        Bundle args = getArguments();

        // Later code calls chatEntry.getChatId() in the click handlers and in onActivityResult.
        // This fragment therefore relies on the caller supplying this argument.
        if (args != null && args.containsKey("timelineEntry")) {
            this.chatEntry = (TimelineEntry) args.getSerializable("timelineEntry");
        }

        // All collaborators are assigned before super.onCreate, so they are already in place when
        // the superclass onCreate runs.
        this.secuVoice = SecuVOICE_.instance;
        this.connectionMonitor = WakeLockConnectionMonitor.getInstance(activity);
        this.gsmMonitor = GSMMonitor_.getInstance(activity);
        this.sipAccountManager = SipAccountManager.getInstance(activity);
        CallPolicy.getInstance(activity);
        this.registrationManager = RegistrationManager.getInstance(activity);
        this.callManager = CallManager2.getInstance(activity);
        this.appLockListener = AppLockListener.getInstance(activity);
        this.chatGroupCreator = ChatGroupCreator.getInstance(activity);
        this.timelineEntryFactory = AppTimelineEntryFactory.getInstance(activity);
        this.adapter = new ActivityChatMemberAdapter(activity, this);
        this.accountManager = ChatRepository.getInstance(activity);
        this.notifications = AppNotifications.getInstance(activity);
        this.chatManager = ConfiguredFeatureSettings.getInstance(activity);
        this.chatNavigator = new ExtendedContactItemFactory(activity, this);
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it provides one. fr_chat_members is inflated only as a
        // fallback, and it is not attached to the container because the fragment framework does
        // that.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fr_chat_members, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Cleared after super.onDestroyView, so no views are held after the view is gone. findView
        // then returns null until the next onCreateView.
        this.rootView = null;
        this.adminControls = null;
        this.removeControls = null;
        this.inviteControls = null;
        this.managedControls = null;
        this.titleView = null;
        this.membersList = null;
        this.refreshLayout = null;
        this.emptyView = null;

    }

    @Override
    public final <T extends View> T findView(int id) {
        if (this.rootView == null) {
            // With no root view, every field set in bindViews stays null, and each null check
            // there skips attaching that listener.
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // Each field is bound to a differently named view id. The click handlers below are chosen
        // by field, so the labels in their comments describe the id and not the field name.
        this.adminControls = finder.findView(R.id.ll_edit_group_name);
        this.removeControls = finder.findView(R.id.ll_add_group_member);
        this.inviteControls = finder.findView(R.id.ll_leave_group);
        this.managedControls = finder.findView(R.id.ll_erase_group);
        this.titleView = finder.findView(R.id.tv_members_label);
        this.membersList = finder.findView(R.id.rv_members);
        this.refreshLayout = finder.findView(R.id.sl_pull_to_refresh);
        this.emptyView = finder.findView(R.id.ll_group_settings);

        // Group change name
        if (this.adminControls != null) {
            this.adminControls.setOnClickListener(view -> {
                SecureActionBarKeyActivity activity = (SecureActionBarKeyActivity) getActivity();

                if (activity == null) {
                    return;
                }

                // The dialog opens with the chat's current name. MemberRefreshListener is passed
                // as the NameCallback and receives the trimmed new name when it is submitted.
                GroupNameDialog.show(activity, GroupMembersFragment2.this.accountManager.getChatName(GroupMembersFragment2.this.chatEntry.getChatId()), new MemberRefreshListener(GroupMembersFragment2.this));
            });
        }

        // Group add participant click
        if (this.removeControls != null) {
            this.removeControls.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), ContactChooserActivity_.class);
                // Allows several contacts to be picked. Request code 3 routes the result to the
                // add-members branch in onActivityResult.
                intent.putExtra("pickerType", PickerType.MULTIPLE_NUMBER_PICKER);
                startActivityForResult(intent, 3);
            });
        }

        // Group erase button
        if (this.managedControls != null) {
            this.managedControls.setOnClickListener(view -> {
                FragmentActivity activity = getActivity();
                // Both the erase and leave dialogs appear only when the host activity is a
                // HomeActivity. Any other host ignores the click.
                if (activity instanceof HomeActivity) {
                    new AlertDialog.Builder(activity, R.style.SecuAlertDialog)
                        .setPositiveButton(R.string.group_erase_button, new MemberDialogClickListener(GroupMembersFragment2.this, 1))
                        .setNegativeButton(R.string.dialog_button_cancel, null)
                        .setMessage(R.string.group_erase_confirm)
                        .setTitle(R.string.group_erase_title)
                        .show().getButton(-1).setTextColor(ContextCompat.getColor(activity, R.color.end_call_icon));
                }
            });
        }

        // Group leave button
        if (this.inviteControls != null) {
            this.inviteControls.setOnClickListener(view -> {
                FragmentActivity activity = getActivity();
                if (activity instanceof HomeActivity) {
                    int adminCount = GroupMembersFragment2.this.chatGroupCreator.messageController.getChatAdminMembersCount(GroupMembersFragment2.this.chatEntry.getChatId());
                    // Leaving is refused only when all three hold: there is at most one admin, the
                    // user has admin rights, and the group does not have exactly one member. For
                    // example, the only admin of a three-member group sees the refusal dialog. The
                    // same admin as the sole member, or any non-admin, gets the leave confirmation
                    // instead.
                    if (adminCount <= 1 && GroupMembersFragment2.this.accountManager.getMessageController().userHasAdminRights(GroupMembersFragment2.this.chatEntry.getChatId()) && GroupMembersFragment2.this.chatGroupCreator.messageController.getChatMembersCount(GroupMembersFragment2.this.chatEntry.getChatId()) != 1) {
                        new AlertDialog.Builder(activity, R.style.SecuAlertDialog).setTitle(R.string.cannot_leave_group_leave_title).setMessage(R.string.group_leave_failed).setPositiveButton(R.string.dialog_button_ok, null).show();
                    } else {
                        new AlertDialog.Builder(activity, R.style.SecuAlertDialog).setTitle(R.string.group_leave_title).setMessage(R.string.group_leave_confirm).setPositiveButton(R.string.group_leave_button, new MemberDialogClickListener(GroupMembersFragment2.this, 0)).setNegativeButton(R.string.dialog_button_cancel, null).show();
                    }
                }
            });
        }

        // Runs after all listeners are attached, whether or not each view was found.
        setupViews();
    }
}
