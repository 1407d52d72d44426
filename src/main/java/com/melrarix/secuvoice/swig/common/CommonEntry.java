/*
 * A Java handle to a native entry identified by a long ID. It keeps the native address and an
 * ownership flag, and frees the native entry on delete or finalize only when it owns it. equals
 * and hashCode both read the ID through native getID, so two wrappers of distinct native objects
 * with the same ID compare equal.
 */
package com.melrarix.secuvoice.swig.common;

public class CommonEntry {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CommonEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CommonEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_CommonEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Overwrites both the address and the ownership flag without freeing the native object held
   * before.
   */
  public void reset(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public CommonEntry() {
    this(CommonJNI.new_CommonEntry__SWIG_0(), true);
  }

  public CommonEntry(long identifier) {
    this(CommonJNI.new_CommonEntry__SWIG_1(identifier), true);
  }

  public long getID() {
    return CommonJNI.CommonEntry_getID(swigCPtr, this);
  }

  public void setID(long identifier) {
    CommonJNI.CommonEntry_setID(swigCPtr, this, identifier);
  }

  public boolean equals(Object obj) {
    return obj instanceof CommonEntry && ((CommonEntry)obj).getID() == this.getID();
  }

  /**
   * Folds the 64-bit ID into an int. For example, 0x100000002 gives a low half of 2 XOR a high
   * half of 1, which is 3, and equal IDs always hash alike.
   */
  public int hashCode() {
    long id = getID();
    return (int)(id ^ (id >>> 32));
  }

  /**
   * ID value 0, kept as a named constant.
   */
  public static final long INVALID_ID = 0L;
}
