package app.chat;

import app.contacts2.ContactViewModel;

/**
 * One member bubble of a conversation's presence bar: the member's contact row, keyed by the
 * member's number.
 */
public class ChatMemberSnapshot {
    public final ContactViewModel contact;
    public final String memberKey;

    public ChatMemberSnapshot(ContactViewModel contact) {
        this.contact = contact;
        // A null contact gives a null key, and getAvatar on such a snapshot throws
        // NullPointerException.
        this.memberKey = contact == null ? null : contact.rawName;
    }

    public Object getAvatar() {
        return contact.getAvatar();
    }

    /**
     * The member shown by the bubble; null for a bubble that stands for no single member.
     */
    public Object getMember() {
        return contact;
    }
}
