// Stands in for the native core: answers TimelineJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.timeline.BaseTimelineListener;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineController;
import com.melrarix.secuvoice.swig.timeline.TimelineCursor;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.swig.timeline.TimelineJNI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.timeline.TimelineJNI", isInAndroidSdk = false)
public class ShadowTimelineJNI {
    /** Reactions offered first. */
    private static final String[] QUICK_EMOJIS = {"\uD83D\uDC4D", "\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDE4F"};

    static void changed() {
        NativeCore.fire("timeline", (BaseTimelineListener l) -> TimelineJNI.SwigDirector_BaseTimelineListener_onSomethingHappened(l));
    }

    private static boolean isMessage(final Rec entry) {
        return entry.i("type", 0) == EntryType.ENTRY_TYPE_MESSAGE.swigValue();
    }

    /** The message or call-log row a timeline entry stands for, as stored now. */
    private static Rec source(final Rec entry) {
        Rec given = NativeCore.rec(entry.l(isMessage(entry) ? "messageentry" : "calllogentry"));
        Rec stored = NativeCore.row(isMessage(entry) ? "message" : "calllog", given.l("id"));
        return stored != null ? stored : given;
    }

    /** Conversation of a row: its chat, else the one-to-one chat with its number. */
    static String grouping(final Rec row) {
        if (!row.s("chatid").isEmpty()) {
            return row.s("chatid");
        }
        return NativeCore.chatIdFor(row.s("e164").isEmpty() ? row.s("msisdn") : row.s("e164"));
    }

    private static long time(final Rec row) {
        return row.containsKey("time") ? row.l("time") : row.l("starttime");
    }

    private static Rec entryFor(final Rec row, final boolean message) {
        Rec entry = new Rec().with("type", (message ? EntryType.ENTRY_TYPE_MESSAGE : EntryType.ENTRY_TYPE_CALLLOG).swigValue());
        return entry.with(message ? "messageentry" : "calllogentry", NativeCore.copyOf(row));
    }

    /** Displayable messages and visible call-log entries, newest first, as timeline entries. */
    private static List<Rec> all() {
        List<Rec> rows = new ArrayList<>(NativeCore.rows("message", row -> row.b("displayable")));
        rows.addAll(ShadowCalllogJNI.visible());
        rows.sort((a, b) -> Long.compare(time(b), time(a)));
        List<Rec> entries = new ArrayList<>();
        for (Rec row : rows) {
            entries.add(entryFor(row, row.containsKey("time")));
        }
        return entries;
    }

    private static List<Rec> conversation(final Rec entry) {
        String grouping = grouping(source(entry));
        List<Rec> entries = new ArrayList<>();
        for (Rec each : all()) {
            if (grouping.equals(grouping(source(each)))) {
                entries.add(each);
            }
        }
        return entries;
    }

    private static long page(final List<Rec> entries, final long from, final long count) {
        int start = (int) Math.min(Math.max(from, 0), entries.size());
        return NativeCore.put(new NativeCore.Cursor(handles(entries.subList(start, (int) Math.min(entries.size(), start + Math.max(count, 0))))));
    }

    private static List<Long> handles(final List<Rec> entries) {
        List<Long> handles = new ArrayList<>();
        for (Rec entry : entries) {
            handles.add(NativeCore.put(entry));
        }
        return handles;
    }

    private static long overview() {
        Map<String, Rec> latest = new LinkedHashMap<>();
        for (Rec entry : all()) {
            latest.putIfAbsent(grouping(source(entry)), entry);
        }
        return NativeCore.put(new NativeCore.Cursor(handles(new ArrayList<>(latest.values()))));
    }

    private static void delete(final List<Rec> entries) {
        List<Long> messages = new ArrayList<>();
        List<Long> calls = new ArrayList<>();
        for (Rec entry : entries) {
            (isMessage(entry) ? messages : calls).add(source(entry).l("id"));
        }
        if (!messages.isEmpty()) {
            ShadowMessageJNI.deleted(messages);
        }
        if (!calls.isEmpty()) {
            ShadowCalllogJNI.deleted(calls);
        }
    }

    /**
     * Both boolean flags are ignored in this stub, unlike SWIG's generated director_connect, which
     * uses them to decide whether the native side holds the Java listener weakly or strongly.
     */
    @Implementation
    protected static void BaseTimelineListener_director_connect(BaseTimelineListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static void TimelineController_deleteEntries(long a0, TimelineController a1, long a2, IdentifierList a3) {
        List<Rec> entries = new ArrayList<>();
        for (Long id : NativeCore.idsOf(a2)) {
            Rec row = NativeCore.row("message", id);
            entries.add(row != null ? entryFor(row, true) : entryFor(NativeCore.row("calllog", id) == null ? new Rec() : NativeCore.row("calllog", id), false));
        }
        delete(entries);
    }

    @Implementation
    protected static void TimelineController_deleteTimeline(long a0, TimelineController a1) {
        delete(all());
    }

    @Implementation
    protected static void TimelineController_deleteTimelineForEntry(long a0, TimelineController a1, long a2, TimelineEntry a3) {
        delete(conversation(NativeCore.rec(a2)));
    }

    @Implementation
    protected static long TimelineController_getEmojiList(long a0, TimelineController a1) {
        java.util.ArrayList<Object> emojis = new java.util.ArrayList<>(java.util.Arrays.asList(QUICK_EMOJIS));
        return NativeCore.put(emojis);
    }

    @Implementation
    protected static long TimelineController_getExtendedEmojiList(long a0, TimelineController a1) {
        java.util.ArrayList<Object> emojis = new java.util.ArrayList<>(java.util.Arrays.asList(QUICK_EMOJIS));
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            String emoji = new String(Character.toChars(codePoint));
            if (!emojis.contains(emoji)) {
                emojis.add(emoji);
            }
        }
        return NativeCore.put(emojis);
    }

