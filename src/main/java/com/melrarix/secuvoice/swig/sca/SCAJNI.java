/*
 * Declares the native entry points that the wrapper classes of this package use to drive a
 * registration controller and to read or change its client configuration, EULA, EWS settings, step
 * list and user-input requests. It also holds static forwarding methods that deliver listener
 * events as enums and wrappers. Instance calls take the object's native pointer as a long followed
 * by the Java wrapper, objects come back as bare long pointers, and enum-like values cross as int
 * codes. Objects are created through new_ methods and freed through delete_ methods. The static
 * initializer runs module setup before any of these methods is used.
 */
package com.melrarix.secuvoice.swig.sca;

import com.melrarix.secuvoice.swig.common.SecretString;

public class SCAJNI {
    /**
     * Takes the listener before its pointer, the reverse of the instance calls further down, and
     * passes takeOwnership through unchanged, so keep that argument order when calling it.
     */
    public static final native void BaseSCARegistrationListener_change_ownership(BaseSCARegistrationListener baseSCARegistrationListener, long cPtr, boolean takeOwnership);

    /**
     * Connects a listener wrapper to the native object at cPtr, handing cMemOwn and weakGlobal to
     * native code as given; like change_ownership it puts the wrapper first.
     */
    public static final native void BaseSCARegistrationListener_director_connect(BaseSCARegistrationListener baseSCARegistrationListener, long cPtr, boolean cMemOwn, boolean weakGlobal);

