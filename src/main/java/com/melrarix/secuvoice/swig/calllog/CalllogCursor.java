/*
 * Wraps a native call-log cursor, extending CommonCursor with getEntry, which turns the native
 * entry it returns into a new owning CallLogEntry, or null on a zero address. Like CallLogEntry,
 * it keeps a derived pointer with its own ownership flag beside the upcast one owned by the base.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.CommonCursor;

public class CalllogCursor extends CommonCursor {
  private transient long swigCPtr;

  public CalllogCursor(long cPtr, boolean cMemoryOwn) {
    super(CalllogJNI.CalllogCursor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CalllogCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        CalllogJNI.delete_CalllogCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CallLogEntry getEntry() {
    long cPtr = CalllogJNI.CalllogCursor_getEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new CallLogEntry(cPtr, true);
  }

  public void swigSetCMemOwn(boolean t) {
    swigCMemOwnDerived = t;
    super.swigSetCMemOwn(t);
  }

  public void finalize() {
    delete();
  }

  private transient boolean swigCMemOwnDerived;

}
