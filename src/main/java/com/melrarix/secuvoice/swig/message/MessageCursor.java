/*
 * Wraps a native message cursor and keeps a second pointer to the same cursor in the CommonCursor
 * base, each layer with its own ownership flag; getEntry returns each entry as an owning
 * MessageEntry.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.CommonCursor;

public class MessageCursor extends CommonCursor {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public MessageCursor(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast pointer whatever cMemoryOwn says; only the derived flag
    // follows the argument.
    super(MessageJNI.MessageCursor_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MessageCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        MessageJNI.delete_MessageCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived release, so both pointers are freed.
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public MessageEntry getEntry() {
    long cPtr = MessageJNI.MessageCursor_getEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageEntry(cPtr, true);
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
