/*
 * Wraps one call log entry for the list and derives its display data from callEntry: day of year
 * and year, text color, subtitle and display name. Each of these except the color is computed on
 * first use and then kept in a cache field. The helpers and the context must be set before any
 * getter runs, because the getters use them without null checks. getSubtitle and getDisplayName
 * both branch on isConference, and getSubtitle also uses isTrustedContact.
 */
package app.calllog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.util.Calendar;

import app.chat.repository.ChatRepository;
import v6.ContextCallEndReasonFormatter;
import androidx.core.content.ContextCompat;
import app.contacts2.ContactCache;
import app.contacts2.ContactInfo;
import app.contacts2.ContactSyncManager2;

public class CallListItem {
    public ChatRepository avatarHelper;
    public CallLogEntry callEntry;
    public ContextCallEndReasonFormatter presenterHelper;
    public ContactCache colorHelper;
    public ContactSyncManager2 calendarHelper;
    public volatile String cachedSubtitle;
    public Pair<Integer, Integer> cachedDayYear;
    public Context context;
    public String displayNameCache;
    public ContactInfo contactEntry;

    public CallListItem() {
        cachedSubtitle = null;
    }

    public final Pair<Integer, Integer> getDayYearPair() {
        // Calendar fields 6 and 1 are DAY_OF_YEAR and YEAR in the default time zone. The pair is
        // cached, so it is not recomputed if callEntry is replaced.
        if (this.cachedDayYear == null) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.callEntry.getStartTime());
            this.cachedDayYear = new Pair(Integer.valueOf(instance.get(6)), Integer.valueOf(instance.get(1)));
        }
        return this.cachedDayYear;
    }

    public final int getColor() {
        // Only a hang-up or a requested termination counts as a normal end, and every other end
        // reason gets the error color.
        boolean failure = !(callEntry.getEndReason() == EndReason.ER_HANGUP || callEntry.getEndReason() == EndReason.ER_REQUEST_TERMINATED);
        return ContextCompat.getColor(context, failure ? R.color.conversations_li_subtext_error : R.color.conversations_li_subtext);
    }

    public final String getSubtitle() {
        // Once set, the subtitle is never recomputed, even if the entry or the contact's trust
        // changes later.
        if (this.cachedSubtitle == null) {
            if (this.isConference()) {
                this.cachedSubtitle = this.presenterHelper.getReasonText(this.callEntry.getEndReason(), this.callEntry.isOutgoing());
            } else {
                NumberType type = this.callEntry.getSecureNumber().getType();
                // The secure and gateway labels need both the number type and a trusted contact.
                // An NT_E2E number without trust falls through to the breakout check and, if that
                // fails, shows unknown.
                if (type == NumberType.NT_E2E && this.isTrustedContact()) {
                    this.cachedSubtitle = this.context.getString(R.string.number_type_secure_line);
                } else if (type == NumberType.NT_GATEWAY && this.isTrustedContact()) {
                    this.cachedSubtitle = this.context.getString(R.string.number_type_gateway_alias_secure_work_line);
                } else {
                    boolean breakout;
                    // The entry's breakout flag decides first, and otherwise the number type does,
                    // so either source alone marks the call as breakout.
                    if (!this.callEntry.isBreakout()) {
                        breakout = NumberType.NT_BREAKOUT == this.callEntry.getSecureNumber().getType();
                    } else {
                        breakout = true;
                    }
                    if (breakout) {
                        this.cachedSubtitle = this.context.getString(R.string.number_type_break_out);
                    } else {
                        this.cachedSubtitle = this.context.getString(R.string.number_type_unknown);
                    }
                }
            }
        }

        return this.cachedSubtitle;
    }

    /**
     * A conference shows its group's name, or displayNameCache when the group has none. Other
     * calls show the contact's name, resolved once and kept in contactEntry, or else the number.
     */
    public final String getDisplayName() {
        if (isConference()) {
            String chatId = callEntry.getChatId();
            String name = TextUtils.isEmpty(chatId) ? null : avatarHelper.getChatName(chatId);
            return TextUtils.isEmpty(name) ? displayNameCache : name;
        }
        if (contactEntry == null) {
            String e164 = callEntry.getE164();
            SecureContactEntry entry = calendarHelper.findSecureContact(e164);
            if (entry != null && entry.isValid()) {
                // The resolved secure contact is also written back onto callEntry, a side effect
                // of the first name lookup.
                callEntry.setContactEntry(entry);
                contactEntry = new ContactInfo(context, entry, calendarHelper.getRawContact(entry.getID()));
            } else {
                contactEntry = colorHelper.getContactInfo(e164);
            }
        }
        String name = contactEntry.getDisplayName();
        return TextUtils.isEmpty(name) ? callEntry.getMsisdn() : name;
    }

    public final boolean isConference() {
        return !TextUtils.isEmpty(this.callEntry.getConferenceId());
    }

    public final boolean isTrustedContact() {
        SecureNumberEntry e = this.callEntry.getSecureNumber();
        // All three conditions must hold: a nonzero contact id, an AL_TRUSTED authenticity level
        // on the call, and a number that is secure or potentially secure.
        return 0L != e.getContactId() && AuthenticityLevel.AL_TRUSTED == this.callEntry.getAuthenticityLevel() && (NumberSecurityLevel.NSL_SECURE == e.getSecurityLevel() || NumberSecurityLevel.NSL_POTENTIALLY_SECURE == e.getSecurityLevel());
    }
}
