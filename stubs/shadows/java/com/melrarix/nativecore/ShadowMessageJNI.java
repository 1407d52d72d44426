// Stands in for the native core: answers MessageJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.message.ChatMember;
import com.melrarix.secuvoice.swig.message.ChatMemberList;
import com.melrarix.secuvoice.swig.message.ChatMemberRole;
import com.melrarix.secuvoice.swig.message.ChatMemberStatus;
import com.melrarix.secuvoice.swig.message.ChatMemberStatusList;
import com.melrarix.secuvoice.swig.message.DeliveryState;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.message.MessageCursor;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageJNI;
import com.melrarix.secuvoice.swig.message.MessageStatus;
import com.melrarix.secuvoice.swig.message.MessageType;
import com.melrarix.secuvoice.swig.message.PortList;
import com.melrarix.secuvoice.swig.message.Reaction;
import com.melrarix.secuvoice.swig.message.ReactionDetail;
import com.melrarix.secuvoice.swig.message.ReactionDetailList;
import com.melrarix.secuvoice.swig.message.ReactionList;
import com.melrarix.secuvoice.swig.message.Reactions;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.message.MessageJNI", isInAndroidSdk = false)
public class ShadowMessageJNI {
    private static String own() {
        return NativeCore.state("sca").s("msisdn");
    }

    /** Chats by id: name, group flag and members (number to role). */
    @SuppressWarnings("unchecked")
    private static Map<String, Rec> chats() {
        return (Map<String, Rec>) NativeCore.state("message").computeIfAbsent("chats", k -> new LinkedHashMap<String, Rec>());
    }

    private static Rec chat(final String chatId) {
        return chats().get(chatId);
    }

    /** Whether the chat id names a group chat the core knows. */
    static boolean isGroup(final String chatId) {
        return chat(chatId) != null && chat(chatId).b("group");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> members(final String chatId) {
        Rec chat = chat(chatId);
        return chat == null ? new LinkedHashMap<>() : (Map<String, Integer>) chat.get("members");
    }

    private static Rec newChat(final String chatId, final String name) {
        Rec chat = new Rec().with("name", name).with("group", true).with("members", new LinkedHashMap<String, Integer>());
        chats().put(chatId, chat);
        return chat;
    }

    private static boolean isAdmin(final String chatId, final String msisdn) {
        Integer role = members(chatId).get(msisdn);
        return role != null && role == ChatMemberRole.CMR_ADMIN.swigValue();
    }

    /** Numbers of the other members of a chat. */
    static List<String> memberNumbers(final String chatId) {
        List<String> numbers = new ArrayList<>(members(chatId).keySet());
        numbers.remove(own());
        return numbers;
    }

    static void inserted(final List<Long> ids) {
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesInserted(l, NativeCore.ids(ids)));
        ShadowTimelineJNI.changed();
    }

