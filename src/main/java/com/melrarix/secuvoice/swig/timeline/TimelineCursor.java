/*
 * Wraps a native timeline cursor that is also a CommonCursor. The constructor upcasts the handle
 * natively for the superclass and keeps the original handle with its own ownership flag. getEntry
 * wraps the entry handle it gets, or returns null for 0.
 */
package com.melrarix.secuvoice.swig.timeline;

import com.melrarix.secuvoice.swig.common.CommonCursor;

public class TimelineCursor extends CommonCursor {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public TimelineCursor(long cPtr, boolean cMemoryOwn) {
    super(TimelineJNI.TimelineCursor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimelineCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * The derived handle is freed first, then CommonCursor's delete runs; both steps run on every
   * call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        TimelineJNI.delete_TimelineCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void swigSetCMemOwn(boolean own) {
    // Keeps the derived and base ownership flags in step.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public TimelineEntry getEntry() {
    long cPtr = TimelineJNI.TimelineCursor_getEntry(swigCPtr, this); return (cPtr == 0) ? null : new TimelineEntry(cPtr, true);
  }

}
