/*
 * Connects the SCA controller obtained from CoreHelper to the app. User actions, such as entering
 * an activation code, an OTP or a server address, are forwarded straight to the controller. The
 * controller's callbacks are sent out to four copy-on-write listener sets, one per listener type,
 * and each loop walks a snapshot so listeners may unregister inside a callback. The native library
 * is loaded in the static initializer, and the controller is created with this manager while the
 * object is still under construction.
 */
package app.call;

import android.content.Context;
import android.content.RestrictionsManager;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.melrarix.NativeLoader;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.sca.ClientConfiguration;
import com.melrarix.secuvoice.swig.sca.Eula;
import com.melrarix.secuvoice.swig.sca.RegistrationStep;
import com.melrarix.secuvoice.swig.sca.SCAController;
import com.melrarix.secuvoice.swig.sca.UserInputRequest;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScaRegistrationManager extends BaseSCARegistrationListener {
    public Context context;
    public ConfiguredFeatureSettings settings;
    public RestrictionsManager restrictionsManager;
    public String serverAddress;
    public String serverPort;
    public String activationCode;
    /**
     * Each set holds a different type and its loop casts every element: scaListeners to
     * RegistrationListener, automaticListeners to AutomaticScaListener, prepopListeners to
     * BooleanCallback and contactsListeners to BooleanListener.
     */
    public final CopyOnWriteArraySet scaListeners = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet automaticListeners = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet prepopListeners = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet contactsListeners = new CopyOnWriteArraySet();
    /**
     * Field initializers run after the static block, so the native library is already loaded when
     * CoreHelper.createScaController is called. This manager is passed in before any constructor
     * body runs.
     */
    public final SCAController scaController = CoreHelper.createScaController(this);

    static {
        NativeLoader.loadNativeLibrary();
    }

    public void acceptDeviceConfig() {
        this.scaController.acceptDeviceConfig();
    }

    public void acceptSipPassword() {
        this.scaController.acceptSipPassword();
    }

    /**
     * Adding a listener that is already present keeps one entry, since the set ignores duplicates.
     */
    public final void addAutomaticListener(AutomaticScaListener automaticScaListener) {
        CopyOnWriteArraySet copyOnWriteArraySet = this.automaticListeners;
        copyOnWriteArraySet.add(automaticScaListener);
        Objects.toString(automaticScaListener);
        copyOnWriteArraySet.size();
    }

    public final void addPrepopListener(BooleanCallback booleanCallback) {
        CopyOnWriteArraySet copyOnWriteArraySet = this.prepopListeners;
        copyOnWriteArraySet.add(booleanCallback);
        Objects.toString(booleanCallback);
        copyOnWriteArraySet.size();
    }

    public void appLevelAccessControlConfigured() {
        this.scaController.appLevelAccessControlConfigured();
    }

    public void back() {
        this.scaController.back();
    }

    public void cancelRegistration() {
        this.scaController.cancelRegistration();
    }

    /**
     * Activation code and OTP strings reach the controller without any check here, null included.
     */
    public void enterActivationCode(String str) {
        this.scaController.enterActivationCode(str);
    }

    public void enterOtp(String str) {
        this.scaController.enterOtp(str);
    }

    /**
     * Always reports ready, so automatic SCA registration is never held back by this check.
     */
    @Override
    public final boolean isPlatformReadyForAutoSca() {
        return true;
    }

    public void enterServerAddress(String str, String str2) {
        // A null port becomes an empty string before it reaches the controller; the address is
        // passed on unchanged, null included.
        if (str2 == null) {
            str2 = "";
        }
        this.scaController.enterServerAddress(str, str2);
    }

    public final ClientConfiguration getClientConfiguration() {
        return this.scaController.getClientConfiguration();
    }

    public final Eula getEula() {
        // The controller's Eula object is edited in place and returned. The two store phrases are
        // replaced before the bare vendor word, because replacing that word first would change the
        // phrases so they no longer match.
        Eula eula = this.scaController.getEula();
        eula.setText(eula.getText().replace("Apple’s iTunes App Store", "Google Play").replace("the iTunes App Store", "Google Play").replace("Apple", "Google"));
        return eula;
    }

    public final String getMsisdn() {
        return this.scaController.getMsisdn();
    }

    public final boolean isActivated() {
        return this.scaController.isActivated();
    }

    public void platformSecurityEnabled() {
        this.scaController.platformSecurityEnabled();
    }

    @Override
    public final void onAutomaticScaRegistrationEnded() {
        Iterator it = this.automaticListeners.iterator();
        while (it.hasNext()) {
            ((AutomaticScaListener) it.next()).onAutomaticScaRegistrationEnded();
        }
    }

    @Override
    public final void onAutomaticScaRegistrationStarted() {
        Iterator it = this.automaticListeners.iterator();
        while (it.hasNext()) {
            ((AutomaticScaListener) it.next()).onAutomaticScaRegistrationStarted();
        }
    }

    @Override
    public final void onScaRegistrationCanceled() {
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onRegistrationCanceled();
        }
    }

    @Override
    public final void onScaRegistrationComplete() {
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onRegistrationComplete();
        }
    }

    @Override
    public void onScaRegistrationContactsPushSettingsChanged(boolean z) {
        Iterator it = this.contactsListeners.iterator();
        while (it.hasNext()) {
            ((BooleanListener) it.next()).onChanged(z);
        }
    }

    @Override
    public final void onScaRegistrationError(com.melrarix.secuvoice.swig.sca.Error error) {
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onRegistrationError(error);
        }
    }

    @Override
    public void onScaRegistrationPrepopSettingsChanged(boolean z) {
        // Only a false value changes settings: prepopulation is disabled and the find-contacts
        // dialog flag is persisted as false. A true value changes nothing here.
        if (!z) {
            this.settings.setAllowPrepopulation(false);
            this.settings.persistSetting(R.bool.default_find_contacts_activation_dialog_shown, Boolean.FALSE, true);
        }
        // Settings are written before listeners run, so callbacks already see prepopulation off.
        // Every listener gets the value, whether true or false.
        Iterator it = this.prepopListeners.iterator();
        while (it.hasNext()) {
            ((BooleanCallback) it.next()).onResult(z);
        }
    }

    @Override
    public final void onScaRegistrationStarted() {
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onRegistrationStarted();
        }
    }

    @Override
    public final void onScaRegistrationStepChanged(RegistrationStep registrationStep) {
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onStepChanged(registrationStep);
        }
    }

    @Override
    public final void onScaRegistrationStepsListChanged() {
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onStepsListChanged();
        }
    }

    @Override
    public final void onScaRegistrationUserInputRequested(UserInputRequest userInputRequest) {
        // Each request is split into its input type and whether going back is possible, so
        // listeners never receive the UserInputRequest object itself.
        Iterator it = this.scaListeners.iterator();
        while (it.hasNext()) {
            ((RegistrationListener) it.next()).onUserInputRequired(userInputRequest.getType(), userInputRequest.backTransitionPossible());
        }
    }

    /**
     * This and the other small public methods only forward to scaController, with no checks or
     * state of their own.
     */
    public void refreshCerts() {
        this.scaController.refreshCerts();
    }

    public void refreshSettings() {
        this.scaController.refreshSettings();
    }

    /**
     * Removing a callback that is not registered changes nothing.
     */
    public final void removePrepopListener(BooleanCallback booleanCallback) {
        CopyOnWriteArraySet copyOnWriteArraySet = this.prepopListeners;
        copyOnWriteArraySet.remove(booleanCallback);
        Objects.toString(booleanCallback);
        copyOnWriteArraySet.size();
    }

    public void requestNewOtp() {
        this.scaController.requestNewOtp();
    }

    public void softTokenLoaded(SecretString secretString) {
        this.scaController.softTokenLoaded(secretString);
    }

    public void transportKeyLoaded(SecretString secretString) {
        this.scaController.transportKeyLoaded(secretString);
    }

    public void userAuthenticated() {
        this.scaController.userAuthenticated();
    }
}
