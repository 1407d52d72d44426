package app.calllog;

import android.content.DialogInterface;

import com.melrarix.secuvoice.swig.message.ChatMember;

import app.group.GroupMembersFragment;

/**
 * Buttons of the remove-member confirmation: the positive one removes the member from the group,
 * the negative one removes the member and erases the conversation; any other button does nothing.
 */
public final class RemoveMemberAction implements DialogInterface.OnClickListener {
    public final GroupMembersFragment fragment;
    public final ChatMember member;
    public final int kind;

    public RemoveMemberAction(final GroupMembersFragment fragment, final ChatMember member, final int kind) {
        this.fragment = fragment;
        this.member = member;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only these two buttons act. Negative passes true, positive false, as the flag that also
        // erases the conversation.
        if (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE) {
            // The chat id is read from the fragment when clicked, not stored with the action.
            fragment.removeMember(fragment.chatEntry.getChatId(), member.getMsisdn(),
                    which == DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
