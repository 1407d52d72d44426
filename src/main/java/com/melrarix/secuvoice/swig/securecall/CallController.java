/*
 * Exposes native call control (dialing, answering, busy state and conference calls) through a
 * handle that this class cannot create itself: only the (long, boolean) constructor exists, so
 * instances come from native pointers. Each method passes the handle and this object to
 * SecurecallJNI, and returned values become enums or owning SecureCall wrappers.
 */
package com.melrarix.secuvoice.swig.securecall;

import com.melrarix.secuvoice.swig.common.StringList;

public class CallController {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CallController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallController obj) {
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
        SecurecallJNI.delete_CallController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void acceptCall(int id) {
    SecurecallJNI.CallController_acceptCall(swigCPtr, this, id);
  }

  public void addToConferenceCall(int id, StringList phoneNumbers) {
    // Both the list's handle and the list object go to native code; a null list yields a zero
    // handle.
    SecurecallJNI.CallController_addToConferenceCall(swigCPtr, this, id, StringList.getCPtr(phoneNumbers), phoneNumbers);
  }

  public void createConferenceCall(String password) {
    SecurecallJNI.CallController_createConferenceCall(swigCPtr, this, password);
  }

  public ConferenceCallState getConferenceState(String id) {
    // An int that ConferenceCallState does not define makes swigToEnum throw
    // IllegalArgumentException.
    return ConferenceCallState.swigToEnum(SecurecallJNI.CallController_getConferenceState(swigCPtr, this, id));
  }

  public SecureCall getForegroundSecureCall() {
    long cPtr = SecurecallJNI.CallController_getForegroundSecureCall(swigCPtr, this);
    // A zero handle means there is no call and gives null; otherwise each call makes a new wrapper
    // that owns the native object, so deleting that wrapper frees it.
    return (cPtr == 0) ? null : new SecureCall(cPtr, true);
  }

  public SecureCall getSecureCall(int id) {
    long cPtr = SecurecallJNI.CallController_getSecureCall(swigCPtr, this, id);
    return (cPtr == 0) ? null : new SecureCall(cPtr, true);
  }

  public void joinConferenceCall(String conferenceUri, String password) {
    SecurecallJNI.CallController_joinConferenceCall(swigCPtr, this, conferenceUri, password);
  }

  public void makeCall(String phoneNumber) {
    SecurecallJNI.CallController_makeCall(swigCPtr, this, phoneNumber);
  }

  public void setBusy(boolean isBusy) {
    SecurecallJNI.CallController_setBusy(swigCPtr, this, isBusy);
  }

}
