/*
 * Wraps a native identity record through the handle swigCPtr. The getters and setters for
 * identity, domain and fingerprint each pass through to CommonJNI, and toString returns whatever
 * text the native call gives back. Both public constructors create the object and own it, so
 * delete() or finalize() frees it once; the handle constructor lets callers choose ownership.
 */
package com.melrarix.secuvoice.swig.common;

public class SecureIdentity {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SecureIdentity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SecureIdentity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees only when owned, then zeroes the handle so later calls, including finalize, do nothing
   * more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_SecureIdentity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static final String FINGERPRINT_BREAKOUT = "BREAKOUT";
  public static final String FINGERPRINT_GATEWAY = "GATEWAY";

  /**
   * This overload passes a fingerprint along with the identity to its own native entry; the
   * one-argument overload passes only the identity.
   */
  public void setSecureIdentity(String secureIdentity, String fingerprint) {
    CommonJNI.SecureIdentity_setSecureIdentity__SWIG_1(swigCPtr, this, secureIdentity, fingerprint);
  }

  public void setSecureIdentity(String secureIdentity) {
    CommonJNI.SecureIdentity_setSecureIdentity__SWIG_0(swigCPtr, this, secureIdentity);
  }

  public String getDomain() {
    return CommonJNI.SecureIdentity_getDomain(swigCPtr, this);
  }

  public String getFingerprint() {
    return CommonJNI.SecureIdentity_getFingerprint(swigCPtr, this);
  }

  public void setDomain(String domain) {
    CommonJNI.SecureIdentity_setDomain(swigCPtr, this, domain);
  }

  public void setFingerprint(String str) {
    CommonJNI.SecureIdentity_setFingerprint(swigCPtr, this, str);
  }

  public SecureIdentity(String secureIdentity) {
    this(CommonJNI.new_SecureIdentity__SWIG_1(secureIdentity), true);
  }

  public SecureIdentity() {
    this(CommonJNI.new_SecureIdentity__SWIG_0(), true);
  }

  @Override
  public String toString() {
    return CommonJNI.SecureIdentity_toString(swigCPtr, this);
  }

}
