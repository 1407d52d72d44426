/*
 * Wraps a native registrar controller: the getters query registration state and changePassword
 * hands a SecretString to it, with every call going through the held native pointer.
 */
package com.melrarix.secuvoice.swig.sip;

import com.melrarix.secuvoice.swig.common.SecretString;

public class RegistrarController {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RegistrarController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrarController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning proxy frees the native object; zeroing the pointer afterwards makes later
      // calls, including the one from finalize, do nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_RegistrarController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void changePassword(SecretString password) {
    // The SecretString proxy travels with its pointer, which keeps it reachable until the native
    // call returns; a null password is sent as pointer 0.
    SipJNI.RegistrarController_changePassword(swigCPtr, this, SecretString.getCPtr(password), password);
  }

  public boolean isClientOutdated() {
    return SipJNI.RegistrarController_isClientOutdated(swigCPtr, this);
  }

  public boolean isDeactivated() {
    return SipJNI.RegistrarController_isDeactivated(swigCPtr, this);
  }

  public boolean isRegistered() {
    return SipJNI.RegistrarController_isRegistered(swigCPtr, this);
  }

  public boolean isRegistrationPaused() {
    return SipJNI.RegistrarController_isRegistrationPaused(swigCPtr, this);
  }

  public boolean isSipUserPasswordNeeded() {
    return SipJNI.RegistrarController_isSipUserPasswordNeeded(swigCPtr, this);
  }

}
