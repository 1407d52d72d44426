/*
 * Wraps a native transport configuration object held through a long handle, forwarding each getter
 * and setter to a static method in SipJNI along with that handle and the wrapper itself. The
 * no-argument constructor allocates a new native object and owns it, while the two-argument one
 * adopts an existing handle with the given ownership flag. delete frees the native object at most
 * once, and finalize calls it as a fallback.
 */
package com.melrarix.secuvoice.swig.sip;

public class TransportConfiguration {
  /**
   * True while this wrapper is responsible for freeing the native object; delete clears it before
   * freeing.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TransportConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TransportConfiguration obj) {
    // A null wrapper maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_TransportConfiguration(swigCPtr);
      }
      // The handle is cleared even when the object is not owned, so a second delete does nothing.
      swigCPtr = 0;
    }
  }

  public TransportConfiguration() {
    this(SipJNI.new_TransportConfiguration(), true);
  }

  public AuthenticationLevel getAuthenticationLevel() {
    // The native side returns an int code that swigToEnum turns back into an AuthenticationLevel.
    return AuthenticationLevel.swigToEnum(SipJNI.TransportConfiguration_getAuthenticationLevel(swigCPtr, this));
  }

  public String getBoundAddress() {
    return SipJNI.TransportConfiguration_getBoundAddress(swigCPtr, this);
  }

  public String getPrivateKeyPassword() {
    return SipJNI.TransportConfiguration_getPrivateKeyPassword(swigCPtr, this);
  }

  public String getTlsVersion() {
    return SipJNI.TransportConfiguration_getTlsVersion(swigCPtr, this);
  }

  public boolean requiresClientAuthentication() {
    return SipJNI.TransportConfiguration_requiresClientAuthentication(swigCPtr, this);
  }

  public boolean requiresServerAuthentication() {
    return SipJNI.TransportConfiguration_requiresServerAuthentication(swigCPtr, this);
  }

  public void setAuthenticationLevel(AuthenticationLevel authenticationLevel) {
    // A null level throws NullPointerException here, before any native call.
    SipJNI.TransportConfiguration_setAuthenticationLevel(swigCPtr, this, authenticationLevel.swigValue());
  }

  public void setBoundAddress(String address) {
    SipJNI.TransportConfiguration_setBoundAddress(swigCPtr, this, address);
  }

  public void setPrivateKeyPassword(String password) {
    SipJNI.TransportConfiguration_setPrivateKeyPassword(swigCPtr, this, password);
  }

  public void setTlsVersion(String tlsVersion) {
    SipJNI.TransportConfiguration_setTlsVersion(swigCPtr, this, tlsVersion);
  }

}
