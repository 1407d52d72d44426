// Stands in for the native core: answers SipJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.RegistrarController;
import com.melrarix.secuvoice.swig.sip.SipConfig;
import com.melrarix.secuvoice.swig.sip.SipJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.sip.SipJNI", isInAndroidSdk = false)
public class ShadowSipJNI {
    /** Registers with the SIP server once the core runs, the account is active and nothing holds it back. */
    static synchronized void register() {
        Rec sip = NativeCore.state("sip");
        Rec core = NativeCore.state("core");
        if (!core.b("started") || !NativeCore.state("sca").b("activated") || sip.b("registrationpaused")
                || sip.b("registered") || sip.b("registering") || sip.b("sipuserpasswordneeded")
                || Boolean.FALSE.equals(core.get("connected"))) {
            return;
        }
        sip.put("registering", true);
        NativeCore.fire("sip", (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onRegistering(l));
        NativeCore.post(() -> {
            sip.put("registering", false);
            sip.put("registered", true);
            NativeCore.fire("sip", (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onRegistered(l));
        });
    }

    static synchronized void unregister() {
        Rec sip = NativeCore.state("sip");
        if (sip.b("registered") || sip.b("registering")) {
            sip.put("registered", false);
            sip.put("registering", false);
            NativeCore.fire("sip", (BaseRegistrationListener l) -> SipJNI.SwigDirector_BaseRegistrationListener_onUnregistered(l));
        }
    }

    /**
     * The ownership and weak-global flags are ignored here, whereas SWIG's generated native code
     * uses them when attaching the director to pick a weak or a strong global reference to the
     * Java listener.
     */
    @Implementation
    protected static void BaseRegistrationListener_director_connect(BaseRegistrationListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static void RegistrarController_changePassword(long a0, RegistrarController a1, long a2, SecretString a3) {
        Rec sip = NativeCore.state("sip");
        sip.put("password", NativeCore.bytes(a2));
        if (NativeCore.bytes(a2).length > 0 && sip.b("sipuserpasswordneeded")) {
            sip.put("sipuserpasswordneeded", false);
            register();
        }
    }

    @Implementation
    protected static boolean RegistrarController_isClientOutdated(long a0, RegistrarController a1) {
        return NativeCore.rec(a0).b("clientoutdated");
    }

    @Implementation
    protected static boolean RegistrarController_isDeactivated(long a0, RegistrarController a1) {
        return NativeCore.rec(a0).b("deactivated");
    }

    @Implementation
    protected static boolean RegistrarController_isRegistered(long a0, RegistrarController a1) {
        return NativeCore.rec(a0).b("registered");
    }

    @Implementation
    protected static boolean RegistrarController_isRegistrationPaused(long a0, RegistrarController a1) {
        return NativeCore.rec(a0).b("registrationpaused");
    }

    @Implementation
    protected static boolean RegistrarController_isSipUserPasswordNeeded(long a0, RegistrarController a1) {
        return NativeCore.rec(a0).b("sipuserpasswordneeded");
    }

    @Implementation
    protected static void SipConfig_setClock(long a0, SipConfig a1, int a2) {
        NativeCore.rec(a0).put("clock", a2);
    }

    @Implementation
    protected static void SipConfig_setCryptoCardPerformanceLevel(long a0, SipConfig a1, int a2) {
        NativeCore.rec(a0).put("cryptocardperformancelevel", a2);
    }

    @Implementation
    protected static void SipConfig_setNoVad(long a0, SipConfig a1, boolean a2) {
        NativeCore.rec(a0).put("novad", a2);
    }

    @Implementation
    protected static void SipConfig_setProductFlavor(long a0, SipConfig a1, int a2) {
        NativeCore.rec(a0).put("productflavor", a2);
    }

    @Implementation
    protected static void SipConfig_setReRegistrationRange(long a0, SipConfig a1, long a2, long a3) {
        NativeCore.rec(a0).with("reregistrationmin", a2).put("reregistrationmax", a3);
    }

    @Implementation
    protected static void SipConfig_setRegDelayBeforeRefresh(long a0, SipConfig a1, int a2) {
        NativeCore.rec(a0).put("regdelaybeforerefresh", a2);
    }

    @Implementation
    protected static void SipConfig_setRegTimeout(long a0, SipConfig a1, int a2) {
        NativeCore.rec(a0).put("regtimeout", a2);
    }

    @Implementation
    protected static void SipConfig_setRxVolume(long a0, SipConfig a1, float a2) {
        NativeCore.rec(a0).put("rxvolume", a2);
    }

    @Implementation
    protected static void SipConfig_setSsikapFallbackTag(long a0, SipConfig a1, String a2) {
        NativeCore.rec(a0).put("ssikapfallbacktag", a2);
    }

    @Implementation
    protected static void SipConfig_setTxVolume(long a0, SipConfig a1, float a2) {
        NativeCore.rec(a0).put("txvolume", a2);
    }

    @Implementation
    protected static void SipConfig_setUserAgent(long a0, SipConfig a1, String a2) {
        NativeCore.rec(a0).put("useragent", a2);
    }

    @Implementation
    protected static long new_BaseRegistrationListener() {
        return NativeCore.handle();
    }
}
