// Stands in for the native core: handle table, in-memory stores and listener callbacks shared by the JNI shadows.
package com.melrarix.nativecore;

import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;

import com.android.internal.telephony.MccTable;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.SipJNI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Plain in-process core: C++ objects are Java objects behind long handles, the core's stores are
 * maps of rows, and listener callbacks are posted to the main looper after the state they report
 * is set. No network, crypto or SIP. The state lives as long as the process, like the
 * app's own singletons (each test class runs in its own JVM).
 */
public final class NativeCore {
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Map<String, Long> CONTROLLERS = new HashMap<>();
    private static final Map<String, List<Object>> LISTENERS = new HashMap<>();
    private static final Map<String, Map<Long, Rec>> TABLES = new HashMap<>();

    private NativeCore() {
    }

    /** A row cursor: positioned before the first row until moveToNext/moveToFirst. */
    static final class Cursor {
        final List<Long> rows;
        int position = -1;

        Cursor(final List<Long> rows) {
            this.rows = rows;
        }
    }

    // ---- handle table

    static long handle() {
        return NEXT_HANDLE.getAndIncrement();
    }

    static long put(final Object object) {
        long handle = handle();
        HANDLES.put(handle, object);
        return handle;
    }

    static void connect(final long handle, final Object object) {
        if (handle != 0 && object != null) {
            HANDLES.put(handle, object);
        }
    }

    static Object get(final long handle) {
        return handle == 0 ? null : HANDLES.get(handle);
    }

