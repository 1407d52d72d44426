/*
 * Wraps a native chat member record holding an msisdn string and a ChatMemberRole, reading and
 * writing both through MessageJNI on the stored pointer. Each public no-pointer constructor
 * allocates a native object and takes ownership of it. delete or finalize frees that object once,
 * and delete is synchronized and zeroes the pointer so a second free cannot happen.
 */
package com.melrarix.secuvoice.swig.message;

public class ChatMember {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ChatMember(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ChatMember obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ChatMember(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChatMember(String msisdn, ChatMemberRole role) {
    // A null role throws NullPointerException before any native object is created.
    this(MessageJNI.new_ChatMember__SWIG_1(msisdn, role.swigValue()), true);
  }

  public ChatMember() {
    this(MessageJNI.new_ChatMember__SWIG_0(), true);
  }

  public ChatMember(ChatMember other) {
    // A null other yields pointer 0 for the native copy constructor.
    this(MessageJNI.new_ChatMember__SWIG_2(ChatMember.getCPtr(other), other), true);
  }

  public ChatMemberRole getChatMemberRole() {
    // The native integer is mapped back through swigToEnum, which throws IllegalArgumentException
    // for an unknown value.
    return ChatMemberRole.swigToEnum(MessageJNI.ChatMember_getChatMemberRole(swigCPtr, this));
  }

  public String getMsisdn() {
    return MessageJNI.ChatMember_getMsisdn(swigCPtr, this);
  }

  public void setChatMemberRole(ChatMemberRole role) {
    MessageJNI.ChatMember_setChatMemberRole(swigCPtr, this, role.swigValue());
  }

  public void setMsisdn(String msisdn) {
    MessageJNI.ChatMember_setMsisdn(swigCPtr, this, msisdn);
  }

  public String toString() {
    return MessageJNI.ChatMember_toString(swigCPtr, this);
  }

}
