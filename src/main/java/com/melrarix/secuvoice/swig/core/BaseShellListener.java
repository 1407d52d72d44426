/*
 * Java side of a native shell listener, holding a native address and an ownership flag. The
 * no-argument constructor creates the native object and connects it as a director, and each
 * callback is forwarded through CoreHelperJNI. delete, finalize and the ownership methods follow
 * the same flag rules as the keystore connector wrapper.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.common.SecretString;

public class BaseShellListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseShellListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseShellListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoreHelperJNI.delete_BaseShellListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BaseShellListener() {
    this(CoreHelperJNI.new_BaseShellListener(), true);
    CoreHelperJNI.BaseShellListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public boolean onAcquireExclusiveCardAccess() {
    return CoreHelperJNI.BaseShellListener_onAcquireExclusiveCardAccess(swigCPtr, this);
  }

  public void onCommonComponentsInitialized() {
    // When the runtime class is exactly BaseShellListener, the normal native entry is used; a
    // subclass gets the SwigExplicit entry, which runs the native base behaviour directly so a
    // super call from an override does not dispatch back into Java.
    if (this.getClass() == BaseShellListener.class) CoreHelperJNI.BaseShellListener_onCommonComponentsInitialized(swigCPtr, this); else CoreHelperJNI.BaseShellListener_onCommonComponentsInitializedSwigExplicitBaseShellListener(swigCPtr, this);
  }

  public String onGetDeviceLanguageCode() {
    // Uses the same exact-class check as onCommonComponentsInitialized; the other two callbacks
    // always use the plain entry.
    return (getClass() == BaseShellListener.class) ? CoreHelperJNI.BaseShellListener_onGetDeviceLanguageCode(swigCPtr, this) : CoreHelperJNI.BaseShellListener_onGetDeviceLanguageCodeSwigExplicitBaseShellListener(swigCPtr, this);
  }

  public boolean onReleaseExclusiveCardAccess() {
    return CoreHelperJNI.BaseShellListener_onReleaseExclusiveCardAccess(swigCPtr, this);
  }

  public SecretString onSeed(long length) {
    // The requested length goes through unchanged, and the new SecretString owns the returned
    // secret.
    return new SecretString(CoreHelperJNI.BaseShellListener_onSeed(swigCPtr, this, length), true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CoreHelperJNI.BaseShellListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CoreHelperJNI.BaseShellListener_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }
}