    /** The record behind a handle; an unknown handle reads as an empty record. */
    static Rec rec(final long handle) {
        Object object = get(handle);
        return object instanceof Rec ? (Rec) object : new Rec();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(final long handle) {
        Object object = get(handle);
        return object instanceof List ? (List<Object>) object : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<Object, Object> map(final long handle) {
        Object object = get(handle);
        return object instanceof Map && !(object instanceof Rec) ? (Map<Object, Object>) object : new LinkedHashMap<>();
    }

    static Cursor cursor(final long handle) {
        Object object = get(handle);
        return object instanceof Cursor ? (Cursor) object : new Cursor(new ArrayList<>());
    }

    /** Handle of the row the cursor stands on, 0 off the rows. */
    static long current(final long handle) {
        Cursor cursor = cursor(handle);
        return cursor.position >= 0 && cursor.position < cursor.rows.size() ? cursor.rows.get(cursor.position) : 0;
    }

    /** A cursor over copies of the rows, so the app's edits stay its own until it persists them. */
    static long cursorOf(final Collection<Rec> rows) {
        List<Long> handles = new ArrayList<>();
        for (Rec row : rows) {
            handles.add(put(row.copy()));
        }
        return put(new Cursor(handles));
    }

    static long copyOf(final Rec row) {
        return row == null ? 0 : put(row.copy());
    }

    /** Serial form of an entry: it lives on in this process under a handle of its own. */
    static String store(final long handle) {
        return String.valueOf(put(rec(handle).copy()));
    }

    static void restore(final long handle, final String stored) {
        rec(handle).putAll(rec(stored == null || stored.isEmpty() ? 0 : Long.parseLong(stored)));
    }

    /** A new IdentifierList. */
    static long ids(final Collection<Long> ids) {
        return put(new ArrayList<Object>(ids));
    }

    static List<Long> idsOf(final long handle) {
        List<Long> ids = new ArrayList<>();
        for (Object id : list(handle)) {
            ids.add(((Number) id).longValue());
        }
        return ids;
    }

    static List<String> stringsOf(final long handle) {
        List<String> strings = new ArrayList<>();
        for (Object value : list(handle)) {
            strings.add(String.valueOf(value));
        }
        return strings;
    }

    static byte[] bytes(final long secretString) {
        Object data = rec(secretString).get("data");
        return data instanceof byte[] ? ((byte[]) data).clone() : new byte[0];
    }

    static long secret(final byte[] data) {
        return put(new Rec().with("data", data == null ? new byte[0] : data.clone()));
    }

    // ---- controllers and callbacks

    /** One state record per controller kind; every listener of that kind hears its callbacks. */
    static synchronized long controller(final String kind, final Object listener) {
        if (listener != null) {
            LISTENERS.computeIfAbsent(kind, k -> new ArrayList<>()).add(listener);
        }
        return CONTROLLERS.computeIfAbsent(kind, k -> put(new Rec()));
    }

    static synchronized Rec state(final String kind) {
        return rec(CONTROLLERS.computeIfAbsent(kind, k -> put(new Rec())));
    }

    static synchronized List<Object> listeners(final String kind) {
        return new ArrayList<>(LISTENERS.getOrDefault(kind, new ArrayList<>()));
    }

    /** Posts the callback for each listener of the kind, as the core's thread would. */
    @SuppressWarnings("unchecked")
    static <T> void fire(final String kind, final Consumer<T> callback) {
        for (Object listener : listeners(kind)) {
            post(() -> callback.accept((T) listener));
        }
    }

    static void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- stores

    static synchronized Map<Long, Rec> table(final String name) {
        return TABLES.computeIfAbsent(name, k -> new ConcurrentSkipListMap<>());
    }

    static long newId() {
        return NEXT_ID.getAndIncrement();
    }

    /** Stores the row itself (rows keep the order of their ids); a row without an id gets one. Returns the id. */
    static synchronized long persist(final String name, final Rec row) {
        long id = row.l("id");
        if (id <= 0) {
            id = newId();
            row.put("id", id);
        }
        table(name).put(id, row);
        return id;
    }

    /** Stores a copy of what the app hands over and gives the app's entry the id it got. */
    static long persistCopy(final String name, final Rec entry) {
        long id = persist(name, entry.copy());
        entry.put("id", id);
        return id;
    }

    static synchronized Rec row(final String name, final long id) {
        return table(name).get(id);
    }

    static synchronized List<Rec> rows(final String name, final Predicate<Rec> filter) {
        return table(name).values().stream().filter(filter).collect(Collectors.toList());
    }

    static synchronized List<Rec> newestFirst(final List<Rec> rows, final String timeKey) {
        List<Rec> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((Rec row) -> row.l(timeKey)).reversed());
        return sorted;
    }

    // ---- phone numbers

    /** ISO region for a region code or a mobile country code. */
    static String region(final String regionOrMcc) {
        if (regionOrMcc == null || regionOrMcc.isEmpty()) {
            return Locale.getDefault().getCountry();
        }
        String region = regionOrMcc.matches("\\d+") ? MccTable.countryCodeForMcc(regionOrMcc) : regionOrMcc;
        return region == null ? "" : region.toUpperCase(Locale.ROOT);
    }

    /** E.164 form of a number dialled in the region; the digits alone when it can't be told. */
    static String normalize(final String number, final String regionOrMcc) {
        if (number == null || number.isEmpty()) {
            return "";
        }
        String digits = PhoneNumberUtils.normalizeNumber(number);
        if (digits.startsWith("00")) {
            digits = "+" + digits.substring(2);
        }
        String e164 = PhoneNumberUtils.formatNumberToE164(digits, region(regionOrMcc));
        return e164 != null ? e164 : digits;
    }

    static boolean sameNumber(final String a, final String b) {
        return a != null && b != null && !a.isEmpty() && !b.isEmpty() && normalize(a, "").equals(normalize(b, ""));
    }

    /** Chat id of the one-to-one conversation with a number. */
    static String chatIdFor(final String number) {
        return "chat-" + normalize(number, "").replace("+", "");
    }

    // ---- the remote side, for tests and the start

    /** The account's own number, as the account server would hand it over on activation. */
    public static void setOwnNumber(final String msisdn) {
        state("sca").put("msisdn", msisdn);
    }

    /** The account server offers no such feature (e.g. "contactspushsupported") in the configuration it hands over on activation. */
    public static void serverWithout(final String feature) {
        state("sca").put("without " + feature, true);
    }

    /** The account server turns the app-level access control (the app PIN) on or off. */
    public static void setAppLevelAccessControl(final boolean enabled) {
        state("sca").put("applevelaccesscontrolenabled", enabled);
    }

    /** The SIP server asks for the user's SIP password: the device is not registered until the app hands it over. */
    public static void sipUserPasswordNeeded() {
        state("sip").with("registered", false).with("registering", false).put("sipuserpasswordneeded", true);
        fire("sip", (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onSipUserPasswordNeeded(l));
    }

    /** A call from another party reaches the device. Returns the call id. */
    public static int incomingCall(final String from) {
        return ShadowSecurecallJNI.incoming(from);
    }

    /** The other party hangs up; an incoming call never answered becomes a missed call. */
    public static void remoteEnd(final int callId) {
        ShadowSecurecallJNI.remoteEnd(callId);
    }

    /** A chat message from another party arrives; an empty chat id means the one-to-one chat. */
    public static long receiveMessage(final String from, final String chatId, final String text) {
        return ShadowMessageJNI.receive(from, chatId, text);
    }

    /** Another party reacts to a message. */
    public static void receiveReaction(final long messageId, final String from, final String reaction) {
        Rec message = row("message", messageId);
        persist("reaction", new Rec().with("messageuuid", message.s("uuid")).with("reaction", reaction).with("e164", from)
                .with("sent", true).with("timestamp", System.currentTimeMillis()));
        message.put("reactions", true);
        ShadowMessageJNI.updated(List.of(messageId));
    }

    /** A message from another party arrives in the one-to-one chat carrying a file. Returns the message id. */
    public static long receiveAttachment(final String from, final String fileName, final byte[] data) {
        long id = ShadowMessageJNI.receive(from, "", "");
        ShadowAttachmentJNI.receive(id, fileName, data);
        return id;
    }
}
