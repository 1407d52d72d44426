/*
 * Exposes a native client configuration as getters and setters. Each is a single SCAJNI call on
 * swigCPtr, and nothing is cached in Java, so every read goes to the native object. Enum settings
 * come back as ints and are converted through each enum's swigToEnum. Auto PIN, codec mode, key
 * store mode, SIP password renewal and SIP server password persistency can be read but have no
 * setter in this class. Once delete has run, every call passes pointer 0.
 */
package com.melrarix.secuvoice.swig.sca;

import com.melrarix.secuvoice.swig.common.CodecMode;
import com.melrarix.secuvoice.swig.common.KeyStoreMode;

public class ClientConfiguration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ClientConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ClientConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Idempotent: the second call finds pointer 0. The native object is freed only when this wrapper
   * owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_ClientConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public ClientConfiguration() {
    // Creates a new native configuration owned by this wrapper. The long-and-boolean constructor
    // instead adopts an existing pointer with whatever ownership the caller passes.
    this(SCAJNI.new_ClientConfiguration(), true);
  }

  public long getAppLevelAccessControlRenewalDays() {
    // Day count as a Java long; no sign or range check is made here.
    return SCAJNI.ClientConfiguration_getAppLevelAccessControlRenewalDays(swigCPtr, this);
  }

  public boolean getAutoPin() {
    return SCAJNI.ClientConfiguration_getAutoPin(swigCPtr, this);
  }

  public CodecMode getCodecMode() {
    // A native int that matches no CodecMode constant makes swigToEnum throw
    // IllegalArgumentException; it never returns null.
    return CodecMode.swigToEnum(SCAJNI.ClientConfiguration_getCodecMode(swigCPtr, this));
  }

  public KeyStoreMode getKeyStoreMode() {
    // Same conversion for KeyStoreMode, with the same exception for an unknown int.
    return KeyStoreMode.swigToEnum(SCAJNI.ClientConfiguration_getKeyStoreMode(swigCPtr, this));
  }

  public long getMinimumVersion() {
    // Returned as a plain long with no interpretation in Java.
    return SCAJNI.ClientConfiguration_getMinimumVersion(swigCPtr, this);
  }

  public boolean getPushNotificationService() {
    return SCAJNI.ClientConfiguration_getPushNotificationService(swigCPtr, this);
  }

  public long getRtpDegradedThresholdInSeconds() {
    // Seconds as a long, read straight from native.
    return SCAJNI.ClientConfiguration_getRtpDegradedThresholdInSeconds(swigCPtr, this);
  }

  public long getRtpTimeoutThresholdInSeconds() {
    return SCAJNI.ClientConfiguration_getRtpTimeoutThresholdInSeconds(swigCPtr, this);
  }

  public boolean getSipPasswordRenewal() {
    return SCAJNI.ClientConfiguration_getSipPasswordRenewal(swigCPtr, this);
  }

  public boolean getSipServerPasswordPersistency() {
    return SCAJNI.ClientConfiguration_getSipServerPasswordPersistency(swigCPtr, this);
  }

  public boolean isAppLevelAccessControlEnabled() {
    // Read side of setAppLevelAccessControl; the setter name drops "Enabled".
    return SCAJNI.ClientConfiguration_isAppLevelAccessControlEnabled(swigCPtr, this);
  }

  public boolean isCertificateServiceSupported() {
    return SCAJNI.ClientConfiguration_isCertificateServiceSupported(swigCPtr, this);
  }

  public boolean isConferenceCallSupported() {
    return SCAJNI.ClientConfiguration_isConferenceCallSupported(swigCPtr, this);
  }

  public boolean isContactPresenceSupported() {
    return SCAJNI.ClientConfiguration_isContactPresenceSupported(swigCPtr, this);
  }

  public boolean isContactProfileSupported() {
    return SCAJNI.ClientConfiguration_isContactProfileSupported(swigCPtr, this);
  }

  public boolean isContactsPushSupported() {
    // Written through setIsContactsPushSupported, whose name adds "Is".
    return SCAJNI.ClientConfiguration_isContactsPushSupported(swigCPtr, this);
  }

  public boolean isManagedChatGroupsSupported() {
    return SCAJNI.ClientConfiguration_isManagedChatGroupsSupported(swigCPtr, this);
  }

  public boolean isMessageAttachmentSendingAllowed() {
    // Separate from isMessageAttachmentSupported below; each flag has its own native getter and
    // setter.
    return SCAJNI.ClientConfiguration_isMessageAttachmentSendingAllowed(swigCPtr, this);
  }

  public boolean isMessageAttachmentSupported() {
    return SCAJNI.ClientConfiguration_isMessageAttachmentSupported(swigCPtr, this);
  }

  public boolean isMessageContentRecordingEnabled() {
    // Written through setIsMessageContentRecordingEnabled.
    return SCAJNI.ClientConfiguration_isMessageContentRecordingEnabled(swigCPtr, this);
  }

  public boolean isMessageDeliveryReadReceiptsSupported() {
    return SCAJNI.ClientConfiguration_isMessageDeliveryReadReceiptsSupported(swigCPtr, this);
  }

  public boolean isMessageDeliveryStatePushSupported() {
    return SCAJNI.ClientConfiguration_isMessageDeliveryStatePushSupported(swigCPtr, this);
  }

  public boolean isPrepopContactsSupported() {
    // Written through setIsPrepopContactsSupported.
    return SCAJNI.ClientConfiguration_isPrepopContactsSupported(swigCPtr, this);
  }

  public boolean isRestoreRemoteChatGroupsSupported() {
    return SCAJNI.ClientConfiguration_isRestoreRemoteChatGroupsSupported(swigCPtr, this);
  }

  public boolean isSecurePushSupported() {
    return SCAJNI.ClientConfiguration_isSecurePushSupported(swigCPtr, this);
  }

  public boolean isSipServerMessageFanoutSupported() {
    return SCAJNI.ClientConfiguration_isSipServerMessageFanoutSupported(swigCPtr, this);
  }

  public String scaHostname() {
    // Getter without the get prefix; it pairs with setScaHostname and returns the native string.
    return SCAJNI.ClientConfiguration_scaHostname(swigCPtr, this);
  }

  public void setAppLevelAccessControl(boolean appLevelAccessControlSetting) {
    SCAJNI.ClientConfiguration_setAppLevelAccessControl(swigCPtr, this, appLevelAccessControlSetting);
  }

  public void setAppLevelAccessControlRenewalDays(long renewalDays) {
    // Zero or negative values reach the native setter unchanged, since no check is made in Java.
    SCAJNI.ClientConfiguration_setAppLevelAccessControlRenewalDays(swigCPtr, this, renewalDays);
  }

  public void setCertificateServiceSupported(boolean supported) {
    SCAJNI.ClientConfiguration_setCertificateServiceSupported(swigCPtr, this, supported);
  }

  public void setConferenceCallSupported(boolean supported) {
    SCAJNI.ClientConfiguration_setConferenceCallSupported(swigCPtr, this, supported);
  }

  public void setContactPresenceSupported(boolean contactPresenceSupported) {
    SCAJNI.ClientConfiguration_setContactPresenceSupported(swigCPtr, this, contactPresenceSupported);
  }

  public void setContactProfileSupported(boolean contactProfileSupported) {
    SCAJNI.ClientConfiguration_setContactProfileSupported(swigCPtr, this, contactProfileSupported);
  }

  public void setIsContactsPushSupported(boolean isContactsPushSupported) {
    SCAJNI.ClientConfiguration_setIsContactsPushSupported(swigCPtr, this, isContactsPushSupported);
  }

  public void setIsMessageContentRecordingEnabled(boolean contentRecordingEnabled) {
    SCAJNI.ClientConfiguration_setIsMessageContentRecordingEnabled(swigCPtr, this, contentRecordingEnabled);
  }

  public void setIsPrepopContactsSupported(boolean isPrepopContactsSupported) {
    SCAJNI.ClientConfiguration_setIsPrepopContactsSupported(swigCPtr, this, isPrepopContactsSupported);
  }

  public void setManagedChatGroupsSupported(boolean supported) {
    SCAJNI.ClientConfiguration_setManagedChatGroupsSupported(swigCPtr, this, supported);
  }

  public void setMessageAttachmentSendingAllowed(boolean allowed) {
    SCAJNI.ClientConfiguration_setMessageAttachmentSendingAllowed(swigCPtr, this, allowed);
  }

  public void setMessageAttachmentSupported(boolean supported) {
    SCAJNI.ClientConfiguration_setMessageAttachmentSupported(swigCPtr, this, supported);
  }

  public void setMessageDeliveryReadReceiptsSupported(boolean messageDeliveryReadReceipt) {
    SCAJNI.ClientConfiguration_setMessageDeliveryReadReceiptsSupported(swigCPtr, this, messageDeliveryReadReceipt);
  }

  public void setMessageDeliveryStatePushSupported(boolean deliveryStatePush) {
    SCAJNI.ClientConfiguration_setMessageDeliveryStatePushSupported(swigCPtr, this, deliveryStatePush);
  }

  public void setMinimumVersion(long minimumVersion) {
    // Passed through as a long with no validation.
    SCAJNI.ClientConfiguration_setMinimumVersion(swigCPtr, this, minimumVersion);
  }

  public void setPushNotificationService(boolean pushNotificationServiceSetting) {
    SCAJNI.ClientConfiguration_setPushNotificationService(swigCPtr, this, pushNotificationServiceSetting);
  }

  public void setRestoreRemoteChatGroupsSupported(boolean supported) {
    SCAJNI.ClientConfiguration_setRestoreRemoteChatGroupsSupported(swigCPtr, this, supported);
  }

  public void setRtpDegradedThresholdInSeconds(long rtpDegradedThresholdInSeconds) {
    // Set independently of the timeout threshold; nothing here checks how the two compare.
    SCAJNI.ClientConfiguration_setRtpDegradedThresholdInSeconds(swigCPtr, this, rtpDegradedThresholdInSeconds);
  }

  public void setRtpTimeoutThresholdInSeconds(long rtpTimeoutThresholdInSeconds) {
    // Like the degraded threshold, any long is forwarded unchanged.
    SCAJNI.ClientConfiguration_setRtpTimeoutThresholdInSeconds(swigCPtr, this, rtpTimeoutThresholdInSeconds);
  }

  public void setScaHostname(String scaHostname) {
    // The string goes straight to the native setter.
    SCAJNI.ClientConfiguration_setScaHostname(swigCPtr, this, scaHostname);
  }

  public void setSecurePushSupported(boolean securePushSupported) {
    SCAJNI.ClientConfiguration_setSecurePushSupported(swigCPtr, this, securePushSupported);
  }

  public void setSipServerMessageFanoutSupported(boolean messageFanoutSupported) {
    SCAJNI.ClientConfiguration_setSipServerMessageFanoutSupported(swigCPtr, this, messageFanoutSupported);
  }

}
