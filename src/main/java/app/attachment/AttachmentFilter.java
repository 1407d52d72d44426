/*
 * A single Predicate class whose test is chosen by kind, with an operand fixed at construction.
 * Both the operand type and the type of the tested object depend on kind, and a mismatch throws
 * ClassCastException. Kinds 0 to 2 accept a match, such as an equal attachment status, an entry
 * whose E.164 number equals a chat member's msisdn, or an admin member bound to the given contact.
 * Kinds 3, 4 and every other value accept strings that do not match, either absent from a list or
 * different from a message entry's E.164 number.
 */
package app.attachment;

import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.ChatMemberStatus;

import java.util.List;
import java.util.function.Predicate;

import app.call.CallManager;

import app.contacts2.ContactInfo;
import app.contacts2.SecureNumberEntry2;

import app.group.ChatMemberBinding;

import app.timeline.MessageEntryItem;
import app.timeline.MessageEntryTimelineItem;

public final class AttachmentFilter implements Predicate {
    public final int kind;
    public final Object operand;

    public AttachmentFilter(int kind, Object obj) {
        this.kind = kind;
        this.operand = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Kind values are not range-checked: any kind other than 0 to 4 falls to the default
        // branch and expects a MessageEntryItem operand.
        switch (this.kind) {
            case 0:
                // Kind 0 uses the operand's equals, so a null operand throws while a null tested
                // object simply yields false.
                if (((AttachmentStatus) this.operand).equals((AttachmentStatus) obj)) {
                    return true;
                }
                return false;
            case 1:
                // Kind 1 compares the tested entry's msisdnE164 with the member's getMsisdn,
                // calling equals on the entry side.
                if (((SecureNumberEntry2) obj).msisdnE164.equals(((ChatMemberStatus) this.operand).getMsisdn())) {
                    return true;
                }
                return false;
            case 2:
                ContactInfo contactInfo = (ContactInfo) this.operand;
                ChatMemberBinding chatMemberBinding = (ChatMemberBinding) obj;
                int flags = CallManager.DEFAULT_FLAGS;
                // Kind 2 needs both conditions: the member's role must be CMR_ADMIN and its
                // membership's contactId must equal the contact's.
                if (ChatMemberRole.CMR_ADMIN != chatMemberBinding.member.getChatMemberRole() || contactInfo.contactId != chatMemberBinding.membership.contactId) {
                    return false;
                }
                return true;
            case 3:
                List list = (List) this.operand;
                String str = (String) obj;
                int defaultFlags = CallManager.DEFAULT_FLAGS;
                // Kind 3 keeps only strings missing from the list, so it works as an exclusion
                // filter.
                if (list.contains(str)) {
                    return false;
                }
                return true;
            case 4:
                MessageEntryTimelineItem messageEntryTimelineItem = (MessageEntryTimelineItem) this.operand;
                // Kind 4 rejects the string equal to the timeline entry's E.164 number and keeps
                // all others.
                if (((String) obj).equals(messageEntryTimelineItem.messageEntry.getE164())) {
                    return false;
                }
                return true;
            default:
                MessageEntryItem messageEntryItem = (MessageEntryItem) this.operand;
                if (((String) obj).equals(messageEntryItem.message.getE164())) {
                    return false;
                }
                return true;
        }
    }
}
