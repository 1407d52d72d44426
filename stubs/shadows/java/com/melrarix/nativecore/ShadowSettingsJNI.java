// Stands in for the native core: answers SettingsJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.settings.SettingsController;
import com.melrarix.secuvoice.swig.settings.SettingsJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.settings.SettingsJNI", isInAndroidSdk = false)
public class ShadowSettingsJNI {
    /** Connection-specific values live in their own name space beside the general ones. */
    private static String key(final String key, final boolean connectionSpecific) {
        return (connectionSpecific ? "connection:" : "value:") + key;
    }

    private static void persist(final String key, final String value) {
        NativeCore.state("settings").put(key, value);
        NativeCore.fire("settings", (BaseSettingsListener l) -> SettingsJNI.SwigDirector_BaseSettingsListener_onSettingsChanged(l));
    }

    /**
     * The ownership and weak-global flags are ignored here, whereas SWIG's generated native code
     * passes them on when it attaches the director, choosing between a weak and a strong global
     * reference to the Java listener.
     */
    @Implementation
    protected static void BaseSettingsListener_director_connect(BaseSettingsListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static String SettingsController_getMcc(long a0, SettingsController a1) {
        return NativeCore.rec(a0).s("mcc");
    }

    @Implementation
    protected static String SettingsController_getValue__SWIG_0(long a0, SettingsController a1, String a2, boolean a3) {
        return NativeCore.state("settings").s(key(a2, a3));
    }

    @Implementation
    protected static String SettingsController_getValue__SWIG_1(long a0, SettingsController a1, String a2) {
        return NativeCore.state("settings").s(key(a2, false));
    }

    @Implementation
    protected static boolean SettingsController_isPermanentSipConnectionEnabled(long a0, SettingsController a1) {
        return NativeCore.rec(a0).b("permanentsipconnectionenabled");
    }

    @Implementation
    protected static void SettingsController_persistValue__SWIG_0(long a0, SettingsController a1, String a2, String a3, boolean a4) {
        persist(key(a2, a4), a3);
    }

    @Implementation
    protected static void SettingsController_persistValue__SWIG_1(long a0, SettingsController a1, String a2, String a3) {
        persist(key(a2, false), a3);
    }

    @Implementation
    protected static void SettingsController_removeSetting(long a0, SettingsController a1, String a2) {
        NativeCore.state("settings").remove(key(a2, false));
        NativeCore.state("settings").remove(key(a2, true));
    }

    @Implementation
    protected static void SettingsController_setListener(long a0, SettingsController a1, long a2, BaseSettingsListener a3) {
        NativeCore.controller("settings", a3);
    }

    @Implementation
    protected static void SettingsController_setPermanentSipConnectionEnabled(long a0, SettingsController a1, boolean a2) {
        NativeCore.state("settings").put("permanentsipconnectionenabled", a2);
    }

    @Implementation
    protected static boolean SettingsController_settingExists(long a0, SettingsController a1, String a2) {
        return NativeCore.state("settings").containsKey(key(a2, false)) || NativeCore.state("settings").containsKey(key(a2, true));
    }

    @Implementation
    protected static long new_BaseSettingsListener() {
        return NativeCore.handle();
    }
}
