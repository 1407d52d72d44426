/*
 * Wraps a native settings object for an EWS account that holds a user, server, domain and a
 * password kept as a SecretString. Its getters and setters read and write the native fields
 * directly. As with the other wrappers, an owned native object is freed once, by delete or
 * finalize. incomplete reports the result of the native object's own completeness check.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.SecretString;

public class EwsSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public EwsSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EwsSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecureContactsHelperJNI.delete_EwsSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public EwsSettings() {
    this(SecureContactsHelperJNI.new_EwsSettings__SWIG_0(), true);
  }

  public EwsSettings(String user, String server, String domain, SecretString password) {
    // The password is passed as its native address plus its wrapper, which keeps the SecretString
    // reachable during the call; Java owns the new settings object.
    this(SecureContactsHelperJNI.new_EwsSettings__SWIG_1(user, server, domain, SecretString.getCPtr(password), password), true);
  }

  public String getUser() {
    return SecureContactsHelperJNI.EwsSettings_getUser(swigCPtr, this);
  }

  public String getServer() {
    return SecureContactsHelperJNI.EwsSettings_getServer(swigCPtr, this);
  }

  public String getDomain() {
    return SecureContactsHelperJNI.EwsSettings_getDomain(swigCPtr, this);
  }

  public SecretString getPassword() {
    // Each call wraps the returned native password in a new owning SecretString, so every result
    // is a separate wrapper.
    return new SecretString(SecureContactsHelperJNI.EwsSettings_getPassword(swigCPtr, this), true);
  }

  public void setUser(String user) {
    SecureContactsHelperJNI.EwsSettings_setUser(swigCPtr, this, user);
  }

  public void setServer(String server) {
    SecureContactsHelperJNI.EwsSettings_setServer(swigCPtr, this, server);
  }

  public void setDomain(String domain) {
    SecureContactsHelperJNI.EwsSettings_setDomain(swigCPtr, this, domain);
  }

  public void setPassword(SecretString password) {
    SecureContactsHelperJNI.EwsSettings_setPassword(swigCPtr, this, SecretString.getCPtr(password), password);
  }

  public boolean incomplete() {
    return SecureContactsHelperJNI.EwsSettings_incomplete(swigCPtr, this);
  }

  public void print(SWIGTYPE_p_std__ostream str_out) {
    // Writes to a native output stream that is given only by its address.
    SecureContactsHelperJNI.EwsSettings_print(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(str_out));
  }

}
