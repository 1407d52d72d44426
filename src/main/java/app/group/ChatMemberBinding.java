package app.group;

import app.contacts2.ContactInfo;

import com.melrarix.secuvoice.swig.message.ChatMember;

/**
 * A binding between a chat membership and a contact
 */
public final class ChatMemberBinding {

    /**
     * The member itself
     */
    public final ChatMember member;

    /**
     * The associated contact
     */
    public final ContactInfo membership;

    /**
     * Constructor
     *
     * @param member the member
     * @param membership the associated contact
     */
    public ChatMemberBinding(ChatMember member, ContactInfo membership) {
        // Both fields are final and assigned as given. Null is not rejected here, so a member
        // without a matching contact can still be bound.
        this.member = member;
        this.membership = membership;
    }
}
