// Stands in for the native core: answers SecurecallJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import android.os.Handler;
import android.os.Looper;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.EncryptionState;
import com.melrarix.secuvoice.swig.common.PhoneNumber;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecall.CallController;
import com.melrarix.secuvoice.swig.securecall.ConferenceCallState;
import com.melrarix.secuvoice.swig.securecall.ConferenceCallStatus;
import com.melrarix.secuvoice.swig.securecall.ConferenceMember;
import com.melrarix.secuvoice.swig.securecall.ConferenceMembers;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.KeyAgreementState;
import com.melrarix.secuvoice.swig.securecall.Q850Reason;
import com.melrarix.secuvoice.swig.securecall.SecureCall;
import com.melrarix.secuvoice.swig.securecall.SecureCallList;
import com.melrarix.secuvoice.swig.securecall.SecureIdentity;
import com.melrarix.secuvoice.swig.securecall.SecurecallJNI;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.securecall.SecurecallJNI", isInAndroidSdk = false)
public class ShadowSecurecallJNI {
    private static Rec calls() {
        return NativeCore.state("call");
    }

    private static Rec call(final long id) {
        Rec call = NativeCore.row("call", id);
        return call == null ? new Rec() : call;
    }

    private static State state(final Rec call) {
        return State.swigToEnum(call.i("state", State.CS_NONE.swigValue()));
    }

