// Stands in for the native core: answers CoreHelperJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;


@Implements(className = "com.melrarix.secuvoice.swig.core.CoreHelperJNI", isInAndroidSdk = false)
public class ShadowCoreHelperJNI {
    @Resetter
    public static void reset() {
        NativeCore.reset();
    }


    @Implementation
    protected static void BaseAndroidPlatformKeystoreConnector_director_connect(com.melrarix.secuvoice.swig.core.BaseAndroidPlatformKeystoreConnector a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static void BaseShellListener_director_connect(com.melrarix.secuvoice.swig.core.BaseShellListener a0, long a1, boolean a2, boolean a3) {
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static long CoreConfig_getFileSystemEnvironment(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1) {
        return NativeCore.rec(a0).obj("filesystemenvironment", new Rec());
    }

    @Implementation
    protected static boolean CoreConfig_isWrapped(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1) {
        return NativeCore.rec(a0).b("wrapped");
    }

    @Implementation
    protected static void CoreConfig_setFileSystemEnvironment(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1, long a2, com.melrarix.secuvoice.swig.common.FileSystem a3) {
        NativeCore.rec(a0).put("filesystemenvironment", a2);
    }

    @Implementation
    protected static void CoreConfig_setProductFlavor(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1, int a2) {
        NativeCore.rec(a0).put("productflavor", a2);
    }

    @Implementation
    protected static void CoreConfig_setStaticKeystorePass(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1, String a2) {
        NativeCore.rec(a0).put("statickeystorepass", a2);
    }

    @Implementation
    protected static void CoreConfig_setUserAgent(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1, String a2) {
        NativeCore.rec(a0).put("useragent", a2);
    }

    @Implementation
    protected static void CoreConfig_setWrapped(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1, boolean a2) {
        NativeCore.rec(a0).put("wrapped", a2);
    }

    @Implementation
    protected static long CoreConfig_sipConfiguration__SWIG_0(long a0, com.melrarix.secuvoice.swig.core.CoreConfig a1) {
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
    protected static long createAttachmentController(long a0, com.melrarix.secuvoice.swig.attachment.BaseAttachmentListener a1) {
        return NativeCore.controller("attachment", a1);
    }

    @Implementation
    protected static long createCallController(long a0, com.melrarix.secuvoice.swig.securecall.BaseCallListener a1) {
        return NativeCore.controller("call", a1);
    }

    @Implementation
    protected static long createCalllogController(long a0, com.melrarix.secuvoice.swig.calllog.BaseCalllogListener a1) {
        return NativeCore.controller("calllog", a1);
    }

    @Implementation
    protected static boolean createCoreSingleton(long a0, com.melrarix.secuvoice.swig.core.BaseShellListener a1, long a2, com.melrarix.secuvoice.swig.core.BaseAndroidPlatformKeystoreConnector a3, long a4, com.melrarix.secuvoice.swig.core.CoreConfig a5) {
        NativeCore.state("core").with("config", a4).with("shell", a1).with("connector", a3).put("created", true);
        return true;
    }

    @Implementation
    protected static long createKeystoreController(long a0, com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener a1) {
        return NativeCore.controller("keystore", a1);
    }

    @Implementation
    protected static long createMessageController(long a0, com.melrarix.secuvoice.swig.message.BaseMessageListener a1) {
        return NativeCore.controller("message", a1);
    }

    @Implementation
    protected static long createRegistrar(long a0, com.melrarix.secuvoice.swig.sip.BaseRegistrationListener a1) {
        return NativeCore.controller("sip", a1);
    }

    @Implementation
    protected static long createScaController(long a0, com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener a1) {
        return NativeCore.controller("sca", a1);
    }

    @Implementation
    protected static long createSecureContactsController(long a0, com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener a1) {
        return NativeCore.controller("contacts", a1);
    }

    @Implementation
    protected static long createSettingsController(long a0, com.melrarix.secuvoice.swig.settings.BaseSettingsListener a1) {
        return NativeCore.controller("settings", a1);
    }

    @Implementation
    protected static long createTimelineController(long a0, com.melrarix.secuvoice.swig.timeline.BaseTimelineListener a1) {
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
    protected static void setPushConfiguration(long a0, com.melrarix.secuvoice.swig.common.PushConfigurations a1) {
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
