/*
 * Declares the static native entry points through which the Java wrappers for message entries,
 * chats, chat members, member statuses, reactions and port lists call into native code. It also
 * declares the static methods that native code calls back into to deliver listener events.
 * Outbound calls pass each object's native pointer as a long, next to the Java wrapper it belongs
 * to. Object and list results come back as bare long pointers for the caller to wrap. Inbound
 * events arrive at the SwigDirector_ methods, which turn pointers and ints into wrapper lists and
 * enums before invoking the Java listener.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

/**
 * Holds only static members and keeps no fields, so every call depends solely on its arguments and
 * on the state held behind the native pointers passed in.
 */
public class MessageJNI {
    /**
     * Switches how the native listener holds on to its Java object, using the flag to choose
     * between the same two reference modes that director_connect sets up. This moves ownership
     * between the Java wrapper and native code without reconnecting the listener.
     */
    public final static native void BaseMessageListener_change_ownership(BaseMessageListener baseMessageListener, long cPtr, boolean takeOwnership);

    /**
     * Binds the Java listener to the native listener at cPtr, so that native code can reach the
     * SwigDirector_ methods below with this object as their first argument. ownsMemory decides
     * which side frees the native object, and weakReference decides whether native code keeps the
     * Java object reachable. No event can reach the Java listener before this has run.
     */
    public final static native void BaseMessageListener_director_connect(BaseMessageListener baseMessageListener, long cPtr, boolean ownsMemory, boolean weakReference);

    /**
     * Each listener method takes the pointer of the native listener followed by its Java wrapper;
     * passing the wrapper as an argument keeps it referenced until the native call returns. This
     * plain form dispatches virtually, so for a connected Java subclass the call can come back
     * through the director into the Java override.
     */
    public final static native void BaseMessageListener_onChatDeleted(long cPtr, BaseMessageListener baseMessageListener, String chatId);

