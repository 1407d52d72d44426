/*
 * Holds a list of integer ports in native memory, adding, reading, clearing and counting entries
 * through MessageJNI with the stored handle.
 */
package com.melrarix.secuvoice.swig.message;

public class PortList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PortList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PortList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the native list only when owned and then zeroes the handle, so repeated calls, including
   * from finalize, do nothing further.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_PortList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PortList() {
    this(MessageJNI.new_PortList(), true);
  }

  public void add(int port) {
    MessageJNI.PortList_add(swigCPtr, this, port);
  }

  public void clear() {
    MessageJNI.PortList_clear(swigCPtr, this);
  }

  public int get(int idx) {
    return MessageJNI.PortList_get(swigCPtr, this, idx);
  }

  public boolean isEmpty() {
    return MessageJNI.PortList_isEmpty(swigCPtr, this);
  }

  /**
   * The count is returned as a long.
   */
  public long size() {
    return MessageJNI.PortList_size(swigCPtr, this);
  }

}
