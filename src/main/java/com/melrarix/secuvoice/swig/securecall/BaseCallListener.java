/*
 * Wraps a native call listener held by a raw handle and an ownership flag, and forwards each
 * callback to SecurecallJNI. The no-arg constructor allocates and owns the native object, then
 * connects this Java object to it. The (long, boolean) constructor adopts an existing handle.
 * finalize and swigDirectorDisconnect both end in delete.
 */
package com.melrarix.secuvoice.swig.securecall;

public class BaseCallListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseCallListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseCallListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees at most once: ownership is cleared before the native delete and the handle is zeroed
   * after it, so repeat calls, including from finalize, do nothing; any later callback would pass
   * a zero handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecurecallJNI.delete_BaseCallListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SecurecallJNI.BaseCallListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SecurecallJNI.BaseCallListener_change_ownership(this, swigCPtr, true);
  }

  public BaseCallListener() {
    this(SecurecallJNI.new_BaseCallListener(), true);
    // Must follow this(...) because it needs the handle that call stored.
    SecurecallJNI.BaseCallListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onCallControllerChanged() {
    SecurecallJNI.BaseCallListener_onCallControllerChanged(swigCPtr, this);
  }

  public void onCallStateChanged(State newState, State oldState) {
    // Dispatch depends on the exact class: a plain BaseCallListener uses the ordinary entry and
    // any subclass uses the SwigExplicitBaseCallListener entry; the other state and call methods
    // split the same way.
    if (getClass() == BaseCallListener.class) SecurecallJNI.BaseCallListener_onCallStateChanged__SWIG_0(swigCPtr, this, newState.swigValue(), oldState.swigValue()); else SecurecallJNI.BaseCallListener_onCallStateChangedSwigExplicitBaseCallListener__SWIG_0(swigCPtr, this, newState.swigValue(), oldState.swigValue());
  }

  public void onCallStateChanged(int id) {
    if (getClass() == BaseCallListener.class) SecurecallJNI.BaseCallListener_onCallStateChanged__SWIG_1(swigCPtr, this, id); else SecurecallJNI.BaseCallListener_onCallStateChangedSwigExplicitBaseCallListener__SWIG_1(swigCPtr, this, id);
  }

  public void onKeyAgreementStateChanged(KeyAgreementState newState, KeyAgreementState oldState) {
    if (getClass() == BaseCallListener.class) SecurecallJNI.BaseCallListener_onKeyAgreementStateChanged(swigCPtr, this, newState.swigValue(), oldState.swigValue()); else SecurecallJNI.BaseCallListener_onKeyAgreementStateChangedSwigExplicitBaseCallListener(swigCPtr, this, newState.swigValue(), oldState.swigValue());
  }

  public void onNewCall(int id) {
    if (getClass() == BaseCallListener.class) SecurecallJNI.BaseCallListener_onNewCall(swigCPtr, this, id); else SecurecallJNI.BaseCallListener_onNewCallSwigExplicitBaseCallListener(swigCPtr, this, id);
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the handle, leaving the native object alive.
    swigCMemOwn = false;
    delete();
  }

}
