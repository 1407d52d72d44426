/*
 * Declares the native entry points behind KeystoreController and BaseKeystoreListener, plus the
 * static SwigDirector_ methods that native code calls back into. Java proxies call the
 * KeystoreController_ and BaseKeystoreListener_ natives with their address and themselves. Native
 * listener events come back through the SwigDirector_ methods, which invoke the matching method on
 * the Java listener so a subclass override runs. new_, delete_, director_connect and
 * change_ownership handle listener lifetime, and BaseKeystoreListener calls them from its
 * constructor, delete and ownership methods.
 */
package com.melrarix.secuvoice.swig.keystore;

import com.melrarix.secuvoice.swig.common.SecretString;

public class KeystoreJNI {
  public final static native boolean KeystoreController_isKeystorePassphraseChangeable(long jarg1, KeystoreController jarg1_);
  public final static native boolean KeystoreController_isLocked(long jarg1, KeystoreController jarg1_);
  public final static native boolean KeystoreController_isProvisioned(long jarg1, KeystoreController jarg1_);
  public final static native boolean KeystoreController_hasPassphrase(long jarg1, KeystoreController jarg1_);
  public final static native void KeystoreController_reload(long jarg1, KeystoreController jarg1_);
  public final static native void KeystoreController_requestUnlock(long jarg1, KeystoreController jarg1_);
  public final static native boolean KeystoreController_unlock(long jarg1, KeystoreController jarg1_, long jarg2, SecretString jarg2_);
  public final static native void KeystoreController_lock(long jarg1, KeystoreController jarg1_);
  public final static native boolean KeystoreController_setPassphrase(long jarg1, KeystoreController jarg1_, long jarg2, SecretString jarg2_);
  public final static native boolean KeystoreController_setPassphraseAndUnlock(long jarg1, KeystoreController jarg1_, long jarg2, SecretString jarg2_);
  public final static native boolean KeystoreController_changePassphrase(long jarg1, KeystoreController jarg1_, long jarg2, SecretString jarg2_, long jarg3, SecretString jarg3_);
  public final static native void delete_KeystoreController(long jarg1);
  public final static native void BaseKeystoreListener_onLocked(long jarg1, BaseKeystoreListener jarg1_);
  public final static native void BaseKeystoreListener_onRequestManualUnlock(long jarg1, BaseKeystoreListener jarg1_);
  public final static native void BaseKeystoreListener_onRequestPlatformAuthentication(long jarg1, BaseKeystoreListener jarg1_);
  public final static native boolean BaseKeystoreListener_onRequestPlatformStore(long jarg1, BaseKeystoreListener jarg1_, String jarg2, long jarg3, SecretString jarg3_);
  public final static native void BaseKeystoreListener_onRequestPlatformUnlock(long jarg1, BaseKeystoreListener jarg1_, String jarg2);
  public final static native void BaseKeystoreListener_onUnlockInProgress(long jarg1, BaseKeystoreListener jarg1_);
  public final static native void BaseKeystoreListener_onUnlocked(long jarg1, BaseKeystoreListener jarg1_);
  public final static native long new_BaseKeystoreListener();
  public final static native void delete_BaseKeystoreListener(long jarg1);
  /**
   * BaseKeystoreListener's default constructor passes true for both flags, so the Java proxy owns
   * the native listener and the listener refers back to it weakly.
   */
  public final static native void BaseKeystoreListener_director_connect(BaseKeystoreListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BaseKeystoreListener_change_ownership(BaseKeystoreListener obj, long cptr, boolean take_or_release);

  /**
   * Each void director method only forwards the event; onRequestPlatformStore is the only one here
   * whose result goes back to native code.
   */
  public static void SwigDirector_BaseKeystoreListener_onLocked(BaseKeystoreListener self) {
    self.onLocked();
  }
  public static void SwigDirector_BaseKeystoreListener_onRequestManualUnlock(BaseKeystoreListener self) {
    self.onRequestManualUnlock();
  }
  public static void SwigDirector_BaseKeystoreListener_onRequestPlatformAuthentication(BaseKeystoreListener self) {
    self.onRequestPlatformAuthentication();
  }
  public static boolean SwigDirector_BaseKeystoreListener_onRequestPlatformStore(BaseKeystoreListener self, String jarg1, long jarg2) {
    // The passphrase proxy is built with the owns flag false, so the Java wrapper never frees it
    // and the native caller keeps ownership; the core keystore connector callbacks pass true
    // instead.
    return self.onRequestPlatformStore(jarg1, new SecretString(jarg2, false));
  }
  public static void SwigDirector_BaseKeystoreListener_onRequestPlatformUnlock(BaseKeystoreListener self, String jarg1) {
    self.onRequestPlatformUnlock(jarg1);
  }
  public static void SwigDirector_BaseKeystoreListener_onUnlockInProgress(BaseKeystoreListener self) {
    self.onUnlockInProgress();
  }
  public static void SwigDirector_BaseKeystoreListener_onUnlocked(BaseKeystoreListener self) {
    self.onUnlocked();
  }

  private final static native void swig_module_init();
  static {
      // Needs the native library already loaded, or initializing this class fails.
      swig_module_init();
  }
}
