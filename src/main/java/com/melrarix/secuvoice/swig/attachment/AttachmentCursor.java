/*
 * Proxies a native attachment cursor, keeping its own derived address while CommonCursor holds the
 * upcast address, and hands out entries through getEntry.
 */
package com.melrarix.secuvoice.swig.attachment;

import com.melrarix.secuvoice.swig.common.CommonCursor;

public class AttachmentCursor extends CommonCursor {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AttachmentCursor(long cPtr, boolean cMemoryOwn) {
    // The base always receives the upcast address with ownership true, whatever cMemoryOwn says.
    super(AttachmentJNI.AttachmentCursor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AttachmentCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AttachmentJNI.delete_AttachmentCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AttachmentFileInfo getEntry() {
    long cPtr = AttachmentJNI.AttachmentCursor_getEntry(swigCPtr, this);
    // Zero means no entry and yields null.
    return (cPtr == 0) ? null : new AttachmentFileInfo(cPtr, true);
  }

}
