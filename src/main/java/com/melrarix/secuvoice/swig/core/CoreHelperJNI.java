/*
 * Declares the JNI bridge into the native core: static native methods create and release the core
 * singleton, create each feature controller from a listener, steer registration and app lifecycle,
 * and read or write CoreConfig, BaseShellListener and BaseAndroidPlatformKeystoreConnector objects
 * by raw address. Calls in the other direction come in through the static SwigDirector_ methods.
 * These forward a native callback to the Java method on the listener or connector and turn
 * SecretString results back into addresses. Proxy objects cross the boundary as a pair: the native
 * address as a long, then the Java object itself.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.attachment.BaseAttachmentListener;
import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.PushConfigurations;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.common.SecretStringList;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.timeline.BaseTimelineListener;

public class CoreHelperJNI {
  /**
   * Takes the shell listener, the platform keystore connector and the config, each as address plus
   * proxy; passing the proxy too keeps the Java object reachable for the whole call, so its
   * finalizer cannot free the native object underneath it.
   */
  public final static native boolean createCoreSingleton(long jarg1, BaseShellListener jarg1_, long jarg2, BaseAndroidPlatformKeystoreConnector jarg2_, long jarg3, CoreConfig jarg3_);
  public final static native void releaseCoreSingleton();
  public final static native void startCoreSingleton();
  /**
   * Each create*Controller call returns only a long address bound to the given listener, which
   * Java can use after wrapping it in a proxy such as KeystoreController through its (pointer,
   * owns) constructor; the flag chosen there decides whether that proxy's delete frees the
   * controller.
   */
  public final static native long createCallController(long jarg1, BaseCallListener jarg1_);
  public final static native long createRegistrar(long jarg1, BaseRegistrationListener jarg1_);
  public final static native long createTimelineController(long jarg1, BaseTimelineListener jarg1_);
  public final static native long createCalllogController(long jarg1, BaseCalllogListener jarg1_);
  public final static native long createSecureContactsController(long jarg1, BaseSecureContactsListener jarg1_);
  public final static native long createMessageController(long jarg1, BaseMessageListener jarg1_);
  public final static native long createAttachmentController(long jarg1, BaseAttachmentListener jarg1_);
  /**
   * The listener passed here gets keystore events through the SwigDirector_ methods in
   * KeystoreJNI, not through this class.
   */
  public final static native long createKeystoreController(long jarg1, BaseKeystoreListener jarg1_);
  public final static native long createSettingsController(long jarg1, BaseSettingsListener jarg1_);
  public final static native long createScaController(long jarg1, BaseSCARegistrationListener jarg1_);
  public final static native void setPushConfiguration(long jarg1, PushConfigurations jarg1_);
  public final static native void pauseRegistration();
  public final static native void resumeRegistration();
  public final static native void triggerRegistration();
  public final static native void handlePushNotification();
  public final static native void handleConnectionChanged(boolean jarg1);
  public final static native boolean isReregistrationEnabled();
  public final static native void setPreferredAddressFamily(int jarg1);
  public final static native void appEnteredForeground();
  public final static native void appEnteredBackground();
  public final static native long new_SipConfig();
  /**
   * Runs the native BaseShellListener's own onSeed with the long argument and returns the address
   * of the resulting native SecretString.
   */
  public final static native long BaseShellListener_onSeed(long jarg1, BaseShellListener jarg1_, long jarg2);
  public final static native void BaseShellListener_onCommonComponentsInitialized(long jarg1, BaseShellListener jarg1_);
  /**
   * The SwigExplicitBaseShellListener variants call the base implementation directly instead of
   * dispatching back through the director, so an override can defer to the default without calling
   * itself again; only onCommonComponentsInitialized and onGetDeviceLanguageCode have one.
   */
  public final static native void BaseShellListener_onCommonComponentsInitializedSwigExplicitBaseShellListener(long jarg1, BaseShellListener jarg1_);
  public final static native boolean BaseShellListener_onAcquireExclusiveCardAccess(long jarg1, BaseShellListener jarg1_);
  public final static native boolean BaseShellListener_onReleaseExclusiveCardAccess(long jarg1, BaseShellListener jarg1_);
  public final static native String BaseShellListener_onGetDeviceLanguageCode(long jarg1, BaseShellListener jarg1_);
  public final static native String BaseShellListener_onGetDeviceLanguageCodeSwigExplicitBaseShellListener(long jarg1, BaseShellListener jarg1_);
  /**
   * Allocates the native listener that a Java BaseShellListener wraps; director_connect then links
   * it to the Java object so native calls reach Java overrides.
   */
  public final static native long new_BaseShellListener();
  public final static native void delete_BaseShellListener(long jarg1);
  /**
   * mem_own says whether the Java proxy owns the native director, and weak_global whether the
   * director refers back to the Java object through a weak global reference, which still lets that
   * object be collected.
   */
  public final static native void BaseShellListener_director_connect(BaseShellListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release true hands ownership to Java and false hands it back to native code; the
   * proxy's own ownership flag has to be changed to match.
   */
  public final static native void BaseShellListener_change_ownership(BaseShellListener obj, long cptr, boolean take_or_release);
  public final static native String CoreConfig_getUserAgent(long jarg1, CoreConfig jarg1_);
  public final static native int CoreConfig_getProductFlavor(long jarg1, CoreConfig jarg1_);
  public final static native String CoreConfig_getStaticKeystorePass(long jarg1, CoreConfig jarg1_);
  public final static native void CoreConfig_setUserAgent(long jarg1, CoreConfig jarg1_, String jarg2);
  public final static native void CoreConfig_setProductFlavor(long jarg1, CoreConfig jarg1_, int jarg2);
  public final static native void CoreConfig_setStaticKeystorePass(long jarg1, CoreConfig jarg1_, String jarg2);
  public final static native void CoreConfig_setWrapped(long jarg1, CoreConfig jarg1_, boolean jarg2);
  public final static native boolean CoreConfig_isWrapped(long jarg1, CoreConfig jarg1_);
  public final static native void CoreConfig_setFileSystemEnvironment(long jarg1, CoreConfig jarg1_, long jarg2, FileSystem jarg2_);
  public final static native long CoreConfig_getFileSystemEnvironment(long jarg1, CoreConfig jarg1_);
  /**
   * The __SWIG_0 suffix marks the first of the overloaded native sipConfiguration variants; this
   * one returns a SipConfig address.
   */
  public final static native long CoreConfig_sipConfiguration__SWIG_0(long jarg1, CoreConfig jarg1_);
  public final static native void delete_CoreConfig(long jarg1);
  /**
   * These connector calls run the native base implementation when Java invokes them, while native
   * code reaches a Java override through the SwigDirector_ connector methods below.
   */
  public final static native long BaseAndroidPlatformKeystoreConnector_getCertificateAliases(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_);
  public final static native long BaseAndroidPlatformKeystoreConnector_getCertificate(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_);
  public final static native boolean BaseAndroidPlatformKeystoreConnector_storeCertificate(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_, long jarg3, SecretString jarg3_);
  public final static native long BaseAndroidPlatformKeystoreConnector_getPublicKey(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_);
  public final static native boolean BaseAndroidPlatformKeystoreConnector_storeKeys(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_, long jarg3, SecretString jarg3_, long jarg4, SecretString jarg4_);
  public final static native long BaseAndroidPlatformKeystoreConnector_sign(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_, long jarg3, SecretString jarg3_);
  public final static native long BaseAndroidPlatformKeystoreConnector_seal(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_);
  public final static native long BaseAndroidPlatformKeystoreConnector_unseal(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_);
  public final static native boolean BaseAndroidPlatformKeystoreConnector_removeKey(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_, long jarg2, SecretString jarg2_);
  public final static native void BaseAndroidPlatformKeystoreConnector_deleteKeyStore(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_);
  public final static native boolean BaseAndroidPlatformKeystoreConnector_isPlatformKeystoreSupported(long jarg1, BaseAndroidPlatformKeystoreConnector jarg1_);
  public final static native long new_BaseAndroidPlatformKeystoreConnector();
  public final static native void delete_BaseAndroidPlatformKeystoreConnector(long jarg1);
  public final static native void BaseAndroidPlatformKeystoreConnector_director_connect(BaseAndroidPlatformKeystoreConnector obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BaseAndroidPlatformKeystoreConnector_change_ownership(BaseAndroidPlatformKeystoreConnector obj, long cptr, boolean take_or_release);

  /**
   * Each SwigDirector_ method is a static entry point that the native director calls; it invokes
   * the Java method on self, so a subclass override runs.
   */
  public static void SwigDirector_BaseShellListener_onCommonComponentsInitialized(BaseShellListener self) {
    self.onCommonComponentsInitialized();
  }
  public static boolean SwigDirector_BaseShellListener_onAcquireExclusiveCardAccess(BaseShellListener self) {
    return self.onAcquireExclusiveCardAccess();
  }
  public static boolean SwigDirector_BaseShellListener_onReleaseExclusiveCardAccess(BaseShellListener self) {
    return self.onReleaseExclusiveCardAccess();
  }
  public static String SwigDirector_BaseShellListener_onGetDeviceLanguageCode(BaseShellListener self) {
    return self.onGetDeviceLanguageCode();
  }
  /**
   * The override returns a SecretString proxy, and only its native address goes back, because the
   * native caller can use nothing but a pointer.
   */
  public static long SwigDirector_BaseShellListener_onSeed(BaseShellListener self, long jarg1) {
    return SecretString.getCPtr(self.onSeed(jarg1));
  }
  public static long SwigDirector_BaseAndroidPlatformKeystoreConnector_getCertificateAliases(BaseAndroidPlatformKeystoreConnector self) {
    return SecretStringList.getCPtr(self.getCertificateAliases());
  }
  public static long SwigDirector_BaseAndroidPlatformKeystoreConnector_getCertificate(BaseAndroidPlatformKeystoreConnector self, long jarg1) {
    // Under SWIG's (pointer, owns) constructor convention, each incoming address is wrapped with
    // the flag true, so the new SecretString proxy frees that native string when it is deleted or
    // finalized.
    return SecretString.getCPtr(self.getCertificate(new SecretString(jarg1, true)));
  }
  public static boolean SwigDirector_BaseAndroidPlatformKeystoreConnector_storeCertificate(BaseAndroidPlatformKeystoreConnector self, long jarg1, long jarg2) {
    return self.storeCertificate(new SecretString(jarg1, true), new SecretString(jarg2, true));
  }
  public static long SwigDirector_BaseAndroidPlatformKeystoreConnector_getPublicKey(BaseAndroidPlatformKeystoreConnector self, long jarg1) {
    return SecretString.getCPtr(self.getPublicKey(new SecretString(jarg1, true)));
  }
  public static boolean SwigDirector_BaseAndroidPlatformKeystoreConnector_storeKeys(BaseAndroidPlatformKeystoreConnector self, long jarg1, long jarg2, long jarg3) {
    return self.storeKeys(new SecretString(jarg1, true), new SecretString(jarg2, true), new SecretString(jarg3, true));
  }
  public static long SwigDirector_BaseAndroidPlatformKeystoreConnector_sign(BaseAndroidPlatformKeystoreConnector self, long jarg1, long jarg2) {
    return SecretString.getCPtr(self.sign(new SecretString(jarg1, true), new SecretString(jarg2, true)));
  }
  public static long SwigDirector_BaseAndroidPlatformKeystoreConnector_seal(BaseAndroidPlatformKeystoreConnector self, long jarg1) {
    return SecretString.getCPtr(self.seal(new SecretString(jarg1, true)));
  }
  public static long SwigDirector_BaseAndroidPlatformKeystoreConnector_unseal(BaseAndroidPlatformKeystoreConnector self, long jarg1) {
    return SecretString.getCPtr(self.unseal(new SecretString(jarg1, true)));
  }
  public static boolean SwigDirector_BaseAndroidPlatformKeystoreConnector_removeKey(BaseAndroidPlatformKeystoreConnector self, long jarg1) {
    return self.removeKey(new SecretString(jarg1, true));
  }
  public static void SwigDirector_BaseAndroidPlatformKeystoreConnector_deleteKeyStore(BaseAndroidPlatformKeystoreConnector self) {
    self.deleteKeyStore();
  }
  public static boolean SwigDirector_BaseAndroidPlatformKeystoreConnector_isPlatformKeystoreSupported(BaseAndroidPlatformKeystoreConnector self) {
    return self.isPlatformKeystoreSupported();
  }

  private final static native void swig_module_init();
  static {
      // Runs once, when this class is initialized, and readies the native side to call the
      // SwigDirector_ methods; the native library must already be loaded then, or class
      // initialization fails.
      swig_module_init();
  }
}