    static void updated(final List<Long> ids) {
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesUpdated(l, NativeCore.ids(ids)));
        ShadowTimelineJNI.changed();
    }

    static void deleted(final List<Long> ids) {
        for (Long id : ids) {
            NativeCore.table("message").remove(id);
        }
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onMessageEntriesDeleted(l, NativeCore.ids(ids)));
        ShadowTimelineJNI.changed();
    }

    /** Completes a message row with what the core keeps of it and stores it. */
    private static Rec store(final Rec row, final String msisdn, final boolean outgoing) {
        String chatId = row.s("chatid").isEmpty() ? NativeCore.chatIdFor(msisdn) : row.s("chatid");
        Rec secureNumber = msisdn.isEmpty() ? null : ShadowSecureContactsHelperJNI.numberFor(msisdn);
        row.with("chatid", chatId).with("msisdn", msisdn).with("e164", NativeCore.normalize(msisdn, NativeCore.state("settings").s("mcc")))
                .with("uuid", row.s("uuid").isEmpty() ? UUID.randomUUID().toString() : row.s("uuid"))
                .with("time", System.currentTimeMillis()).with("outgoing", outgoing).with("read", outgoing).with("notified", outgoing)
                .with("displayable", true).with("group", chat(chatId) != null && chat(chatId).b("group"));
        if (secureNumber != null) {
            row.with("securenumber", NativeCore.copyOf(secureNumber)).put("contactentry", NativeCore.copyOf(NativeCore.row("contact", secureNumber.l("contactid"))));
        }
        NativeCore.persist("message", row);
        return row;
    }

    /** A system message in a group chat telling of a change, with the members it concerns. */
    private static void system(final String chatId, final MessageType type, final List<String> affected) {
        java.util.ArrayList<Object> members = new java.util.ArrayList<>();
        for (String msisdn : affected) {
            members.add(NativeCore.put(new Rec().with("msisdn", msisdn)));
        }
        Rec row = new Rec().with("chatid", chatId).with("messagetype", type.swigValue()).with("systemmessagetype", true)
                .with("messagestatus", MessageStatus.MS_SENT.swigValue()).with("affectedmembers", NativeCore.put(members));
        inserted(Collections.singletonList(store(row, own(), true).l("id")));
    }

    /** A message from another party arrives. */
    static synchronized long receive(final String from, final String chatId, final String text) {
        if (!chatId.isEmpty() && chat(chatId) == null) {
            Rec chat = newChat(chatId, "");
            members(chatId).put(from, ChatMemberRole.CMR_ADMIN.swigValue());
            members(chatId).put(own(), ChatMemberRole.CMR_USER.swigValue());
            chat.put("group", true);
        }
        Rec row = new Rec().with("chatid", chatId).with("text", text).with("messagetype", MessageType.MT_TEXT.swigValue())
                .with("messagestatus", MessageStatus.MS_NEW_RECEIVED.swigValue());
        long id = store(row, from, false).l("id");
        inserted(Collections.singletonList(id));
        return id;
    }

    private static List<Rec> unread() {
        return NativeCore.newestFirst(NativeCore.rows("message", row -> !row.b("outgoing") && !row.b("read")), "time");
    }

    private static void notified(final String chatId) {
        List<Long> ids = new ArrayList<>();
        for (Rec row : NativeCore.rows("message", row -> !row.b("notified") && (chatId == null || chatId.equals(row.s("chatid"))))) {
            row.put("notified", true);
            ids.add(row.l("id"));
        }
        if (!ids.isEmpty()) {
            updated(ids);
        }
    }

    private static Rec byUuid(final String uuid) {
        List<Rec> rows = NativeCore.rows("message", row -> row.s("uuid").equals(uuid));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores an outgoing message, then reports it sent and delivered. */
    private static synchronized long sendChatMessage(final long entry) {
        Rec row = NativeCore.rec(entry).copy();
        row.remove("id");
        String chatId = row.s("chatid");
        boolean refused = chat(chatId) != null && !members(chatId).containsKey(own());
        row.with("messagestatus", (refused ? MessageStatus.MS_SEND_ERROR : MessageStatus.MS_SENDING).swigValue())
                .with("deliverystate", DeliveryState.DS_PENDING.swigValue());
        if (!row.containsKey("messagetype")) {
            row.put("messagetype", (row.s("relatedmessageuuid").isEmpty() ? MessageType.MT_TEXT : MessageType.MT_REPLY).swigValue());
        }
        Rec stored = store(row, row.s("msisdn"), true);
        long id = stored.l("id");
        NativeCore.rec(entry).with("id", id).with("uuid", stored.s("uuid")).put("chatid", stored.s("chatid"));
        inserted(Collections.singletonList(id));
        if (!refused) {
            NativeCore.post(() -> {
                stored.put("messagestatus", MessageStatus.MS_SENT.swigValue());
                updated(Collections.singletonList(id));
                stored.put("deliverystate", DeliveryState.DS_RECEIVED.swigValue());
                NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onMessageDeliveryStateChanged(l, id, DeliveryState.DS_RECEIVED.swigValue()));
            });
        }
        return id;
    }

    @Implementation
    protected static void BaseMessageListener_director_connect(BaseMessageListener a0, long a1, boolean a2, boolean a3) {
        // Both boolean flags are ignored in this stub. SWIG's generated director_connect passes
        // them to the native director, which uses them to choose between a weak and a strong
        // global reference to the Java listener.
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static void ChatMemberList_add(long a0, ChatMemberList a1, long a2, ChatMember a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void ChatMemberList_clear(long a0, ChatMemberList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long ChatMemberList_get(long a0, ChatMemberList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean ChatMemberList_isEmpty(long a0, ChatMemberList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long ChatMemberList_size(long a0, ChatMemberList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static String ChatMemberList_toString(long a0, ChatMemberList a1) {
        return String.valueOf(NativeCore.list(a0).size());
    }

    @Implementation
    protected static void ChatMemberStatusList_add(long a0, ChatMemberStatusList a1, long a2, ChatMemberStatus a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void ChatMemberStatusList_clear(long a0, ChatMemberStatusList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long ChatMemberStatusList_get(long a0, ChatMemberStatusList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean ChatMemberStatusList_isEmpty(long a0, ChatMemberStatusList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long ChatMemberStatusList_size(long a0, ChatMemberStatusList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static String ChatMemberStatusList_toString(long a0, ChatMemberStatusList a1) {
        return String.valueOf(NativeCore.list(a0).size());
    }

    @Implementation
    protected static long ChatMemberStatus_getLastSeen(long a0, ChatMemberStatus a1) {
        return NativeCore.rec(a0).l("lastseen");
    }

    @Implementation
    protected static String ChatMemberStatus_getMsisdn(long a0, ChatMemberStatus a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static boolean ChatMemberStatus_isTyping(long a0, ChatMemberStatus a1) {
        return NativeCore.rec(a0).b("typing");
    }

    @Implementation
    protected static void ChatMemberStatus_setMsisdn(long a0, ChatMemberStatus a1, String a2) {
        NativeCore.rec(a0).put("msisdn", a2);
    }

    @Implementation
    protected static String ChatMemberStatus_toString(long a0, ChatMemberStatus a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static int ChatMember_getChatMemberRole(long a0, ChatMember a1) {
        return NativeCore.rec(a0).i("chatmemberrole", com.melrarix.secuvoice.swig.message.ChatMemberRole.CMR_ADMIN.swigValue());
    }

    @Implementation
    protected static String ChatMember_getMsisdn(long a0, ChatMember a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static void ChatMember_setMsisdn(long a0, ChatMember a1, String a2) {
        NativeCore.rec(a0).put("msisdn", a2);
    }

    @Implementation
    protected static String ChatMember_toString(long a0, ChatMember a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static boolean MessageController_addChatMembers(long a0, MessageController a1, String a2, long a3, StringList a4) {
        if (!isAdmin(a2, own())) {
            return false;
        }
        List<String> added = new ArrayList<>();
        for (String msisdn : NativeCore.stringsOf(a3)) {
            if (members(a2).putIfAbsent(msisdn, ChatMemberRole.CMR_USER.swigValue()) == null) {
                added.add(msisdn);
                NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onChatMemberAdded(l, a2, msisdn));
            }
        }
        system(a2, MessageType.MT_CHAT_SYS_MEMBERS_ADDED, added);
        return true;
    }

    @Implementation
    protected static void MessageController_addReaction(long a0, MessageController a1, long a2, MessageEntry a3, String a4) {
        Rec message = NativeCore.row("message", NativeCore.rec(a2).l("id"));
        if (message == null) {
            return;
        }
        String mine = own();
        NativeCore.table("reaction").values().removeIf(r -> r.s("messageuuid").equals(message.s("uuid")) && r.b("outgoing"));
        if (a4 != null && !a4.isEmpty()) {
            NativeCore.persist("reaction", new Rec().with("messageuuid", message.s("uuid")).with("reaction", a4).with("e164", mine)
                    .with("outgoing", true).with("sent", true).with("timestamp", System.currentTimeMillis()));
        }
        message.put("reactions", NativeCore.rows("reaction", r -> r.s("messageuuid").equals(message.s("uuid"))).size() > 0);
        updated(Collections.singletonList(message.l("id")));
    }

    @Implementation
    protected static boolean MessageController_changeChatMemberRole(long a0, MessageController a1, String a2, String a3, int a4) {
        if (!isAdmin(a2, own()) || !members(a2).containsKey(a3)) {
            return false;
        }
        members(a2).put(a3, a4);
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onChatMemberRoleChanged(l, a2, a3, a4));
        system(a2, MessageType.MT_CHAT_SYS_CHANGE_MEMBER_ROLE, Collections.singletonList(a3));
        return true;
    }

    @Implementation
    protected static String MessageController_createGroupChat(long a0, MessageController a1, String a2, long a3, StringList a4) {
        String chatId = "group-" + NativeCore.newId();
        newChat(chatId, a2);
        members(chatId).put(own(), ChatMemberRole.CMR_ADMIN.swigValue());
        for (String msisdn : NativeCore.stringsOf(a3)) {
            members(chatId).put(msisdn, ChatMemberRole.CMR_USER.swigValue());
        }
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onGroupChatCreated(l, chatId));
        system(chatId, MessageType.MT_CHAT_SYS_CHAT_ADDED, NativeCore.stringsOf(a3));
        return chatId;
    }

    @Implementation
    protected static void MessageController_deleteAll(long a0, MessageController a1) {
        deleted(new ArrayList<>(NativeCore.table("message").keySet()));
    }

    @Implementation
    protected static boolean MessageController_deleteGroupChatForEveryone(long a0, MessageController a1, String a2, boolean a3) {
        if (!isAdmin(a2, own())) {
            return false;
        }
        chats().remove(a2);
        List<Long> ids = new ArrayList<>();
        for (Rec row : NativeCore.rows("message", row -> a2.equals(row.s("chatid")))) {
            ids.add(row.l("id"));
        }
        deleted(ids);
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onChatDeleted(l, a2));
        return true;
    }

    @Implementation
    protected static int MessageController_getChatAdminMembersCount(long a0, MessageController a1, String a2) {
        return (int) members(a2).values().stream().filter(role -> role == ChatMemberRole.CMR_ADMIN.swigValue()).count();
    }

    @Implementation
    protected static String MessageController_getChatIdFor1To1(long a0, MessageController a1, String a2) {
        return NativeCore.chatIdFor(a2);
    }

    @Implementation
    protected static long MessageController_getChatMembers(long a0, MessageController a1, String a2) {
        java.util.ArrayList<Object> list = new java.util.ArrayList<>();
        for (Map.Entry<String, Integer> member : members(a2).entrySet()) {
            list.add(NativeCore.put(new Rec().with("msisdn", member.getKey()).with("chatmemberrole", member.getValue())));
        }
        return NativeCore.put(list);
    }

    @Implementation
    protected static int MessageController_getChatMembersCount(long a0, MessageController a1, String a2) {
        // A one-to-one chat, of which the core keeps no group record, holds the own number and the other party's.
        return chat(a2) == null ? 2 : members(a2).size();
    }

    @Implementation
    protected static String MessageController_getChatName(long a0, MessageController a1, String a2) {
        Rec chat = chat(a2);
        return chat == null ? "" : chat.s("name");
    }

    @Implementation
    protected static long MessageController_getEntryById(long a0, MessageController a1, long a2) {
        return NativeCore.copyOf(NativeCore.row("message", a2));
    }

    @Implementation
    protected static int MessageController_getNotificationCount(long a0, MessageController a1) {
        return NativeCore.rows("message", row -> !row.b("outgoing") && !row.b("notified")).size();
    }

    @Implementation
    protected static long MessageController_getPartialEntryByUuid(long a0, MessageController a1, String a2) {
        return NativeCore.copyOf(byUuid(a2));
    }

    @Implementation
    protected static long MessageController_getReactions(long a0, MessageController a1, long a2, MessageEntry a3) {
        String uuid = NativeCore.rec(a2).s("uuid");
        List<Rec> details = NativeCore.newestFirst(NativeCore.rows("reaction", r -> r.s("messageuuid").equals(uuid)), "timestamp");
        java.util.ArrayList<Object> detailHandles = new java.util.ArrayList<>();
        Map<String, Long> counts = new LinkedHashMap<>();
        Rec mine = new Rec();
        for (Rec detail : details) {
            detailHandles.add(NativeCore.copyOf(detail));
            counts.merge(detail.s("reaction"), 1L, Long::sum);
            if (detail.b("outgoing")) {
                mine = detail;
            }
        }
        java.util.ArrayList<Object> recent = new java.util.ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .forEach(e -> recent.add(NativeCore.put(new Rec().with("reaction", e.getKey()).with("count", e.getValue()))));
        return NativeCore.put(new Rec().with("ownreaction", NativeCore.copyOf(mine)).with("reactioncount", (long) details.size())
                .with("reactiondetails", NativeCore.put(detailHandles)).with("recentreactions", NativeCore.put(recent)));
    }

    @Implementation
    protected static long MessageController_getUniqueUnreadConversationMessageId(long a0, MessageController a1) {
        List<Rec> unread = unread();
        boolean one = unread.stream().map(row -> row.s("chatid")).distinct().count() == 1;
        return one ? unread.get(0).l("id") : 0;
    }

    @Implementation
    protected static int MessageController_getUnreadMessagesCount(long a0, MessageController a1) {
        return unread().size();
    }

    @Implementation
    protected static boolean MessageController_isChatMember(long a0, MessageController a1, String a2) {
        return chat(a2) == null || members(a2).containsKey(own());
    }

    @Implementation
    protected static boolean MessageController_isGroupAdmin(long a0, MessageController a1, String a2, String a3) {
        return isAdmin(a2, a3);
    }

    @Implementation
    protected static boolean MessageController_leaveChat(long a0, MessageController a1, String a2) {
        if (members(a2).remove(own()) == null) {
            return false;
        }
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onChatMemberRemoved(l, a2, own()));
        system(a2, MessageType.MT_CHAT_SYS_LEAVE_CHAT, Collections.singletonList(own()));
        return true;
    }

    @Implementation
    protected static void MessageController_markAllAsUserNotified(long a0, MessageController a1) {
        notified(null);
    }

    @Implementation
    protected static void MessageController_markChatIdAsUserNotified(long a0, MessageController a1, String a2) {
        notified(a2);
    }

    @Implementation
    protected static void MessageController_onReceivedBinaryShortMessage(long a0, MessageController a1, String a2, byte[] a3) {
        NativeCore.state("message").put("binary:" + a2, a3);
    }

    @Implementation
    protected static boolean MessageController_removeChatMember(long a0, MessageController a1, String a2, String a3, boolean a4) {
        if (!isAdmin(a2, own()) || members(a2).remove(a3) == null) {
            return false;
        }
        NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onChatMemberRemoved(l, a2, a3));
        system(a2, MessageType.MT_CHAT_SYS_REMOVE_MEMBER, Collections.singletonList(a3));
        return true;
    }

    @Implementation
    protected static void MessageController_revokeMessage(long a0, MessageController a1, long a2) {
        Rec row = NativeCore.row("message", a2);
        if (row != null && row.b("outgoing")) {
            row.with("messagetype", MessageType.MT_REVOCATION.swigValue()).put("text", "");
            updated(Collections.singletonList(a2));
        }
        // One's own reaction is revoked by its id too: it goes, and its message is reported changed.
        Rec reaction = NativeCore.row("reaction", a2);
        Rec message = reaction == null || !reaction.b("outgoing") ? null : byUuid(reaction.s("messageuuid"));
        if (message != null) {
            NativeCore.table("reaction").remove(a2);
            message.put("reactions", NativeCore.rows("reaction", r -> r.s("messageuuid").equals(message.s("uuid"))).size() > 0);
            updated(Collections.singletonList(message.l("id")));
        }
    }

    @Implementation
    protected static void MessageController_sendChatMessage__SWIG_0(long a0, MessageController a1, long a2, MessageEntry a3, long a4, IdentifierList a5) {
        long id = sendChatMessage(a2);
        if (a4 != 0 && !NativeCore.list(a4).isEmpty()) {
            NativeCore.row("message", id).put("attachments", true);
            ShadowAttachmentJNI.link(NativeCore.idsOf(a4), id, NativeCore.row("message", id).s("chatid"));
        }
    }

    @Implementation
    protected static void MessageController_sendChatMessage__SWIG_1(long a0, MessageController a1, long a2, MessageEntry a3) {
        sendChatMessage(a2);
    }

    @Implementation
    protected static void MessageController_sendClientStatusInfo(long a0, MessageController a1, String a2, String a3, boolean a4) {
        NativeCore.state("message").put("typing:" + a3, a4);
    }

    @Implementation
    protected static void MessageController_setChatName(long a0, MessageController a1, String a2, String a3) {
        if (chat(a2) != null && members(a2).containsKey(own())) {
            chat(a2).put("name", a3);
            NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onChatNameChanged(l, a2, a3));
            system(a2, MessageType.MT_CHAT_SYS_CHANGE_NAME, Collections.emptyList());
        }
    }

    @Implementation
    protected static void MessageController_startMessageDeliveryStateUpdates(long a0, MessageController a1) {
        NativeCore.state("message").put("deliveryupdates", true);
    }

    @Implementation
    protected static void MessageController_stopMessageDeliveryStateUpdates(long a0, MessageController a1) {
        NativeCore.state("message").put("deliveryupdates", false);
    }

    @Implementation
    protected static void MessageController_triggerMessageDeliveryStateUpdates(long a0, MessageController a1) {
        for (Rec row : NativeCore.rows("message", row -> row.b("outgoing") && row.containsKey("deliverystate"))) {
            NativeCore.fire("message", (BaseMessageListener l) -> MessageJNI.SwigDirector_BaseMessageListener_onMessageDeliveryStateChanged(l, row.l("id"), row.i("deliverystate", 0)));
        }
    }

    @Implementation
    protected static boolean MessageController_userHasAdminRights(long a0, MessageController a1, String a2) {
        return isAdmin(a2, own());
    }

    @Implementation
    protected static long MessageCursor_SWIGSmartPtrUpcast(long a0) {
        // The stub returns the same handle it is given. SWIG's generated smart-pointer upcast
        // allocates a new base-class shared pointer from the derived one and returns that new
        // address, so there the cursor and its base view are two distinct handles.
        return a0;
    }

    @Implementation
    protected static long MessageCursor_getEntry(long a0, MessageCursor a1) {
        return NativeCore.current(a0);
    }

    @Implementation
    protected static long MessageEntry_SWIGSmartPtrUpcast(long a0) {
        // The stub returns the same handle it is given. SWIG's generated smart-pointer upcast
        // allocates a new base-class shared pointer and returns its address, so there the derived
        // and base views of an entry have different handles.
        return a0;
    }

    @Implementation
    protected static long MessageEntry_getAffectedMembers(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).obj("affectedmembers", new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static String MessageEntry_getChatId(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("chatid");
    }

    @Implementation
    protected static String MessageEntry_getConferenceId(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("conferenceid");
    }

    @Implementation
    protected static long MessageEntry_getContactEntry(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).l("contactentry");
    }

    @Implementation
    protected static String MessageEntry_getDecodedJsonMessageText(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("text");
    }

    @Implementation
    protected static int MessageEntry_getDeliveryState(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).i("deliverystate", com.melrarix.secuvoice.swig.message.DeliveryState.DS_UNKNOWN.swigValue());
    }

    @Implementation
    protected static String MessageEntry_getE164(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("e164");
    }

    @Implementation
    protected static int MessageEntry_getMessageStatus(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).i("messagestatus", com.melrarix.secuvoice.swig.message.MessageStatus.MS_NONE.swigValue());
    }

    @Implementation
    protected static int MessageEntry_getMessageType(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).i("messagetype", com.melrarix.secuvoice.swig.message.MessageType.MT_TEXT.swigValue());
    }

    @Implementation
    protected static String MessageEntry_getMsisdn(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static String MessageEntry_getRelatedMessageUuid(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("relatedmessageuuid");
    }

    @Implementation
    protected static long MessageEntry_getSecureNumber(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).l("securenumber");
    }

    @Implementation
    protected static long MessageEntry_getTime(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).l("time");
    }

    @Implementation
    protected static String MessageEntry_getUuid(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).s("uuid");
    }

    @Implementation
    protected static boolean MessageEntry_hasAttachments(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("attachments");
    }

    @Implementation
    protected static boolean MessageEntry_hasCryptoError(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("cryptoerror");
    }

    @Implementation
    protected static boolean MessageEntry_hasReactions(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("reactions");
    }

    @Implementation
    protected static boolean MessageEntry_isDisplayable(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("displayable");
    }

    @Implementation
    protected static boolean MessageEntry_isGroup(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("group");
    }

    @Implementation
    protected static boolean MessageEntry_isOutgoing(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("outgoing");
    }

    @Implementation
    protected static boolean MessageEntry_isRead(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("read");
    }

    @Implementation
    protected static boolean MessageEntry_isSystemMessageType(long a0, MessageEntry a1) {
        return NativeCore.rec(a0).b("systemmessagetype");
    }

    @Implementation
    protected static void MessageEntry_restore(long a0, MessageEntry a1, String a2) {
        NativeCore.restore(a0, a2);
    }

    @Implementation
    protected static void MessageEntry_setChatId(long a0, MessageEntry a1, String a2) {
        NativeCore.rec(a0).put("chatid", a2);
    }

    @Implementation
    protected static void MessageEntry_setContactEntry(long a0, MessageEntry a1, long a2, SecureContactEntry a3) {
        NativeCore.rec(a0).put("contactentry", a2);
    }

    @Implementation
    protected static void MessageEntry_setE164(long a0, MessageEntry a1, String a2) {
        NativeCore.rec(a0).put("e164", a2);
    }

    @Implementation
    protected static void MessageEntry_setGroup(long a0, MessageEntry a1, boolean a2) {
        NativeCore.rec(a0).put("group", a2);
    }

    @Implementation
    protected static void MessageEntry_setMsisdn(long a0, MessageEntry a1, String a2) {
        NativeCore.rec(a0).put("msisdn", a2);
    }

    @Implementation
    protected static void MessageEntry_setOutgoing(long a0, MessageEntry a1, boolean a2) {
        NativeCore.rec(a0).put("outgoing", a2);
    }

    @Implementation
    protected static void MessageEntry_setRelatedMessageUuid(long a0, MessageEntry a1, String a2) {
        NativeCore.rec(a0).put("relatedmessageuuid", a2);
    }

    @Implementation
    protected static void MessageEntry_setText(long a0, MessageEntry a1, String a2) {
        NativeCore.rec(a0).put("text", a2);
    }

    @Implementation
    protected static String MessageEntry_store(long a0, MessageEntry a1) {
        return NativeCore.store(a0);
    }

    @Implementation
    protected static String MessageEntry_toString(long a0, MessageEntry a1) {
        return "MessageEntry" + NativeCore.rec(a0);
    }

    @Implementation
    protected static void PortList_add(long a0, PortList a1, int a2) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void PortList_clear(long a0, PortList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static int PortList_get(long a0, PortList a1, int a2) {
        return (Integer) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean PortList_isEmpty(long a0, PortList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long PortList_size(long a0, PortList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static void ReactionDetailList_add(long a0, ReactionDetailList a1, long a2, ReactionDetail a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void ReactionDetailList_clear(long a0, ReactionDetailList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long ReactionDetailList_get(long a0, ReactionDetailList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean ReactionDetailList_isEmpty(long a0, ReactionDetailList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long ReactionDetailList_size(long a0, ReactionDetailList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static String ReactionDetail_getE164(long a0, ReactionDetail a1) {
        return NativeCore.rec(a0).s("e164");
    }

    @Implementation
    protected static long ReactionDetail_getId(long a0, ReactionDetail a1) {
        return NativeCore.rec(a0).l("id");
    }

    @Implementation
    protected static String ReactionDetail_getReaction(long a0, ReactionDetail a1) {
        return NativeCore.rec(a0).s("reaction");
    }

    @Implementation
    protected static long ReactionDetail_getTimestamp(long a0, ReactionDetail a1) {
        return NativeCore.rec(a0).l("timestamp");
    }

    @Implementation
    protected static boolean ReactionDetail_isOutgoing(long a0, ReactionDetail a1) {
        return NativeCore.rec(a0).b("outgoing");
    }

    @Implementation
    protected static boolean ReactionDetail_isSent(long a0, ReactionDetail a1) {
        return NativeCore.rec(a0).b("sent");
    }

    @Implementation
    protected static void ReactionDetail_setE164(long a0, ReactionDetail a1, String a2) {
        NativeCore.rec(a0).put("e164", a2);
    }

    @Implementation
    protected static void ReactionDetail_setOutgoing(long a0, ReactionDetail a1, boolean a2) {
        NativeCore.rec(a0).put("outgoing", a2);
    }

    @Implementation
    protected static void ReactionDetail_setTimestamp(long a0, ReactionDetail a1, long a2) {
        NativeCore.rec(a0).put("timestamp", a2);
    }

    @Implementation
    protected static void ReactionList_add(long a0, ReactionList a1, long a2, Reaction a3) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void ReactionList_clear(long a0, ReactionList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static long ReactionList_get(long a0, ReactionList a1, int a2) {
        return (Long) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean ReactionList_isEmpty(long a0, ReactionList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long ReactionList_size(long a0, ReactionList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static long Reaction_getCount(long a0, Reaction a1) {
        return NativeCore.rec(a0).l("count");
    }

    @Implementation
    protected static String Reaction_getReaction(long a0, Reaction a1) {
        return NativeCore.rec(a0).s("reaction");
    }

    @Implementation
    protected static long Reactions_getOwnReaction(long a0, Reactions a1) {
        return NativeCore.rec(a0).obj("ownreaction", new Rec());
    }

    @Implementation
    protected static long Reactions_getReactionCount(long a0, Reactions a1) {
        return NativeCore.rec(a0).l("reactioncount");
    }

    @Implementation
    protected static long Reactions_getReactionDetails(long a0, Reactions a1) {
        return NativeCore.rec(a0).obj("reactiondetails", new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static long Reactions_getRecentReactions(long a0, Reactions a1) {
        return NativeCore.rec(a0).obj("recentreactions", new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static long new_BaseMessageListener() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_MessageEntry__SWIG_0() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static long new_MessageEntry__SWIG_1(long a0, MessageEntry a1) {
        return NativeCore.copyOf(NativeCore.rec(a0));
    }
}
