/*
 * Keeps a mutable snapshot of one secure call for display and call-end handling. updateFromCall
 * copies state, numbers, identity, contact and conference members from a SecureCall, and stamps
 * times when the call state changes. getFailureReasons maps the end reason and Q.850 cause to the
 * tones to play. The Parcelable pair (the Parcel constructor and writeToParcel) lets the snapshot
 * be passed between components, and the two must read and write fields in the same order. Only
 * updateFromCall and isInStates lock the instance; other readers use the public fields directly.
 */
package app.call;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import v6.CallEndReasonFormatter;
import app.contacts2.ContactInfo;
import app.contacts2.SecureNumberEntry2;

import com.melrarix.secuvoice.melrarix.CallTone;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.KeyAgreementState;
import com.melrarix.secuvoice.swig.securecall.Q850Reason;
import com.melrarix.secuvoice.swig.securecall.Q850ReasonCause;
import com.melrarix.secuvoice.swig.securecall.SecureCall;
import com.melrarix.secuvoice.swig.securecall.SecureCallList;
import com.melrarix.secuvoice.swig.securecall.SecureIdentity;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class CallInfo implements Parcelable
{
    /**
     * Fixed at construction, and carried through parceling.
     */
    public final boolean isDummy;

    public boolean isOutgoing;
    public boolean isTransferring;
    public boolean isInitiatedViaPhoneApp;
    public boolean isGatewayCall;
    public boolean isBreakoutCall;
    public boolean isValidSecureContactNumber;
    public boolean isConferenceCall;
    public boolean isDegraded;
    /**
     * Long.MIN_VALUE marks that the call has not been accepted; updateFromCall replaces it on the
     * transition to CS_CONNECTING.
     */
    public long acceptedTime = Long.MIN_VALUE;
    /**
     * Holds the creation time until the call reaches CS_CONNECTED, after which getDuration
     * measures from the connect time.
     */
    public long startTime;
    /**
     * Zero while the call runs; set once when the call ends, so getDuration then returns this
     * stored value.
     */
    public long duration;

    /**
     * -1 until the first updateFromCall.
     */
    public int callId = -1;
    public int securityLevel;
    public String phoneNumber = "";
    public String phoneNumberE164 = "";
    public ContactInfo contact = new ContactInfo();
    public String breakoutInfo = "";
    public String remoteSigningCertificate;
    public String remoteEncryptionCertificate;
    public String secureIdentity;
    public String conferenceId;
    public String chatId = null;

    public EndReason endReason = EndReason.ER_NONE;
    public Q850ReasonCause q850ReasonCause = Q850ReasonCause.Q850_CAUSE_UNKNOWN;
    public State callState = State.CS_NONE;
    public AuthenticityLevel authenticityLevel;
    public KeyAgreementState keyAgreementState = KeyAgreementState.KAS_NONE;
    public NumberType numberType = NumberType.NT_UNKNOWN;

    /**
     * Keyed by each member's E.164 number; updateFromCall only inserts or updates entries, so a
     * member who leaves stays in the map with isJoined false.
     */
    public final ConcurrentHashMap<String, ConferenceMember2> conferenceMembers = new ConcurrentHashMap<>();

    public CallInfo(boolean dummy)
    {
        isDummy = dummy;
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    public CallInfo()
    {
        // No-argument construction is not supported
        throw null;
    }

    /**
     * Creates a call info for the given contact and number.
     *
     * @param isOutgoing             flag that indicates an outgoing call.
     * @param isInitiatedViaPhoneApp {@code true} when the call was initiated via the phone app
     * @param contact                the contact, or {@code null} to keep the empty contact
     * @param secureNumberEntry      the secure number entry
     */
    public CallInfo(
            boolean isOutgoing,
            boolean isInitiatedViaPhoneApp,
            ContactInfo contact,
            SecureNumberEntry2 secureNumberEntry)
    {
        this(false);
        this.isOutgoing = isOutgoing;
        this.isInitiatedViaPhoneApp = isInitiatedViaPhoneApp;
        // A null contact keeps the empty ContactInfo from the field initializer, so contact is not
        // left null here.
        if (contact != null)
        {
            this.contact = contact;
        }
        // secureNumberEntry is dereferenced, so it must not be null.
        this.numberType = NumberType.phoneTypeToEnum(secureNumberEntry.phoneType);
    }

    public static final Creator<CallInfo> CREATOR = new Creator<CallInfo>()
    {
        @Override
        public CallInfo createFromParcel(Parcel in)
        {
            return new CallInfo(in);
        }

        @Override
        public CallInfo[] newArray(int size)
        {
            return new CallInfo[size];
        }
    };

    public final String getDisplayName()
    {
        // Conference calls show a fixed label instead of the contact's name; String.valueOf turns
        // a null name into "null" before trimming.
        String displayName = String.valueOf(isConferenceCall ? "Secure Conference" : contact.getDisplayName());
        return displayName.trim();
    }

    public final long getDuration()
    {
        // Example: with startTime 10,000 ms and the clock at 25,000 ms on a running call, the
        // result is 15,000.
        if (duration > 0)
        {
            return duration;
        } else
        {
            return Calendar.getInstance().getTimeInMillis() - startTime;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * A null endReason, which a parcel can produce through the -1 marker, gives an empty array.
     * Reasons in the formatter's error set give only CRYPTO_ERROR.
     */
    public final CallTone[] getFailureReasons()
    {
        var result = new ArrayList<CallTone>();
        EndReason reason = endReason;

        if (reason != null)
        {
            if (CallEndReasonFormatter.errorReasons.contains(reason))
            {
                result.add(CallTone.CRYPTO_ERROR);
            } else
            {
                // cases are ordinals of EndReason
                switch (endReason.ordinal())
                {
                    // Reordering the EndReason constants changes which branch a reason takes.
                    // Example: ordinal 2 with an unknown Q.850 cause gives BUSY_ANNOUNCEMENT then
                    // BUSY; with a known cause it gives only BUSY.
                    case 2:
                        if (q850ReasonCause == Q850ReasonCause.Q850_CAUSE_UNKNOWN)
                        {
                            result.add(CallTone.BUSY_ANNOUNCEMENT);
                        }
                        result.add(CallTone.BUSY);
                        break;
                    case 9:
                    case 11:
                    case 10:
                        result.add(CallTone.BUSY);
                        break;
                    // A busy tone is played only on outgoing calls; for an incoming call this
                    // reason gives no tone.
                    case 1:
                        if (isOutgoing)
                        {
                            result.add(CallTone.BUSY);
                        }
                        break;
                    case 8:
                        // The unsecure-number tone is left out when the cause is an unallocated
                        // number, and END_CALL follows in both cases.
                        if (q850ReasonCause != Q850ReasonCause.Q850_CAUSE_UNALLOCATED_NUMBER)
                        {
                            result.add(CallTone.NUMBER_UNSECURE);
                        }
                        result.add(CallTone.END_CALL);
                        break;
                    case 3:
                        // As with ordinal 2, the extra announcement plays only when no Q.850 cause
                        // is known.
                        if (q850ReasonCause == Q850ReasonCause.Q850_CAUSE_UNKNOWN)
                        {
                            result.add(CallTone.TEMPORARILY_UNAVAILABLE);
                        }
                        result.add(CallTone.END_CALL);
                        break;
                    case 5:
                        result.add(CallTone.END_CALL);
                        break;
                    case 7:
                        result.add(CallTone.TEMPORARILY_UNAVAILABLE);
                        result.add(CallTone.END_CALL);
                        break;
                    // Do not fail at the following reason.
                    case 4:
                        // Leaves the list empty, so no failure tone plays.
                        break;
                    default:
                        // Unknown end reason: end the call.
                        result.add(CallTone.END_CALL);
                        Objects.toString(endReason);
                        break;
                }
            }
        }
        // The result keeps the order the tones were added, which is the order they are listed
        // above.
        return result.toArray(new CallTone[0]);
    }

    /**
     * Returns true when the current state equals any argument, and false when no states are
     * passed. The lock keeps the read from interleaving with updateFromCall.
     */
    public final synchronized boolean isInStates(State... states)
    {
        final State state = callState;
        for (State s : states)
        {
            if (state == s)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The context is used only to build ContactInfo objects for the call and its conference
     * members.
     */
    public final synchronized void updateFromCall(Context context, SecureCall call)
    {
        callId = call.getId();

        State state = call.getState();
        Objects.toString(callState);
        Objects.toString(state);
        // Timestamps change only on a real state transition, so repeated updates in the same state
        // do not reset them. Example: two CS_CONNECTED updates keep the first startTime.
        if (callState != state)
        {
            callState = state;
            switch (state)
            {
                case CS_CONNECTING:
                    // remember when the call was accepted
                    acceptedTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case CS_CONNECTED:
                    startTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case CS_ENDED:
                    // duration is still zero at this point, so getDuration computes now minus
                    // startTime and freezes the result.
                    duration = getDuration();
                    break;
            }
        }

        endReason = call.getEndReason();
        Q850Reason reason = call.getQ850Reason();
        // A null Q.850 reason keeps the previously stored cause.
        if (reason != null)
        {
            q850ReasonCause = reason.getCause();
        }

        phoneNumber = call.getPhoneNumber().getMsisdn();

        phoneNumberE164 = call.getPhoneNumberE164().getMsisdn();

        authenticityLevel = call.getAuthenticityLevel();

        isTransferring = call.isTransferring();
        keyAgreementState = call.getKeyAgreementState();
        breakoutInfo = call.getBreakoutInfo(Locale.getDefault().getLanguage());
        securityLevel = call.getSecurityLevel();

        isDegraded = call.isDegraded();

        remoteSigningCertificate = call.getRemoteSigningCertificate();
        remoteEncryptionCertificate = call.getRemoteEncryptionCertificate();
        SecureIdentity secureIdentity = call.getSecureIdentity();
        // A null identity keeps the previous string.
        if (secureIdentity != null)
        {
            this.secureIdentity = secureIdentity.toString();
        }

        isGatewayCall = call.isGatewayCall();
        isBreakoutCall = call.isBreakoutCall();

        SecureContactEntry secureContactEntry = call.getSecureContact();
        SecureNumberEntry secureNumberEntry = call.getSecureNumber();
        // The contact is replaced only when both entries exist; otherwise the contact from
        // construction or an earlier update stays.
        if (secureContactEntry != null && secureNumberEntry != null)
        {
            this.contact = new ContactInfo(context, secureContactEntry, secureNumberEntry.getSecurityLevel());
        }
        // A gateway call that is not trusted falls through and takes the number entry's type like
        // any other call.
        if (isGatewayCall && authenticityLevel == AuthenticityLevel.AL_TRUSTED)
        {
            numberType = NumberType.NT_GATEWAY;  // ignore type from Contacts in this case
        } else
        {
            numberType = secureNumberEntry != null ? secureNumberEntry.getType() : NumberType.NT_UNKNOWN;
        }
        // Valid only when the number is linked to a contact (id above zero) and is rated
        // NSL_SECURE; a missing entry makes it false.
        isValidSecureContactNumber = secureNumberEntry != null
                                     && secureNumberEntry.getContactId() > 0
                                     && secureNumberEntry.getSecurityLevel() == NumberSecurityLevel.NSL_SECURE;

        conferenceId = call.getConferenceId();
        // A null or empty conference ID means no conference, and the member map is then left as it
        // is.
        isConferenceCall = conferenceId != null && !conferenceId.isEmpty();

        if (isConferenceCall)
        {
            SecureCallList conferenceMemberCalls = call.getConferenceMembers();
            for (int i = 0; i < conferenceMemberCalls.size(); i++)
            {
                SecureCall memberCall = conferenceMemberCalls.get(i);
                ConferenceMember2 member;
                ContactInfo memberContact;

                SecureContactEntry memberSecureContactEntry = memberCall.getSecureContact();
                // Members without a secure contact or number entry are skipped, so they never
                // appear in conferenceMembers.
                if (memberSecureContactEntry == null)
                {
                    continue;
                }
                SecureNumberEntry memberSecureNumberEntry = memberCall.getSecureNumber();
                if (memberSecureNumberEntry == null)
                {
                    continue;
                }
                memberContact = new ContactInfo(context, memberSecureContactEntry,
                        memberSecureNumberEntry.getSecurityLevel());

                String msisdnOfMemberCall = memberCall.getPhoneNumberE164().getMsisdn();
                // An existing member object is reused, so isHost, isDegraded and isAuxiliary set
                // elsewhere survive; only contact and isJoined are refreshed.
                member = conferenceMembers.get(msisdnOfMemberCall);
                if (member != null)
                {
                    member.contact = memberContact;
                } else
                {
                    member = new ConferenceMember2(memberContact);
                }

                State memberState = memberCall.getState();
                // A member counts as joined while its call is connecting or connected, so one who
                // leaves is no longer shown as joined.
                member.isJoined = memberState == State.CS_CONNECTED || memberState == State.CS_CONNECTING;

                // Uses the same E.164 number as the lookup key above, so a later update finds this
                // entry again.
                conferenceMembers.put(memberCall.getPhoneNumberE164().getMsisdn(), member);
            }
        }
    }

    @Override
    public String toString()
    {
        String conferenceMembersString = "";
        // Builds one "number{contact, joined, host, degraded}" block per member for the log
        // string.
        for (Map.Entry<String, ConferenceMember2> entry : conferenceMembers.entrySet())
        {
            conferenceMembersString += (entry.getKey() + "{");
            final ConferenceMember2 member = entry.getValue();
            conferenceMembersString += "contact='" + member.contact.getDisplayName() + "', ";
            conferenceMembersString += "joined=" + member.isJoined + ", ";
            conferenceMembersString += "host=" + member.isHost + ", ";
            conferenceMembersString += "degraded=" + member.isDegraded;
            conferenceMembersString += "}, ";
        }
        return "CallInfo{" +
               "callId=" + callId +
               ", isOutgoing=" + isOutgoing +
               ", numberType=" + numberType +
               ", startTime=" + startTime +
               ", duration=" + duration +
               ", phoneNumber='" + phoneNumber + '\'' +
               ", phoneNumberE164='" + phoneNumberE164 + '\'' +
               ", firstName='" + contact.firstName + '\'' +
               ", lastName='" + contact.lastName + '\'' +
               ", breakoutInfo='" + breakoutInfo + '\'' +
               ", contactPhotoPath='" + contact.photoPath + '\'' +
               ", endReason=" + endReason +
               ", q850ReasonCause=" + q850ReasonCause +
               ", callState=" + callState +
               ", isBreakoutCall=" + isBreakoutCall +
               ", isGatewayCall=" + isGatewayCall +
               ", isValidSecureContactNumber=" + isValidSecureContactNumber +
               ", authenticityLevel=" + authenticityLevel +
               ", securityLevel=" + securityLevel +
               ", isDegraded=" + isDegraded +
               ", keyAgreementState=" + keyAgreementState +
               ", acceptedTime=" + acceptedTime +
               ", isInitiatedViaPhoneApp=" + isInitiatedViaPhoneApp +
               ", isConferenceCall=" + isConferenceCall +
               ", conferenceId=" + conferenceId +
               ", conferenceMembers=[" + conferenceMembersString + "]" +
               ", chatId=" + chatId +
               ", isDummy=" + isDummy +
               '}';
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added or moved on one
     * side must be mirrored on the other.
     */
    public CallInfo(Parcel in)
    {
        isDummy = in.readByte() != 0;

        isOutgoing = in.readByte() != 0;
        isTransferring = in.readByte() != 0;
        isInitiatedViaPhoneApp = in.readByte() != 0;
        isGatewayCall = in.readByte() != 0;
        isBreakoutCall = in.readByte() != 0;
        isValidSecureContactNumber = in.readByte() != 0;
        isConferenceCall = in.readByte() != 0;
        isDegraded = in.readByte() != 0;

        acceptedTime = in.readLong();
        startTime = in.readLong();
        duration = in.readLong();

        callId = in.readInt();
        securityLevel = in.readInt();
        phoneNumber = in.readString();
        phoneNumberE164 = in.readString();
        contact = in.readParcelable(CallInfo.class.getClassLoader());
        breakoutInfo = in.readString();
        remoteSigningCertificate = in.readString();
        remoteEncryptionCertificate = in.readString();
        secureIdentity = in.readString();
        conferenceId = in.readString();
        chatId = in.readString();

        // Enums travel as ordinals, with -1 standing for null, so the enum constants must be in
        // the same order on both the writing and reading side.
        var endReasonIndex = in.readInt();
        var q850ReasonCauseIndex = in.readInt();
        var callStateIndex = in.readInt();
        var authenticityLevelIndex = in.readInt();
        var keyAgreementIndex = in.readInt();
        var numberTypeIndex = in.readInt();
        endReason = endReasonIndex == -1 ? null : EndReason.values()[endReasonIndex];
        q850ReasonCause = q850ReasonCauseIndex == -1 ? null : Q850ReasonCause.values()[q850ReasonCauseIndex];
        callState = callStateIndex == -1 ? null : State.values()[callStateIndex];
        authenticityLevel = authenticityLevelIndex == -1 ? null : AuthenticityLevel.values()[authenticityLevelIndex];
        keyAgreementState = keyAgreementIndex == -1 ? null : KeyAgreementState.values()[keyAgreementIndex];
        numberType = numberTypeIndex == -1 ? null : NumberType.values()[numberTypeIndex];

        // Fills the final member map in place, using this class's loader to rebuild the
        // ConferenceMember2 values.
        in.readMap(conferenceMembers, CallInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (isDummy ? 1 : 0));

        dest.writeByte((byte) (isOutgoing ? 1 : 0));
        dest.writeByte((byte) (isTransferring ? 1 : 0));
        dest.writeByte((byte) (isInitiatedViaPhoneApp ? 1 : 0));
        dest.writeByte((byte) (isGatewayCall ? 1 : 0));
        dest.writeByte((byte) (isBreakoutCall ? 1 : 0));
        dest.writeByte((byte) (isValidSecureContactNumber ? 1 : 0));
        dest.writeByte((byte) (isConferenceCall ? 1 : 0));
        dest.writeByte((byte) (isDegraded ? 1 : 0));

        dest.writeLong(acceptedTime);
        dest.writeLong(startTime);
        dest.writeLong(duration);

        dest.writeInt(callId);
        dest.writeInt(securityLevel);
        dest.writeString(phoneNumber);
        dest.writeString(phoneNumberE164);
        dest.writeParcelable(contact, 0);
        dest.writeString(breakoutInfo);
        dest.writeString(remoteSigningCertificate);
        dest.writeString(remoteEncryptionCertificate);
        dest.writeString(secureIdentity);
        dest.writeString(conferenceId);
        dest.writeString(chatId);

        // Writes -1 for a null enum so the Parcel constructor can restore null.
        dest.writeInt(endReason == null ? -1 : endReason.ordinal());
        dest.writeInt(q850ReasonCause == null ? -1 : q850ReasonCause.ordinal());
        dest.writeInt(callState == null ? -1 : callState.ordinal());
        dest.writeInt(authenticityLevel == null ? -1 : authenticityLevel.ordinal());
        dest.writeInt(keyAgreementState == null ? -1 : keyAgreementState.ordinal());
        dest.writeInt(numberType == null ? -1 : numberType.ordinal());

        dest.writeMap(conferenceMembers);
    }
}
