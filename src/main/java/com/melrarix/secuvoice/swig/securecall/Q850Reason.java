/*
 * Wraps a native Q.850 reason that pairs a cause with text; it is filled by its constructor or by
 * parseHeaderValue, and it maps the cause to an EndReason. Enum results pass through swigToEnum,
 * so an integer the enum lacks raises IllegalArgumentException.
 */
package com.melrarix.secuvoice.swig.securecall;

public class Q850Reason {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Q850Reason(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Q850Reason obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecurecallJNI.delete_Q850Reason(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Q850Reason() {
    this(SecurecallJNI.new_Q850Reason__SWIG_0(), true);
  }

  public Q850Reason(Q850ReasonCause cause, String text) {
    // A null cause throws NullPointerException before any native allocation.
    this(SecurecallJNI.new_Q850Reason__SWIG_1(cause.swigValue(), text), true);
  }

  public Q850ReasonCause getCause() {
    // A cause code outside Q850ReasonCause's eight values throws here.
    return Q850ReasonCause.swigToEnum(SecurecallJNI.Q850Reason_getCause(swigCPtr, this));
  }

  public String getText() {
    return SecurecallJNI.Q850Reason_getText(swigCPtr, this);
  }

  public EndReason mapQ850EndReasonToSipEndReason() {
    return EndReason.swigToEnum(SecurecallJNI.Q850Reason_mapQ850EndReasonToSipEndReason(swigCPtr, this));
  }

  public boolean parseHeaderValue(String value) {
    return SecurecallJNI.Q850Reason_parseHeaderValue(swigCPtr, this, value);
  }

}
