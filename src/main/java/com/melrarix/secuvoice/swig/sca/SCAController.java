/*
 * Forwards every call to SCAJNI along with the handle in swigCPtr: void methods pass input such as
 * codes, addresses, flags and SecretString values, and getters return strings, numbers, enums or
 * wrapper objects. Getters that return a wrapper build a new owning one around each returned
 * handle, so every call yields an object the caller must delete or leave to finalize. Integer
 * results become RegistrationStep or Error through swigToEnum, which throws
 * IllegalArgumentException on an unknown value. Instances come only from the handle constructor,
 * so whoever creates one decides whether this wrapper releases the handle.
 */
package com.melrarix.secuvoice.swig.sca;

import com.melrarix.secuvoice.swig.common.SecretString;

public class SCAController {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cPtr is neither checked nor copied; with cMemoryOwn false, delete only zeroes the handle and
   * never releases it.
   */
  public SCAController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null controller yields 0, so callers can pass an absent object as a zero handle.
   */
  public static long getCPtr(SCAController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and the flag is cleared before the release call, so repeated or concurrent calls
   * release the handle at most once; afterwards swigCPtr is 0 for every later call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_SCAController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Runs delete when the garbage collector finalizes this object, so an owned handle is released
   * even if delete was never called.
   */
  @Override
  public void finalize() {
    delete();
  }

  public void acceptClientConfiguration() {
    SCAJNI.SCAController_acceptClientConfiguration(swigCPtr, this);
  }

  public void acceptDeviceConfig() {
    SCAJNI.SCAController_acceptDeviceConfig(swigCPtr, this);
  }

  public void acceptEula() {
    SCAJNI.SCAController_acceptEula(swigCPtr, this);
  }

  public void acceptSipPassword() {
    SCAJNI.SCAController_acceptSipPassword(swigCPtr, this);
  }

  public void appLevelAccessControlConfigured() {
    SCAJNI.SCAController_appLevelAccessControlConfigured(swigCPtr, this);
  }

  public void back() {
    SCAJNI.SCAController_back(swigCPtr, this);
  }

  public void cancelRegistration() {
    SCAJNI.SCAController_cancelRegistration(swigCPtr, this);
  }

  public void deleteEwsSettings() {
    SCAJNI.SCAController_deleteEwsSettings(swigCPtr, this);
  }

  public void enterActivationCode(String activationCode) {
    SCAJNI.SCAController_enterActivationCode(swigCPtr, this, activationCode);
  }

  public void enterKeystorePassphrase(SecretString keystorePassphrase) {
    // A SecretString argument is sent both as its handle from getCPtr and as the wrapper itself;
    // every SecretString and EwsSettings parameter below follows the same pattern.
    SCAJNI.SCAController_enterKeystorePassphrase(swigCPtr, this, SecretString.getCPtr(keystorePassphrase), keystorePassphrase);
  }

  public void enterOtp(String code) {
    SCAJNI.SCAController_enterOtp(swigCPtr, this, code);
  }

  public void enterRecoveryQuestionAnswer(SecretString question, SecretString answer) {
    SCAJNI.SCAController_enterRecoveryQuestionAnswer(swigCPtr, this, SecretString.getCPtr(question), question, SecretString.getCPtr(answer), answer);
  }

  /**
   * The two overloads reach separate SCAJNI entry points, one with a username and one without.
   */
  public void enterServerAddress(String address, String username) {
    SCAJNI.SCAController_enterServerAddress__SWIG_0(swigCPtr, this, address, username);
  }

  public void enterServerAddress(String address) {
    SCAJNI.SCAController_enterServerAddress__SWIG_1(swigCPtr, this, address);
  }

  public String getActivationCode() {
    return SCAJNI.SCAController_getActivationCode(swigCPtr, this);
  }

  public long getAppLevelAccessControlResetDaysLeft() {
    return SCAJNI.SCAController_getAppLevelAccessControlResetDaysLeft(swigCPtr, this);
  }

  public String getAuthUsername() {
    return SCAJNI.SCAController_getAuthUsername(swigCPtr, this);
  }

  public ClientConfiguration getClientConfiguration() {
    // Ownership is true, so this wrapper releases the returned handle independently of the
    // controller.
    return new ClientConfiguration(SCAJNI.SCAController_getClientConfiguration(swigCPtr, this), true);
  }

  public UserInputRequest getCurrentUserInputRequest() {
    return new UserInputRequest(SCAJNI.SCAController_getCurrentUserInputRequest(swigCPtr, this), true);
  }

  public Eula getEula() {
    return new Eula(SCAJNI.SCAController_getEula(swigCPtr, this), true);
  }

  public EwsSettings getEwsSettings() {
    // Each call wraps the returned handle in a new owning EwsSettings; setEwsSettings is the write
    // counterpart, passing the object's handle together with the object.
    return new EwsSettings(SCAJNI.SCAController_getEwsSettings(swigCPtr, this), true);
  }

  public String getMsisdn() {
    return SCAJNI.SCAController_getMsisdn(swigCPtr, this);
  }

  public String getOtp() {
    return SCAJNI.SCAController_getOtp(swigCPtr, this);
  }

  public Error getRegistrationError() {
    // Error here is this package's type, because a same-package class shadows java.lang.Error; an
    // unknown integer makes swigToEnum throw IllegalArgumentException.
    return Error.swigToEnum(SCAJNI.SCAController_getRegistrationError(swigCPtr, this));
  }

  public RegistrationStep getRegistrationStep() {
    // For example, a returned value of 13 maps to RST_COMPLETE and 0 maps to RST_INACTIVE.
    return RegistrationStep.swigToEnum(SCAJNI.SCAController_getRegistrationStep(swigCPtr, this));
  }

  public RegistrationStepList getRegistrationStepsList() {
    // Returns a new owning list; its size and entries come from SCAJNI, and each entry read is
    // converted with RegistrationStep.swigToEnum.
    return new RegistrationStepList(SCAJNI.SCAController_getRegistrationStepsList(swigCPtr, this), true);
  }

  public String getSSCPkiIdentifier() {
    return SCAJNI.SCAController_getSSCPkiIdentifier(swigCPtr, this);
  }

  public String getScaServerHostName() {
    return SCAJNI.SCAController_getScaServerHostName(swigCPtr, this);
  }

  public int getSecondsUntilNextAutoScaIsPossible() {
    return SCAJNI.SCAController_getSecondsUntilNextAutoScaIsPossible(swigCPtr, this);
  }

  public String getServerAddress() {
    return SCAJNI.SCAController_getServerAddress(swigCPtr, this);
  }

  public String getServerDomain() {
    return SCAJNI.SCAController_getServerDomain(swigCPtr, this);
  }

  public SecretString getSipPassword() {
    // The returned SecretString owns its handle and releases it on delete or finalize, separately
    // from this controller.
    return new SecretString(SCAJNI.SCAController_getSipPassword(swigCPtr, this), true);
  }

  public String getSipServerCertificateAuthority() {
    return SCAJNI.SCAController_getSipServerCertificateAuthority(swigCPtr, this);
  }

  public String getSipServerDomain() {
    return SCAJNI.SCAController_getSipServerDomain(swigCPtr, this);
  }

  public String getSipServerHostName() {
    return SCAJNI.SCAController_getSipServerHostName(swigCPtr, this);
  }

  public String getSipUsername() {
    return SCAJNI.SCAController_getSipUsername(swigCPtr, this);
  }

  public String getTimeofLastSuccessfulRegistration() {
    return SCAJNI.SCAController_getTimeofLastSuccessfulRegistration(swigCPtr, this);
  }

  public void importPlatformContactsDone() {
    SCAJNI.SCAController_importPlatformContactsDone(swigCPtr, this);
  }

  public boolean isActivated() {
    return SCAJNI.SCAController_isActivated(swigCPtr, this);
  }

  public boolean isAppLevelAccessControlEnabled() {
    return SCAJNI.SCAController_isAppLevelAccessControlEnabled(swigCPtr, this);
  }

  public boolean isAppLevelAccessControlResetNeeded() {
    return SCAJNI.SCAController_isAppLevelAccessControlResetNeeded(swigCPtr, this);
  }

  public boolean isUnlockKeyStoreRequired() {
    return SCAJNI.SCAController_isUnlockKeyStoreRequired(swigCPtr, this);
  }

  public void platformSecurityEnabled() {
    SCAJNI.SCAController_platformSecurityEnabled(swigCPtr, this);
  }

  public void refreshCerts() {
    SCAJNI.SCAController_refreshCerts(swigCPtr, this);
  }

  public void refreshSettings() {
    SCAJNI.SCAController_refreshSettings(swigCPtr, this);
  }

  public void requestNewOtp() {
    SCAJNI.SCAController_requestNewOtp(swigCPtr, this);
  }

  public void setActivationCode(String activationCode) {
    SCAJNI.SCAController_setActivationCode(swigCPtr, this, activationCode);
  }

  public void setEwsSettings(EwsSettings settings) {
    // A null settings argument is sent as handle 0, because EwsSettings.getCPtr maps null to 0.
    SCAJNI.SCAController_setEwsSettings(swigCPtr, this, EwsSettings.getCPtr(settings), settings);
  }

  public void setOtp(String otp) {
    SCAJNI.SCAController_setOtp(swigCPtr, this, otp);
  }

  public void setServerAddress(String address) {
    SCAJNI.SCAController_setServerAddress(swigCPtr, this, address);
  }

  public void setServerDomain(String domain) {
    SCAJNI.SCAController_setServerDomain(swigCPtr, this, domain);
  }

  /**
   * The skip methods take no input and pass only the handle, unlike enterKeystorePassphrase and
   * enterRecoveryQuestionAnswer.
   */
  public void skipKeystorePassphrase() {
    SCAJNI.SCAController_skipKeystorePassphrase(swigCPtr, this);
  }

  public void skipRecoveryQuestionAnswer() {
    SCAJNI.SCAController_skipRecoveryQuestionAnswer(swigCPtr, this);
  }

  public void softTokenLoaded(SecretString softToken) {
    SCAJNI.SCAController_softTokenLoaded(swigCPtr, this, SecretString.getCPtr(softToken), softToken);
  }

  /**
   * Unlike the SecretString parameters elsewhere, username and passphrase go to SCAJNI as plain
   * Java strings.
   */
  public void startRegistration(String username, String passphrase) {
    SCAJNI.SCAController_startRegistration(swigCPtr, this, username, passphrase);
  }

  public void transportKeyLoaded(SecretString transportKey) {
    SCAJNI.SCAController_transportKeyLoaded(swigCPtr, this, SecretString.getCPtr(transportKey), transportKey);
  }

  public void useSmartcard(boolean useSmartcard) {
    SCAJNI.SCAController_useSmartcard(swigCPtr, this, useSmartcard);
  }

  public void userAuthenticated() {
    SCAJNI.SCAController_userAuthenticated(swigCPtr, this);
  }

}