    /** A new call with its number entry (of unknown security unless the contacts know it) and an empty conference. */
    static synchronized Rec newCall(final String number, final boolean outgoing) {
        Rec number164 = new Rec().with("msisdn", NativeCore.normalize(number, NativeCore.state("settings").s("mcc")));
        Rec secureNumber = ShadowSecureContactsHelperJNI.numberFor(number);
        Rec call = new Rec().with("id", NativeCore.newId()).with("outgoing", outgoing).with("created", System.currentTimeMillis())
                .with("phonenumber", NativeCore.put(new Rec().with("msisdn", number)))
                .with("phonenumbere164", NativeCore.put(number164))
                .with("displayname", number)
                .with("state", State.CS_NONE.swigValue())
                .with("encryptionstate", EncryptionState.ES_PREPARING.swigValue())
                .with("authenticitylevel", AuthenticityLevel.AL_UNKNOWN.swigValue())
                .with("securitylevel", NumberSecurityLevel.NSL_UNKNOWN.swigValue())
                .with("conference", NativeCore.put(new java.util.LinkedHashMap<Object, Object>()))
                .with("securenumber", NativeCore.put(new Rec().with("msisdn", number).with("msisdne164", number164.s("msisdn"))))
                .with("secureidentity", NativeCore.put(ShadowCommonJNI.identity(new Rec(), "")));
        if (secureNumber != null) {
            Rec contact = NativeCore.row("contact", secureNumber.l("contactid"));
            call.with("securenumber", NativeCore.copyOf(secureNumber)).with("securecontact", NativeCore.copyOf(contact))
                    .with("securitylevel", secureNumber.i("securitylevel", NumberSecurityLevel.NSL_UNKNOWN.swigValue()))
                    .with("authenticitylevel", AuthenticityLevel.AL_TRUSTED.swigValue())
                    .put("secureidentity", NativeCore.put(ShadowCommonJNI.identity(new Rec(), secureNumber.s("secureidentity"))));
            if (contact != null) {
                call.put("displayname", ShadowSecureContactsHelperJNI.displayName(contact));
            }
        }
        NativeCore.table("call").put(call.l("id"), call);
        calls().put("foreground", call.l("id"));
        NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onNewCall(l, (int) call.l("id")));
        return call;
    }

    /** Sets the state, then tells the listeners; further steps follow once they have heard it. */
    static void move(final Rec call, final State next, final Runnable then) {
        NativeCore.post(() -> {
            State old = state(call);
            if (old == State.CS_ENDED || old == next) {
                return;
            }
            call.put("state", next.swigValue());
            call.put("ongoing", next != State.CS_ENDED);
            if (next == State.CS_CONNECTING) {
                call.put("keyagreementstate", KeyAgreementState.KAS_STARTED.swigValue());
                NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onKeyAgreementStateChanged(l,
                        KeyAgreementState.KAS_NONE.swigValue(), KeyAgreementState.KAS_STARTED.swigValue()));
            } else if (next == State.CS_CONNECTED) {
                call.with("keyagreementstate", KeyAgreementState.KAS_COMPLETED.swigValue()).with("connected", System.currentTimeMillis())
                        .put("encryptionstate", EncryptionState.ES_ENCRYPTED.swigValue());
                // the remote party presents its secure identity in key agreement: its number at the account's domain
                Rec identity = NativeCore.rec(call.l("secureidentity"));
                String remote = NativeCore.rec(call.l("phonenumbere164")).s("msisdn");
                if (identity.s("text").isEmpty() && !remote.isEmpty()) {
                    ShadowCommonJNI.identity(identity, remote + "@" + NativeCore.state("sca").s("sipserverdomain"));
                }
                NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onKeyAgreementStateChanged(l,
                        KeyAgreementState.KAS_STARTED.swigValue(), KeyAgreementState.KAS_COMPLETED.swigValue()));
            } else if (next == State.CS_ENDING || next == State.CS_ENDED) {
                call.put("muted", false);
            } else {
                call.put("laststate", next.swigValue());
            }
            NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallStateChanged__SWIG_0(l, old.swigValue(), next.swigValue()));
            NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
            if (then != null) {
                NativeCore.post(then);
            }
        });
    }

    /** Connects a call: key agreement, then the encrypted connection. */
    static void connect(final Rec call) {
        move(call, State.CS_CONNECTING, () -> move(call, State.CS_CONNECTED, null));
    }

    /** Ends a call, logs it in the call log and frees the foreground. */
    static void end(final Rec call, final EndReason reason) {
        if (state(call) == State.CS_ENDED || call.b("ending")) {
            return;
        }
        call.with("ending", true).put("endreason", reason.swigValue());
        move(call, State.CS_ENDING, () -> move(call, State.CS_ENDED, () -> {
            if (calls().l("foreground") == call.l("id")) {
                calls().remove("foreground");
            }
            ShadowCalllogJNI.log(call);
        }));
    }

    /** A call from another party; with the busy flag set it is answered busy at once. */
    static synchronized int incoming(final String from) {
        Rec call = newCall(from, false);
        if (calls().b("busy")) {
            calls().remove("foreground");
            end(call, EndReason.ER_BUSY);
        } else {
            move(call, State.CS_INCOMING, null);
        }
        return (int) call.l("id");
    }

    /** The other party hangs up: an incoming call never answered is missed. */
    static void remoteEnd(final int id) {
        Rec call = call(id);
        boolean answered = call.get("connected") != null;
        end(call, !answered && !call.b("outgoing") ? EndReason.ER_MISSED : EndReason.ER_HANGUP);
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> conference(final Rec call) {
        return NativeCore.map(call.obj("conference", new java.util.LinkedHashMap<Object, Object>()));
    }

    private static void addMembers(final Rec call, final Iterable<String> numbers) {
        for (String number : numbers) {
            conference(call).putIfAbsent(number, NativeCore.put(new Rec()));
        }
    }

    @Implementation
    protected static void BaseCallListener_director_connect(BaseCallListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static void CallController_acceptCall(long a0, CallController a1, int a2) {
        Rec call = call(a2);
        if (state(call) == State.CS_INCOMING) {
            calls().put("foreground", call.l("id"));
            connect(call);
        }
    }

    @Implementation
    protected static void CallController_addToConferenceCall(long a0, CallController a1, int a2, long a3, StringList a4) {
        Rec call = call(a2);
        if (call.s("conferenceid").isEmpty()) {
            // members joining a one-to-one call make it a conference, hosted here, with the other party in it
            call.put("conferenceid", "conference-" + call.l("id"));
            String own = NativeCore.state("sca").s("msisdn");
            NativeCore.rec((Long) conference(call).computeIfAbsent(own, k -> NativeCore.put(new Rec()))).with("host", true).put("joined", true);
            String other = NativeCore.rec(call.l("phonenumbere164")).s("msisdn");
            NativeCore.rec((Long) conference(call).computeIfAbsent(other, k -> NativeCore.put(new Rec()))).put("joined", true);
        }
        List<String> numbers = NativeCore.stringsOf(a3);
        addMembers(call, numbers);
        NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
        // the members answer after a ring: they join the conference, and the listeners hear of it
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (String number : numbers) {
                NativeCore.rec((Long) conference(call).get(number)).put("joined", true);
            }
            NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
        }, 3000);
    }

    @Implementation
    protected static void CallController_createConferenceCall(long a0, CallController a1, String a2) {
        Rec call = newCall("", true);
        call.with("conferenceid", "conference-" + call.l("id")).put("chatid", a2);
        addMembers(call, ShadowMessageJNI.memberNumbers(a2));
        String own = NativeCore.state("sca").s("msisdn");
        NativeCore.rec((Long) conference(call).computeIfAbsent(own, k -> NativeCore.put(new Rec()))).with("host", true).put("joined", true);
        move(call, State.CS_CALLING, () -> connect(call));
    }

    @Implementation
    protected static int CallController_getConferenceState(long a0, CallController a1, String a2) {
        ConferenceCallState found = ConferenceCallState.CCS_UNKNOWN;
        for (Rec call : NativeCore.rows("call", c -> c.s("conferenceid").equals(a2))) {
            found = state(call) == State.CS_ENDED ? (found == ConferenceCallState.CCS_ACTIVE ? found : ConferenceCallState.CCS_ENDED) : ConferenceCallState.CCS_ACTIVE;
        }
        return found.swigValue();
    }

    @Implementation
    protected static long CallController_getSecureCall(long a0, CallController a1, int a2) {
        Rec call = NativeCore.row("call", a2);
        return call == null ? 0 : NativeCore.put(call);
    }

    @Implementation
    protected static long CallController_getForegroundSecureCall(long a0, CallController a1) {
        Rec call = NativeCore.row("call", calls().l("foreground"));
        return call == null ? 0 : NativeCore.put(call);
    }

    @Implementation
    protected static void CallController_joinConferenceCall(long a0, CallController a1, String a2, String a3) {
        Rec call = newCall("", true);
        call.with("conferenceid", a2).put("chatid", a3);
        addMembers(call, ShadowMessageJNI.memberNumbers(a3));
        NativeCore.rec((Long) conference(call).computeIfAbsent(NativeCore.state("sca").s("msisdn"), k -> NativeCore.put(new Rec()))).put("joined", true);
        move(call, State.CS_CALLING, () -> connect(call));
    }

    @Implementation
    protected static void CallController_makeCall(long a0, CallController a1, String a2) {
        Rec call = newCall(a2, true);
        move(call, State.CS_CALLING, () -> move(call, State.CS_RINGING, () -> connect(call)));
    }

    @Implementation
    protected static void CallController_setBusy(long a0, CallController a1, boolean a2) {
        calls().put("busy", a2);
    }

    @Implementation
    protected static long ConferenceCallStatus_getMembers(long a0, ConferenceCallStatus a1) {
        return NativeCore.rec(a0).obj("members", new java.util.LinkedHashMap<Object, Object>());
    }

    @Implementation
    protected static boolean ConferenceMember_hasJoined(long a0, ConferenceMember a1) {
        return NativeCore.rec(a0).b("joined");
    }

    @Implementation
    protected static boolean ConferenceMember_isDegraded(long a0, ConferenceMember a1) {
        return NativeCore.rec(a0).b("degraded");
    }

    @Implementation
    protected static boolean ConferenceMember_isHost(long a0, ConferenceMember a1) {
        return NativeCore.rec(a0).b("host");
    }

    @Implementation
    protected static void ConferenceMembers_clear(long a0, ConferenceMembers a1) {
        NativeCore.map(a0).clear();
    }

    @Implementation
    protected static boolean ConferenceMembers_empty(long a0, ConferenceMembers a1) {
        return NativeCore.map(a0).isEmpty();
    }

    @Implementation
    protected static long ConferenceMembers_get(long a0, ConferenceMembers a1, long a2, PhoneNumber a3) {
        Object member = NativeCore.map(a0).get(NativeCore.rec(a2).s("msisdn"));
        if (member == null) {
            throw new IndexOutOfBoundsException("key not found");
        }
        return (Long) member;
    }

    @Implementation
    protected static long ConferenceMembers_keys(long a0, ConferenceMembers a1) {
        java.util.ArrayList<Object> keys = new java.util.ArrayList<>();
        for (Object number : NativeCore.map(a0).keySet()) {
            keys.add(NativeCore.put(new Rec().with("msisdn", number)));
        }
        return NativeCore.put(keys);
    }

    @Implementation
    protected static void ConferenceMembers_set(long a0, ConferenceMembers a1, long a2, PhoneNumber a3, long a4, ConferenceMember a5) {
        NativeCore.map(a0).put(NativeCore.rec(a2).s("msisdn"), a4);
    }

    @Implementation
    protected static long ConferenceMembers_size(long a0, ConferenceMembers a1) {
        return NativeCore.map(a0).size();
    }

    @Implementation
    protected static int Q850Reason_getCause(long a0, Q850Reason a1) {
        return NativeCore.rec(a0).i("cause", com.melrarix.secuvoice.swig.securecall.Q850ReasonCause.Q850_CAUSE_UNKNOWN.swigValue());
    }

    @Implementation
    protected static String Q850Reason_getText(long a0, Q850Reason a1) {
        return NativeCore.rec(a0).s("text");
    }

    @Implementation
    protected static void SecureCallList_add(long a0, SecureCallList a1, long a2, SecureCall a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void SecureCallList_clear(long a0, SecureCallList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long SecureCallList_get(long a0, SecureCallList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean SecureCallList_isEmpty(long a0, SecureCallList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long SecureCallList_size(long a0, SecureCallList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static void SecureCall_accept(long a0, SecureCall a1) {
        Rec call = NativeCore.rec(a0);
        if (state(call) == State.CS_INCOMING) {
            calls().put("foreground", call.l("id"));
            connect(call);
        }
    }

    @Implementation
    protected static void SecureCall_end(long a0, SecureCall a1) {
        Rec call = NativeCore.rec(a0);
        end(call, state(call) == State.CS_INCOMING ? EndReason.ER_DECLINED : EndReason.ER_HANGUP);
    }

    @Implementation
    protected static void SecureCall_endPreconditionFailure(long a0, SecureCall a1) {
        end(NativeCore.rec(a0), EndReason.ER_ERROR_DEVICE);
    }

    @Implementation
    protected static int SecureCall_getAuthenticityLevel(long a0, SecureCall a1) {
        return NativeCore.rec(a0).i("authenticitylevel", com.melrarix.secuvoice.swig.common.AuthenticityLevel.AL_UNKNOWN.swigValue());
    }

    @Implementation
    protected static String SecureCall_getBreakoutInfo(long a0, SecureCall a1, String a2) {
        return NativeCore.rec(a0).s("breakoutinfo");
    }

    @Implementation
    protected static String SecureCall_getChatId(long a0, SecureCall a1) {
        return NativeCore.rec(a0).s("chatid");
    }

    @Implementation
    protected static String SecureCall_getConferenceId(long a0, SecureCall a1) {
        return NativeCore.rec(a0).s("conferenceid");
    }

    @Implementation
    protected static long SecureCall_getConferenceMembers(long a0, SecureCall a1) {
        return NativeCore.rec(a0).obj("conferencemembers", new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static long SecureCall_getConferenceStatus(long a0, SecureCall a1) {
        return NativeCore.put(new Rec().with("members", NativeCore.rec(a0).obj("conference", new java.util.LinkedHashMap<Object, Object>())));
    }

    @Implementation
    protected static String SecureCall_getDisplayName(long a0, SecureCall a1) {
        return NativeCore.rec(a0).s("displayname");
    }

    @Implementation
    protected static int SecureCall_getEncryptionState(long a0, SecureCall a1) {
        return NativeCore.rec(a0).i("encryptionstate", com.melrarix.secuvoice.swig.common.EncryptionState.ES_ENCRYPTED.swigValue());
    }

    @Implementation
    protected static int SecureCall_getEndReason(long a0, SecureCall a1) {
        return NativeCore.rec(a0).i("endreason", com.melrarix.secuvoice.swig.securecall.EndReason.ER_NONE.swigValue());
    }

    @Implementation
    protected static int SecureCall_getId(long a0, SecureCall a1) {
        return (int) NativeCore.rec(a0).l("id");
    }

    @Implementation
    protected static int SecureCall_getKeyAgreementState(long a0, SecureCall a1) {
        return NativeCore.rec(a0).i("keyagreementstate", com.melrarix.secuvoice.swig.securecall.KeyAgreementState.KAS_NONE.swigValue());
    }

    @Implementation
    protected static long SecureCall_getPhoneNumber(long a0, SecureCall a1) {
        return NativeCore.rec(a0).obj("phonenumber", new Rec());
    }

    @Implementation
    protected static long SecureCall_getPhoneNumberE164(long a0, SecureCall a1) {
        return NativeCore.rec(a0).obj("phonenumbere164", new Rec());
    }

    @Implementation
    protected static long SecureCall_getQ850Reason(long a0, SecureCall a1) {
        return NativeCore.rec(a0).obj("q850reason", new Rec());
    }

    @Implementation
    protected static String SecureCall_getRemoteEncryptionCertificate(long a0, SecureCall a1) {
        return NativeCore.rec(a0).s("remoteencryptioncertificate");
    }

    @Implementation
    protected static String SecureCall_getRemoteSigningCertificate(long a0, SecureCall a1) {
        return NativeCore.rec(a0).s("remotesigningcertificate");
    }

    @Implementation
    protected static long SecureCall_getSecureContact(long a0, SecureCall a1) {
        return NativeCore.rec(a0).l("securecontact");
    }

    @Implementation
    protected static long SecureCall_getSecureIdentity(long a0, SecureCall a1) {
        return NativeCore.rec(a0).obj("secureidentity", new Rec());
    }

    @Implementation
    protected static long SecureCall_getSecureNumber(long a0, SecureCall a1) {
        return NativeCore.rec(a0).l("securenumber");
    }

    @Implementation
    protected static int SecureCall_getSecurityLevel(long a0, SecureCall a1) {
        return (int) NativeCore.rec(a0).l("securitylevel");
    }

    @Implementation
    protected static int SecureCall_getState(long a0, SecureCall a1) {
        return NativeCore.rec(a0).i("state", com.melrarix.secuvoice.swig.securecall.State.CS_NONE.swigValue());
    }

    @Implementation
    protected static boolean SecureCall_isBreakoutCall(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("breakoutcall");
    }

    @Implementation
    protected static boolean SecureCall_isDegraded(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("degraded");
    }

    @Implementation
    protected static boolean SecureCall_isGatewayCall(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("gatewaycall");
    }

    @Implementation
    protected static boolean SecureCall_isMuted(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("muted");
    }

    @Implementation
    protected static boolean SecureCall_isOngoing(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("ongoing");
    }

    @Implementation
    protected static boolean SecureCall_isOutgoing(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("outgoing");
    }

    @Implementation
    protected static boolean SecureCall_isTransferring(long a0, SecureCall a1) {
        return NativeCore.rec(a0).b("transferring");
    }

    @Implementation
    protected static void SecureCall_mute(long a0, SecureCall a1) {
        NativeCore.rec(a0).put("muted", true);
    }

    @Implementation
    protected static void SecureCall_sendDtmf(long a0, SecureCall a1, String a2) {
        Rec call = NativeCore.rec(a0);
        call.put("dtmf", call.s("dtmf") + a2);
    }

    @Implementation
    protected static void SecureCall_setActive(long a0, SecureCall a1) {
        calls().put("foreground", NativeCore.rec(a0).l("id"));
        NativeCore.fire("call", (BaseCallListener l) -> SecurecallJNI.SwigDirector_BaseCallListener_onCallControllerChanged(l));
    }

    @Implementation
    protected static void SecureCall_setChatId(long a0, SecureCall a1, String a2) {
        NativeCore.rec(a0).put("chatid", a2);
    }

    @Implementation
    protected static void SecureCall_unmute(long a0, SecureCall a1) {
        NativeCore.rec(a0).put("muted", false);
    }

    @Implementation
    protected static String SecureIdentity_toString(long a0, SecureIdentity a1) {
        return NativeCore.rec(a0).s("text");
    }

    @Implementation
    protected static long new_BaseCallListener() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_SecureIdentity__SWIG_0() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_SecureIdentity__SWIG_1(String a0) {
        return NativeCore.put(ShadowCommonJNI.identity(new Rec(), a0));
    }
}
