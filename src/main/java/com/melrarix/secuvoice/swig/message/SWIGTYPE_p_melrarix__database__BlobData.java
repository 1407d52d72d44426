/*
 * Holds an opaque native pointer and has no delete or finalize, so it never frees that pointer.
 * The boolean argument is ignored, and the no-argument constructor stores zero.
 */
package com.melrarix.secuvoice.swig.message;

public class SWIGTYPE_p_melrarix__database__BlobData {
  private transient long swigCPtr;

  public SWIGTYPE_p_melrarix__database__BlobData(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_melrarix__database__BlobData() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_melrarix__database__BlobData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
