/*
 * Wraps a native list of Reaction objects through the raw pointer in swigCPtr. Each method
 * forwards that pointer and this wrapper to MessageJNI. Native memory is released only when
 * swigCMemOwn is set, either by delete or by finalize. After that the pointer stays zero, and
 * later calls pass zero.
 */
package com.melrarix.secuvoice.swig.message;

public class ReactionList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ReactionList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReactionList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ReactionList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ReactionList() {
    this(MessageJNI.new_ReactionList(), true);
  }

  public void add(Reaction value) {
    // A null value is sent as pointer 0, because getCPtr maps null to zero.
    MessageJNI.ReactionList_add(swigCPtr, this, Reaction.getCPtr(value), value);
  }

  public void clear() {
    MessageJNI.ReactionList_clear(swigCPtr, this);
  }

  public Reaction get(int index) {
    // The new Reaction is marked as owner, so its own delete or finalize frees that native
    // pointer, separately from this list.
    return new Reaction(MessageJNI.ReactionList_get(swigCPtr, this, index), true);
  }

  public boolean isEmpty() {
    return MessageJNI.ReactionList_isEmpty(swigCPtr, this);
  }

  public long size() {
    return MessageJNI.ReactionList_size(swigCPtr, this);
  }

}
