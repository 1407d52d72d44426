// Stands in for the native core: answers KeystoreJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.keystore.KeystoreController;
import com.melrarix.secuvoice.swig.keystore.KeystoreJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.keystore.KeystoreJNI", isInAndroidSdk = false)
public class ShadowKeystoreJNI {
    /** Name under which the app keeps the passphrase in the platform keystore. */
    static final String PLATFORM_ALIAS = "keystore";

    private static Rec keystore() {
        return NativeCore.state("keystore");
    }

    /** Sets the passphrase: the keystore is then provisioned, changeable and unlocked. */
    static synchronized boolean setPassphrase(final byte[] passphrase) {
        if (passphrase.length == 0) {
            return false;
        }
        Rec keystore = keystore().with("secret", passphrase).with("passphrase", true).with("provisioned", true)
                .with("keystorepassphrasechangeable", true);
        if (keystore.b("platform")) {
            NativeCore.fire("keystore", (BaseKeystoreListener l) -> {
                if (KeystoreJNI.SwigDirector_BaseKeystoreListener_onRequestPlatformStore(l, PLATFORM_ALIAS, NativeCore.secret(passphrase))) {
                    keystore.put("platformalias", PLATFORM_ALIAS);
                }
            });
        }
        return true;
    }

    static synchronized boolean unlock(final byte[] passphrase) {
        Rec keystore = keystore();
        if (!keystore.b("passphrase") || !java.util.Arrays.equals((byte[]) keystore.get("secret"), passphrase)) {
            return false;
        }
        keystore.put("locked", false);
        NativeCore.fire("keystore", (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlocked(l));
        return true;
    }

    @Implementation
    protected static void BaseKeystoreListener_director_connect(BaseKeystoreListener a0, long a1, boolean a2, boolean a3) {
        // Both boolean flags are ignored in this stub. SWIG's generated director_connect passes
        // them to the native director, which uses them to choose between a weak and a strong
        // global reference to the Java listener.
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static boolean KeystoreController_changePassphrase(long a0, KeystoreController a1, long a2, SecretString a3, long a4, SecretString a5) {
        Rec keystore = keystore();
        if (!keystore.b("passphrase") || !java.util.Arrays.equals((byte[]) keystore.get("secret"), NativeCore.bytes(a2))) {
            return false;
        }
        return setPassphrase(NativeCore.bytes(a4));
    }

    @Implementation
    protected static boolean KeystoreController_hasPassphrase(long a0, KeystoreController a1) {
        return NativeCore.rec(a0).b("passphrase");
    }

    @Implementation
    protected static boolean KeystoreController_isKeystorePassphraseChangeable(long a0, KeystoreController a1) {
        return NativeCore.rec(a0).b("keystorepassphrasechangeable");
    }

    @Implementation
    protected static boolean KeystoreController_isLocked(long a0, KeystoreController a1) {
        return NativeCore.rec(a0).b("locked");
    }

    @Implementation
    protected static boolean KeystoreController_isProvisioned(long a0, KeystoreController a1) {
        return NativeCore.rec(a0).b("provisioned");
    }

    @Implementation
    protected static void KeystoreController_lock(long a0, KeystoreController a1) {
        if (keystore().b("passphrase")) {
            keystore().put("locked", true);
            NativeCore.fire("keystore", (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onLocked(l));
        }
    }

    @Implementation
    protected static void KeystoreController_requestUnlock(long a0, KeystoreController a1) {
        Rec keystore = keystore();
        if (!keystore.b("locked")) {
            NativeCore.fire("keystore", (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onUnlocked(l));
        } else if (keystore.get("platformalias") != null) {
            NativeCore.fire("keystore", (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onRequestPlatformUnlock(l, keystore.s("platformalias")));
        } else {
            NativeCore.fire("keystore", (BaseKeystoreListener l) -> KeystoreJNI.SwigDirector_BaseKeystoreListener_onRequestManualUnlock(l));
        }
    }

    @Implementation
    protected static boolean KeystoreController_setPassphraseAndUnlock(long a0, KeystoreController a1, long a2, SecretString a3) {
        return setPassphrase(NativeCore.bytes(a2)) && unlock(NativeCore.bytes(a2));
    }

    @Implementation
    protected static boolean KeystoreController_unlock(long a0, KeystoreController a1, long a2, SecretString a3) {
        return unlock(NativeCore.bytes(a2));
    }

    @Implementation
    protected static long new_BaseKeystoreListener() {
        return NativeCore.handle();
    }
}