    /**
     * The SwigExplicit form calls the native base implementation directly, without virtual
     * dispatch. A Java override that wants the base behaviour must use this form, because the
     * plain form would route straight back into the same override and recurse.
     */
    public final static native void BaseMessageListener_onChatDeletedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener, String chatId);

    public final static native void BaseMessageListener_onChatMarkedAsRead(long cPtr, BaseMessageListener baseMessageListener, String chatId);

    public final static native void BaseMessageListener_onChatMarkedAsReadSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener, String chatId);

    /**
     * Eight listener methods have an explicit-base twin: onChatDeleted, onChatMarkedAsRead,
     * onGroupChatCreated, the three onMessageEntries list events, onMessageEntriesUpdatedBulk and
     * onMessageRetrievalWasEmpty. This method and the other member, message-id and short-message
     * events have only the plain dispatching form.
     */
    public final static native void BaseMessageListener_onChatMemberAdded(long cPtr, BaseMessageListener baseMessageListener, String chatId, String msisdn);

    public final static native void BaseMessageListener_onChatMemberRemoved(long cPtr, BaseMessageListener baseMessageListener, String chatId, String msisdn);

    /**
     * The role travels as a plain int; the callback path decodes the same kind of value with
     * ChatMemberRole.swigToEnum in SwigDirector_BaseMessageListener_onChatMemberRoleChanged.
     */
    public final static native void BaseMessageListener_onChatMemberRoleChanged(long cPtr, BaseMessageListener baseMessageListener, String chatId, String msisdn, int role);

    /**
     * A list argument is passed the same way as the receiver: the native pointer of the list
     * first, then its Java wrapper.
     */
    public final static native void BaseMessageListener_onChatMemberStatusUpdated(long cPtr, BaseMessageListener baseMessageListener, String chatId, long statusesPtr, ChatMemberStatusList chatMemberStatusList);

    public final static native void BaseMessageListener_onChatNameChanged(long cPtr, BaseMessageListener baseMessageListener, String chatId, String name);

    public final static native void BaseMessageListener_onGroupChatCreated(long cPtr, BaseMessageListener baseMessageListener, String chatId);

    public final static native void BaseMessageListener_onGroupChatCreatedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener, String chatId);

    public final static native void BaseMessageListener_onMessageDelete(long cPtr, BaseMessageListener baseMessageListener, long messageId);

    /**
     * deliveryState is the int form of a DeliveryState, the same value that the callback decodes
     * with DeliveryState.swigToEnum.
     */
    public final static native void BaseMessageListener_onMessageDeliveryStateChanged(long cPtr, BaseMessageListener baseMessageListener, long messageId, int deliveryState);

    /**
     * The ids are handed over as the pointer of an IdentifierList from the common package, not as
     * a Java array.
     */
    public final static native void BaseMessageListener_onMessageEntriesDeleted(long cPtr, BaseMessageListener baseMessageListener, long idsPtr, IdentifierList identifierList);

    public final static native void BaseMessageListener_onMessageEntriesDeletedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener, long idsPtr, IdentifierList identifierList);

    public final static native void BaseMessageListener_onMessageEntriesInserted(long cPtr, BaseMessageListener baseMessageListener, long idsPtr, IdentifierList identifierList);

    public final static native void BaseMessageListener_onMessageEntriesInsertedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener, long idsPtr, IdentifierList identifierList);

    public final static native void BaseMessageListener_onMessageEntriesUpdated(long cPtr, BaseMessageListener baseMessageListener, long idsPtr, IdentifierList identifierList);

    public final static native void BaseMessageListener_onMessageEntriesUpdatedBulk(long cPtr, BaseMessageListener baseMessageListener);

    public final static native void BaseMessageListener_onMessageEntriesUpdatedBulkSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener);

    public final static native void BaseMessageListener_onMessageEntriesUpdatedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener, long idsPtr, IdentifierList identifierList);

    public final static native void BaseMessageListener_onMessageInsert(long cPtr, BaseMessageListener baseMessageListener, long messageId);

    public final static native void BaseMessageListener_onMessageRetrievalWasEmpty(long cPtr, BaseMessageListener baseMessageListener);

    public final static native void BaseMessageListener_onMessageRetrievalWasEmptySwigExplicitBaseMessageListener(long cPtr, BaseMessageListener baseMessageListener);

    public final static native void BaseMessageListener_onMessageUpdate(long cPtr, BaseMessageListener baseMessageListener, long messageId);

    /**
     * The message payload crosses as a Java byte array together with the msisdn string, with no
     * native pointer involved.
     */
    public final static native void BaseMessageListener_onSendBinaryShortMessage(long cPtr, BaseMessageListener baseMessageListener, String msisdn, byte[] data);

    /**
     * Takes the ports as a PortList pointer plus its wrapper; the inbound twin of this event wraps
     * its PortList differently, as shown in its SwigDirector_ method.
     */
    public final static native void BaseMessageListener_onStartListenForBinaryShortmessages(long cPtr, BaseMessageListener baseMessageListener, long portsPtr, PortList portList);

    public final static native void BaseMessageListener_onStopListenForBinaryShortmessages(long cPtr, BaseMessageListener baseMessageListener);

    /**
     * Each list type exposes the same add, clear, get, isEmpty and size calls, all keyed by the
     * list's native pointer. An element is passed as its own pointer plus its wrapper.
     */
    public final static native void ChatMemberList_add(long cPtr, ChatMemberList chatMemberList, long memberPtr, ChatMember chatMember);

    public final static native void ChatMemberList_clear(long cPtr, ChatMemberList chatMemberList);

    /**
     * Returns the element as a bare pointer that the caller must wrap. The index is a Java int
     * while size returns a long, so only positions up to 2147483647 are reachable through this
     * call even if size reports more.
     */
    public final static native long ChatMemberList_get(long cPtr, ChatMemberList chatMemberList, int index);

    public final static native boolean ChatMemberList_isEmpty(long cPtr, ChatMemberList chatMemberList);

    public final static native long ChatMemberList_size(long cPtr, ChatMemberList chatMemberList);

    /**
     * Returns a native-built text form of the list as a Java String.
     */
    public final static native String ChatMemberList_toString(long cPtr, ChatMemberList chatMemberList);

    public final static native void ChatMemberStatusList_add(long cPtr, ChatMemberStatusList chatMemberStatusList, long statusPtr, ChatMemberStatus chatMemberStatus);

    public final static native void ChatMemberStatusList_clear(long cPtr, ChatMemberStatusList chatMemberStatusList);

    public final static native long ChatMemberStatusList_get(long cPtr, ChatMemberStatusList chatMemberStatusList, int index);

    public final static native boolean ChatMemberStatusList_isEmpty(long cPtr, ChatMemberStatusList chatMemberStatusList);

    public final static native long ChatMemberStatusList_size(long cPtr, ChatMemberStatusList chatMemberStatusList);

    public final static native String ChatMemberStatusList_toString(long cPtr, ChatMemberStatusList chatMemberStatusList);

    /**
     * Each ChatMemberStatus accessor takes the status pointer and its wrapper. The getters return
     * primitives or Strings directly, so unlike the list getters no further wrapping is needed.
     */
    public final static native long ChatMemberStatus_getLastSeen(long cPtr, ChatMemberStatus chatMemberStatus);

    public final static native String ChatMemberStatus_getMsisdn(long cPtr, ChatMemberStatus chatMemberStatus);

    public final static native boolean ChatMemberStatus_isTyping(long cPtr, ChatMemberStatus chatMemberStatus);

    public final static native void ChatMemberStatus_setLastSeen(long cPtr, ChatMemberStatus chatMemberStatus, long lastSeen);

    public final static native void ChatMemberStatus_setMsisdn(long cPtr, ChatMemberStatus chatMemberStatus, String msisdn);

    public final static native void ChatMemberStatus_setTyping(long cPtr, ChatMemberStatus chatMemberStatus, boolean typing);

    public final static native String ChatMemberStatus_toString(long cPtr, ChatMemberStatus chatMemberStatus);

    /**
     * The role comes back as an int rather than an enum; any conversion to ChatMemberRole happens
     * on the Java side.
     */
    public final static native int ChatMember_getChatMemberRole(long cPtr, ChatMember chatMember);

    public final static native String ChatMember_getMsisdn(long cPtr, ChatMember chatMember);

    public final static native void ChatMember_setChatMemberRole(long cPtr, ChatMember chatMember, int role);

    public final static native void ChatMember_setMsisdn(long cPtr, ChatMember chatMember, String msisdn);

    public final static native String ChatMember_toString(long cPtr, ChatMember chatMember);

    /**
     * MessageController calls all lead with the controller pointer and its wrapper. Boolean, int
     * and String results are returned as-is, while object and list results come back as long
     * pointers.
     */
    public final static native boolean MessageController_addChatMember(long cPtr, MessageController messageController, String chatId, String msisdn);

    /**
     * The members are passed as a StringList pointer plus its wrapper, the same form that
     * createGroupChat uses for its members.
     */
    public final static native boolean MessageController_addChatMembers(long cPtr, MessageController messageController, String chatId, long membersPtr, StringList stringList);

    public final static native void MessageController_addReaction(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry, String reaction);

    public final static native boolean MessageController_changeChatMemberRole(long cPtr, MessageController messageController, String chatId, String msisdn, int role);

    /**
     * Takes the listener as a pointer plus its wrapper; that listener must already be connected
     * through BaseMessageListener_director_connect for its Java overrides to receive events.
     */
    public final static native void MessageController_connectListener(long cPtr, MessageController messageController, long listenerPtr, BaseMessageListener baseMessageListener);

    public final static native String MessageController_createGroupChat(long cPtr, MessageController messageController, String name, long membersPtr, StringList stringList);

    public final static native void MessageController_deleteAll(long cPtr, MessageController messageController);

    public final static native void MessageController_deleteChatById(long cPtr, MessageController messageController, String chatId);

    /**
     * The numbered suffixes separate two overloads of one native deleteConversation: the _0 form
     * identifies the conversation by a MessageEntry, and the _1 form below by a conversation id
     * string.
     */
    public final static native void MessageController_deleteConversation__SWIG_0(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native void MessageController_deleteConversation__SWIG_1(long cPtr, MessageController messageController, String conversationId);

    public final static native boolean MessageController_deleteGroupChatForEveryone(long cPtr, MessageController messageController, String chatId, boolean leaveChat);

    /**
     * Returns a pointer to a native result whose Java wrapper type is chosen by the caller, since
     * the signature carries only the address.
     */
    public final static native long MessageController_getAllMessageListEntriesOrderByAsc(long cPtr, MessageController messageController);

    public final static native long MessageController_getAllMessagesForPhoneNumberOrderByDesc(long cPtr, MessageController messageController, String phoneNumber);

    public final static native long MessageController_getAllPartialMessageListEntriesOrderByAsc(long cPtr, MessageController messageController);

    public final static native int MessageController_getChatAdminMembersCount(long cPtr, MessageController messageController, String chatId);

    public final static native long MessageController_getChatContacts(long cPtr, MessageController messageController, String chatId);

    public final static native String MessageController_getChatIdFor1To1(long cPtr, MessageController messageController, String msisdn);

    public final static native long MessageController_getChatMember(long cPtr, MessageController messageController, String chatId, String msisdn);

    public final static native long MessageController_getChatMembers(long cPtr, MessageController messageController, String chatId);

    public final static native int MessageController_getChatMembersCount(long cPtr, MessageController messageController, String chatId);

    public final static native long MessageController_getChatMessageListEntries(long cPtr, MessageController messageController);

    public final static native String MessageController_getChatName(long cPtr, MessageController messageController, String chatId);

    public final static native long MessageController_getEntriesByIds(long cPtr, MessageController messageController, long idsPtr, IdentifierList identifierList);

    public final static native long MessageController_getEntryById(long cPtr, MessageController messageController, long id);

    public final static native long MessageController_getLastMessageForPhonenumber(long cPtr, MessageController messageController, String phoneNumber);

    public final static native long MessageController_getLastTextMessageForChatId(long cPtr, MessageController messageController, String chatId);

    public final static native long MessageController_getMessageListEntries(long cPtr, MessageController messageController);

    public final static native long MessageController_getMessageListEntriesOrderByAsc(long cPtr, MessageController messageController);

    /**
     * The _0 form takes only the chat id, while the _1 form below adds offset, count and
     * sortOrder. All three arrive as plain ints, with no range checks on this side.
     */
    public final static native long MessageController_getMessagesForChatId__SWIG_0(long cPtr, MessageController messageController, String chatId);

    public final static native long MessageController_getMessagesForChatId__SWIG_1(long cPtr, MessageController messageController, String chatId, int offset, int count, int sortOrder);

    public final static native long MessageController_getMessagesForConversation(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native long MessageController_getMessagesForPhoneNumber__SWIG_0(long cPtr, MessageController messageController, String phoneNumber);

    /**
     * This paged overload mirrors getMessagesForChatId__SWIG_1, but it is keyed by phone number
     * instead of chat id.
     */
    public final static native long MessageController_getMessagesForPhoneNumber__SWIG_1(long cPtr, MessageController messageController, String phoneNumber, int offset, int count, int sortOrder);

    /**
     * The status filter is an int value; getTextMessagesForStatus takes the same kind of argument.
     */
    public final static native long MessageController_getMessagesForStatus(long cPtr, MessageController messageController, int status);

    public final static native int MessageController_getNotificationCount(long cPtr, MessageController messageController);

    public final static native long MessageController_getPartialEntriesByIds(long cPtr, MessageController messageController, long idsPtr, IdentifierList identifierList);

    public final static native long MessageController_getPartialEntriesForPhoneNumber(long cPtr, MessageController messageController, String phoneNumber);

    public final static native long MessageController_getPartialEntryByUuid(long cPtr, MessageController messageController, String uuid);

    public final static native long MessageController_getPartialMessageListEntriesOrderByAsc(long cPtr, MessageController messageController);

    public final static native int MessageController_getPotentialUnreadMessagesCount(long cPtr, MessageController messageController);

    /**
     * Returns the reactions for one entry as a pointer; the entry itself is passed as a pointer
     * plus its wrapper.
     */
    public final static native long MessageController_getReactions(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native int MessageController_getReadCountForChat(long cPtr, MessageController messageController, String chatId);

    public final static native int MessageController_getReadCountForConversation(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native long MessageController_getTextMessagesForStatus(long cPtr, MessageController messageController, int status);

    /**
     * Returns a long, whereas the other count-style queries here return int.
     */
    public final static native long MessageController_getUniqueUnreadConversationMessageId(long cPtr, MessageController messageController);

    public final static native int MessageController_getUnreadCountForChat(long cPtr, MessageController messageController, String chatId);

    public final static native int MessageController_getUnreadCountForConversation(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native int MessageController_getUnreadMessagesCount(long cPtr, MessageController messageController);

    public final static native boolean MessageController_isChatMember(long cPtr, MessageController messageController, String chatId);

    public final static native boolean MessageController_isGroupAdmin(long cPtr, MessageController messageController, String chatId, String msisdn);

    public final static native boolean MessageController_leaveChat(long cPtr, MessageController messageController, String chatId);

    public final static native void MessageController_markAllAsRead(long cPtr, MessageController messageController);

    public final static native void MessageController_markAllAsUserNotified(long cPtr, MessageController messageController);

    public final static native void MessageController_markAsRead(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native void MessageController_markChatIdAsUserNotified(long cPtr, MessageController messageController, String chatId);

    public final static native void MessageController_markConversationAsRead(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    /**
     * Marks entries by id through an IdentifierList pointer, the same id-list form that the
     * onMessageEntries listener events use.
     */
    public final static native void MessageController_markEntriesAsReadByIds(long cPtr, MessageController messageController, long idsPtr, IdentifierList identifierList);

    /**
     * Carries binary data from Java into native code, the opposite direction to the
     * onSendBinaryShortMessage callback, which carries it from native code out to Java.
     */
    public final static native void MessageController_onReceivedBinaryShortMessage(long cPtr, MessageController messageController, String msisdn, byte[] data);

    public final static native boolean MessageController_removeChatMember(long cPtr, MessageController messageController, String chatId, String msisdn, boolean notifyMembers);

    public final static native void MessageController_revokeMessage(long cPtr, MessageController messageController, long messageId);

    public final static native void MessageController_saveDraftMessage(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    /**
     * The _0 overload adds an IdentifierList after the entry, and the _1 overload sends the entry
     * alone; sendMessage uses the same split.
     */
    public final static native void MessageController_sendChatMessage__SWIG_0(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry, long idsPtr, IdentifierList identifierList);

    public final static native void MessageController_sendChatMessage__SWIG_1(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    /**
     * Sends the typing flag for a chat; the same kind of information arrives on the receiving side
     * inside ChatMemberStatus objects, which have an isTyping field.
     */
    public final static native void MessageController_sendClientStatusInfo(long cPtr, MessageController messageController, String msisdn, String chatId, boolean typing);

    public final static native void MessageController_sendMessage__SWIG_0(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry, long idsPtr, IdentifierList identifierList);

    public final static native void MessageController_sendMessage__SWIG_1(long cPtr, MessageController messageController, long entryPtr, MessageEntry messageEntry);

    public final static native void MessageController_setChatName(long cPtr, MessageController messageController, String chatId, String name);

    /**
     * The start, stop and trigger calls for delivery-state updates take nothing but the
     * controller; any results reach Java only through listener events such as
     * onMessageDeliveryStateChanged.
     */
    public final static native void MessageController_startMessageDeliveryStateUpdates(long cPtr, MessageController messageController);

    public final static native void MessageController_stopMessageDeliveryStateUpdates(long cPtr, MessageController messageController);

    public final static native void MessageController_triggerMessageDeliveryStateUpdates(long cPtr, MessageController messageController);

    public final static native void MessageController_triggerRestoreChatGroups(long cPtr, MessageController messageController);

    public final static native boolean MessageController_userHasAdminRights(long cPtr, MessageController messageController, String chatId);

    /**
     * Converts a MessageCursor smart-pointer handle into the handle of its base type, so that a
     * base-class wrapper can address the same native object.
     */
    public final static native long MessageCursor_SWIGSmartPtrUpcast(long cPtr);

    /**
     * Returns the cursor's current entry as a bare pointer to be wrapped as a MessageEntry.
     */
    public final static native long MessageCursor_getEntry(long cPtr, MessageCursor messageCursor);

    /**
     * Performs the same base-type handle conversion as the one above, for MessageEntry.
     */
    public final static native long MessageEntry_SWIGSmartPtrUpcast(long cPtr);

    /**
     * Returns the affected members as a pointer to a native list object.
     */
    public final static native long MessageEntry_getAffectedMembers(long cPtr, MessageEntry messageEntry);

    /**
     * Blobdata crosses as a bare long, both here and in setBlobdata, without the wrapper argument
     * that the pointer-valued setters carry.
     */
    public final static native long MessageEntry_getBlobdata(long cPtr, MessageEntry messageEntry);

    /**
     * Enum-like MessageEntry fields (certificate result, delivery state, series id, status and
     * type) are all read and written as plain ints.
     */
    public final static native int MessageEntry_getCertVerificationResult(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getChatId(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getConferenceId(long cPtr, MessageEntry messageEntry);

    /**
     * Returns the contact as a pointer; the matching setter takes a SecureContactEntry pointer
     * plus its wrapper from the securecontacts package.
     */
    public final static native long MessageEntry_getContactEntry(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getDecodedJsonMessageText(long cPtr, MessageEntry messageEntry);

    public final static native int MessageEntry_getDeliveryState(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getE164(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getEncryptedText(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getIdentity(long cPtr, MessageEntry messageEntry);

    public final static native int MessageEntry_getMessageSeriesId(long cPtr, MessageEntry messageEntry);

    public final static native int MessageEntry_getMessageStatus(long cPtr, MessageEntry messageEntry);

    public final static native int MessageEntry_getMessageType(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getMsisdn(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getReferenceId(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getRelatedMessageUuid(long cPtr, MessageEntry messageEntry);

    /**
     * Returns a pointer that stands for a SecureNumberEntry; setSecureNumber takes it back as a
     * pointer plus its wrapper.
     */
    public final static native long MessageEntry_getSecureNumber(long cPtr, MessageEntry messageEntry);

    /**
     * Time crosses as a long, both here and in setTime.
     */
    public final static native long MessageEntry_getTime(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getUniqueSha256(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_getUuid(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_hasAttachments(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_hasCryptoError(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_hasReactions(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isDisplayable(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isGroup(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isHidden(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isNotified(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isOutgoing(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isRead(long cPtr, MessageEntry messageEntry);

    public final static native boolean MessageEntry_isSystemMessageType(long cPtr, MessageEntry messageEntry);

    /**
     * Loads the entry's state from a String; store, further down, returns a String from the entry.
     */
    public final static native void MessageEntry_restore(long cPtr, MessageEntry messageEntry, String serialized);

    public final static native void MessageEntry_setBlobdata(long cPtr, MessageEntry messageEntry, long blobdata);

    public final static native void MessageEntry_setCertVerificationResult(long cPtr, MessageEntry messageEntry, int result);

    public final static native void MessageEntry_setChatId(long cPtr, MessageEntry messageEntry, String chatId);

    public final static native void MessageEntry_setContactEntry(long cPtr, MessageEntry messageEntry, long contactPtr, SecureContactEntry secureContactEntry);

    public final static native void MessageEntry_setDeliveryState(long cPtr, MessageEntry messageEntry, int deliveryState);

    public final static native void MessageEntry_setE164(long cPtr, MessageEntry messageEntry, String e164);

    public final static native void MessageEntry_setEncryptedText(long cPtr, MessageEntry messageEntry, String encryptedText);

    public final static native void MessageEntry_setGroup(long cPtr, MessageEntry messageEntry, boolean group);

    public final static native void MessageEntry_setHasAttachments(long cPtr, MessageEntry messageEntry, boolean hasAttachments);

    public final static native void MessageEntry_setHasReactions(long cPtr, MessageEntry messageEntry, boolean hasReactions);

    public final static native void MessageEntry_setHidden(long cPtr, MessageEntry messageEntry, boolean hidden);

    public final static native void MessageEntry_setIdentity(long cPtr, MessageEntry messageEntry, String identity);

    public final static native void MessageEntry_setMessageSeriesId(long cPtr, MessageEntry messageEntry, int seriesId);

    public final static native void MessageEntry_setMessageStatus(long cPtr, MessageEntry messageEntry, int status);

    public final static native void MessageEntry_setMessageType(long cPtr, MessageEntry messageEntry, int type);

    public final static native void MessageEntry_setMsisdn(long cPtr, MessageEntry messageEntry, String msisdn);

    public final static native void MessageEntry_setNotified(long cPtr, MessageEntry messageEntry, boolean notified);

    public final static native void MessageEntry_setOutgoing(long cPtr, MessageEntry messageEntry, boolean outgoing);

    public final static native void MessageEntry_setRead(long cPtr, MessageEntry messageEntry, boolean read);

    public final static native void MessageEntry_setReferenceId(long cPtr, MessageEntry messageEntry, String referenceId);

    public final static native void MessageEntry_setRelatedMessageUuid(long cPtr, MessageEntry messageEntry, String uuid);

    public final static native void MessageEntry_setSecureNumber(long cPtr, MessageEntry messageEntry, long numberPtr, SecureNumberEntry secureNumberEntry);

    /**
     * Sets the text through a setter that has no getter of the same name here; reads go through
     * getEncryptedText or getDecodedJsonMessageText.
     */
    public final static native void MessageEntry_setText(long cPtr, MessageEntry messageEntry, String text);

    public final static native void MessageEntry_setTime(long cPtr, MessageEntry messageEntry, long time);

    public final static native void MessageEntry_setUniqueSha256(long cPtr, MessageEntry messageEntry, String sha256);

    public final static native void MessageEntry_setUuid(long cPtr, MessageEntry messageEntry, String uuid);

    /**
     * Returns the entry serialized as a String, the form that restore accepts.
     */
    public final static native String MessageEntry_store(long cPtr, MessageEntry messageEntry);

    public final static native String MessageEntry_toString(long cPtr, MessageEntry messageEntry);

    /**
     * PortList stores plain ints, so add and get pass port values directly instead of element
     * pointers, and the list has no toString call.
     */
    public final static native void PortList_add(long cPtr, PortList portList, int port);

    public final static native void PortList_clear(long cPtr, PortList portList);

    public final static native int PortList_get(long cPtr, PortList portList, int index);

    public final static native boolean PortList_isEmpty(long cPtr, PortList portList);

    public final static native long PortList_size(long cPtr, PortList portList);

    /**
     * ReactionDetailList and ReactionList follow the same pointer-based add, clear, get, isEmpty
     * and size pattern as ChatMemberList, without toString.
     */
    public final static native void ReactionDetailList_add(long cPtr, ReactionDetailList reactionDetailList, long detailPtr, ReactionDetail reactionDetail);

    public final static native void ReactionDetailList_clear(long cPtr, ReactionDetailList reactionDetailList);

    public final static native long ReactionDetailList_get(long cPtr, ReactionDetailList reactionDetailList, int index);

    public final static native boolean ReactionDetailList_isEmpty(long cPtr, ReactionDetailList reactionDetailList);

    public final static native long ReactionDetailList_size(long cPtr, ReactionDetailList reactionDetailList);

    public final static native String ReactionDetail_getE164(long cPtr, ReactionDetail reactionDetail);

    /**
     * ReactionDetail's id is a long, and the matching setter setId takes one.
     */
    public final static native long ReactionDetail_getId(long cPtr, ReactionDetail reactionDetail);

    public final static native String ReactionDetail_getMessageUuid(long cPtr, ReactionDetail reactionDetail);

    public final static native String ReactionDetail_getReaction(long cPtr, ReactionDetail reactionDetail);

    public final static native long ReactionDetail_getTimestamp(long cPtr, ReactionDetail reactionDetail);

    /**
     * isSent has no matching setter here, unlike isOutgoing.
     */
    public final static native boolean ReactionDetail_isOutgoing(long cPtr, ReactionDetail reactionDetail);

    public final static native boolean ReactionDetail_isSent(long cPtr, ReactionDetail reactionDetail);

    public final static native void ReactionDetail_setE164(long cPtr, ReactionDetail reactionDetail, String e164);

    public final static native void ReactionDetail_setId(long cPtr, ReactionDetail reactionDetail, long id);

    public final static native void ReactionDetail_setMessageUuid(long cPtr, ReactionDetail reactionDetail, String messageUuid);

    public final static native void ReactionDetail_setOutgoing(long cPtr, ReactionDetail reactionDetail, boolean outgoing);

    public final static native void ReactionDetail_setReaction(long cPtr, ReactionDetail reactionDetail, String reaction);

    public final static native void ReactionDetail_setTimestamp(long cPtr, ReactionDetail reactionDetail, long timestamp);

    public final static native void ReactionList_add(long cPtr, ReactionList reactionList, long reactionPtr, Reaction reaction);

    public final static native void ReactionList_clear(long cPtr, ReactionList reactionList);

    public final static native long ReactionList_get(long cPtr, ReactionList reactionList, int index);

    public final static native boolean ReactionList_isEmpty(long cPtr, ReactionList reactionList);

    public final static native long ReactionList_size(long cPtr, ReactionList reactionList);

    /**
     * The count is a long, the same type that new_Reaction__SWIG_1 accepts.
     */
    public final static native long Reaction_getCount(long cPtr, Reaction reaction);

    public final static native String Reaction_getReaction(long cPtr, Reaction reaction);

    public final static native void Reaction_setReaction(long cPtr, Reaction reaction, String reactionText);

    /**
     * Each Reactions getter returns a bare pointer: the own reaction, the count, the detail list
     * and the recent list are all wrapped by the caller.
     */
    public final static native long Reactions_getOwnReaction(long cPtr, Reactions reactions);

    public final static native long Reactions_getReactionCount(long cPtr, Reactions reactions);

    public final static native long Reactions_getReactionDetails(long cPtr, Reactions reactions);

    public final static native long Reactions_getRecentReactions(long cPtr, Reactions reactions);

    /**
     * Called from native code once the listener is connected, never from the Java side of this
     * class. It forwards straight to the Java listener, and any exception the listener throws is
     * left pending for the native caller under JNI rules.
     */
    public static void SwigDirector_BaseMessageListener_onChatDeleted(BaseMessageListener baseMessageListener, String chatId) {
        baseMessageListener.onChatDeleted(chatId);
    }

    public static void SwigDirector_BaseMessageListener_onChatMarkedAsRead(BaseMessageListener baseMessageListener, String chatId) {
        baseMessageListener.onChatMarkedAsRead(chatId);
    }

    public static void SwigDirector_BaseMessageListener_onChatMemberAdded(BaseMessageListener baseMessageListener, String chatId, String msisdn) {
        baseMessageListener.onChatMemberAdded(chatId, msisdn);
    }

    public static void SwigDirector_BaseMessageListener_onChatMemberRemoved(BaseMessageListener baseMessageListener, String chatId, String msisdn) {
        baseMessageListener.onChatMemberRemoved(chatId, msisdn);
    }

    public static void SwigDirector_BaseMessageListener_onChatMemberRoleChanged(BaseMessageListener baseMessageListener, String chatId, String msisdn, int role) {
        // Converts the native int into a ChatMemberRole before the listener sees it.
        baseMessageListener.onChatMemberRoleChanged(chatId, msisdn, ChatMemberRole.swigToEnum(role));
    }

    public static void SwigDirector_BaseMessageListener_onChatMemberStatusUpdated(BaseMessageListener baseMessageListener, String chatId, long statusesPtr) {
        // The status list is wrapped with false as the ownership flag, which in SWIG wrappers
        // marks the native memory as not owned by Java. Its lifetime is therefore governed by
        // native code, not by this wrapper.
        baseMessageListener.onChatMemberStatusUpdated(chatId, new ChatMemberStatusList(statusesPtr, false));
    }

    public static void SwigDirector_BaseMessageListener_onChatNameChanged(BaseMessageListener baseMessageListener, String chatId, String name) {
        baseMessageListener.onChatNameChanged(chatId, name);
    }

    public static void SwigDirector_BaseMessageListener_onGroupChatCreated(BaseMessageListener baseMessageListener, String chatId) {
        baseMessageListener.onGroupChatCreated(chatId);
    }

    public static void SwigDirector_BaseMessageListener_onMessageDelete(BaseMessageListener baseMessageListener, long messageId) {
        baseMessageListener.onMessageDelete(messageId);
    }

    public static void SwigDirector_BaseMessageListener_onMessageDeliveryStateChanged(BaseMessageListener baseMessageListener, long messageId, int deliveryState) {
        // Decodes the int delivery state into a DeliveryState before forwarding it.
        baseMessageListener.onMessageDeliveryStateChanged(messageId, DeliveryState.swigToEnum(deliveryState));
    }

    public static void SwigDirector_BaseMessageListener_onMessageEntriesDeleted(BaseMessageListener baseMessageListener, long idsPtr) {
        // Like the status list, the id list is wrapped as not owned by Java, so the wrapper never
        // frees it; the inserted and updated events below do the same.
        baseMessageListener.onMessageEntriesDeleted(new IdentifierList(idsPtr, false));
    }

    public static void SwigDirector_BaseMessageListener_onMessageEntriesInserted(BaseMessageListener baseMessageListener, long idsPtr) {
        baseMessageListener.onMessageEntriesInserted(new IdentifierList(idsPtr, false));
    }

    public static void SwigDirector_BaseMessageListener_onMessageEntriesUpdated(BaseMessageListener baseMessageListener, long idsPtr) {
        baseMessageListener.onMessageEntriesUpdated(new IdentifierList(idsPtr, false));
    }

    public static void SwigDirector_BaseMessageListener_onMessageEntriesUpdatedBulk(BaseMessageListener baseMessageListener) {
        // Carries no ids at all, so the listener learns only that a bulk update happened.
        baseMessageListener.onMessageEntriesUpdatedBulk();
    }

    public static void SwigDirector_BaseMessageListener_onMessageInsert(BaseMessageListener baseMessageListener, long messageId) {
        baseMessageListener.onMessageInsert(messageId);
    }

    public static void SwigDirector_BaseMessageListener_onMessageRetrievalWasEmpty(BaseMessageListener baseMessageListener) {
        baseMessageListener.onMessageRetrievalWasEmpty();
    }

    public static void SwigDirector_BaseMessageListener_onMessageUpdate(BaseMessageListener baseMessageListener, long messageId) {
        baseMessageListener.onMessageUpdate(messageId);
    }

    public static void SwigDirector_BaseMessageListener_onSendBinaryShortMessage(BaseMessageListener baseMessageListener, String msisdn, byte[] data) {
        // Passes the payload array through unchanged; the listener receives the very array that
        // native code supplied.
        baseMessageListener.onSendBinaryShortMessage(msisdn, data);
    }

    public static void SwigDirector_BaseMessageListener_onStartListenForBinaryShortmessages(BaseMessageListener baseMessageListener, long portsPtr) {
        // Unlike the other list callbacks, this one wraps the port list with true as the ownership
        // flag, so the Java wrapper takes charge of the native list's memory.
        baseMessageListener.onStartListenForBinaryShortmessages(new PortList(portsPtr, true));
    }

    public static void SwigDirector_BaseMessageListener_onStopListenForBinaryShortmessages(BaseMessageListener baseMessageListener) {
        baseMessageListener.onStopListenForBinaryShortmessages();
    }

    /**
     * Frees the native object at cPtr. Each pointer must reach exactly one delete, and it must not
     * be passed to any call above afterward.
     */
    public final static native void delete_BaseMessageListener(long cPtr);

    public final static native void delete_ChatMember(long cPtr);

    public final static native void delete_ChatMemberList(long cPtr);

    public final static native void delete_ChatMemberStatus(long cPtr);

    public final static native void delete_ChatMemberStatusList(long cPtr);

    public final static native void delete_MessageController(long cPtr);

    public final static native void delete_MessageCursor(long cPtr);

    public final static native void delete_MessageEntry(long cPtr);

    public final static native void delete_PortList(long cPtr);

    public final static native void delete_Reaction(long cPtr);

    public final static native void delete_ReactionDetail(long cPtr);

    public final static native void delete_ReactionDetailList(long cPtr);

    public final static native void delete_ReactionList(long cPtr);

    public final static native void delete_Reactions(long cPtr);

    /**
     * Each new_ call allocates a native object and returns its pointer, which is then held by a
     * Java wrapper.
     */
    public final static native long new_BaseMessageListener();

    public final static native long new_ChatMemberList();

    public final static native long new_ChatMemberStatusList();

    /**
     * Three constructor overloads: _0 builds an empty status, _1 sets msisdn, lastSeen and typing,
     * and _2 builds one from another ChatMemberStatus passed as a pointer plus its wrapper.
     */
    public final static native long new_ChatMemberStatus__SWIG_0();

    public final static native long new_ChatMemberStatus__SWIG_1(String msisdn, long lastSeen, boolean typing);

    public final static native long new_ChatMemberStatus__SWIG_2(long otherPtr, ChatMemberStatus chatMemberStatus);

    public final static native long new_ChatMember__SWIG_0();

    /**
     * The role travels as an int, the same form that ChatMember_getChatMemberRole returns.
     */
    public final static native long new_ChatMember__SWIG_1(String msisdn, int role);

    public final static native long new_ChatMember__SWIG_2(long otherPtr, ChatMember chatMember);

    public final static native long new_MessageEntry__SWIG_0();

    /**
     * Builds a MessageEntry from another entry passed as a pointer plus its wrapper.
     */
    public final static native long new_MessageEntry__SWIG_1(long otherPtr, MessageEntry messageEntry);

    public final static native long new_PortList();

    public final static native long new_ReactionDetailList();

    public final static native long new_ReactionDetail__SWIG_0();

    /**
     * Builds a ReactionDetail from a MessageEntry rather than from individual fields.
     */
    public final static native long new_ReactionDetail__SWIG_1(long entryPtr, MessageEntry messageEntry);

    public final static native long new_ReactionList();

    public final static native long new_Reaction__SWIG_0();

    public final static native long new_Reaction__SWIG_1(String reaction, long count);

    /**
     * The _0 form needs a message uuid, and the _1 form builds from another Reactions object.
     */
    public final static native long new_Reactions__SWIG_0(String messageUuid);

    public final static native long new_Reactions__SWIG_1(long otherPtr, Reactions reactions);

    /**
     * Private, so only the static initializer below runs it, once per class load. The native
     * library must already be loaded by then, or this call fails and the whole class becomes
     * unusable.
     */
    private final static native void swig_module_init();

    // Registers the native module as soon as the class is loaded.
    static {
        swig_module_init();
    }
}
