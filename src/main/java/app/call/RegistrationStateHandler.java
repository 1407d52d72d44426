/*
 * Receives the native registrar's state callbacks and passes each one to every registered
 * CallRingtoneController. A registered state calls onRegistrationSucceeded and then
 * onNetworkRestored, and a registering state calls onRegistrationPending and then onRetry. Every
 * failure or unregistered state first calls onDisconnected on all listeners, and then a second
 * pass calls the method for that state. updateRegistration and disconnect drive the registrar
 * through CoreHelper, while addListener and removeListener manage who hears the results.
 */
package app.call;

import com.melrarix.secuvoice.melrarix.NativeLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.RegistrarController;

import java.util.concurrent.CopyOnWriteArraySet;

import policy.CallPolicy;

/**
 * Holds the native SIP registrar and passes its registration callbacks on to the
 * CallRingtoneController listeners: registered, registering, and every other state as
 * disconnected, each also through the listener's own method for that callback.
 */
public class RegistrationStateHandler extends BaseRegistrationListener {
    static {
        // The registrar is created through CoreHelper at construction, so the library comes first.
        NativeLoader.loadNativeLibrary();
    }

    public String pushType;
    public CallPolicy callPolicy;
    public RegistrationManager accountSettings;
    public ConfiguredFeatureSettings featureSettings;
    /**
     * Each loop over a copy-on-write set walks a snapshot, so a listener may add or remove itself
     * inside a callback without disturbing the loop, and adding one listener twice keeps a single
     * entry.
     */
    public final CopyOnWriteArraySet<CallRingtoneController> listeners = new CopyOnWriteArraySet<>();
    /**
     * This field initialiser registers this object as the registrar's listener before the
     * constructor body runs, and it relies on the static block having loaded the native library.
     */
    public final RegistrarController registration = CoreHelper.createRegistrar(this);

    public final void addListener(CallRingtoneController listener) {
        listeners.add(listener);
    }

    public final void removeListener(CallRingtoneController listener) {
        listeners.remove(listener);
    }

    public void updateRegistration() {
        CoreHelper.triggerRegistration();
    }

    /**
     * Drops the SIP connection while push can wake the client again.
     */
    public void disconnect() {
        CoreHelper.pauseRegistration();
        for (CallRingtoneController listener : listeners) {
            // After the pause is requested, listeners hear onEmptyCallback and not onDisconnected.
            listener.onEmptyCallback();
        }
    }

    public final void notifyDisconnected() {
        for (CallRingtoneController listener : listeners) {
            listener.onDisconnected();
        }
    }

    @Override
    public void onRegistered() {
        for (CallRingtoneController listener : listeners) {
            // Both calls reach one listener before the next listener is called.
            listener.onRegistrationSucceeded();
            listener.onNetworkRestored();
        }
    }

    @Override
    public void onRegistering() {
        for (CallRingtoneController listener : listeners) {
            listener.onRegistrationPending();
            listener.onRetry();
        }
    }

    @Override
    public void onUnregistered() {
        // The two loops run one after the other, so every listener gets onDisconnected before any
        // listener gets the call for this state.
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.showNoNetworkError();
        }
    }

    @Override
    public void onAccountDeactivated() {
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.showAccountDeactivated();
        }
    }

    @Override
    public void onClientOutdated() {
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.openRootFragment();
        }
    }

    @Override
    public void onExpiresTimeInvalid() {
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.showInvalidExpireTime();
        }
    }

    @Override
    public void onRegistrationDeclined() {
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.onEmptyEvent();
        }
    }

    @Override
    public void onSipInvalidPassword() {
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.onEmptyAction();
        }
    }

    @Override
    public void onSipUserPasswordNeeded() {
        notifyDisconnected();
        for (CallRingtoneController listener : listeners) {
            listener.showPasswordFragment();
        }
    }
}
