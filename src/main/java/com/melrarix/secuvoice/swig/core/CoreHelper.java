/*
 * Static entry points into the native core, each a thin call through CoreHelperJNI, with no fields
 * or state kept on the Java side. createCoreSingleton passes the shell listener, keystore
 * connector and configuration as native addresses together with their Java wrappers. Each create
 * method apart from createCoreSingleton passes a listener the same way. It turns the returned
 * native address into a controller wrapper built with ownership flag true, or null when the
 * address is 0. The remaining methods relay lifecycle, connectivity, push and registration events
 * to native code, either with plain arguments or with none.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.attachment.AttachmentController;
import com.melrarix.secuvoice.swig.attachment.BaseAttachmentListener;
import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.common.AddressFamily;
import com.melrarix.secuvoice.swig.common.PushConfigurations;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.keystore.KeystoreController;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.sca.SCAController;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecall.CallController;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.settings.SettingsController;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.RegistrarController;
import com.melrarix.secuvoice.swig.timeline.BaseTimelineListener;
import com.melrarix.secuvoice.swig.timeline.TimelineController;

public class CoreHelper {
  /**
   * Background and foreground notifications take no arguments and return nothing, so any effect
   * they have lives in native code.
   */
  public static void appEnteredBackground() {
    CoreHelperJNI.appEnteredBackground();
  }

  public static void appEnteredForeground() {
    CoreHelperJNI.appEnteredForeground();
  }

  public static AttachmentController createAttachmentController(BaseAttachmentListener listener) {
    // getCPtr turns a null listener into address 0, and the Java listener object is passed
    // alongside its address.
    long cPtr = CoreHelperJNI.createAttachmentController(BaseAttachmentListener.getCPtr(listener), listener);
    // A zero address from native code becomes null, so callers must check the result; otherwise
    // the wrapper is built with ownership true.
    return (cPtr == 0) ? null : new AttachmentController(cPtr, true);
  }

  public static CallController createCallController(BaseCallListener listener) {
    long cPtr = CoreHelperJNI.createCallController(BaseCallListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new CallController(cPtr, true);
  }

  public static CalllogController createCalllogController(BaseCalllogListener listener) {
    long cPtr = CoreHelperJNI.createCalllogController(BaseCalllogListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new CalllogController(cPtr, true);
  }

  public static boolean createCoreSingleton(BaseShellListener listener, BaseAndroidPlatformKeystoreConnector connector, CoreConfig configuration) {
    // Returns the native success flag; any null argument reaches native code as address 0, because
    // each getCPtr maps null to 0.
    return CoreHelperJNI.createCoreSingleton(BaseShellListener.getCPtr(listener), listener, BaseAndroidPlatformKeystoreConnector.getCPtr(connector), connector, CoreConfig.getCPtr(configuration), configuration);
  }

  public static KeystoreController createKeystoreController(BaseKeystoreListener listener) {
    long cPtr = CoreHelperJNI.createKeystoreController(BaseKeystoreListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new KeystoreController(cPtr, true);
  }

  public static MessageController createMessageController(BaseMessageListener listener) {
    long cPtr = CoreHelperJNI.createMessageController(BaseMessageListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new MessageController(cPtr, true);
  }

  public static RegistrarController createRegistrar(BaseRegistrationListener listener) {
    // Registrar creation follows the same zero-to-null rule as the controller factories.
    long cPtr = CoreHelperJNI.createRegistrar(BaseRegistrationListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new RegistrarController(cPtr, true);
  }

  public static SCAController createScaController(BaseSCARegistrationListener listener) {
    long cPtr = CoreHelperJNI.createScaController(BaseSCARegistrationListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new SCAController(cPtr, true);
  }

  public static SecureContactsController createSecureContactsController(BaseSecureContactsListener listener) {
    long cPtr = CoreHelperJNI.createSecureContactsController(BaseSecureContactsListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new SecureContactsController(cPtr, true);
  }

  public static SettingsController createSettingsController(BaseSettingsListener listener) {
    long cPtr = CoreHelperJNI.createSettingsController(BaseSettingsListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new SettingsController(cPtr, true);
  }

  public static TimelineController createTimelineController(BaseTimelineListener listener) {
    long cPtr = CoreHelperJNI.createTimelineController(BaseTimelineListener.getCPtr(listener), listener);
    return (cPtr == 0) ? null : new TimelineController(cPtr, true);
  }

  public static void handleConnectionChanged(boolean is_connected) {
    CoreHelperJNI.handleConnectionChanged(is_connected);
  }

  public static void handlePushNotification() {
    CoreHelperJNI.handlePushNotification();
  }

  public static boolean isReregistrationEnabled() {
    // Reports the native flag directly, with nothing cached on the Java side.
    return CoreHelperJNI.isReregistrationEnabled();
  }

  public static void pauseRegistration() {
    CoreHelperJNI.pauseRegistration();
  }

  public static void releaseCoreSingleton() {
    CoreHelperJNI.releaseCoreSingleton();
  }

  public static void resumeRegistration() {
    CoreHelperJNI.resumeRegistration();
  }

  public static void setPreferredAddressFamily(AddressFamily address_family) {
    // The enum crosses as its swigValue int, so a null address_family throws NullPointerException
    // before the native call.
    CoreHelperJNI.setPreferredAddressFamily(address_family.swigValue());
  }

  public static void setPushConfiguration(PushConfigurations push_configurations) {
    // A null push_configurations reaches native code as address 0.
    CoreHelperJNI.setPushConfiguration(PushConfigurations.getCPtr(push_configurations), push_configurations);
  }

  public static void startCoreSingleton() {
    CoreHelperJNI.startCoreSingleton();
  }

  public static void triggerRegistration() {
    CoreHelperJNI.triggerRegistration();
  }

}
