/*
 * Wraps a native per-member status holding an msisdn, a lastSeen long and a typing flag, with
 * every getter and setter forwarding to MessageJNI on the stored pointer. Each public no-pointer
 * constructor allocates a native object and takes ownership of it. delete, called directly or from
 * finalize, frees that object once and zeroes the pointer.
 */
package com.melrarix.secuvoice.swig.message;

public class ChatMemberStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ChatMemberStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ChatMemberStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ChatMemberStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatMemberStatus(String msisdn, long lastSeen, boolean isTyping) {
    // The arguments go to the native constructor unchanged; the unit of lastSeen is not
    // interpreted here.
    this(MessageJNI.new_ChatMemberStatus__SWIG_1(msisdn, lastSeen, isTyping), true);
  }

  public ChatMemberStatus() {
    this(MessageJNI.new_ChatMemberStatus__SWIG_0(), true);
  }

  public ChatMemberStatus(ChatMemberStatus other) {
    // A null other passes pointer 0 together with the null object to the native copy constructor.
    this(MessageJNI.new_ChatMemberStatus__SWIG_2(ChatMemberStatus.getCPtr(other), other), true);
  }

  public long getLastSeen() {
    // Reads through the pointer on each call, so the value is not cached in Java.
    return MessageJNI.ChatMemberStatus_getLastSeen(swigCPtr, this);
  }

  public String getMsisdn() {
    return MessageJNI.ChatMemberStatus_getMsisdn(swigCPtr, this);
  }

  public boolean isTyping() {
    return MessageJNI.ChatMemberStatus_isTyping(swigCPtr, this);
  }

  public void setLastSeen(long lastSeen) {
    MessageJNI.ChatMemberStatus_setLastSeen(swigCPtr, this, lastSeen);
  }

  public void setMsisdn(String msisdn) {
    MessageJNI.ChatMemberStatus_setMsisdn(swigCPtr, this, msisdn);
  }

  public void setTyping(boolean isTyping) {
    MessageJNI.ChatMemberStatus_setTyping(swigCPtr, this, isTyping);
  }

  public String toString() {
    return MessageJNI.ChatMemberStatus_toString(swigCPtr, this);
  }

}
