/*
 * Holds a native pointer with no ownership flag, delete or finalize, so it never releases the
 * pointer. The second constructor argument is unused, and getCPtr turns null into zero.
 */
package com.melrarix.secuvoice.swig.message;

public class SWIGTYPE_p_std__shared_ptrT_melrarix__message__ChatMember_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_melrarix__message__ChatMember_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_melrarix__message__ChatMember_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_melrarix__message__ChatMember_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
