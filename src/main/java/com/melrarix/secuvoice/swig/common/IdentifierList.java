/*
 * Wraps a native list of long identifiers; each method forwards the stored address and this
 * wrapper to CommonJNI, and values go in and out by value, so no element needs releasing.
 */
package com.melrarix.secuvoice.swig.common;

public class IdentifierList {

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IdentifierList(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(IdentifierList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_IdentifierList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    CommonJNI.IdentifierList_clear(swigCPtr, this);
  }

  public void add(long id) {
    CommonJNI.IdentifierList_add(swigCPtr, this, id);
  }

  public long size() {
    return CommonJNI.IdentifierList_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return CommonJNI.IdentifierList_isEmpty(swigCPtr, this);
  }

  /**
   * Takes an int index although size returns a long, so callers narrow the bound before looping.
   */
  public long get(int index) {
    return CommonJNI.IdentifierList_get(swigCPtr, this, index);
  }

  /**
   * Creates and owns a new native list, which is freed by delete or finalize.
   */
  public IdentifierList() {
    this(CommonJNI.new_IdentifierList(), true);
  }

}
