/*
 * Wraps a native list of ChatMemberStatus entries, forwarding each operation to MessageJNI with
 * the stored pointer and this wrapper. The list made by the no-argument constructor is owned by
 * this wrapper and freed by delete, which zeroes the pointer so the free happens only once.
 */
package com.melrarix.secuvoice.swig.message;

public class ChatMemberStatusList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ChatMemberStatusList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ChatMemberStatusList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ChatMemberStatusList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatMemberStatusList() {
    this(MessageJNI.new_ChatMemberStatusList(), true);
  }

  public void add(ChatMemberStatus element) {
    // A null element is sent as pointer 0.
    MessageJNI.ChatMemberStatusList_add(swigCPtr, this, ChatMemberStatus.getCPtr(element), element);
  }

  public void clear() {
    MessageJNI.ChatMemberStatusList_clear(swigCPtr, this);
  }

  public ChatMemberStatus get(int index) {
    // Each call wraps the returned pointer with ownership true, so the new wrapper frees it. The
    // index is passed as given, with no check here.
    return new ChatMemberStatus(MessageJNI.ChatMemberStatusList_get(swigCPtr, this, index), true);
  }

  public boolean isEmpty() {
    return MessageJNI.ChatMemberStatusList_isEmpty(swigCPtr, this);
  }

  public long size() {
    // The size is reported as a long, while get takes an int index.
    return MessageJNI.ChatMemberStatusList_size(swigCPtr, this);
  }

  public String toString() {
    return MessageJNI.ChatMemberStatusList_toString(swigCPtr, this);
  }

}
