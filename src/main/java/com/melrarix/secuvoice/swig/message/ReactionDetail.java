/*
 * Wraps one native reaction record, reading and writing each of its values through MessageJNI with
 * the stored handle. A record can start empty or be built natively from a MessageEntry. The sent
 * flag has no setter here, so its value comes only from the native record.
 */
package com.melrarix.secuvoice.swig.message;

public class ReactionDetail {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing native handle. When cMemoryOwn is false, delete leaves the native object
   * alive.
   */
  public ReactionDetail(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReactionDetail obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees at most once, even under concurrent calls or finalize, because the handle is zeroed
   * inside the synchronized block.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ReactionDetail(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ReactionDetail() {
    this(MessageJNI.new_ReactionDetail__SWIG_0(), true);
  }

  /**
   * The native constructor receives the message's handle, which is zero for a null message, plus
   * the message wrapper. The new detail owns its native object.
   */
  public ReactionDetail(MessageEntry message) {
    this(MessageJNI.new_ReactionDetail__SWIG_1(MessageEntry.getCPtr(message), message), true);
  }

  public String getE164() {
    return MessageJNI.ReactionDetail_getE164(swigCPtr, this);
  }

  public long getId() {
    return MessageJNI.ReactionDetail_getId(swigCPtr, this);
  }

  public String getMessageUuid() {
    return MessageJNI.ReactionDetail_getMessageUuid(swigCPtr, this);
  }

  public String getReaction() {
    return MessageJNI.ReactionDetail_getReaction(swigCPtr, this);
  }

  public long getTimestamp() {
    return MessageJNI.ReactionDetail_getTimestamp(swigCPtr, this);
  }

  public boolean isOutgoing() {
    return MessageJNI.ReactionDetail_isOutgoing(swigCPtr, this);
  }

  public boolean isSent() {
    return MessageJNI.ReactionDetail_isSent(swigCPtr, this);
  }

  public void setE164(String newValue) {
    MessageJNI.ReactionDetail_setE164(swigCPtr, this, newValue);
  }

  public void setId(long newId) {
    MessageJNI.ReactionDetail_setId(swigCPtr, this, newId);
  }

  public void setMessageUuid(String newValue) {
    MessageJNI.ReactionDetail_setMessageUuid(swigCPtr, this, newValue);
  }

  public void setOutgoing(boolean newValue) {
    MessageJNI.ReactionDetail_setOutgoing(swigCPtr, this, newValue);
  }

  public void setReaction(String newValue) {
    MessageJNI.ReactionDetail_setReaction(swigCPtr, this, newValue);
  }

  public void setTimestamp(long newTimestamp) {
    MessageJNI.ReactionDetail_setTimestamp(swigCPtr, this, newTimestamp);
  }

}
