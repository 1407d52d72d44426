/*
 * Wraps a native message listener whose callbacks can be overridden in Java. The no-argument
 * constructor creates the native object and connects it to this Java instance, so native events
 * reach overriding methods here. Each callback forwards to MessageJNI with the stored native
 * pointer and this wrapper, and several pick a different native entry point when called on a
 * subclass. The pointer and ownership flag are shared by delete, finalize and the ownership
 * methods. After delete the pointer is zero, so any later callback passes a zero pointer to the
 * native side.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseMessageListener {
  /**
   * Address of the native listener; zero after delete, or when the wrapper was built around a null
   * pointer.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object; delete checks it before
   * calling the native destructor.
   */
  protected transient boolean swigCMemOwn;

  public BaseMessageListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseMessageListener obj) {
    // A null wrapper maps to pointer 0, so the native side receives a null pointer instead of Java
    // throwing NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    // Runs on garbage collection; if delete was already called, the pointer is zero and this does
    // nothing.
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag before the native call and zeroing the pointer afterwards means a second
    // call, from finalize or another thread, cannot free the object twice; synchronized serves the
    // same purpose.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_BaseMessageListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BaseMessageListener() {
    this(MessageJNI.new_BaseMessageListener(), true);
    // Must come after the delegated constructor, because it needs swigCPtr to hold the newly
    // created native object; it lets native virtual calls reach this Java object.
    MessageJNI.BaseMessageListener_director_connect(this, swigCPtr, true, true);
  }

  public void onGroupChatCreated(String chatId) {
    // An exact BaseMessageListener uses the ordinary entry point. A subclass reaches this code
    // through super, so it uses the explicit variant, which runs the native base implementation
    // directly instead of dispatching back into the Java override and recursing.
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onGroupChatCreated(swigCPtr, this, chatId); else MessageJNI.BaseMessageListener_onGroupChatCreatedSwigExplicitBaseMessageListener(swigCPtr, this, chatId);
  }

  public void onChatNameChanged(String chatId, String name) {
    // Unlike onGroupChatCreated, this callback has one native entry point, used for every runtime
    // class.
    MessageJNI.BaseMessageListener_onChatNameChanged(swigCPtr, this, chatId, name);
  }

  public void onChatDeleted(String chatId) {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onChatDeleted(swigCPtr, this, chatId); else MessageJNI.BaseMessageListener_onChatDeletedSwigExplicitBaseMessageListener(swigCPtr, this, chatId);
  }

  public void onChatMarkedAsRead(String chatId) {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onChatMarkedAsRead(swigCPtr, this, chatId); else MessageJNI.BaseMessageListener_onChatMarkedAsReadSwigExplicitBaseMessageListener(swigCPtr, this, chatId);
  }

  public void onChatMemberAdded(String chatId, String msisdn) {
    MessageJNI.BaseMessageListener_onChatMemberAdded(swigCPtr, this, chatId, msisdn);
  }

  public void onChatMemberRemoved(String chatId, String msisdn) {
    MessageJNI.BaseMessageListener_onChatMemberRemoved(swigCPtr, this, chatId, msisdn);
  }

  public void onChatMemberRoleChanged(String chatId, String msisdn, ChatMemberRole memberRole) {
    // The role crosses to native code as its integer value, e.g. CMR_USER as 1; a null role throws
    // NullPointerException here.
    MessageJNI.BaseMessageListener_onChatMemberRoleChanged(swigCPtr, this, chatId, msisdn, memberRole.swigValue());
  }

  public void onChatMemberStatusUpdated(String chatId, ChatMemberStatusList statusList) {
    // Both the list's native pointer and the list object are passed; a null list becomes pointer
    // 0.
    MessageJNI.BaseMessageListener_onChatMemberStatusUpdated(swigCPtr, this, chatId, ChatMemberStatusList.getCPtr(statusList), statusList);
  }

  public void onMessageEntriesDeleted(IdentifierList idList) {
    // Uses the same exact-class versus subclass split as onGroupChatCreated; a null idList becomes
    // pointer 0.
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesDeleted(swigCPtr, this, IdentifierList.getCPtr(idList), idList); else MessageJNI.BaseMessageListener_onMessageEntriesDeletedSwigExplicitBaseMessageListener(swigCPtr, this, IdentifierList.getCPtr(idList), idList);
  }

  public void onMessageEntriesInserted(IdentifierList idList) {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesInserted(swigCPtr, this, IdentifierList.getCPtr(idList), idList); else MessageJNI.BaseMessageListener_onMessageEntriesInsertedSwigExplicitBaseMessageListener(swigCPtr, this, IdentifierList.getCPtr(idList), idList);
  }

  public void onMessageEntriesUpdated(IdentifierList idList) {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesUpdated(swigCPtr, this, IdentifierList.getCPtr(idList), idList); else MessageJNI.BaseMessageListener_onMessageEntriesUpdatedSwigExplicitBaseMessageListener(swigCPtr, this, IdentifierList.getCPtr(idList), idList);
  }

  public void onMessageEntriesUpdatedBulk() {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesUpdatedBulk(swigCPtr, this); else MessageJNI.BaseMessageListener_onMessageEntriesUpdatedBulkSwigExplicitBaseMessageListener(swigCPtr, this);
  }

  public void onMessageDelete(long id) {
    MessageJNI.BaseMessageListener_onMessageDelete(swigCPtr, this, id);
  }

  public void onMessageDeliveryStateChanged(long id, DeliveryState deliveryState) {
    // The state is sent as its integer, for example DS_RECEIVED as 2.
    MessageJNI.BaseMessageListener_onMessageDeliveryStateChanged(swigCPtr, this, id, deliveryState.swigValue());
  }

  public void onMessageInsert(long id) {
    MessageJNI.BaseMessageListener_onMessageInsert(swigCPtr, this, id);
  }

  public void onMessageUpdate(long id) {
    MessageJNI.BaseMessageListener_onMessageUpdate(swigCPtr, this, id);
  }

  public void onMessageRetrievalWasEmpty() {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageRetrievalWasEmpty(swigCPtr, this); else MessageJNI.BaseMessageListener_onMessageRetrievalWasEmptySwigExplicitBaseMessageListener(swigCPtr, this);
  }

  public void onStartListenForBinaryShortmessages(PortList ports) {
    // A null port list is sent as pointer 0 together with the null object.
    MessageJNI.BaseMessageListener_onStartListenForBinaryShortmessages(swigCPtr, this, PortList.getCPtr(ports), ports);
  }

  public void onStopListenForBinaryShortmessages() {
    MessageJNI.BaseMessageListener_onStopListenForBinaryShortmessages(swigCPtr, this);
  }

  public void onSendBinaryShortMessage(String recipient, byte[] content) {
    MessageJNI.BaseMessageListener_onSendBinaryShortMessage(swigCPtr, this, recipient, content);
  }

  public void swigDirectorDisconnect() {
    // Drops ownership first, so the following delete only zeroes the pointer and leaves the native
    // object alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Tells the native side that Java no longer controls this object's lifetime, so delete will
    // not free it.
    MessageJNI.BaseMessageListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // After this, delete or finalize frees the native object.
    swigCMemOwn = true;
    MessageJNI.BaseMessageListener_change_ownership(this, swigCPtr, true);
  }

}
