/*
 * Holds a native core configuration behind an address and an ownership flag, and exposes
 * getter/setter pairs that each forward to CoreHelperJNI. There is no director link, so the
 * behaviour lives only in native code. Enum values cross the boundary as ints and objects as
 * native addresses.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.ProductFlavor;
import com.melrarix.secuvoice.swig.sip.SipConfig;

public class CoreConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CoreConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoreConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoreHelperJNI.delete_CoreConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CoreConfig() {
    this(CoreHelperJNI.new_SipConfig(), true);
  }

  public FileSystem getFileSystemEnvironment() {
    // The FileSystem wrapper is created as owner of the returned native object.
    return new FileSystem(CoreHelperJNI.CoreConfig_getFileSystemEnvironment(swigCPtr, this), true);
  }

  public ProductFlavor getProductFlavor() {
    // swigToEnum maps the native int back to a ProductFlavor constant.
    return ProductFlavor.swigToEnum(CoreHelperJNI.CoreConfig_getProductFlavor(swigCPtr, this));
  }

  public String getStaticKeystorePass() {
    return CoreHelperJNI.CoreConfig_getStaticKeystorePass(swigCPtr, this);
  }

  public String getUserAgent() {
    return CoreHelperJNI.CoreConfig_getUserAgent(swigCPtr, this);
  }

  public boolean isWrapped() {
    return CoreHelperJNI.CoreConfig_isWrapped(swigCPtr, this);
  }

  public void setFileSystemEnvironment(FileSystem file_system) {
    CoreHelperJNI.CoreConfig_setFileSystemEnvironment(swigCPtr, this, FileSystem.getCPtr(file_system), file_system);
  }

  public void setProductFlavor(ProductFlavor product_flavor) {
    // A null product_flavor throws NullPointerException here, before native code is reached.
    CoreHelperJNI.CoreConfig_setProductFlavor(swigCPtr, this, product_flavor.swigValue());
  }

  public void setStaticKeystorePass(String static_keystore_pass) {
    CoreHelperJNI.CoreConfig_setStaticKeystorePass(swigCPtr, this, static_keystore_pass);
  }

  public void setUserAgent(String user_agent) {
    CoreHelperJNI.CoreConfig_setUserAgent(swigCPtr, this, user_agent);
  }

  public void setWrapped(boolean wrapped) {
    CoreHelperJNI.CoreConfig_setWrapped(swigCPtr, this, wrapped);
  }

  public SipConfig sipConfiguration() {
    // Created with false, so deleting or finalizing the returned SipConfig wrapper never frees the
    // native configuration it points to.
    return new SipConfig(CoreHelperJNI.CoreConfig_sipConfiguration__SWIG_0(swigCPtr, this), false);
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }
}
