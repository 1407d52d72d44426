/*
 * Wraps a native keystore listener whose events reach Java overrides of the on* methods through
 * KeystoreJNI's director methods. The object holds the native address and an ownership flag;
 * delete frees the native listener only while that flag is set, and the ownership methods move
 * that duty between Java and native code.
 */
package com.melrarix.secuvoice.swig.keystore;

import com.melrarix.secuvoice.swig.common.SecretString;

public class BaseKeystoreListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BaseKeystoreListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseKeystoreListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete and zeroing the pointer afterwards means a second
   * call or a later finalize frees nothing twice; synchronized stops two callers from both
   * freeing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        KeystoreJNI.delete_BaseKeystoreListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onLocked() {
    KeystoreJNI.BaseKeystoreListener_onLocked(swigCPtr, this);
  }

  public void onRequestManualUnlock() {
    KeystoreJNI.BaseKeystoreListener_onRequestManualUnlock(swigCPtr, this);
  }

  public void onRequestPlatformAuthentication() {
    KeystoreJNI.BaseKeystoreListener_onRequestPlatformAuthentication(swigCPtr, this);
  }

  public boolean onRequestPlatformStore(String name, SecretString newPassphrase) {
    return KeystoreJNI.BaseKeystoreListener_onRequestPlatformStore(swigCPtr, this, name, SecretString.getCPtr(newPassphrase), newPassphrase);
  }

  public void onRequestPlatformUnlock(String name) {
    KeystoreJNI.BaseKeystoreListener_onRequestPlatformUnlock(swigCPtr, this, name);
  }

  public void onUnlockInProgress() {
    KeystoreJNI.BaseKeystoreListener_onUnlockInProgress(swigCPtr, this);
  }

  public void onUnlocked() {
    KeystoreJNI.BaseKeystoreListener_onUnlocked(swigCPtr, this);
  }

  public BaseKeystoreListener() {
    this(KeystoreJNI.new_BaseKeystoreListener(), true);
    // this(...) has to run first so swigCPtr is set before director_connect links the native
    // listener back to this object.
    KeystoreJNI.BaseKeystoreListener_director_connect(this, swigCPtr, true, true);
  }

  public void swigDirectorDisconnect() {
    // With the flag cleared first, delete only drops the pointer and leaves the native listener
    // alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    KeystoreJNI.BaseKeystoreListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    KeystoreJNI.BaseKeystoreListener_change_ownership(this, swigCPtr, true);
  }

}
