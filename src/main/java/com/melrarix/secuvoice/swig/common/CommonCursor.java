/*
 * A Java handle for a native cursor. It holds the native address and a flag saying whether this
 * handle owns the native object, forwards navigation and count calls to CommonJNI, and frees the
 * native cursor on delete or finalize only when it owns it.
 */
package com.melrarix.secuvoice.swig.common;

public class CommonCursor {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CommonCursor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null cursor maps to address 0.
   */
  public static long getCPtr(CommonCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before freeing and the address is zeroed afterwards, so a second delete
   * or a later finalize does nothing. A handle that does not own the cursor just drops the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_CommonCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public CommonCursor() {
    this(CommonJNI.new_CommonCursor__SWIG_0(), true);
  }

  public CommonCursor(CommonCursor other) {
    this(CommonJNI.new_CommonCursor__SWIG_1(CommonCursor.getCPtr(other), other), true);
  }

  /**
   * close only forwards to native code and leaves swigCPtr set, so releasing the native object
   * still goes through delete.
   */
  public void close() {
    CommonJNI.CommonCursor_close(swigCPtr, this);
  }

  public boolean moveToNext() {
    return CommonJNI.CommonCursor_moveToNext(swigCPtr, this);
  }

  public void moveToFirst() {
    CommonJNI.CommonCursor_moveToFirst(swigCPtr, this);
  }

  public int getCount() {
    return CommonJNI.CommonCursor_getCount(swigCPtr, this);
  }

}
