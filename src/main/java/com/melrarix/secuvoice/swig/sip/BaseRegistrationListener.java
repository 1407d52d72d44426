/*
 * Java side of a native registration listener: native code delivers events through SipJNI's
 * SwigDirector_ entry points, which call the on... methods here, and a subclass overrides them to
 * receive registration events. The pointer and ownership fields tie this object to its native
 * counterpart, and the no-argument constructor creates and connects a new one.
 */
package com.melrarix.secuvoice.swig.sip;

public class BaseRegistrationListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseRegistrationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseRegistrationListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // While this object owns the native listener, the call clears ownership and throws with the
      // pointer still set; without ownership it only zeroes the pointer, and with a zero pointer
      // it does nothing. No finalize is defined here, so garbage collection never calls it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void onAccountDeactivated() {
    SipJNI.BaseRegistrationListener_onAccountDeactivated(swigCPtr, this);
  }

  public void onAccountLifetimeExpired() {
    // The exact base class calls the virtual native method; a subclass calls the explicit variant,
    // so super.onAccountLifetimeExpired() from an override reaches the native base behavior
    // instead of coming back into the override.
    if (getClass() == BaseRegistrationListener.class) SipJNI.BaseRegistrationListener_onAccountLifetimeExpired(swigCPtr, this); else SipJNI.BaseRegistrationListener_onAccountLifetimeExpiredSwigExplicitBaseRegistrationListener(swigCPtr, this);
  }

  public void onClientOutdated() {
    SipJNI.BaseRegistrationListener_onClientOutdated(swigCPtr, this);
  }

  public void onError() {
    SipJNI.BaseRegistrationListener_onError(swigCPtr, this);
  }

  public void onExpiresTimeInvalid() {
    SipJNI.BaseRegistrationListener_onExpiresTimeInvalid(swigCPtr, this);
  }

  public void onRegistered() {
    SipJNI.BaseRegistrationListener_onRegistered(swigCPtr, this);
  }

  public void onRegistering() {
    SipJNI.BaseRegistrationListener_onRegistering(swigCPtr, this);
  }

  public void onRegistrationDeclined() {
    SipJNI.BaseRegistrationListener_onRegistrationDeclined(swigCPtr, this);
  }

  public void onSipInvalidPassword() {
    SipJNI.BaseRegistrationListener_onSipInvalidPassword(swigCPtr, this);
  }

  public void onSipUserPasswordNeeded() {
    SipJNI.BaseRegistrationListener_onSipUserPasswordNeeded(swigCPtr, this);
  }

  public void onUnregistered() {
    SipJNI.BaseRegistrationListener_onUnregistered(swigCPtr, this);
  }

  public void onUnregisteredTryingNext() {
    if (getClass() == BaseRegistrationListener.class) SipJNI.BaseRegistrationListener_onUnregisteredTryingNext(swigCPtr, this); else SipJNI.BaseRegistrationListener_onUnregisteredTryingNextSwigExplicitBaseRegistrationListener(swigCPtr, this);
  }

  public BaseRegistrationListener() {
    this(SipJNI.new_BaseRegistrationListener(), true);
    // Runs after this(...) has stored swigCPtr, linking that native listener to this object so
    // native events reach Java overrides.
    SipJNI.BaseRegistrationListener_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SipJNI.BaseRegistrationListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SipJNI.BaseRegistrationListener_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete() zero the pointer instead of throwing.
    swigCMemOwn = false;
    delete();
  }

}
