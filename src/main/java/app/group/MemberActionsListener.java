/*
 * Responds to a tap on a member row by opening an action dialog for that member, unless the member
 * is the user themselves. It reads the tapped item from the adapter's member list and reaches the
 * fragment through the adapter's refresh listener, so setMembers and the listener must be set
 * before any click. Each dialog row forwards to one MemberActionHandler.
 */
package app.group;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.contacts2.ContactInfo;
import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;

import java.util.Objects;

/**
 * Handles user actions on members.
 */
public final class MemberActionsListener implements ChatMemberAdapter.OnItemClickListener {

    /**
     * reference to enclosing adapter
     */
    public final ChatMemberAdapter adapter;

    /**
     * Constructor
     * @param adapter the containing adapter
     */
    public MemberActionsListener(@NonNull final ChatMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(final int position) {
        final ChatMemberItem item = adapter.members.get(position);
        final GroupMembersFragment group = adapter.listener.fragment;
        final ContactInfo contactInfo = item.memberInfo.contactInfo;
        final ChatMember member = item.member;
        final boolean isAdmin = member.getChatMemberRole() == ChatMemberRole.CMR_ADMIN;
        final String self = group.registrationManager.getMsisdn();
        final FragmentActivity activity = group.getActivity();
        // A contact counts as stored only when contactInfo exists and its contactId is non-zero; a
        // null contactInfo or a contactId of 0 gives false, which disables the profile row.
        final boolean isOwnContact = (contactInfo != null) && (contactInfo.contactId != 0L);
        // Admin rows need both the user's admin rights in this chat and managed chat group
        // support. They are checked on every click, so they follow the current state.
        final boolean canAdmin = group.accountManager.getMessageController().userHasAdminRights(group.chatEntry.getChatId()) && group.registrationManager.getClientConfiguration().isManagedChatGroupsSupported();
        // don't display a dialog for ourselves
        if (!self.equals(member.getMsisdn())) {
            // A detached fragment has no activity; the dialog cannot be built without one, so this
            // fails at once with a NullPointerException.
            Objects.requireNonNull(activity);
            final boolean canCall = group.callManager.callPolicy.isCallAllowed();
            final MemberActionHandler actionCallback = new MemberActionHandler(group, member, isOwnContact, contactInfo, activity);
            final LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.di_group_member_actions, null);
            final TextView contact = dialogView.findViewById(R.id.tv_action_message);
            final TextView call = dialogView.findViewById(R.id.tv_action_call);
            final TextView viewProfile = dialogView.findViewById(R.id.tv_action_view_profile);
            final TextView adminAction = dialogView.findViewById(R.id.tv_action_make_admin);
            final TextView removeAction = dialogView.findViewById(R.id.tv_action_remove);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SecuAlertDialog);
            builder.setView(dialogView);
            final AlertDialog actionsDialog = builder.create();
            // Both admin rows are shown or hidden together; a user without admin rights sees only
            // message, call and profile.
            adminAction.setVisibility(canAdmin ? View.VISIBLE : View.GONE);
            removeAction.setVisibility(canAdmin ? View.VISIBLE : View.GONE);
            // The same row either promotes or dismisses, depending on the member's current role;
            // dismissal is shown in the end-call colour.
            adminAction.setText(activity.getText(isAdmin ? R.string.group_member_action_dismiss_admin
                    : R.string.group_member_action_make_admin));
            if (isAdmin) {
                adminAction.setTextColor(ContextCompat.getColor(activity, R.color.end_call_icon));
            }
            viewProfile.setEnabled(isOwnContact);
            // Calling stays visible but is disabled when the call policy forbids it.
            call.setEnabled(canCall);
            contact.setOnClickListener(new ChoiceClickListener(actionCallback, actionsDialog, 0));
            call.setOnClickListener(new ChoiceClickListener(actionCallback, actionsDialog, 1));
            viewProfile.setOnClickListener(new ChoiceClickListener(actionCallback, actionsDialog, 2));
            // The admin row gets the current role flag rather than a fixed action code, so one row
            // serves both promotion and demotion.
            adminAction.setOnClickListener(new ToggleClickListener(actionCallback, isAdmin, actionsDialog));
            removeAction.setOnClickListener(new ChoiceClickListener(actionCallback, actionsDialog, 3));
            actionsDialog.show();
        }
    }
}
