// Stands in for the native core: answers SCAJNI's natives from in-memory state (no network, crypto or SIP).
package com.melrarix.nativecore;

import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.sca.ClientConfiguration;
import com.melrarix.secuvoice.swig.sca.Error;
import com.melrarix.secuvoice.swig.sca.Eula;
import com.melrarix.secuvoice.swig.sca.RegistrationStep;
import com.melrarix.secuvoice.swig.sca.RegistrationStepList;
import com.melrarix.secuvoice.swig.sca.SCAController;
import com.melrarix.secuvoice.swig.sca.SCAJNI;
import com.melrarix.secuvoice.swig.sca.UserInputRequest;
import com.melrarix.secuvoice.swig.sca.UserInputRequestType;

import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.sca.SCAJNI", isInAndroidSdk = false)
public class ShadowSCAJNI {
    /** The steps of an activation against the account server, in order. */
    private static final List<RegistrationStep> STEPS = Arrays.asList(RegistrationStep.RST_INITIALIZING,
            RegistrationStep.RST_CONNECTING_TO_SERVER, RegistrationStep.RST_DOWNLOADING_EULA,
            RegistrationStep.RST_AUTHENTICATING, RegistrationStep.RST_RETRIEVING_CLIENT_CONFIGURATION,
            RegistrationStep.RST_CREATING_KEYSTORES, RegistrationStep.RST_ENROLLING_CERTIFICATES,
            RegistrationStep.RST_RETRIEVING_SIPSETTINGS, RegistrationStep.RST_IMPORTING_PLATFORM_CONTACTS,
            RegistrationStep.RST_COMPLETE);

    private static Rec sca() {
        return NativeCore.state("sca");
    }

    private static UserInputRequestType request() {
        return UserInputRequestType.swigToEnum(NativeCore.rec(sca().l("currentuserinputrequest")).i("type", 0));
    }

