/*
 * Holds the address of a native object that has no operations here beyond creation and release;
 * ownership and delete work as in the other wrappers, so the object is freed at most once.
 */
package com.melrarix.secuvoice.swig.common;

public class GetFileSystemSignal {

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GetFileSystemSignal(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(GetFileSystemSignal obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and then zeroes the address, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_GetFileSystemSignal(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GetFileSystemSignal() {
    this(CommonJNI.new_GetFileSystemSignal(), true);
  }

}
