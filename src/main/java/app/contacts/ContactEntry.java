/*
 * Holds one contact-list row: the member's name, chat role, contact view model and conference
 * membership. The references are final, but ContactConsumer still changes the membership object in
 * place.
 */
package app.contacts;

import com.melrarix.secuvoice.swig.message.ChatMemberRole;

import app.call.ConferenceMember2;

import app.contacts2.ContactViewModel;

public final class ContactEntry {
    public final ChatMemberRole role;

    public final String name;

    public final ContactViewModel contact;

    public final ConferenceMember2 membership;

    public ContactEntry(String name, ChatMemberRole role, ContactViewModel contact, ConferenceMember2 membership) {
        this.role = role;
        this.name = name;
        this.contact = contact;
        this.membership = membership;
    }
}
