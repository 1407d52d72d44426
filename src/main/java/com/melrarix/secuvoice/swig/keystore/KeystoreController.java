/*
 * Wraps a native keystore controller by address, forwarding each query and command, such as lock,
 * unlock and passphrase changes, to KeystoreJNI along with its pointer and itself. Passphrases
 * travel as SecretString proxies, each as native address plus object, and results come back as the
 * native booleans. delete frees the native controller only when this proxy owns it, and it zeroes
 * the pointer so repeated calls free nothing twice.
 */
package com.melrarix.secuvoice.swig.keystore;

import com.melrarix.secuvoice.swig.common.SecretString;

public class KeystoreController {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KeystoreController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeystoreController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized, so an explicit delete and finalize cannot both reach the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        KeystoreJNI.delete_KeystoreController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isKeystorePassphraseChangeable() {
    return KeystoreJNI.KeystoreController_isKeystorePassphraseChangeable(swigCPtr, this);
  }

  public boolean isLocked() {
    return KeystoreJNI.KeystoreController_isLocked(swigCPtr, this);
  }

  public boolean isProvisioned() {
    return KeystoreJNI.KeystoreController_isProvisioned(swigCPtr, this);
  }

  public boolean hasPassphrase() {
    return KeystoreJNI.KeystoreController_hasPassphrase(swigCPtr, this);
  }

  /**
 * Reloads the keystore that is persisted locally.
 */
  public void reload() {
    KeystoreJNI.KeystoreController_reload(swigCPtr, this);
  }

  public void requestUnlock() {
    KeystoreJNI.KeystoreController_requestUnlock(swigCPtr, this);
  }

  public boolean unlock(SecretString passphrase) {
    return KeystoreJNI.KeystoreController_unlock(swigCPtr, this, SecretString.getCPtr(passphrase), passphrase);
  }

  public void lock() {
    KeystoreJNI.KeystoreController_lock(swigCPtr, this);
  }

  public boolean setPassphrase(SecretString passphrase) {
    return KeystoreJNI.KeystoreController_setPassphrase(swigCPtr, this, SecretString.getCPtr(passphrase), passphrase);
  }

  public boolean setPassphraseAndUnlock(SecretString passphrase) {
    return KeystoreJNI.KeystoreController_setPassphraseAndUnlock(swigCPtr, this, SecretString.getCPtr(passphrase), passphrase);
  }

  /**
   * The old passphrase comes before the new one, in the same order as the native arguments.
   */
  public boolean changePassphrase(SecretString oldPassphrase, SecretString newPassphrase) {
    return KeystoreJNI.KeystoreController_changePassphrase(swigCPtr, this, SecretString.getCPtr(oldPassphrase), oldPassphrase, SecretString.getCPtr(newPassphrase), newPassphrase);
  }

}
