/*
 * Registration listener whose native counterpart is created in the constructor and then connected
 * to this Java instance. That connection is how the native object can reach methods a subclass
 * overrides. Each on... method called from Java forwards to its native implementation with
 * swigCPtr. swigReleaseOwnership and swigTakeOwnership move responsibility for freeing the native
 * object between the Java and native sides.
 */
package com.melrarix.secuvoice.swig.sca;

public class BaseSCARegistrationListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseSCARegistrationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseSCARegistrationListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only while this wrapper owns it, then zeroes the pointer either way. A
   * second call finds zero and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_BaseSCARegistrationListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public BaseSCARegistrationListener() {
    this(SCAJNI.new_BaseSCARegistrationListener(), true);
    // Must come after this(...), because it reads the swigCPtr that call just assigned. The two
    // true flags are passed unchanged to the native connect routine.
    SCAJNI.BaseSCARegistrationListener_director_connect(this, swigCPtr, true, true);
  }

  public boolean isPlatformReadyForAutoSca() {
    return SCAJNI.BaseSCARegistrationListener_isPlatformReadyForAutoSca(swigCPtr, this);
  }

  public void onAutomaticScaRegistrationEnded() {
    SCAJNI.BaseSCARegistrationListener_onAutomaticScaRegistrationEnded(swigCPtr, this);
  }

  public void onAutomaticScaRegistrationStarted() {
    SCAJNI.BaseSCARegistrationListener_onAutomaticScaRegistrationStarted(swigCPtr, this);
  }

  public void onScaRegistrationCanceled() {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationCanceled(swigCPtr, this);
  }

  public void onScaRegistrationComplete() {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationComplete(swigCPtr, this);
  }

  public void onScaRegistrationContactsPushSettingsChanged(boolean settingEnabled) {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationContactsPushSettingsChanged(swigCPtr, this, settingEnabled);
  }

  public void onScaRegistrationError(Error error) {
    // The enum crosses as its int value. A null error throws NullPointerException before any
    // native call.
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationError(swigCPtr, this, error.swigValue());
  }

  public void onScaRegistrationPrepopSettingsChanged(boolean prepopNonWhitelistedContacts) {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationPrepopSettingsChanged(swigCPtr, this, prepopNonWhitelistedContacts);
  }

  public void onScaRegistrationStarted() {
    // Checks the exact class. A plain base instance uses the normal native entry, while a subclass
    // instance uses the explicit-base entry, so an override calling super reaches the native base
    // version. No other method in this class makes this split.
    if (getClass() == BaseSCARegistrationListener.class) SCAJNI.BaseSCARegistrationListener_onScaRegistrationStarted(swigCPtr, this); else SCAJNI.BaseSCARegistrationListener_onScaRegistrationStartedSwigExplicitBaseSCARegistrationListener(swigCPtr, this);
  }

  public void onScaRegistrationStepChanged(RegistrationStep step) {
    // Sent as the step's int value; a null step throws NullPointerException here.
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationStepChanged(swigCPtr, this, step.swigValue());
  }

  public void onScaRegistrationStepsListChanged() {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationStepsListChanged(swigCPtr, this);
  }

  public void onScaRegistrationUserInputRequested(UserInputRequest request) {
    // A null request is sent as pointer 0.
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationUserInputRequested(swigCPtr, this, UserInputRequest.getCPtr(request), request);
  }

  public void swigDirectorDisconnect() {
    // Ownership is cleared first, so delete only zeroes the pointer and does not free the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Clears the Java flag and informs the native side. A later delete or finalize then leaves the
    // native object alive.
    SCAJNI.BaseSCARegistrationListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // After this call, delete or finalize frees the native object.
    swigCMemOwn = true;
    SCAJNI.BaseSCARegistrationListener_change_ownership(this, swigCPtr, true);
  }

}
