/*
 * Keeps ReactionDetail records in a native list. add passes each detail's handle, and get wraps
 * the returned handle in a new owning ReactionDetail.
 */
package com.melrarix.secuvoice.swig.message;

public class ReactionDetailList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ReactionDetailList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReactionDetailList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_ReactionDetailList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ReactionDetailList() {
    this(MessageJNI.new_ReactionDetailList(), true);
  }

  /**
   * A null detail is passed as handle zero.
   */
  public void add(ReactionDetail detail) {
    MessageJNI.ReactionDetailList_add(swigCPtr, this, ReactionDetail.getCPtr(detail), detail);
  }

  public void clear() {
    MessageJNI.ReactionDetailList_clear(swigCPtr, this);
  }

  /**
   * Each call builds a new wrapper marked as owner, so deleting or finalizing it releases the
   * native object it was given.
   */
  public ReactionDetail get(int idx) {
    return new ReactionDetail(MessageJNI.ReactionDetailList_get(swigCPtr, this, idx), true);
  }

  public boolean isEmpty() {
    return MessageJNI.ReactionDetailList_isEmpty(swigCPtr, this);
  }

  public long size() {
    return MessageJNI.ReactionDetailList_size(swigCPtr, this);
  }

}
