package app.chat;

import com.melrarix.secuvoice.swig.message.ChatMemberStatus;

import java.util.function.Predicate;

import app.contacts2.SecureNumberEntry2;

/**
 * Matches a contact's number against a chat member's status (kind 1: the number's E.164 form
 * equals the member's number).
 */
public final class MemberStatusPredicate implements Predicate<Object> {
    public final int kind;
    public final ChatMemberStatus status;

    public MemberStatusPredicate(int kind, ChatMemberStatus status) {
        this.kind = kind;
        this.status = status;
    }

    @Override
    public final boolean test(Object candidate) {
        final String number = ((SecureNumberEntry2) candidate).msisdnE164;
        // A null E.164 number never matches; equality is exact, with no number normalisation.
        return number != null && number.equals(status.getMsisdn());
    }
}