    /**
     * Listener calls from here on take the native pointer and then the wrapper; because the
     * wrapper is a JNI argument it stays referenced for the whole call and cannot be finalized
     * while native code uses cPtr.
     */
    public static final native boolean BaseSCARegistrationListener_isPlatformReadyForAutoSca(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    /**
     * Automatic registration has its own start and end events, separate from
     * onScaRegistrationStarted and onScaRegistrationComplete.
     */
    public static final native void BaseSCARegistrationListener_onAutomaticScaRegistrationEnded(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    public static final native void BaseSCARegistrationListener_onAutomaticScaRegistrationStarted(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    public static final native void BaseSCARegistrationListener_onScaRegistrationCanceled(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    public static final native void BaseSCARegistrationListener_onScaRegistrationComplete(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    /**
     * Settings-change events carry only the new enabled flag.
     */
    public static final native void BaseSCARegistrationListener_onScaRegistrationContactsPushSettingsChanged(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener, boolean enabled);

    /**
     * The error arrives as an int code, the same form that
     * SwigDirector_BaseSCARegistrationListener_onScaRegistrationError turns back into an Error
     * with Error.swigToEnum.
     */
    public static final native void BaseSCARegistrationListener_onScaRegistrationError(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener, int error);

    public static final native void BaseSCARegistrationListener_onScaRegistrationPrepopSettingsChanged(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener, boolean enabled);

    public static final native void BaseSCARegistrationListener_onScaRegistrationStarted(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    /**
     * A separate native entry from onScaRegistrationStarted above, and the only listener event
     * here with such an explicit variant; keep both bound under their own names.
     */
    public static final native void BaseSCARegistrationListener_onScaRegistrationStartedSwigExplicitBaseSCARegistrationListener(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    /**
     * step is an int code of the kind that
     * SwigDirector_BaseSCARegistrationListener_onScaRegistrationStepChanged converts with
     * RegistrationStep.swigToEnum.
     */
    public static final native void BaseSCARegistrationListener_onScaRegistrationStepChanged(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener, int step);

    public static final native void BaseSCARegistrationListener_onScaRegistrationStepsListChanged(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    /**
     * The request crosses as its own pointer plus wrapper, in addition to the listener pair.
     */
    public static final native void BaseSCARegistrationListener_onScaRegistrationUserInputRequested(long cPtr, BaseSCARegistrationListener baseSCARegistrationListener, long requestCPtr, UserInputRequest userInputRequest);

    /**
     * Day counts, the version and the RTP thresholds cross as long, while feature switches cross
     * as boolean.
     */
    public static final native long ClientConfiguration_getAppLevelAccessControlRenewalDays(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_getAutoPin(long cPtr, ClientConfiguration clientConfiguration);

    /**
     * Codec and key store modes come back as bare int codes, not enum constants.
     */
    public static final native int ClientConfiguration_getCodecMode(long cPtr, ClientConfiguration clientConfiguration);

    public static final native int ClientConfiguration_getKeyStoreMode(long cPtr, ClientConfiguration clientConfiguration);

    public static final native long ClientConfiguration_getMinimumVersion(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_getPushNotificationService(long cPtr, ClientConfiguration clientConfiguration);

    public static final native long ClientConfiguration_getRtpDegradedThresholdInSeconds(long cPtr, ClientConfiguration clientConfiguration);

    public static final native long ClientConfiguration_getRtpTimeoutThresholdInSeconds(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_getSipPasswordRenewal(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_getSipServerPasswordPersistency(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isAppLevelAccessControlEnabled(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isCertificateServiceSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isConferenceCallSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isContactPresenceSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isContactProfileSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isContactsPushSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isManagedChatGroupsSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isMessageAttachmentSendingAllowed(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isMessageAttachmentSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isMessageContentRecordingEnabled(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isMessageDeliveryReadReceiptsSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isMessageDeliveryStatePushSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isPrepopContactsSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isRestoreRemoteChatGroupsSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isSecurePushSupported(long cPtr, ClientConfiguration clientConfiguration);

    public static final native boolean ClientConfiguration_isSipServerMessageFanoutSupported(long cPtr, ClientConfiguration clientConfiguration);

    /**
     * Unlike its neighbours this getter has no get or is prefix; its setter is
     * ClientConfiguration_setScaHostname.
     */
    public static final native String ClientConfiguration_scaHostname(long cPtr, ClientConfiguration clientConfiguration);

    public static final native void ClientConfiguration_setAppLevelAccessControl(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setAppLevelAccessControlRenewalDays(long cPtr, ClientConfiguration clientConfiguration, long value);

    public static final native void ClientConfiguration_setCertificateServiceSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setConferenceCallSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setContactPresenceSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setContactProfileSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    /**
     * The setters for contacts push, message content recording and prepop contacts carry an Is in
     * their names, pairing with the is getters above; bind them under these exact names.
     */
    public static final native void ClientConfiguration_setIsContactsPushSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setIsMessageContentRecordingEnabled(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setIsPrepopContactsSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setManagedChatGroupsSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setMessageAttachmentSendingAllowed(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setMessageAttachmentSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setMessageDeliveryReadReceiptsSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setMessageDeliveryStatePushSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    /**
     * The version and the thresholds are written as long, matching their getters.
     */
    public static final native void ClientConfiguration_setMinimumVersion(long cPtr, ClientConfiguration clientConfiguration, long value);

    public static final native void ClientConfiguration_setPushNotificationService(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setRestoreRemoteChatGroupsSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setRtpDegradedThresholdInSeconds(long cPtr, ClientConfiguration clientConfiguration, long value);

    public static final native void ClientConfiguration_setRtpTimeoutThresholdInSeconds(long cPtr, ClientConfiguration clientConfiguration, long value);

    public static final native void ClientConfiguration_setScaHostname(long cPtr, ClientConfiguration clientConfiguration, String value);

    public static final native void ClientConfiguration_setSecurePushSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    public static final native void ClientConfiguration_setSipServerMessageFanoutSupported(long cPtr, ClientConfiguration clientConfiguration, boolean value);

    /**
     * Reads a native default value; it takes no pointer because it belongs to no object.
     */
    public static final native long DEFAULT_RTP_DEGRADED_THRESHOLD_IN_SECONDS_get();

    public static final native long DEFAULT_RTP_TIMEOUT_THRESHOLD_IN_SECONDS_get();

    public static final native long Eula_getHash(long cPtr, Eula eula);

    public static final native String Eula_getLanguage(long cPtr, Eula eula);

    public static final native String Eula_getText(long cPtr, Eula eula);

    /**
     * EULA language and text are written as plain Strings; among the Eula getters only getHash
     * returns a long.
     */
    public static final native void Eula_setLanguage(long cPtr, Eula eula, String value);

    public static final native void Eula_setText(long cPtr, Eula eula, String value);

    public static final native String EwsSettings_getDomain(long cPtr, EwsSettings ewsSettings);

    /**
     * Returns a native pointer rather than a String, so callers get the password as an object to
     * wrap; its setter takes a SecretString as pointer plus wrapper.
     */
    public static final native long EwsSettings_getPassword(long cPtr, EwsSettings ewsSettings);

    public static final native String EwsSettings_getServer(long cPtr, EwsSettings ewsSettings);

    public static final native String EwsSettings_getUser(long cPtr, EwsSettings ewsSettings);

    public static final native boolean EwsSettings_incomplete(long cPtr, EwsSettings ewsSettings);

    public static final native void EwsSettings_setDomain(long cPtr, EwsSettings ewsSettings, String value);

    /**
     * The SecretString is passed as its pointer followed by its wrapper, which keeps that wrapper
     * referenced for the call; every SecretString parameter below follows the same pattern.
     */
    public static final native void EwsSettings_setPassword(long cPtr, EwsSettings ewsSettings, long passwordCPtr, SecretString password);

    public static final native void EwsSettings_setServer(long cPtr, EwsSettings ewsSettings, String value);

    public static final native void EwsSettings_setUser(long cPtr, EwsSettings ewsSettings, String value);

    /**
     * Steps are added and read as int codes; size comes back as long while get takes an int index,
     * so a loop over the list narrows the size to int.
     */
    public static final native void RegistrationStepList_add(long cPtr, RegistrationStepList registrationStepList, int step);

    public static final native void RegistrationStepList_clear(long cPtr, RegistrationStepList registrationStepList);

    public static final native int RegistrationStepList_get(long cPtr, RegistrationStepList registrationStepList, int index);

    public static final native boolean RegistrationStepList_isEmpty(long cPtr, RegistrationStepList registrationStepList);

    public static final native long RegistrationStepList_size(long cPtr, RegistrationStepList registrationStepList);

    /**
     * Controller methods follow the pointer-then-wrapper pattern; every action below, from
     * acceptClientConfiguration to userAuthenticated, returns void, so no result comes back from
     * the call itself.
     */
    public static final native void SCAController_acceptClientConfiguration(long cPtr, SCAController sCAController);

    public static final native void SCAController_acceptDeviceConfig(long cPtr, SCAController sCAController);

    public static final native void SCAController_acceptEula(long cPtr, SCAController sCAController);

    public static final native void SCAController_acceptSipPassword(long cPtr, SCAController sCAController);

    public static final native void SCAController_appLevelAccessControlConfigured(long cPtr, SCAController sCAController);

    public static final native void SCAController_back(long cPtr, SCAController sCAController);

    public static final native void SCAController_cancelRegistration(long cPtr, SCAController sCAController);

    public static final native void SCAController_deleteEwsSettings(long cPtr, SCAController sCAController);

    public static final native void SCAController_enterActivationCode(long cPtr, SCAController sCAController, String activationCode);

    /**
     * The passphrase crosses as a SecretString pointer-wrapper pair, not as a String.
     */
    public static final native void SCAController_enterKeystorePassphrase(long cPtr, SCAController sCAController, long passphraseCPtr, SecretString passphrase);

    public static final native void SCAController_enterOtp(long cPtr, SCAController sCAController, String otp);

    /**
     * Takes two secrets, each as its own pointer followed by its wrapper, first then second.
     */
    public static final native void SCAController_enterRecoveryQuestionAnswer(long cPtr, SCAController sCAController, long firstSecretCPtr, SecretString firstSecret, long secondSecretCPtr, SecretString secondSecret);

    /**
     * Two overloads told apart by suffix: __SWIG_0 takes an address and a domain, __SWIG_1 the
     * address alone.
     */
    public static final native void SCAController_enterServerAddress__SWIG_0(long cPtr, SCAController sCAController, String serverAddress, String serverDomain);

    public static final native void SCAController_enterServerAddress__SWIG_1(long cPtr, SCAController sCAController, String serverAddress);

    public static final native String SCAController_getActivationCode(long cPtr, SCAController sCAController);

    public static final native long SCAController_getAppLevelAccessControlResetDaysLeft(long cPtr, SCAController sCAController);

    public static final native String SCAController_getAuthUsername(long cPtr, SCAController sCAController);

    /**
     * Returns a bare native pointer instead of a wrapper; getCurrentUserInputRequest, getEula,
     * getEwsSettings, getRegistrationStepsList and getSipPassword do the same, and wrapping them
     * is left to the caller.
     */
    public static final native long SCAController_getClientConfiguration(long cPtr, SCAController sCAController);

    /**
     * A UserInputRequest built from this pointer must use the two-argument constructor, whose
     * cMemOwn flag decides whether that wrapper's delete frees the native request.
     */
    public static final native long SCAController_getCurrentUserInputRequest(long cPtr, SCAController sCAController);

    public static final native long SCAController_getEula(long cPtr, SCAController sCAController);

    public static final native long SCAController_getEwsSettings(long cPtr, SCAController sCAController);

    public static final native String SCAController_getMsisdn(long cPtr, SCAController sCAController);

    public static final native String SCAController_getOtp(long cPtr, SCAController sCAController);

    /**
     * Error and step come back as int codes, the same type that the listener forwarding methods
     * receive before converting them to enums.
     */
    public static final native int SCAController_getRegistrationError(long cPtr, SCAController sCAController);

    public static final native int SCAController_getRegistrationStep(long cPtr, SCAController sCAController);

    public static final native long SCAController_getRegistrationStepsList(long cPtr, SCAController sCAController);

    public static final native String SCAController_getSSCPkiIdentifier(long cPtr, SCAController sCAController);

    public static final native String SCAController_getScaServerHostName(long cPtr, SCAController sCAController);

    /**
     * The wait is an int count of seconds.
     */
    public static final native int SCAController_getSecondsUntilNextAutoScaIsPossible(long cPtr, SCAController sCAController);

    public static final native String SCAController_getServerAddress(long cPtr, SCAController sCAController);

    public static final native String SCAController_getServerDomain(long cPtr, SCAController sCAController);

    public static final native long SCAController_getSipPassword(long cPtr, SCAController sCAController);

    public static final native String SCAController_getSipServerCertificateAuthority(long cPtr, SCAController sCAController);

    public static final native String SCAController_getSipServerDomain(long cPtr, SCAController sCAController);

    public static final native String SCAController_getSipServerHostName(long cPtr, SCAController sCAController);

    public static final native String SCAController_getSipUsername(long cPtr, SCAController sCAController);

    /**
     * The time is returned as a String, not as a numeric value.
     */
    public static final native String SCAController_getTimeofLastSuccessfulRegistration(long cPtr, SCAController sCAController);

    public static final native void SCAController_importPlatformContactsDone(long cPtr, SCAController sCAController);

    /**
     * State queries such as isActivated and isUnlockKeyStoreRequired return a boolean and take
     * only the pointer pair.
     */
    public static final native boolean SCAController_isActivated(long cPtr, SCAController sCAController);

    public static final native boolean SCAController_isAppLevelAccessControlEnabled(long cPtr, SCAController sCAController);

    public static final native boolean SCAController_isAppLevelAccessControlResetNeeded(long cPtr, SCAController sCAController);

    public static final native boolean SCAController_isUnlockKeyStoreRequired(long cPtr, SCAController sCAController);

    public static final native void SCAController_platformSecurityEnabled(long cPtr, SCAController sCAController);

    public static final native void SCAController_refreshCerts(long cPtr, SCAController sCAController);

    public static final native void SCAController_refreshSettings(long cPtr, SCAController sCAController);

    public static final native void SCAController_requestNewOtp(long cPtr, SCAController sCAController);

    /**
     * The plain setters for activation code, OTP, server address and server domain are separate
     * native entries from the enter methods above, though they take the same Strings.
     */
    public static final native void SCAController_setActivationCode(long cPtr, SCAController sCAController, String activationCode);

    /**
     * EwsSettings are passed as pointer plus wrapper, mirroring getEwsSettings, which hands back a
     * pointer.
     */
    public static final native void SCAController_setEwsSettings(long cPtr, SCAController sCAController, long ewsSettingsCPtr, EwsSettings ewsSettings);

    public static final native void SCAController_setOtp(long cPtr, SCAController sCAController, String otp);

    public static final native void SCAController_setServerAddress(long cPtr, SCAController sCAController, String serverAddress);

    public static final native void SCAController_setServerDomain(long cPtr, SCAController sCAController, String serverDomain);

    public static final native void SCAController_skipKeystorePassphrase(long cPtr, SCAController sCAController);

    public static final native void SCAController_skipRecoveryQuestionAnswer(long cPtr, SCAController sCAController);

    /**
     * softTokenLoaded and transportKeyLoaded pass their secrets as SecretString pairs, like the
     * entry methods above.
     */
    public static final native void SCAController_softTokenLoaded(long cPtr, SCAController sCAController, long secretCPtr, SecretString secret);

    public static final native void SCAController_startRegistration(long cPtr, SCAController sCAController, String firstValue, String secondValue);

    public static final native void SCAController_transportKeyLoaded(long cPtr, SCAController sCAController, long transportKeyCPtr, SecretString transportKey);

    public static final native void SCAController_useSmartcard(long cPtr, SCAController sCAController, boolean useSmartcard);

    public static final native void SCAController_userAuthenticated(long cPtr, SCAController sCAController);

    /**
     * The forwarding methods from here on are ordinary static Java methods: each takes the
     * listener first and no native pointer, calls the matching listener method, and returns its
     * result where there is one.
     */
    public static boolean SwigDirector_BaseSCARegistrationListener_isPlatformReadyForAutoSca(BaseSCARegistrationListener baseSCARegistrationListener) {
        return baseSCARegistrationListener.isPlatformReadyForAutoSca();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onAutomaticScaRegistrationEnded(BaseSCARegistrationListener baseSCARegistrationListener) {
        baseSCARegistrationListener.onAutomaticScaRegistrationEnded();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onAutomaticScaRegistrationStarted(BaseSCARegistrationListener baseSCARegistrationListener) {
        baseSCARegistrationListener.onAutomaticScaRegistrationStarted();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationCanceled(BaseSCARegistrationListener baseSCARegistrationListener) {
        baseSCARegistrationListener.onScaRegistrationCanceled();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationComplete(BaseSCARegistrationListener baseSCARegistrationListener) {
        baseSCARegistrationListener.onScaRegistrationComplete();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationContactsPushSettingsChanged(BaseSCARegistrationListener baseSCARegistrationListener, boolean enabled) {
        baseSCARegistrationListener.onScaRegistrationContactsPushSettingsChanged(enabled);
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationError(BaseSCARegistrationListener baseSCARegistrationListener, int error) {
        // Converts the int code with Error.swigToEnum before calling, so listener overrides
        // receive an Error constant, never the raw int.
        baseSCARegistrationListener.onScaRegistrationError(Error.swigToEnum(error));
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationPrepopSettingsChanged(BaseSCARegistrationListener baseSCARegistrationListener, boolean enabled) {
        // Passes the enabled flag through unchanged, as the contacts push forwarder does.
        baseSCARegistrationListener.onScaRegistrationPrepopSettingsChanged(enabled);
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationStarted(BaseSCARegistrationListener baseSCARegistrationListener) {
        baseSCARegistrationListener.onScaRegistrationStarted();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationStepChanged(BaseSCARegistrationListener baseSCARegistrationListener, int step) {
        // Converts the step code with RegistrationStep.swigToEnum, so the listener sees a
        // RegistrationStep.
        baseSCARegistrationListener.onScaRegistrationStepChanged(RegistrationStep.swigToEnum(step));
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationStepsListChanged(BaseSCARegistrationListener baseSCARegistrationListener) {
        baseSCARegistrationListener.onScaRegistrationStepsListChanged();
    }

    public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationUserInputRequested(BaseSCARegistrationListener baseSCARegistrationListener, long requestCPtr) {
        // Wraps the pointer with cMemOwn true, so this new UserInputRequest frees the native
        // request on delete() or finalization; that pointer must not be given to a second owning
        // wrapper, or it would be freed twice.
        baseSCARegistrationListener.onScaRegistrationUserInputRequested(new UserInputRequest(requestCPtr, true));
    }

    /**
     * The type comes back as an int, which UserInputRequest.getType maps with
     * UserInputRequestType.swigToEnum.
     */
    public static final native boolean UserInputRequest_backTransitionPossible(long cPtr, UserInputRequest userInputRequest);

    public static final native int UserInputRequest_getType(long cPtr, UserInputRequest userInputRequest);

    /**
     * Each delete_ frees the native object at cPtr, and an owner must call it only once, as
     * UserInputRequest.delete does by clearing its ownership flag before the call and zeroing its
     * pointer after.
     */
    public static final native void delete_BaseSCARegistrationListener(long cPtr);

    public static final native void delete_ClientConfiguration(long cPtr);

    public static final native void delete_Eula(long cPtr);

    public static final native void delete_EwsSettings(long cPtr);

    public static final native void delete_RegistrationStepList(long cPtr);

    public static final native void delete_SCAController(long cPtr);

    public static final native void delete_UserInputRequest(long cPtr);

    /**
     * Each new_ builds a native object and returns its pointer; the caller that wraps it with
     * cMemOwn true becomes responsible for the matching delete_.
     */
    public static final native long new_BaseSCARegistrationListener();

    public static final native long new_ClientConfiguration();

    /**
     * Three Eula overloads, taking no, one or two strings.
     */
    public static final native long new_Eula__SWIG_0();

    public static final native long new_Eula__SWIG_1(String firstValue);

    public static final native long new_Eula__SWIG_2(String firstValue, String secondValue);

    /**
     * EwsSettings can be built empty or from three strings and a password given as a SecretString
     * pointer and wrapper.
     */
    public static final native long new_EwsSettings__SWIG_0();

    public static final native long new_EwsSettings__SWIG_1(String firstValue, String secondValue, String thirdValue, long passwordCPtr, SecretString password);

    public static final native long new_RegistrationStepList();

    /**
     * The type crosses as UserInputRequestType.swigValue(), from 0 for UIR_NONE up to 15 for
     * UIR_AUTHENTICATE_USER.
     */
    public static final native long new_UserInputRequest(int type, boolean backTransitionPossible);

    private static final native void swig_module_init();

    static {
        // Runs once, when the class is initialized, which the language guarantees happens before
        // the first call to any static method here, so module setup always precedes the native
        // calls above.
        swig_module_init();
    }
}