    private static void step(final RegistrationStep step) {
        sca().put("registrationstep", step.swigValue());
        NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationStepChanged(l, step.swigValue()));
    }

    private static void ask(final UserInputRequestType type, final boolean back) {
        Rec request = new Rec().with("type", type.swigValue()).with("backtransitionpossible", back);
        sca().put("currentuserinputrequest", NativeCore.put(request));
        NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationUserInputRequested(l, NativeCore.put(request.copy())));
    }

    private static void fail(final Error error) {
        NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationError(l, error.swigValue()));
    }

    /** Moves on from an answered request to the next one, or to the end of the activation. */
    private static synchronized void advance(final UserInputRequestType answered) {
        if (request() != answered) {
            return;
        }
        Rec sca = sca();
        switch (answered) {
            case UIR_SERVER_ADDRESS:
                if (sca.s("activationcode").isEmpty() || sca.s("serveraddress").isEmpty()) {
                    return;
                }
                step(RegistrationStep.RST_CONNECTING_TO_SERVER);
                step(RegistrationStep.RST_DOWNLOADING_EULA);
                NativeCore.rec(sca.obj("eula", new Rec())).put("language", sca.s("language"));
                ask(UserInputRequestType.UIR_ACCEPT_EULA, true);
                return;
            case UIR_ACCEPT_EULA:
                step(RegistrationStep.RST_AUTHENTICATING);
                step(RegistrationStep.RST_RETRIEVING_CLIENT_CONFIGURATION);
                Rec configuration = NativeCore.rec(sca.obj("clientconfiguration", new Rec()));
                for (String feature : new String[] {"securepushsupported", "conferencecallsupported",
                        "contactpresencesupported", "contactprofilesupported", "contactspushsupported",
                        "managedchatgroupssupported", "messageattachmentsupported", "messageattachmentsendingallowed",
                        "messagedeliverystatepushsupported", "messagedeliveryreadreceiptssupported",
                        "prepopcontactssupported"}) {
                    configuration.put(feature, !sca.b("without " + feature));
                }
                NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationPrepopSettingsChanged(l, configuration.b("prepopcontactssupported")));
                NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationContactsPushSettingsChanged(l, configuration.b("contactspushsupported")));
                if (!NativeCore.state("keystore").b("passphrase")) {
                    ask(UserInputRequestType.UIR_KEYSTORE_PASSPHRASE, false);
                    return;
                }
                // falls through: the keystore already has its passphrase
            case UIR_KEYSTORE_PASSPHRASE:
                step(RegistrationStep.RST_CREATING_KEYSTORES);
                NativeCore.state("keystore").put("provisioned", true);
                step(RegistrationStep.RST_ENROLLING_CERTIFICATES);
                step(RegistrationStep.RST_RETRIEVING_SIPSETTINGS);
                String host = sca.s("serveraddress");
                String domain = sca.s("serverdomain").isEmpty() ? host : sca.s("serverdomain");
                sca.with("scaserverhostname", host).with("sipserverhostname", host).with("sipserverdomain", domain)
                        .put("sipservercertificateauthority", domain);
                step(RegistrationStep.RST_IMPORTING_PLATFORM_CONTACTS);
                if (!NativeCore.rec(sca.obj("clientconfiguration", new Rec())).b("contactspushsupported")) {
                    ask(UserInputRequestType.UIR_IMPORT_PLATFORM_CONTACTS, false);
                    return;
                }
                // falls through: the server pushes the contacts, there are none to import
            case UIR_IMPORT_PLATFORM_CONTACTS:
                sca.put("activated", true);
                sca.put("currentuserinputrequest", NativeCore.put(new Rec()));
                step(RegistrationStep.RST_COMPLETE);
                NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationComplete(l));
                NativeCore.post(ShadowSipJNI::register);
                return;
            default:
                return;
        }
    }

    @Implementation
    protected static void BaseSCARegistrationListener_director_connect(BaseSCARegistrationListener a0, long a1, boolean a2, boolean a3) {
        // This stub ignores both boolean flags, while SWIG's generated native director_connect
        // uses them to decide whether the native side keeps the listener through a weak or a
        // strong JNI global reference.
        NativeCore.connect(a1, a0);
    }

    @Implementation
    protected static int ClientConfiguration_getKeyStoreMode(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).i("keystoremode", com.melrarix.secuvoice.swig.common.KeyStoreMode.KEYSTORE_MODE_APPLICATION.swigValue());
    }

    @Implementation
    protected static boolean ClientConfiguration_getPushNotificationService(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("pushnotificationservice");
    }

    @Implementation
    protected static boolean ClientConfiguration_isAppLevelAccessControlEnabled(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("applevelaccesscontrolenabled");
    }

    @Implementation
    protected static boolean ClientConfiguration_isConferenceCallSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("conferencecallsupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isContactPresenceSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("contactpresencesupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isContactProfileSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("contactprofilesupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isContactsPushSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("contactspushsupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isManagedChatGroupsSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("managedchatgroupssupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isMessageAttachmentSendingAllowed(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("messageattachmentsendingallowed");
    }

    @Implementation
    protected static boolean ClientConfiguration_isMessageAttachmentSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("messageattachmentsupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isMessageDeliveryReadReceiptsSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("messagedeliveryreadreceiptssupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isMessageDeliveryStatePushSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("messagedeliverystatepushsupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isPrepopContactsSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("prepopcontactssupported");
    }

    @Implementation
    protected static boolean ClientConfiguration_isSecurePushSupported(long a0, ClientConfiguration a1) {
        return NativeCore.rec(a0).b("securepushsupported");
    }

    @Implementation
    protected static String Eula_getLanguage(long a0, Eula a1) {
        return NativeCore.rec(a0).s("language");
    }

    @Implementation
    protected static String Eula_getText(long a0, Eula a1) {
        return NativeCore.rec(a0).s("text");
    }

    @Implementation
    protected static void Eula_setText(long a0, Eula a1, String a2) {
        NativeCore.rec(a0).put("text", a2);
    }

    @Implementation
    protected static void RegistrationStepList_add(long a0, RegistrationStepList a1, int a2) {
        NativeCore.list(a0).add(a2);
    }

    @Implementation
    protected static void RegistrationStepList_clear(long a0, RegistrationStepList a1) {
        NativeCore.list(a0).clear();
    }

    @Implementation
    protected static int RegistrationStepList_get(long a0, RegistrationStepList a1, int a2) {
        return (Integer) NativeCore.list(a0).get(a2);
    }

    @Implementation
    protected static boolean RegistrationStepList_isEmpty(long a0, RegistrationStepList a1) {
        return NativeCore.list(a0).isEmpty();
    }

    @Implementation
    protected static long RegistrationStepList_size(long a0, RegistrationStepList a1) {
        return NativeCore.list(a0).size();
    }

    @Implementation
    protected static void SCAController_acceptDeviceConfig(long a0, SCAController a1) {
        advance(UserInputRequestType.UIR_ACCEPT_DEVICE_CONFIG);
    }

    @Implementation
    protected static void SCAController_acceptEula(long a0, SCAController a1) {
        advance(UserInputRequestType.UIR_ACCEPT_EULA);
    }

    @Implementation
    protected static void SCAController_acceptSipPassword(long a0, SCAController a1) {
        advance(UserInputRequestType.UIR_ACCEPT_SIP_PASSWORD);
    }

    @Implementation
    protected static void SCAController_appLevelAccessControlConfigured(long a0, SCAController a1) {
        sca().put("applevelaccesscontrolresetneeded", false);
    }

    @Implementation
    protected static void SCAController_back(long a0, SCAController a1) {
        if (NativeCore.rec(sca().l("currentuserinputrequest")).b("backtransitionpossible")) {
            step(RegistrationStep.RST_INITIALIZING);
            ask(UserInputRequestType.UIR_ACTIVATION_CODE, false);
        }
    }

    @Implementation
    protected static void SCAController_cancelRegistration(long a0, SCAController a1) {
        sca().put("currentuserinputrequest", NativeCore.put(new Rec()));
        step(RegistrationStep.RST_INACTIVE);
        NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationCanceled(l));
    }

    @Implementation
    protected static void SCAController_enterActivationCode(long a0, SCAController a1, String a2) {
        sca().put("activationcode", a2 == null ? "" : a2.trim());
        if (sca().s("activationcode").isEmpty()) {
            fail(Error.E_INVALID_ACTIVATION_CODE);
            return;
        }
        // The server comes next (a scanned code hands it over at once).
        if (request() == UserInputRequestType.UIR_ACTIVATION_CODE) {
            ask(UserInputRequestType.UIR_SERVER_ADDRESS, true);
        }
    }

    @Implementation
    protected static void SCAController_enterKeystorePassphrase(long a0, SCAController a1, long a2, SecretString a3) {
        if (ShadowKeystoreJNI.setPassphrase(NativeCore.bytes(a2)) && ShadowKeystoreJNI.unlock(NativeCore.bytes(a2))) {
            advance(UserInputRequestType.UIR_KEYSTORE_PASSPHRASE);
        } else {
            fail(Error.E_KEYSTORE_CREATION);
        }
    }

    @Implementation
    protected static void SCAController_enterOtp(long a0, SCAController a1, String a2) {
        sca().put("otp", a2);
        advance(UserInputRequestType.UIR_OTP);
    }

    @Implementation
    protected static void SCAController_enterServerAddress__SWIG_0(long a0, SCAController a1, String a2, String a3) {
        sca().with("serveraddress", a2).put("serverdomain", a3 == null ? "" : a3);
        advance(UserInputRequestType.UIR_SERVER_ADDRESS);
    }

    @Implementation
    protected static void SCAController_enterServerAddress__SWIG_1(long a0, SCAController a1, String a2) {
        sca().put("serveraddress", a2);
        advance(UserInputRequestType.UIR_SERVER_ADDRESS);
    }

    @Implementation
    protected static String SCAController_getActivationCode(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("activationcode");
    }

    @Implementation
    protected static long SCAController_getAppLevelAccessControlResetDaysLeft(long a0, SCAController a1) {
        // -1: the server set no expiry for the app PIN.
        return NativeCore.rec(a0).i("applevelaccesscontrolresetdaysleft", -1);
    }

    @Implementation
    protected static String SCAController_getAuthUsername(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("authusername");
    }

    @Implementation
    protected static long SCAController_getClientConfiguration(long a0, SCAController a1) {
        return NativeCore.rec(a0).obj("clientconfiguration", new Rec());
    }

    @Implementation
    protected static long SCAController_getCurrentUserInputRequest(long a0, SCAController a1) {
        return NativeCore.rec(a0).obj("currentuserinputrequest", new Rec());
    }

    @Implementation
    protected static long SCAController_getEula(long a0, SCAController a1) {
        return NativeCore.rec(a0).obj("eula", new Rec());
    }

    @Implementation
    protected static String SCAController_getMsisdn(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("msisdn");
    }

    @Implementation
    protected static int SCAController_getRegistrationStep(long a0, SCAController a1) {
        return NativeCore.rec(a0).i("registrationstep", com.melrarix.secuvoice.swig.sca.RegistrationStep.RST_INACTIVE.swigValue());
    }

    @Implementation
    protected static long SCAController_getRegistrationStepsList(long a0, SCAController a1) {
        return NativeCore.rec(a0).obj("registrationstepslist", new java.util.ArrayList<Object>());
    }

    @Implementation
    protected static String SCAController_getScaServerHostName(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("scaserverhostname");
    }

    @Implementation
    protected static int SCAController_getSecondsUntilNextAutoScaIsPossible(long a0, SCAController a1) {
        return (int) NativeCore.rec(a0).l("secondsuntilnextautoscaispossible");
    }

    @Implementation
    protected static String SCAController_getServerAddress(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("serveraddress");
    }

    @Implementation
    protected static String SCAController_getServerDomain(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("serverdomain");
    }

    @Implementation
    protected static long SCAController_getSipPassword(long a0, SCAController a1) {
        return NativeCore.rec(a0).obj("sippassword", new Rec());
    }

    @Implementation
    protected static String SCAController_getSipServerCertificateAuthority(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("sipservercertificateauthority");
    }

    @Implementation
    protected static String SCAController_getSipServerDomain(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("sipserverdomain");
    }

    @Implementation
    protected static String SCAController_getSipServerHostName(long a0, SCAController a1) {
        return NativeCore.rec(a0).s("sipserverhostname");
    }

    @Implementation
    protected static void SCAController_importPlatformContactsDone(long a0, SCAController a1) {
        advance(UserInputRequestType.UIR_IMPORT_PLATFORM_CONTACTS);
    }

    @Implementation
    protected static boolean SCAController_isActivated(long a0, SCAController a1) {
        return NativeCore.rec(a0).b("activated");
    }

    @Implementation
    protected static boolean SCAController_isAppLevelAccessControlEnabled(long a0, SCAController a1) {
        return NativeCore.rec(a0).b("applevelaccesscontrolenabled");
    }

    @Implementation
    protected static boolean SCAController_isAppLevelAccessControlResetNeeded(long a0, SCAController a1) {
        return NativeCore.rec(a0).b("applevelaccesscontrolresetneeded");
    }

    @Implementation
    protected static void SCAController_platformSecurityEnabled(long a0, SCAController a1) {
        NativeCore.state("keystore").put("platform", true);
    }

    @Implementation
    protected static void SCAController_refreshCerts(long a0, SCAController a1) {
        NativeCore.state("sca").put("certsrefreshed", System.currentTimeMillis());
    }

    @Implementation
    protected static void SCAController_refreshSettings(long a0, SCAController a1) {
        NativeCore.state("sca").put("settingsrefreshed", System.currentTimeMillis());
    }

    @Implementation
    protected static void SCAController_requestNewOtp(long a0, SCAController a1) {
        if (request() == UserInputRequestType.UIR_OTP) {
            ask(UserInputRequestType.UIR_OTP, false);
        }
    }

    @Implementation
    protected static void SCAController_setActivationCode(long a0, SCAController a1, String a2) {
        NativeCore.rec(a0).put("activationcode", a2);
    }

    @Implementation
    protected static void SCAController_setServerAddress(long a0, SCAController a1, String a2) {
        NativeCore.rec(a0).put("serveraddress", a2);
    }

    @Implementation
    protected static void SCAController_setServerDomain(long a0, SCAController a1, String a2) {
        NativeCore.rec(a0).put("serverdomain", a2);
    }

    @Implementation
    protected static void SCAController_softTokenLoaded(long a0, SCAController a1, long a2, SecretString a3) {
        advance(UserInputRequestType.UIR_USE_SOFT_TOKEN);
    }

    @Implementation
    protected static void SCAController_startRegistration(long a0, SCAController a1, String a2, String a3) {
        Rec sca = sca();
        // A new activation replaces the account's former one.
        sca.with("language", a2).with("activated", false).put("platform", a3);
        NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationStarted(l));
        java.util.ArrayList<Object> steps = new java.util.ArrayList<>();
        for (RegistrationStep step : STEPS) {
            steps.add(step.swigValue());
        }
        sca.put("registrationstepslist", NativeCore.put(steps));
        NativeCore.fire("sca", (BaseSCARegistrationListener l) -> SCAJNI.SwigDirector_BaseSCARegistrationListener_onScaRegistrationStepsListChanged(l));
        step(RegistrationStep.RST_INITIALIZING);
        ask(UserInputRequestType.UIR_ACTIVATION_CODE, false);
    }

    @Implementation
    protected static void SCAController_transportKeyLoaded(long a0, SCAController a1, long a2, SecretString a3) {
        advance(UserInputRequestType.UIR_TRANSPORT_KEY);
    }

    @Implementation
    protected static void SCAController_userAuthenticated(long a0, SCAController a1) {
        advance(UserInputRequestType.UIR_AUTHENTICATE_USER);
    }

    @Implementation
    protected static boolean UserInputRequest_backTransitionPossible(long a0, UserInputRequest a1) {
        return NativeCore.rec(a0).b("backtransitionpossible");
    }

    @Implementation
    protected static int UserInputRequest_getType(long a0, UserInputRequest a1) {
        return NativeCore.rec(a0).i("type", com.melrarix.secuvoice.swig.sca.UserInputRequestType.UIR_NONE.swigValue());
    }

    @Implementation
    protected static long new_BaseSCARegistrationListener() {
        return NativeCore.handle();
    }
}
