/*
 * Wraps a native keystore connector in a Java object that holds the native address and a flag
 * saying whether Java must free it. Each instance operation passes that address and this object to
 * CoreHelperJNI. Any SecretString or SecretStringList result is wrapped as Java-owned. The
 * no-argument constructor builds a fresh native object, then connects it as a SWIG director so
 * native code can call back into overriding Java methods. delete frees the native object at most
 * once, and finalize, swigDirectorDisconnect and the ownership methods all work through the same
 * flag.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.common.SecretStringList;

public class BaseAndroidPlatformKeystoreConnector {
  /**
   * Address of the native object; 0 means there is none or delete has already released it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object in delete.
   */
  protected transient boolean swigCMemOwn;

  public BaseAndroidPlatformKeystoreConnector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseAndroidPlatformKeystoreConnector obj) {
    // A null wrapper maps to address 0 for the JNI call.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and the flag is cleared before the native free, so finalize and an explicit call
   * cannot both free the same object; the address is zeroed even when the object was not owned.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoreHelperJNI.delete_BaseAndroidPlatformKeystoreConnector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BaseAndroidPlatformKeystoreConnector() {
    this(CoreHelperJNI.new_BaseAndroidPlatformKeystoreConnector(), true);
    // Must run after this(...), because the director link uses the freshly stored address and
    // ownership flag.
    CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void deleteKeyStore() {
    CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_deleteKeyStore(swigCPtr, this);
  }

  public SecretString getCertificate(SecretString alias) {
    // Passing true makes the returned SecretString own, and later free, the native result.
    return new SecretString(CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_getCertificate(swigCPtr, this, SecretString.getCPtr(alias), alias), true);
  }

  public SecretStringList getCertificateAliases() {
    return new SecretStringList(CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_getCertificateAliases(swigCPtr, this), true);
  }

  public SecretString getPublicKey(SecretString alias) {
    return new SecretString(CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_getPublicKey(swigCPtr, this, SecretString.getCPtr(alias), alias), true);
  }

  public boolean isPlatformKeystoreSupported() {
    return CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_isPlatformKeystoreSupported(swigCPtr, this);
  }

  public boolean removeKey(SecretString alias) {
    return CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_removeKey(swigCPtr, this, SecretString.getCPtr(alias), alias);
  }

  public SecretString seal(SecretString plaintext) {
    return new SecretString(CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_seal(swigCPtr, this, SecretString.getCPtr(plaintext), plaintext), true);
  }

  public SecretString sign(SecretString data, SecretString signing_key_alias) {
    return new SecretString(CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_sign(swigCPtr, this, SecretString.getCPtr(data), data, SecretString.getCPtr(signing_key_alias), signing_key_alias), true);
  }

  public boolean storeCertificate(SecretString alias, SecretString certificate) {
    return CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_storeCertificate(swigCPtr, this, SecretString.getCPtr(alias), alias, SecretString.getCPtr(certificate), certificate);
  }

  public boolean storeKeys(SecretString alias, SecretString public_key, SecretString private_key) {
    return CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_storeKeys(swigCPtr, this, SecretString.getCPtr(alias), alias, SecretString.getCPtr(public_key), public_key, SecretString.getCPtr(private_key), private_key);
  }

  public SecretString unseal(SecretString ciphertext) {
    return new SecretString(CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_unseal(swigCPtr, this, SecretString.getCPtr(ciphertext), ciphertext), true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CoreHelperJNI.BaseAndroidPlatformKeystoreConnector_change_ownership(this, swigCPtr, true);
  }

  /**
   * Dropping ownership first means delete only zeroes the address without freeing the native
   * object.
   */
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
