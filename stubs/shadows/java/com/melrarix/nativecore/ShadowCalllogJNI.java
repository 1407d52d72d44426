// Stands in for the native core: answers CalllogJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.calllog.CalllogCursor;
import com.melrarix.secuvoice.swig.calllog.CalllogJNI;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.calllog.CalllogJNI", isInAndroidSdk = false)
public class ShadowCalllogJNI {
    static void inserted(final List<Long> ids) {
        NativeCore.fire("calllog", (BaseCalllogListener l) -> CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesInserted(l, NativeCore.ids(ids)));
        changed();
    }

    static void updated(final List<Long> ids) {
        NativeCore.fire("calllog", (BaseCalllogListener l) -> CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesUpdated(l, NativeCore.ids(ids)));
        changed();
    }

    static void deleted(final List<Long> ids) {
        for (Long id : ids) {
            NativeCore.table("calllog").remove(id);
        }
        NativeCore.fire("calllog", (BaseCalllogListener l) -> CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogEntriesDeleted(l, NativeCore.ids(ids)));
        changed();
    }

    private static void changed() {
        NativeCore.fire("calllog", (BaseCalllogListener l) -> CalllogJNI.SwigDirector_BaseCalllogListener_onCalllogChanged(l));
        ShadowTimelineJNI.changed();
    }

    /** Writes the call-log entry of a call that has ended. */
    static void log(final Rec call) {
        boolean answered = call.get("connected") != null;
        Rec entry = new Rec().with("msisdn", NativeCore.rec(call.l("phonenumber")).s("msisdn"))
                .with("e164", NativeCore.rec(call.l("phonenumbere164")).s("msisdn"))
                .with("starttime", call.l("created"))
                .with("duration", answered ? (System.currentTimeMillis() - call.l("connected")) / 1000 : 0)
                .with("outgoing", call.b("outgoing")).with("read", call.b("outgoing") || answered)
                .with("state", call.i("laststate", State.CS_NONE.swigValue())).with("endreason", call.get("endreason"))
                .with("encryptionstate", call.get("encryptionstate")).with("authenticitylevel", call.get("authenticitylevel"))
                .with("secureidentity", NativeCore.rec(call.l("secureidentity")).s("text"))
                .with("chatid", call.s("chatid")).with("conferenceid", call.s("conferenceid"))
                .with("contactentry", call.l("securecontact")).with("securenumber", call.l("securenumber"));
        inserted(Collections.singletonList(NativeCore.persist("calllog", entry)));
    }

    static List<Rec> visible() {
        return NativeCore.newestFirst(NativeCore.rows("calllog", row -> !row.b("hidden")), "starttime");
    }

    private static void markRead(final String conferenceId) {
        List<Long> ids = new ArrayList<>();
        for (Rec row : NativeCore.rows("calllog", row -> !row.b("read") && (conferenceId == null || conferenceId.equals(row.s("conferenceid"))))) {
            row.put("read", true);
            ids.add(row.l("id"));
        }
        if (!ids.isEmpty()) {
            updated(ids);
        }
    }

    @Implementation
    protected static void BaseCalllogListener_director_connect(BaseCalllogListener a0, long a1, boolean a2, boolean a3) {
        // The two flags are ignored in this stub. In SWIG's generated connect they choose whether
        // the listener is memory-owned and held by a weak global reference; here the listener is
        // only registered under its handle.
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static long CallLogEntry_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static boolean CallLogEntry_equals(long a0, CallLogEntry a1, long a2, CallLogEntry a3) {
        return a2 != 0 && NativeCore.rec(a0).l("id") == NativeCore.rec(a2).l("id") && NativeCore.rec(a0).equals(NativeCore.rec(a2));
    }

    @Implementation
    protected static int CallLogEntry_getAuthenticityLevel(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).i("authenticitylevel", com.melrarix.secuvoice.swig.common.AuthenticityLevel.AL_UNKNOWN.swigValue());
    }

