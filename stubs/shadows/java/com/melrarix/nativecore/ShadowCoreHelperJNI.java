// Stands in for the native core: answers CoreHelperJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import android.app.ActivityManager;

import com.melrarix.secuvoice.swig.attachment.BaseAttachmentListener;
import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.PushConfigurations;
import com.melrarix.secuvoice.swig.core.BaseAndroidPlatformKeystoreConnector;
import com.melrarix.secuvoice.swig.core.BaseShellListener;
import com.melrarix.secuvoice.swig.core.CoreConfig;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.timeline.BaseTimelineListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(className = "com.melrarix.secuvoice.swig.core.CoreHelperJNI", isInAndroidSdk = false)
public class ShadowCoreHelperJNI {
    @Implementation
    protected static void BaseAndroidPlatformKeystoreConnector_director_connect(BaseAndroidPlatformKeystoreConnector a0, long a1, boolean a2, boolean a3) {
        // Both boolean flags are ignored in this stub. SWIG's generated director_connect passes
        // them to the native director, which uses them to choose between a weak and a strong
        // global reference to the Java listener.
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static void BaseShellListener_director_connect(BaseShellListener a0, long a1, boolean a2, boolean a3) {
        // The ownership and weak-reference flags are ignored here too. SWIG's generated
        // director_connect uses them when the native director takes its reference to the Java
        // listener.
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static long CoreConfig_getFileSystemEnvironment(long a0, CoreConfig a1) {
        return NativeCore.rec(a0).obj("filesystemenvironment", new Rec());
    }

    @Implementation
    protected static boolean CoreConfig_isWrapped(long a0, CoreConfig a1) {
        return NativeCore.rec(a0).b("wrapped");
    }

    @Implementation
    protected static void CoreConfig_setFileSystemEnvironment(long a0, CoreConfig a1, long a2, FileSystem a3) {
        NativeCore.rec(a0).put("filesystemenvironment", a2);
    }

    @Implementation
    protected static void CoreConfig_setProductFlavor(long a0, CoreConfig a1, int a2) {
        NativeCore.rec(a0).put("productflavor", a2);
    }

    @Implementation
    protected static void CoreConfig_setStaticKeystorePass(long a0, CoreConfig a1, String a2) {
        NativeCore.rec(a0).put("statickeystorepass", a2);
    }

    @Implementation
    protected static void CoreConfig_setUserAgent(long a0, CoreConfig a1, String a2) {
        NativeCore.rec(a0).put("useragent", a2);
    }

    @Implementation
    protected static void CoreConfig_setWrapped(long a0, CoreConfig a1, boolean a2) {
        NativeCore.rec(a0).put("wrapped", a2);
    }

    @Implementation
    protected static long CoreConfig_sipConfiguration__SWIG_0(long a0, CoreConfig a1) {
        return NativeCore.rec(a0).obj("sipconfiguration", new Rec());
    }

    @Implementation
    protected static void appEnteredBackground() {
        NativeCore.state("core").put("foreground", false);
    }

    @Implementation
    protected static void appEnteredForeground() {
        NativeCore.state("core").put("foreground", true);
    }

    @Implementation
    protected static long createAttachmentController(long a0, BaseAttachmentListener a1) {
        return NativeCore.controller("attachment", a1);
    }

    @Implementation
    protected static long createCallController(long a0, BaseCallListener a1) {
        return NativeCore.controller("call", a1);
    }

    @Implementation
    protected static long createCalllogController(long a0, BaseCalllogListener a1) {
        return NativeCore.controller("calllog", a1);
    }

    @Implementation
    protected static boolean createCoreSingleton(long a0, BaseShellListener a1, long a2, BaseAndroidPlatformKeystoreConnector a3, long a4, CoreConfig a5) {
        NativeCore.state("core").with("config", a4).with("shell", a1).with("connector", a3).put("created", true);
        // The device the core starts on reports its memory, as a device does (Robolectric's reports none).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        memory.threshold = 256L << 20;
        Shadow.<ShadowActivityManager>extract(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        return true;
    }

    @Implementation
    protected static long createKeystoreController(long a0, BaseKeystoreListener a1) {
        return NativeCore.controller("keystore", a1);
    }

    @Implementation
    protected static long createMessageController(long a0, BaseMessageListener a1) {
        return NativeCore.controller("message", a1);
    }

    @Implementation
    protected static long createRegistrar(long a0, BaseRegistrationListener a1) {
        return NativeCore.controller("sip", a1);
    }

    @Implementation
    protected static long createScaController(long a0, BaseSCARegistrationListener a1) {
        return NativeCore.controller("sca", a1);
    }

    @Implementation
    protected static long createSecureContactsController(long a0, BaseSecureContactsListener a1) {
        return NativeCore.controller("contacts", a1);
    }

    @Implementation
    protected static long createSettingsController(long a0, BaseSettingsListener a1) {
        return NativeCore.controller("settings", a1);
    }

    @Implementation
    protected static long createTimelineController(long a0, BaseTimelineListener a1) {
        return NativeCore.controller("timeline", a1);
    }

    @Implementation
    protected static void handleConnectionChanged(boolean a0) {
        NativeCore.state("core").put("connected", a0);
        if (a0) {
            ShadowSipJNI.register();
        } else {
            ShadowSipJNI.unregister();
        }
    }

    @Implementation
    protected static void handlePushNotification() {
        ShadowSipJNI.register();
    }

    @Implementation
    protected static long new_BaseAndroidPlatformKeystoreConnector() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_BaseShellListener() {
        return NativeCore.handle();
    }

    @Implementation
    protected static long new_SipConfig() {
        return NativeCore.put(new Rec());
    }

    @Implementation
    protected static void pauseRegistration() {
        NativeCore.state("sip").put("registrationpaused", true);
        ShadowSipJNI.unregister();
    }

    @Implementation
    protected static void releaseCoreSingleton() {
        NativeCore.state("core").put("started", false);
    }

    @Implementation
    protected static void resumeRegistration() {
        NativeCore.state("sip").put("registrationpaused", false);
        ShadowSipJNI.register();
    }

    @Implementation
    protected static void setPreferredAddressFamily(int a0) {
        NativeCore.state("core").put("addressfamily", a0);
    }

    @Implementation
    protected static void setPushConfiguration(long a0, PushConfigurations a1) {
        NativeCore.state("core").put("push", new java.util.LinkedHashMap<>(NativeCore.map(a0)));
    }

    @Implementation
    protected static void startCoreSingleton() {
        NativeCore.state("core").put("started", true);
        ShadowSipJNI.register();
    }

    @Implementation
    protected static void triggerRegistration() {
        ShadowSipJNI.register();
    }
}
