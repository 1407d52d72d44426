/*
 * Holds a native conference status, built empty or from a ConferenceMembers map, and hands the
 * members back on request.
 */
package com.melrarix.secuvoice.swig.securecall;

public class ConferenceCallStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ConferenceCallStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConferenceCallStatus obj) {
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
        SecurecallJNI.delete_ConferenceCallStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConferenceCallStatus() {
    this(SecurecallJNI.new_ConferenceCallStatus__SWIG_0(), true);
  }

  public ConferenceCallStatus(ConferenceMembers members) {
    // A null members argument passes a zero handle to the native constructor.
    this(SecurecallJNI.new_ConferenceCallStatus__SWIG_1(ConferenceMembers.getCPtr(members), members), true);
  }

  public ConferenceMembers getMembers() {
    // Each call returns a new wrapper flagged as owner, so deleting or finalizing it frees that
    // native object.
    return new ConferenceMembers(SecurecallJNI.ConferenceCallStatus_getMembers(swigCPtr, this), true);
  }

}
