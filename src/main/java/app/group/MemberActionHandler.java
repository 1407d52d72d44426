/*
 * Carries out one chosen action on a single chat member, using the fragment, member and contact
 * fixed at construction. onAction maps a numeric code to opening a chat, calling, showing contact
 * details, making the member an admin, making them a user, or confirming removal. Codes outside 0
 * to 5 do nothing.
 */
package app.group;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.calllog.RemoveMemberAction;
import app.contacts2.ContactInfo;
import app.util.BitmapUtils;
import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;

/**
 * Handles a group action
 */
public final class MemberActionHandler implements GroupNameDialog.ChoiceCallback {

    /**
     * A reference to the containing fragment
     */
    public final GroupMembersFragment fragment;

    /**
     * The associated activity
     */
    public final FragmentActivity activity;

    /**
     * shortcut to member
     */
    public final ChatMember member;

    /**
     * whether the member has a stored contact
     */
    public final boolean hasStoredContact;

    /**
     * shortcut to contact information
     */
    public final ContactInfo chatAccount;

    /**
     * Constructor
     *
     * @param fragment The containing fragment
     * @param member The member
     * @param hasStoredContact true if the member has a stored contact
     * @param chatAccount The associated contact
     * @param activity The containing activity
     */
    public MemberActionHandler(final GroupMembersFragment fragment,
                               final ChatMember member,
                               final boolean hasStoredContact,
                               final ContactInfo chatAccount,
                               final FragmentActivity activity) {
        // All fields are set once here; chatAccount may be null, which is why the profile action
        // checks hasStoredContact first.
        this.fragment = fragment;
        this.member = member;
        this.hasStoredContact = hasStoredContact;
        this.chatAccount = chatAccount;
        this.activity = activity;
    }

    @Override
    public final void onAction(int action) {
        switch (action) {
            case 0:
                // Opens a chat with the member through a message entry created from their MSISDN.
                BitmapUtils.openChat(fragment, fragment.timelineEntryFactory.createMessageEntry(member.getMsisdn()), null, null);
                break;
            case 1:
                fragment.callNumber(member.getMsisdn());
                break;
            case 2:
                // Without a contact, the profile action does nothing.
                if (hasStoredContact) {
                    BitmapUtils.openContactDetails(fragment, chatAccount);
                }
                break;
            case 3:
                // Codes 3 and 4 differ only in the target role; both go through changeMemberRole,
                // which shows the progress dialog, applies the change and then reloads the member
                // list.
                fragment.changeMemberRole(fragment.chatEntry.getChatId(), member.getMsisdn(), ChatMemberRole.CMR_ADMIN);
                break;
            case 4:
                fragment.changeMemberRole(fragment.chatEntry.getChatId(), member.getMsisdn(), ChatMemberRole.CMR_USER);
                break;
            case 5:
                // One RemoveMemberAction serves both the positive and negative buttons and
                // receives the pressed button's index. By the labels, the positive button removes
                // the member and the negative one also erases the conversation, while the neutral
                // button only dismisses the dialog.
                final RemoveMemberAction clickListener = new RemoveMemberAction(fragment, member, 2);
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SecuAlertDialog);
                builder.setPositiveButton(R.string.member_remove_button, clickListener);
                builder.setNegativeButton(R.string.member_remove_and_erase_button, clickListener);
                builder.setNeutralButton(R.string.dialog_button_cancel, null);
                builder.setMessage(R.string.member_remove_confirm);
                builder.setTitle(R.string.member_remove_title);
                // The buttons are recoloured only after show(), because AlertDialog.getButton
                // returns null until the dialog has been created; both destructive choices share
                // the end-call colour.
                final AlertDialog alert = builder.show();
                final int color = ContextCompat.getColor(activity, R.color.end_call_icon);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
                break;
        }
    }
}