    @Implementation
    protected static long TimelineController_getTimelineEntryForId(long a0, TimelineController a1, int a2, long a3) {
        boolean message = a2 == EntryType.ENTRY_TYPE_MESSAGE.swigValue();
        Rec row = NativeCore.row(message ? "message" : "calllog", a3);
        return row == null ? 0 : NativeCore.put(entryFor(row, message));
    }

    @Implementation
    protected static long TimelineController_getTimelineForEntry__SWIG_0(long a0, TimelineController a1, long a2, TimelineEntry a3, long a4, long a5) {
        return page(conversation(NativeCore.rec(a2)), a4, a5);
    }

    @Implementation
    protected static long TimelineController_getTimeline__SWIG_2(long a0, TimelineController a1) {
        return overview();
    }

    @Implementation
    protected static long TimelineController_getTotalDisplayableCountForEntry(long a0, TimelineController a1, long a2, TimelineEntry a3) {
        return conversation(NativeCore.rec(a2)).size();
    }

    @Implementation
    protected static long TimelineController_getUnreadCountForEntry(long a0, TimelineController a1, long a2, TimelineEntry a3) {
        return conversation(NativeCore.rec(a2)).stream().filter(each -> !source(each).b("read")).count();
    }

    @Implementation
    protected static void TimelineController_markEntryAsRead(long a0, TimelineController a1, long a2, TimelineEntry a3) {
        List<Long> messages = new ArrayList<>();
        List<Long> calls = new ArrayList<>();
        for (Rec each : conversation(NativeCore.rec(a2))) {
            Rec row = source(each);
            if (!row.b("read")) {
                row.put("read", true);
                (isMessage(each) ? messages : calls).add(row.l("id"));
            }
        }
        if (!messages.isEmpty()) {
            ShadowMessageJNI.updated(messages);
        }
        if (!calls.isEmpty()) {
            ShadowCalllogJNI.updated(calls);
        }
    }

    /**
     * SWIG's generated upcast for a shared pointer allocates a new base-class shared pointer and
     * returns its address, but this stub returns the same handle unchanged.
     */
    @Implementation
    protected static long TimelineCursor_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static long TimelineCursor_getEntry(long a0, TimelineCursor a1) {
        return NativeCore.current(a0);
    }

    /**
     * Like the cursor upcast above, this returns the given handle itself rather than the address
     * of a newly allocated base-class shared pointer, as SWIG's generated code does.
     */
    @Implementation
    protected static long TimelineEntry_SWIGSmartPtrUpcast(long a0) {
        return a0;
    }

    @Implementation
    protected static long TimelineEntry_getCalllogEntry__SWIG_0(long a0, TimelineEntry a1) {
        return NativeCore.rec(a0).l("calllogentry");
    }

    @Implementation
    protected static String TimelineEntry_getChatId(long a0, TimelineEntry a1) {
        Rec entry = NativeCore.rec(a0);
        return isMessage(entry) ? source(entry).s("chatid") : grouping(source(entry));
    }

    @Implementation
    protected static String TimelineEntry_getE164(long a0, TimelineEntry a1) {
        return source(NativeCore.rec(a0)).s("e164");
    }

    @Implementation
    protected static long TimelineEntry_getGroupingID(long a0, TimelineEntry a1) {
        @SuppressWarnings("unchecked")
        java.util.Map<String, Long> ids = (java.util.Map<String, Long>) NativeCore.state("timeline").computeIfAbsent("groupings", k -> new java.util.HashMap<String, Long>());
        return ids.computeIfAbsent(grouping(source(NativeCore.rec(a0))), k -> NativeCore.newId());
    }

    @Implementation
    protected static long TimelineEntry_getID(long a0, TimelineEntry a1) {
        return source(NativeCore.rec(a0)).l("id");
    }

    @Implementation
    protected static long TimelineEntry_getMessageEntry__SWIG_0(long a0, TimelineEntry a1) {
        return NativeCore.rec(a0).l("messageentry");
    }

    @Implementation
    protected static long TimelineEntry_getTime(long a0, TimelineEntry a1) {
        return time(source(NativeCore.rec(a0)));
    }

    @Implementation
    protected static int TimelineEntry_getType(long a0, TimelineEntry a1) {
        return NativeCore.rec(a0).i("type", com.melrarix.secuvoice.swig.timeline.EntryType.ENTRY_TYPE_UNSPECIFIED.swigValue());
    }

    @Implementation
    protected static boolean TimelineEntry_isGroup(long a0, TimelineEntry a1) {
        Rec source = source(NativeCore.rec(a0));
        return source.b("group") || ShadowMessageJNI.isGroup(source.s("chatid"));
    }

    @Implementation
    protected static boolean TimelineEntry_isRead(long a0, TimelineEntry a1) {
        return source(NativeCore.rec(a0)).b("read");
    }

    @Implementation
    protected static void TimelineEntry_restore(long a0, TimelineEntry a1, String a2) {
        NativeCore.restore(a0, a2);
    }

    @Implementation
    protected static void TimelineEntry_setMessageEntry(long a0, TimelineEntry a1, long a2, MessageEntry a3) {
        NativeCore.rec(a0).put("messageentry", a2);
    }

    @Implementation
    protected static void TimelineEntry_setType(long a0, TimelineEntry a1, int a2) {
        NativeCore.rec(a0).put("type", a2);
    }

    @Implementation
    protected static String TimelineEntry_store(long a0, TimelineEntry a1) {
        return NativeCore.store(a0);
    }

    @Implementation
    protected static long new_BaseCallListener() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_TimelineEntry() {
        return NativeCore.put(new Rec());
    }
}
