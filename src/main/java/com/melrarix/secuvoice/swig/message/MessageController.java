/*
 * Wraps one native message controller held as a raw pointer in swigCPtr, and forwards every call
 * to a static method in MessageJNI with that pointer and this. Object arguments go over as their
 * own native pointers from getCPtr, and enum arguments as swigValue() integers. Native pointers
 * that come back are wrapped in owning Java objects such as MessageCursor, MessageEntry or
 * ChatMemberList. The native controller lives until delete runs, either called directly or from
 * finalize, and swigCMemOwn decides whether that step frees it or only drops the pointer.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.common.StringList;
import com.melrarix.secuvoice.swig.securecontacts.ContactCursor;

public class MessageController {
  /**
   * @hide
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native controller; 0 means no object, which is also what getCPtr reports for a
   * null wrapper and what delete leaves behind.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native pointer rather than creating one; with cMemoryOwn true this wrapper
   * frees it in delete, so two owning wrappers around the same pointer would each try to free it.
   */
  public MessageController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * @hide
   */
  public static long getCPtr(MessageController obj) {
    // Null maps to 0, so a null wrapper reaches the native side as a zero pointer instead of
    // throwing here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean addChatMember(String conversationID, String address) {
    // Like every forwarding method here, this passes this alongside swigCPtr; the extra reference
    // keeps the wrapper reachable during the native call, so finalize cannot free the controller
    // partway through.
    return MessageJNI.MessageController_addChatMember(swigCPtr, this, conversationID, address);
  }

  public boolean addChatMembers(String conversationID, StringList membersAddress) {
    // Both the list's native pointer and the list object are passed, the latter keeping the list
    // reachable while native code reads it; a null list arrives as pointer 0.
    return MessageJNI.MessageController_addChatMembers(swigCPtr, this, conversationID, StringList.getCPtr(membersAddress), membersAddress);
  }

  public void addReaction(MessageEntry message, String reaction) {
    MessageJNI.MessageController_addReaction(swigCPtr, this, MessageEntry.getCPtr(message), message, reaction);
  }

  public boolean changeChatMemberRole(String conversationID, String address, ChatMemberRole role) {
    // role.swigValue() turns the enum into the integer the native side takes; a null role throws
    // NullPointerException here, before any native call.
    return MessageJNI.MessageController_changeChatMemberRole(swigCPtr, this, conversationID, address, role.swigValue());
  }

  public void connectListener(BaseMessageListener messageListener) {
    MessageJNI.MessageController_connectListener(swigCPtr, this, BaseMessageListener.getCPtr(messageListener), messageListener);
  }

  public String createGroupChat(String groupName, StringList membersAddress) {
    return MessageJNI.MessageController_createGroupChat(swigCPtr, this, groupName, StringList.getCPtr(membersAddress), membersAddress);
  }

  /**
   * Synchronized so a direct call and the finalizer thread cannot both reach the native delete at
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native call, so a repeated or concurrent delete finds no ownership
        // and skips the free.
        swigCMemOwn = false;
        MessageJNI.delete_MessageController(swigCPtr);
      }
      // Zeroed even when this wrapper did not own the object, so the reference is dropped either
      // way; any later call on this controller passes 0 to the native layer.
      swigCPtr = 0;
    }
  }

  public void deleteAll() {
    MessageJNI.MessageController_deleteAll(swigCPtr, this);
  }

  public void deleteChatById(String conversationID) {
    MessageJNI.MessageController_deleteChatById(swigCPtr, this, conversationID);
  }

  public void deleteConversation(MessageEntry conversationEntry) {
    // Overloads map to separate native entry points by suffix: this one sends the conversation
    // entry's pointer, the String overload below sends a remote address.
    MessageJNI.MessageController_deleteConversation__SWIG_0(swigCPtr, this, MessageEntry.getCPtr(conversationEntry), conversationEntry);
  }

  public void deleteConversation(String remoteAddress) {
    MessageJNI.MessageController_deleteConversation__SWIG_1(swigCPtr, this, remoteAddress);
  }

  public boolean deleteGroupChatForEveryone(String conversationID, boolean pruging) {
    return MessageJNI.MessageController_deleteGroupChatForEveryone(swigCPtr, this, conversationID, pruging);
  }

  @Override
  public void finalize() {
    // Lets garbage collection release an owned native controller that was never deleted; after an
    // earlier delete this does nothing because swigCPtr is already 0.
    delete();
  }

  public MessageCursor getAllMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getAllMessageListEntriesOrderByAsc(swigCPtr, this);
    // A 0 result becomes null; otherwise the new cursor owns the native one (true) and frees it in
    // its own delete or finalize. Every cursor and entry getter below follows this same
    // null-or-owning pattern.
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getAllMessagesForPhoneNumberOrderByDesc(String phoneNumber) {
    long cPtr = MessageJNI.MessageController_getAllMessagesForPhoneNumberOrderByDesc(swigCPtr, this, phoneNumber);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getAllPartialMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getAllPartialMessageListEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public int getChatAdminMembersCount(String conversationID) {
    return MessageJNI.MessageController_getChatAdminMembersCount(swigCPtr, this, conversationID);
  }

  public ContactCursor getChatContacts(String conversationID) {
    long cPtr = MessageJNI.MessageController_getChatContacts(swigCPtr, this, conversationID);
    // Same pattern, but the result is a ContactCursor from the securecontacts package.
    return (cPtr == 0) ? null : new ContactCursor(cPtr, true);
  }

  public String getChatIdFor1To1(String remoteAddress) {
    return MessageJNI.MessageController_getChatIdFor1To1(swigCPtr, this, remoteAddress);
  }

  public SWIGTYPE_p_std__shared_ptrT_melrarix__message__ChatMember_t getChatMember(String conversationID, String address) {
    // Unlike the cursor getters, this wraps the returned pointer with no zero check, so it never
    // returns null even if the native call yields 0.
    return new SWIGTYPE_p_std__shared_ptrT_melrarix__message__ChatMember_t(MessageJNI.MessageController_getChatMember(swigCPtr, this, conversationID, address), true);
  }

  public ChatMemberList getChatMembers(String conversationID) {
    // Also wrapped without a zero check and owned (true), so the returned list frees its native
    // memory in its own delete or finalize.
    return new ChatMemberList(MessageJNI.MessageController_getChatMembers(swigCPtr, this, conversationID), true);
  }

  public int getChatMembersCount(String conversationID) {
    return MessageJNI.MessageController_getChatMembersCount(swigCPtr, this, conversationID);
  }

  public MessageCursor getChatMessageListEntries() {
    long cPtr = MessageJNI.MessageController_getChatMessageListEntries(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public String getChatName(String conversationID) {
    return MessageJNI.MessageController_getChatName(swigCPtr, this, conversationID);
  }

  public MessageCursor getEntriesByIds(IdentifierList messageIds) {
    long cPtr = MessageJNI.MessageController_getEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(messageIds), messageIds);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageEntry getEntryById(long messageId) {
    long cPtr = MessageJNI.MessageController_getEntryById(swigCPtr, this, messageId);
    // A 0 pointer from the native lookup becomes null rather than an empty entry.
    return (cPtr == 0) ? null : new MessageEntry(cPtr, true);
  }

  public MessageEntry getLastMessageForPhonenumber(String phoneNumber) {
    long cPtr = MessageJNI.MessageController_getLastMessageForPhonenumber(swigCPtr, this, phoneNumber);
    return (cPtr == 0) ? null : new MessageEntry(cPtr, true);
  }

  public MessageEntry getLastTextMessageForChatId(String chatId) {
    long cPtr = MessageJNI.MessageController_getLastTextMessageForChatId(swigCPtr, this, chatId);
    return (cPtr == 0) ? null : new MessageEntry(cPtr, true);
  }

  public MessageCursor getMessageListEntries() {
    long cPtr = MessageJNI.MessageController_getMessageListEntries(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getMessageListEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessagesForChatId(String conversationID) {
    long cPtr = MessageJNI.MessageController_getMessagesForChatId__SWIG_0(swigCPtr, this, conversationID);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessagesForChatId(String conversationID, int offset, int numberOfElements, SortOrder sort) {
    // offset and numberOfElements pass through unchanged with no range check on the Java side;
    // sort goes over as its swigValue() integer and must not be null.
    long cPtr = MessageJNI.MessageController_getMessagesForChatId__SWIG_1(swigCPtr, this, conversationID, offset, numberOfElements, sort.swigValue());
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessagesForConversation(MessageEntry message) {
    long cPtr = MessageJNI.MessageController_getMessagesForConversation(swigCPtr, this, MessageEntry.getCPtr(message), message);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessagesForPhoneNumber(String remoteAddress) {
    long cPtr = MessageJNI.MessageController_getMessagesForPhoneNumber__SWIG_0(swigCPtr, this, remoteAddress);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessagesForPhoneNumber(String remoteAddress, int offset, int numberOfElements, SortOrder sort) {
    long cPtr = MessageJNI.MessageController_getMessagesForPhoneNumber__SWIG_1(swigCPtr, this, remoteAddress, offset, numberOfElements, sort.swigValue());
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getMessagesForStatus(MessageStatus status) {
    long cPtr = MessageJNI.MessageController_getMessagesForStatus(swigCPtr, this, status.swigValue());
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public int getNotificationCount() {
    return MessageJNI.MessageController_getNotificationCount(swigCPtr, this);
  }

  public MessageCursor getPartialEntriesByIds(IdentifierList messageIds) {
    long cPtr = MessageJNI.MessageController_getPartialEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(messageIds), messageIds);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageCursor getPartialEntriesForPhoneNumber(String phoneNumber) {
    long cPtr = MessageJNI.MessageController_getPartialEntriesForPhoneNumber(swigCPtr, this, phoneNumber);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public MessageEntry getPartialEntryByUuid(String messageUuid) {
    long cPtr = MessageJNI.MessageController_getPartialEntryByUuid(swigCPtr, this, messageUuid);
    return (cPtr == 0) ? null : new MessageEntry(cPtr, true);
  }

  public MessageCursor getPartialMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getPartialMessageListEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public int getPotentialUnreadMessagesCount() {
    return MessageJNI.MessageController_getPotentialUnreadMessagesCount(swigCPtr, this);
  }

  public Reactions getReactions(MessageEntry message) {
    // Wrapped unconditionally like getChatMember; the MessageEntry is passed both by pointer and
    // as an object, which keeps it reachable during the call.
    return new Reactions(MessageJNI.MessageController_getReactions(swigCPtr, this, MessageEntry.getCPtr(message), message), true);
  }

  public int getReadCountForChat(String chatId) {
    return MessageJNI.MessageController_getReadCountForChat(swigCPtr, this, chatId);
  }

  public int getReadCountForConversation(MessageEntry conversationEntry) {
    return MessageJNI.MessageController_getReadCountForConversation(swigCPtr, this, MessageEntry.getCPtr(conversationEntry), conversationEntry);
  }

  public MessageCursor getTextMessagesForStatus(MessageStatus status) {
    long cPtr = MessageJNI.MessageController_getTextMessagesForStatus(swigCPtr, this, status.swigValue());
    return (cPtr == 0) ? null : new MessageCursor(cPtr, true);
  }

  public long getUniqueUnreadConversationMessageId() {
    return MessageJNI.MessageController_getUniqueUnreadConversationMessageId(swigCPtr, this);
  }

  public int getUnreadCountForChat(String chatId) {
    return MessageJNI.MessageController_getUnreadCountForChat(swigCPtr, this, chatId);
  }

  public int getUnreadCountForConversation(MessageEntry conversationEntry) {
    return MessageJNI.MessageController_getUnreadCountForConversation(swigCPtr, this, MessageEntry.getCPtr(conversationEntry), conversationEntry);
  }

  public int getUnreadMessagesCount() {
    return MessageJNI.MessageController_getUnreadMessagesCount(swigCPtr, this);
  }

  public boolean isChatMember(String conversationID) {
    return MessageJNI.MessageController_isChatMember(swigCPtr, this, conversationID);
  }

  public boolean isGroupAdmin(String conversationID, String address) {
    return MessageJNI.MessageController_isGroupAdmin(swigCPtr, this, conversationID, address);
  }

  public boolean leaveChat(String conversationID) {
    return MessageJNI.MessageController_leaveChat(swigCPtr, this, conversationID);
  }

  public void markAllAsRead() {
    MessageJNI.MessageController_markAllAsRead(swigCPtr, this);
  }

  public void markAllAsUserNotified() {
    MessageJNI.MessageController_markAllAsUserNotified(swigCPtr, this);
  }

  public void markAsRead(MessageEntry message) {
    MessageJNI.MessageController_markAsRead(swigCPtr, this, MessageEntry.getCPtr(message), message);
  }

  public void markChatIdAsUserNotified(String chatId) {
    MessageJNI.MessageController_markChatIdAsUserNotified(swigCPtr, this, chatId);
  }

  public void markConversationAsRead(MessageEntry conversationEntry) {
    MessageJNI.MessageController_markConversationAsRead(swigCPtr, this, MessageEntry.getCPtr(conversationEntry), conversationEntry);
  }

  public void markEntriesAsReadByIds(IdentifierList messagesIds) {
    MessageJNI.MessageController_markEntriesAsReadByIds(swigCPtr, this, IdentifierList.getCPtr(messagesIds), messagesIds);
  }

  public void onReceivedBinaryShortMessage(String remoteAddress, byte[] binaryData) {
    // The byte array crosses JNI as a Java array, not through a native pointer wrapper.
    MessageJNI.MessageController_onReceivedBinaryShortMessage(swigCPtr, this, remoteAddress, binaryData);
  }

  public boolean removeChatMember(String conversationID, String address, boolean force) {
    return MessageJNI.MessageController_removeChatMember(swigCPtr, this, conversationID, address, force);
  }

  public void revokeMessage(long messageId) {
    MessageJNI.MessageController_revokeMessage(swigCPtr, this, messageId);
  }

  public void saveDraftMessage(MessageEntry message) {
    MessageJNI.MessageController_saveDraftMessage(swigCPtr, this, MessageEntry.getCPtr(message), message);
  }

  public void sendChatMessage(MessageEntry message, IdentifierList aesKeys) {
    // This overload also passes aesKeys by native pointer, while the one below sends only the
    // message; sendMessage has the same pair of overloads.
    MessageJNI.MessageController_sendChatMessage__SWIG_0(swigCPtr, this, MessageEntry.getCPtr(message), message, IdentifierList.getCPtr(aesKeys), aesKeys);
  }

  public void sendChatMessage(MessageEntry message) {
    MessageJNI.MessageController_sendChatMessage__SWIG_1(swigCPtr, this, MessageEntry.getCPtr(message), message);
  }

  public void sendClientStatusInfo(String phoneNumber, String version, boolean triggerBySms) {
    MessageJNI.MessageController_sendClientStatusInfo(swigCPtr, this, phoneNumber, version, triggerBySms);
  }

  public void sendMessage(MessageEntry message, IdentifierList aesKeys) {
    MessageJNI.MessageController_sendMessage__SWIG_0(swigCPtr, this, MessageEntry.getCPtr(message), message, IdentifierList.getCPtr(aesKeys), aesKeys);
  }

  public void sendMessage(MessageEntry message) {
    MessageJNI.MessageController_sendMessage__SWIG_1(swigCPtr, this, MessageEntry.getCPtr(message), message);
  }

  public void setChatName(String conversationID, String chatName) {
    MessageJNI.MessageController_setChatName(swigCPtr, this, conversationID, chatName);
  }

  public void startMessageDeliveryStateUpdates() {
    // start, stop and trigger only forward to native calls; this class keeps no state of its own,
    // so it does not enforce any order among them.
    MessageJNI.MessageController_startMessageDeliveryStateUpdates(swigCPtr, this);
  }

  public void stopMessageDeliveryStateUpdates() {
    MessageJNI.MessageController_stopMessageDeliveryStateUpdates(swigCPtr, this);
  }

  public void triggerMessageDeliveryStateUpdates() {
    MessageJNI.MessageController_triggerMessageDeliveryStateUpdates(swigCPtr, this);
  }

  public void triggerRestoreChatGroups() {
    MessageJNI.MessageController_triggerRestoreChatGroups(swigCPtr, this);
  }

  public boolean userHasAdminRights(String conversationID) {
    return MessageJNI.MessageController_userHasAdminRights(swigCPtr, this, conversationID);
  }

}