    @Implementation
    protected static String CallLogEntry_getChatId(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).s("chatid");
    }

    @Implementation
    protected static String CallLogEntry_getConferenceId(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).s("conferenceid");
    }

    @Implementation
    protected static long CallLogEntry_getContactEntry(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).l("contactentry");
    }

    @Implementation
    protected static long CallLogEntry_getDuration(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).l("duration");
    }

    @Implementation
    protected static String CallLogEntry_getE164(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).s("e164");
    }

    @Implementation
    protected static int CallLogEntry_getEncryptionState(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).i("encryptionstate", com.melrarix.secuvoice.swig.common.EncryptionState.ES_ENCRYPTED.swigValue());
    }

    @Implementation
    protected static int CallLogEntry_getEndReason(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).i("endreason", com.melrarix.secuvoice.swig.securecall.EndReason.ER_NONE.swigValue());
    }

    @Implementation
    protected static String CallLogEntry_getMsisdn(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static String CallLogEntry_getSecureIdentity(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).s("secureidentity");
    }

    @Implementation
    protected static long CallLogEntry_getSecureNumber(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).l("securenumber");
    }

    @Implementation
    protected static long CallLogEntry_getStartTime(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).l("starttime");
    }

    @Implementation
    protected static int CallLogEntry_getState(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).i("state", com.melrarix.secuvoice.swig.securecall.State.CS_NONE.swigValue());
    }

    @Implementation
    protected static boolean CallLogEntry_isBreakout(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).b("breakout");
    }

    @Implementation
    protected static boolean CallLogEntry_isOutgoing(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).b("outgoing");
    }

    @Implementation
    protected static boolean CallLogEntry_isRead(long a0, CallLogEntry a1) {
        return NativeCore.rec(a0).b("read");
    }

    @Implementation
    protected static void CallLogEntry_restore(long a0, CallLogEntry a1, String a2) {
        NativeCore.restore(a0, a2);
    }

    @Implementation
    protected static void CallLogEntry_setChatId(long a0, CallLogEntry a1, String a2) {
        NativeCore.rec(a0).put("chatid", a2);
    }

    @Implementation
    protected static void CallLogEntry_setContactEntry(long a0, CallLogEntry a1, long a2, SecureContactEntry a3) {
        NativeCore.rec(a0).put("contactentry", a2);
    }

    @Implementation
    protected static void CallLogEntry_setDuration(long a0, CallLogEntry a1, long a2) {
        NativeCore.rec(a0).put("duration", a2);
    }

    @Implementation
    protected static void CallLogEntry_setE164(long a0, CallLogEntry a1, String a2) {
        NativeCore.rec(a0).put("e164", a2);
    }

    @Implementation
    protected static void CallLogEntry_setMsisdn(long a0, CallLogEntry a1, String a2) {
        NativeCore.rec(a0).put("msisdn", a2);
    }

    @Implementation
    protected static void CallLogEntry_setOutgoing(long a0, CallLogEntry a1, boolean a2) {
        NativeCore.rec(a0).put("outgoing", a2);
    }

    @Implementation
    protected static void CallLogEntry_setSecureIdentity(long a0, CallLogEntry a1, String a2) {
        NativeCore.rec(a0).put("secureidentity", a2);
    }

    @Implementation
    protected static String CallLogEntry_store(long a0, CallLogEntry a1) {
        return NativeCore.store(a0);
    }

    @Implementation
    protected static String CallLogEntry_toString(long a0, CallLogEntry a1) {
        return "CallLogEntry" + NativeCore.rec(a0);
    }

    @Implementation
    protected static void CalllogController_deleteAll(long a0, CalllogController a1) {
        deleted(new ArrayList<>(NativeCore.table("calllog").keySet()));
    }

    @Implementation
    protected static void CalllogController_deleteEntriesByIds(long a0, CalllogController a1, long a2, IdentifierList a3) {
        deleted(NativeCore.idsOf(a2));
    }

    @Implementation
    protected static void CalllogController_deleteEntry(long a0, CalllogController a1, long a2, CallLogEntry a3) {
        deleted(Collections.singletonList(NativeCore.rec(a2).l("id")));
    }

    @Implementation
    protected static long CalllogController_getAllEntries(long a0, CalllogController a1) {
        return NativeCore.cursorOf(visible());
    }

    @Implementation
    protected static long CalllogController_getAllEntriesForConferenceId(long a0, CalllogController a1, String a2) {
        List<Rec> rows = new ArrayList<>();
        for (Rec row : visible()) {
            if (a2 != null && a2.equals(row.s("conferenceid"))) {
                rows.add(row);
            }
        }
        return NativeCore.cursorOf(rows);
    }

    @Implementation
    protected static long CalllogController_getAllPartialEntriesForNumbersOrderByDesc(long a0, CalllogController a1, long a2, StringList a3) {
        List<String> numbers = NativeCore.stringsOf(a2);
        List<Rec> rows = new ArrayList<>();
        for (Rec row : visible()) {
            if (numbers.stream().anyMatch(n -> NativeCore.sameNumber(n, row.s("e164")) || NativeCore.sameNumber(n, row.s("msisdn")))) {
                rows.add(row);
            }
        }
        return NativeCore.cursorOf(rows);
    }

    @Implementation
    protected static long CalllogController_getAllPartialEntriesOrderByDesc(long a0, CalllogController a1) {
        return NativeCore.cursorOf(visible());
    }

    @Implementation
    protected static int CalllogController_getCount(long a0, CalllogController a1) {
        return visible().size();
    }

    @Implementation
    protected static long CalllogController_getEntryById(long a0, CalllogController a1, long a2) {
        return NativeCore.copyOf(NativeCore.row("calllog", a2));
    }

    @Implementation
    protected static int CalllogController_getUnreadMissedIncomingCallCount(long a0, CalllogController a1) {
        return (int) visible().stream().filter(row -> !row.b("outgoing") && !row.b("read")
                && row.i("endreason", 0) == EndReason.ER_MISSED.swigValue()).count();
    }

    @Implementation
    protected static void CalllogController_markAllEntriesAsRead__SWIG_0(long a0, CalllogController a1, String a2) {
        markRead(a2);
    }

    @Implementation
    protected static void CalllogController_markAllEntriesAsRead__SWIG_1(long a0, CalllogController a1) {
        markRead(null);
    }

    @Implementation
    protected static void CalllogController_persistEntry(long a0, CalllogController a1, long a2, CallLogEntry a3) {
        Rec entry = NativeCore.rec(a2);
        boolean known = NativeCore.row("calllog", entry.l("id")) != null;
        long id = NativeCore.persistCopy("calllog", entry);
        if (known) {
            updated(Collections.singletonList(id));
        } else {
            inserted(Collections.singletonList(id));
        }
    }

    @Implementation
    protected static long CalllogCursor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static long CalllogCursor_getEntry(long a0, CalllogCursor a1) {
        return NativeCore.current(a0);
    }

    @Implementation
    protected static long new_BaseCallListener() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_CallLogEntry__SWIG_0() {
        return NativeCore.put(new Rec());
    }
}
