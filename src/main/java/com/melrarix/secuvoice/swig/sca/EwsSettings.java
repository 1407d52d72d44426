/*
 * Holds a handle to a record of server, user, domain and password, and reads or writes each field
 * by passing that handle to SCAJNI. The swigCMemOwn flag decides whether delete, called directly
 * or from finalize, releases the handle; both public value constructors set it to true.
 */
package com.melrarix.secuvoice.swig.sca;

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

  /**
   * Synchronized, and the flag is cleared before the release call, so repeated or concurrent calls
   * release at most once; the handle is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_EwsSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public EwsSettings() {
    this(SCAJNI.new_EwsSettings__SWIG_0(), true);
  }

  public EwsSettings(String server, String user, String domain, SecretString password) {
    this(SCAJNI.new_EwsSettings__SWIG_1(server, user, domain, SecretString.getCPtr(password), password), true);
  }

  public String getDomain() {
    return SCAJNI.EwsSettings_getDomain(swigCPtr, this);
  }

  /**
   * Each call wraps a fresh handle with ownership set, so the returned SecretString is released on
   * its own, apart from this object.
   */
  public SecretString getPassword() {
    return new SecretString(SCAJNI.EwsSettings_getPassword(swigCPtr, this), true);
  }

  public String getServer() {
    return SCAJNI.EwsSettings_getServer(swigCPtr, this);
  }

  public String getUser() {
    return SCAJNI.EwsSettings_getUser(swigCPtr, this);
  }

  public boolean incomplete() {
    return SCAJNI.EwsSettings_incomplete(swigCPtr, this);
  }

  public void setDomain(String domain) {
    SCAJNI.EwsSettings_setDomain(swigCPtr, this, domain);
  }

  public void setPassword(SecretString password) {
    SCAJNI.EwsSettings_setPassword(swigCPtr, this, SecretString.getCPtr(password), password);
  }

  public void setServer(String server) {
    SCAJNI.EwsSettings_setServer(swigCPtr, this, server);
  }

  public void setUser(String user) {
    SCAJNI.EwsSettings_setUser(swigCPtr, this, user);
  }

}
