/*
 * Connects a native keystore controller to the app's CallEventListeners. The constructor creates
 * the controller with this object as its callback target. The controller's callbacks either read
 * or write encrypted values through the storage holder, or are passed on to every registered
 * listener. The storage field must be assigned before onRequestPlatformUnlock or
 * onRequestPlatformStore runs, because both dereference it without a check.
 */
package app.call;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import platform.ViewUtils;

import com.melrarix.secuvoice.melrarix.AppContextHolder;
import com.melrarix.secuvoice.melrarix.NativeLoader;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.keystore.KeystoreController;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public class AppKeystoreListener extends BaseKeystoreListener
{
    /**
     * A copy-on-write set means each dispatch loop iterates a snapshot, so a listener can add or
     * remove itself inside a callback without breaking the loop; adding the same listener twice
     * keeps one entry.
     */
    public final CopyOnWriteArraySet<CallEventListener> listeners;
    public final KeystoreController controller;
    public AppContextHolder storage;
    public Context context;



    public AppKeystoreListener()
    {
        listeners = new CopyOnWriteArraySet<>();

        // Passing this from the constructor makes the controller report its events back through
        // the overridden on-methods below.
        controller = CoreHelper.createKeystoreController(this);
    }

    @Override
    public void onRequestPlatformUnlock(String alias)
    {
        boolean hasKey = false;
        // When preferences is null, hasKey stays false and the request ends with no unlock and no
        // listener notification.
        if (storage.preferences != null)
        {
            hasKey = storage.preferences.contains(alias);
        }
        if (hasKey)
        {
            try
            {
                byte[] encryptedBytes = storage.readEncryptedValue(alias);
                // A null or zero-length result counts as no stored credential, and listeners get
                // onNoStoredCredential instead of an unlock attempt.
                if (encryptedBytes != null && encryptedBytes.length != 0)
                {
                    // The stored bytes are wrapped in a SecretString and passed to the
                    // controller's unlock.
                    SecretString passwordStr = new SecretString();
                    passwordStr.setData(encryptedBytes);
                    controller.unlock(passwordStr);
                } else
                {
                    for (var listener : listeners)
                    {
                        listener.onNoStoredCredential();
                    }
                }
            } catch (Exception exp)
            {
                // Only KeyPermanentlyInvalidatedException reaches listeners, through
                // onKeyInvalidated; any other exception ends the request without a notification.
                if (exp instanceof KeyPermanentlyInvalidatedException)
                {
                    for (var listener : listeners)
                    {
                        listener.onKeyInvalidated();
                    }
                }
            }
        }
    }

    public void requestUnlock()
    {
        controller.requestUnlock();
    }

    public final boolean isUnlocked()
    {
        // Returns the inverse of the controller's own lock flag.
        return !(controller.isLocked());
    }


    public final void addListener(CallEventListener eventCallback)
    {
        listeners.add(eventCallback);
        Objects.toString(eventCallback);
        listeners.size();
    }
    public final void removeListener(CallEventListener eventCallback)
    {
        listeners.remove(eventCallback);
        Objects.toString(eventCallback);
        listeners.size();
    }

    @Override
    public void onRequestManualUnlock()
    {
        for (var listener : listeners)
        {
            listener.onManualUnlockRequested();
        }
    }

    @Override
    public void onRequestPlatformAuthentication()
    {
        for (var listener : listeners)
        {
            listener.onPlatformAuthRequested();
        }
    }

    @Override
    public final boolean onRequestPlatformStore(String alias, SecretString secret)
    {
        byte[] data = secret.getData();
        // Stores the secret's bytes under the alias, which is the key onRequestPlatformUnlock
        // later checks and reads; the storage write result is returned to the controller.
        return storage.writeEncryptedValue(alias, data);
    }

    @Override
    public void onUnlockInProgress()
    {
        for (var listener : listeners)
        {
            listener.onUnlockStarted();
        }
    }

    @Override
    public void onUnlocked()
    {
        // With an external PIN enabled but not yet unlocked, a keystore unlock is not enough, so
        // listeners get onManualUnlockRequested instead of onUnlocked.
        if (ViewUtils.isExternalPinEnabled() && !ViewUtils.isExternalPinUnlocked())
        {
            onRequestManualUnlock();
        } else
        {
            for (var listener : listeners)
            {
                listener.onUnlocked();
            }
        }
    }

    @Override
    public void onLocked()
    {
        for (var listener : listeners)
        {
            listener.onLocked();
        }
    }

    static
    {
        // Runs once when the class is initialized, which happens before the first constructor call
        // creates the controller.
        NativeLoader.loadNativeLibrary();
    }
}
