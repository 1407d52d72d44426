/*
 * Declares the JNI entry points for the SIP bindings. Proxy classes call the static native methods
 * with their native pointer and, where present, their own proxy object; native code calls the
 * SwigDirector_ methods to deliver listener events into Java. Class initialization runs
 * swig_module_init, so the native side must provide these symbols before any proxy is used.
 */
package com.melrarix.secuvoice.swig.sip;

import com.melrarix.secuvoice.swig.common.SecretString;

public class SipJNI {
  /**
   * Instance methods take the native pointer as jarg1 and the proxy as jarg1_, keeping that Java
   * object reachable for the whole native call; the authentication level crosses as a plain int.
   */
  public final static native int TransportConfiguration_getAuthenticationLevel(long jarg1, TransportConfiguration jarg1_);
  public final static native String TransportConfiguration_getBoundAddress(long jarg1, TransportConfiguration jarg1_);
  /**
   * The private key password crosses as an ordinary Java String in both directions.
   */
  public final static native String TransportConfiguration_getPrivateKeyPassword(long jarg1, TransportConfiguration jarg1_);
  public final static native String TransportConfiguration_getTlsVersion(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setAuthenticationLevel(long jarg1, TransportConfiguration jarg1_, int jarg2);
  public final static native void TransportConfiguration_setBoundAddress(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native void TransportConfiguration_setPrivateKeyPassword(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native void TransportConfiguration_setTlsVersion(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native boolean TransportConfiguration_requiresClientAuthentication(long jarg1, TransportConfiguration jarg1_);
  public final static native boolean TransportConfiguration_requiresServerAuthentication(long jarg1, TransportConfiguration jarg1_);
  /**
   * Constructors return the address of a new native object as a long; the matching delete_
   * function frees it and expects that same address.
   */
  public final static native long new_TransportConfiguration();
  public final static native void delete_TransportConfiguration(long jarg1);
  /**
   * TimeRange takes both bounds in one call, and each bound is read back as a long.
   */
  public final static native void TimeRange_setTimeRange(long jarg1, TimeRange jarg1_, long jarg2, long jarg3);
  public final static native long TimeRange_getMinimumTime(long jarg1, TimeRange jarg1_);
  public final static native long TimeRange_getMaximumTime(long jarg1, TimeRange jarg1_);
  public final static native long new_TimeRange();
  public final static native void delete_TimeRange(long jarg1);
  /**
   * The password arrives as its own pointer plus its proxy, the same pair used for the receiver.
   */
  public final static native void RegistrarController_changePassword(long jarg1, RegistrarController jarg1_, long jarg2, SecretString jarg2_);
  public final static native boolean RegistrarController_isClientOutdated(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isDeactivated(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isRegistered(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isRegistrationPaused(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isSipUserPasswordNeeded(long jarg1, RegistrarController jarg1_);
  /**
   * Only a delete function is declared for RegistrarController; SipJNI offers no way to create
   * one.
   */
  public final static native void delete_RegistrarController(long jarg1);
  public final static native int SipConfig_getClock(long jarg1, SipConfig jarg1_);
  /**
   * Enum-typed settings such as performance level and product flavor travel as their integer
   * codes.
   */
  public final static native int SipConfig_getCryptoCardPerformanceLevel(long jarg1, SipConfig jarg1_);
  public final static native int SipConfig_getProductFlavor(long jarg1, SipConfig jarg1_);
  /**
   * Returns a native TimeRange address, which SipConfig wraps in an owning TimeRange proxy.
   */
  public final static native long SipConfig_getReRegistrationRange(long jarg1, SipConfig jarg1_);
  public final static native int SipConfig_getRegDelayBeforeRefresh(long jarg1, SipConfig jarg1_);
  public final static native int SipConfig_getRegTimeout(long jarg1, SipConfig jarg1_);
  public final static native float SipConfig_getRxValue(long jarg1, SipConfig jarg1_);
  public final static native String SipConfig_getSsikapFallbackTag(long jarg1, SipConfig jarg1_);
  /**
   * The T1 timeout is read as a long but written through an int parameter in
   * SipConfig_setTransactionT1Timeout.
   */
  public final static native long SipConfig_getTransactionT1Timeout(long jarg1, SipConfig jarg1_);
  public final static native float SipConfig_getTxValue(long jarg1, SipConfig jarg1_);
  public final static native String SipConfig_getUserAgent(long jarg1, SipConfig jarg1_);
  public final static native boolean SipConfig_isEchoCancellationEnabled(long jarg1, SipConfig jarg1_);
  public final static native boolean SipConfig_isNoVad(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setClock(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setCryptoCardPerformanceLevel(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setEnableEchoCancellation(long jarg1, SipConfig jarg1_, boolean jarg2);
  public final static native void SipConfig_setNoVad(long jarg1, SipConfig jarg1_, boolean jarg2);
  public final static native void SipConfig_setProductFlavor(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setReRegistrationRange(long jarg1, SipConfig jarg1_, long jarg2, long jarg3);
  public final static native void SipConfig_setRegDelayBeforeRefresh(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setRegTimeout(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setRxVolume(long jarg1, SipConfig jarg1_, float jarg2);
  public final static native void SipConfig_setSsikapFallbackTag(long jarg1, SipConfig jarg1_, String jarg2);
  public final static native void SipConfig_setTransactionT1Timeout(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setTxVolume(long jarg1, SipConfig jarg1_, float jarg2);
  public final static native void SipConfig_setUserAgent(long jarg1, SipConfig jarg1_, String jarg2);
  public final static native long new_SipConfig();
  public final static native void delete_SipConfig(long jarg1);
  /**
   * Each callback entry forwards a listener event to the native object at jarg1.
   */
  public final static native void BaseRegistrationListener_onAccountDeactivated(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onAccountLifetimeExpired(long jarg1, BaseRegistrationListener jarg1_);
  /**
   * Subclasses call this explicit variant, so the call reaches the native base implementation
   * without being dispatched back into Java.
   */
  public final static native void BaseRegistrationListener_onAccountLifetimeExpiredSwigExplicitBaseRegistrationListener(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onClientOutdated(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onError(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onExpiresTimeInvalid(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onRegistered(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onRegistering(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onRegistrationDeclined(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onSipInvalidPassword(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onSipUserPasswordNeeded(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onUnregistered(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onUnregisteredTryingNext(long jarg1, BaseRegistrationListener jarg1_);
  /**
   * Same explicit pairing for onUnregisteredTryingNext; only these two callbacks have one.
   */
  public final static native void BaseRegistrationListener_onUnregisteredTryingNextSwigExplicitBaseRegistrationListener(long jarg1, BaseRegistrationListener jarg1_);
  /**
   * Returns the address of a new native listener, wrapped by BaseRegistrationListener's
   * no-argument constructor.
   */
  public final static native long new_BaseRegistrationListener();
  /**
   * Binds the native listener at cptr to obj so native events call back into it;
   * BaseRegistrationListener passes true for both mem_own and weak_global.
   */
  public final static native void BaseRegistrationListener_director_connect(BaseRegistrationListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release is true to take ownership and false to release it, matching swigTakeOwnership
   * and swigReleaseOwnership.
   */
  public final static native void BaseRegistrationListener_change_ownership(BaseRegistrationListener obj, long cptr, boolean take_or_release);

  /**
   * Called from native code with the Java proxy; ordinary virtual dispatch runs a subclass's
   * override, so the event reaches application code.
   */
  public static void SwigDirector_BaseRegistrationListener_onAccountDeactivated(BaseRegistrationListener self) {
    self.onAccountDeactivated();
    return;
  }

  /**
   * If an override calls super, BaseRegistrationListener routes it through the explicit native
   * variant, so the chain ends there instead of coming back here.
   */
  public static void SwigDirector_BaseRegistrationListener_onAccountLifetimeExpired(BaseRegistrationListener self) {
    self.onAccountLifetimeExpired();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onClientOutdated(BaseRegistrationListener self) {
    self.onClientOutdated();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onError(BaseRegistrationListener self) {
    self.onError();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onExpiresTimeInvalid(BaseRegistrationListener self) {
    self.onExpiresTimeInvalid();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onRegistered(BaseRegistrationListener self) {
    self.onRegistered();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onRegistering(BaseRegistrationListener self) {
    self.onRegistering();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onRegistrationDeclined(BaseRegistrationListener self) {
    self.onRegistrationDeclined();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onSipInvalidPassword(BaseRegistrationListener self) {
    self.onSipInvalidPassword();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onSipUserPasswordNeeded(BaseRegistrationListener self) {
    self.onSipUserPasswordNeeded();
    return;
  }

  public static void SwigDirector_BaseRegistrationListener_onUnregistered(BaseRegistrationListener self) {
    self.onUnregistered();
    return;
  }

  /**
   * Last of twelve dispatch methods, one per listener callback; each passes self straight to the
   * Java method with no checks, so a null self throws NullPointerException.
   */
  public static void SwigDirector_BaseRegistrationListener_onUnregisteredTryingNext(BaseRegistrationListener self) {
    self.onUnregisteredTryingNext();
    return;
  }

  static {
    // Runs once when SipJNI is initialized, before any of its methods can be called; if no native
    // implementation is bound, the UnsatisfiedLinkError propagates and later uses of the class
    // fail with NoClassDefFoundError.
    swig_module_init();
  }
  private static native void swig_module_init();
}
