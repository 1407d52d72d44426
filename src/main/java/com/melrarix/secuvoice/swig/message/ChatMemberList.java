/*
 * Wraps a native list of ChatMember entries, forwarding every operation to MessageJNI with the
 * stored pointer and this wrapper. The no-argument constructor creates a native list this wrapper
 * owns; delete frees it and zeroes the pointer so the free happens only once.
 */
package com.melrarix.secuvoice.swig.message;

public class ChatMemberList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ChatMemberList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ChatMemberList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ChatMemberList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatMemberList() {
    this(MessageJNI.new_ChatMemberList(), true);
  }

  public void add(ChatMember element) {
    // A null element is passed as pointer 0.
    MessageJNI.ChatMemberList_add(swigCPtr, this, ChatMember.getCPtr(element), element);
  }

  public void clear() {
    MessageJNI.ChatMemberList_clear(swigCPtr, this);
  }

  public ChatMember get(int index) {
    // The result is wrapped with ownership true, so each returned ChatMember frees the native
    // object it was given. No bounds check is made here.
    return new ChatMember(MessageJNI.ChatMemberList_get(swigCPtr, this, index), true);
  }

  public boolean isEmpty() {
    return MessageJNI.ChatMemberList_isEmpty(swigCPtr, this);
  }

  public long size() {
    // The size is a long, while get takes an int index.
    return MessageJNI.ChatMemberList_size(swigCPtr, this);
  }

  public String toString() {
    return MessageJNI.ChatMemberList_toString(swigCPtr, this);
  }

}
