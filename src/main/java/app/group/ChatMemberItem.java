package app.group;

import app.contacts2.ContactViewModel;

import com.melrarix.secuvoice.swig.message.ChatMember;

/**
 * An item representing a member in an activity
 */
public final class ChatMemberItem {

    /**
     * The member itself
     */
    public final ChatMember member;

    /**
     * The associated contact view model
     */
    public final ContactViewModel memberInfo;

    /**
     * Constructor
     *
     * @param member the member
     * @param memberInfo the associated contact view model
     */
    public ChatMemberItem(ChatMember member, ContactViewModel memberInfo) {
        // memberInfo is not checked for null. Callers such as MemberActionsListener dereference it
        // directly, so pass a view model even when no contact exists.
        this.member = member;
        this.memberInfo = memberInfo;
    }
}
