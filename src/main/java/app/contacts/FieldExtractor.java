/*
 * One Function class whose type selects one accessor out of 29 numbered cases plus a default. The
 * cases cover unrelated classes: contact rows, conference members, call-log items, numbers,
 * contacts, chat members, network addresses and timeline items. ContactComparator builds its
 * ordering from types 0 to 3. Each case casts its argument, so the type number and the element
 * class must match, or ClassCastException is thrown.
 */
package app.contacts;

import android.net.LinkAddress;
import android.text.SpannableStringBuilder;

import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.net.InetAddress;
import java.util.function.Function;

import app.call.ConferenceMember2;

import app.calllog.CallListItem;

import app.contacts2.ContactInfo;
import app.contacts2.ContactViewModel;
import app.contacts2.SecureNumberEntry2;

import app.group.ChatMemberItem;

import app.timeline.ChatItem;
import app.timeline.TimelineItem;

public final class FieldExtractor implements Function {
    public final int type;

    public FieldExtractor(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object t) {
        Long l;
        switch (type) {
            case 0:
                return ((ContactEntry) t).membership;
            case 1:
                // Returns the boxed isJoined flag, which sorts false before true in natural order.
                return ((ConferenceMember2) t).isJoined;
            case 2:
                return ((ContactEntry) t).role;
            case 3:
                return ((ContactEntry) t).contact;
            case 4:
                return ((CallListItem) t).callEntry.getID();
            case 5:
                return ((SecureNumberEntry2) t).msisdnE164;
            case 6:
                return ((SecureNumberEntry2) t).msisdn;
            case 7:
                return ((SecureNumberEntry2) t).lastSeen;
            case 8:
                return ((ContactViewModel) t).getNumberSummary();
            case 9:
                return ((ContactViewModel) t).contactInfo;
            case 10:
                return ((ContactInfo) t).photoPath;
            case 11:
                return ((ContactViewModel) t).getSectionLetter();
            case 12:
                return ((ContactViewModel) t).getDisplayName();
            case 13:
                // Cases 13 and 25 are identical: both turn the spannable text into a plain String.
                return ((SpannableStringBuilder) t).toString();
            case 14:
                // Returns null when the contact has no primary number, otherwise the boxed
                // lastProfileImageChanged value.
                SecureNumberEntry2 primaryNumber = ((ContactViewModel) t).findPrimaryNumber();
                if (primaryNumber != null) {
                    l = Long.valueOf(primaryNumber.lastProfileImageChanged);
                } else {
                    l = null;
                }
                return l;
            case 15:
                return ((ContactViewModel) t).getSecurityIcon();
            case 16:
                return ((ChatMemberItem) t).member;
            case 17:
                return ((ChatMember) t).getChatMemberRole();
            case 18:
                return ((ChatMemberItem) t).memberInfo;
            case 19:
                // Cases 19 and 20 chain: a LinkAddress gives its InetAddress, and that address
                // gives its textual form.
                return ((LinkAddress) t).getAddress();
            case 20:
                return ((InetAddress) t).getHostAddress();
            case 21:
                return ((TimelineItem) t).entry;
            case 22:
                return ((TimelineEntry) t).getID();
            case 23:
                return ((ChatItem) t).isPinned();
            case 24:
                return ((ChatItem) t).getDisplayName();
            case 25:
                return ((SpannableStringBuilder) t).toString();
            case 26:
                SecureNumberEntry2 number = ((ChatItem) t).findPrimaryNumber();
                if (number != null) {
                    l = Long.valueOf(number.lastProfileImageChanged);
                } else {
                    l = null;
                }
                return l;
            case 27:
                return ((ChatItem) t).getSecurityIcon();
            case 28:
                return ((ChatItem) t).isEditable();
            // Every type not listed above, negative ones included, lands here and reads
            // ChatItem.isMuted.
            default:
                return ((ChatItem) t).isMuted();
        }
    }
}
