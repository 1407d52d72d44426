/*
 * Wraps a native SIP configuration object: each getter and setter forwards to the matching SipJNI
 * call with the held pointer. The no-argument constructor allocates a fresh native object that
 * this proxy owns, and delete or finalization frees it once. Enum settings cross as their integer
 * codes, and the re-registration range comes back as a separately owned TimeRange.
 */
package com.melrarix.secuvoice.swig.sip;

import com.melrarix.secuvoice.swig.common.PerformanceLevel;
import com.melrarix.secuvoice.swig.common.ProductFlavor;

public class SipConfig {
  private transient long swigCPtr;
  /**
   * True when delete() must free the native object; false for a proxy around memory owned
   * elsewhere.
   */
  protected transient boolean swigCMemOwn;

  public SipConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SipConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete and the pointer zeroed after it, so a second
      // delete() or a later finalize never frees it again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_SipConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getClock() {
    return SipJNI.SipConfig_getClock(swigCPtr, this);
  }

  public PerformanceLevel getCryptoCardPerformanceLevel() {
    return PerformanceLevel.swigToEnum(SipJNI.SipConfig_getCryptoCardPerformanceLevel(swigCPtr, this));
  }

  public ProductFlavor getProductFlavor() {
    return ProductFlavor.swigToEnum(SipJNI.SipConfig_getProductFlavor(swigCPtr, this));
  }

  public TimeRange getReRegistrationRange() {
    // The returned TimeRange is marked as owner, so its own delete() or finalization releases that
    // native range independently of this config.
    return new TimeRange(SipJNI.SipConfig_getReRegistrationRange(swigCPtr, this), true);
  }

  public int getRegDelayBeforeRefresh() {
    return SipJNI.SipConfig_getRegDelayBeforeRefresh(swigCPtr, this);
  }

  public int getRegTimeout() {
    return SipJNI.SipConfig_getRegTimeout(swigCPtr, this);
  }

  public float getRxValue() {
    return SipJNI.SipConfig_getRxValue(swigCPtr, this);
  }

  public String getSsikapFallbackTag() {
    return SipJNI.SipConfig_getSsikapFallbackTag(swigCPtr, this);
  }

  public long getTransactionT1Timeout() {
    // Read as a long, though setTransactionT1Timeout takes an int.
    return SipJNI.SipConfig_getTransactionT1Timeout(swigCPtr, this);
  }

  public float getTxValue() {
    return SipJNI.SipConfig_getTxValue(swigCPtr, this);
  }

  public String getUserAgent() {
    return SipJNI.SipConfig_getUserAgent(swigCPtr, this);
  }

  public boolean isEchoCancellationEnabled() {
    return SipJNI.SipConfig_isEchoCancellationEnabled(swigCPtr, this);
  }

  public boolean isNoVad() {
    return SipJNI.SipConfig_isNoVad(swigCPtr, this);
  }

  public void setClock(int newClock) {
    SipJNI.SipConfig_setClock(swigCPtr, this, newClock);
  }

  public void setCryptoCardPerformanceLevel(PerformanceLevel performanceLevel) {
    // A null level throws NullPointerException at swigValue() before any native call is made.
    SipJNI.SipConfig_setCryptoCardPerformanceLevel(swigCPtr, this, performanceLevel.swigValue());
  }

  public void setEnableEchoCancellation(boolean enable) {
    SipJNI.SipConfig_setEnableEchoCancellation(swigCPtr, this, enable);
  }

  public void setNoVad(boolean newNoVad) {
    SipJNI.SipConfig_setNoVad(swigCPtr, this, newNoVad);
  }

  public void setProductFlavor(ProductFlavor productFlavor) {
    // Same null rule as setCryptoCardPerformanceLevel; only the flavor's integer code reaches the
    // native side.
    SipJNI.SipConfig_setProductFlavor(swigCPtr, this, productFlavor.swigValue());
  }

  public void setReRegistrationRange(long minimum, long maximum) {
    // Both bounds go to the native side unchanged, with no ordering check here;
    // getReRegistrationRange reads them back.
    SipJNI.SipConfig_setReRegistrationRange(swigCPtr, this, minimum, maximum);
  }

  public void setRegDelayBeforeRefresh(int newRegDelayBeforeRefresh) {
    SipJNI.SipConfig_setRegDelayBeforeRefresh(swigCPtr, this, newRegDelayBeforeRefresh);
  }

  public void setRegTimeout(int newRegTimeout) {
    SipJNI.SipConfig_setRegTimeout(swigCPtr, this, newRegTimeout);
  }

  public void setRxVolume(float volume) {
    SipJNI.SipConfig_setRxVolume(swigCPtr, this, volume);
  }

  public void setSsikapFallbackTag(String tag) {
    SipJNI.SipConfig_setSsikapFallbackTag(swigCPtr, this, tag);
  }

  public void setTransactionT1Timeout(int newTransactionT1Timeout) {
    SipJNI.SipConfig_setTransactionT1Timeout(swigCPtr, this, newTransactionT1Timeout);
  }

  public void setTxVolume(float volume) {
    SipJNI.SipConfig_setTxVolume(swigCPtr, this, volume);
  }

  public void setUserAgent(String newUserAgent) {
    SipJNI.SipConfig_setUserAgent(swigCPtr, this, newUserAgent);
  }

  public SipConfig() {
    // Passing true makes this proxy the owner of the freshly allocated native config.
    this(SipJNI.new_SipConfig(), true);
  }

}
