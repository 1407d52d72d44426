/*
 * Holds the app's lock state and checks the app PIN. The PIN is stored in the settings as Base64
 * ciphertext and decrypted with a platform keystore key. Biometric unlock keeps a second encrypted
 * copy of the PIN, created in enrollBiometric and read in authenticateBiometric. A successful
 * biometric match decrypts that copy, checks it with checkPin, and feeds the result to setLocked.
 * setLocked then notifies every registered PinVerifyCallback. Observing a lifecycle ON_STOP event
 * sets the state back to locked.
 */
package com.melrarix.secuvoice.access;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.melrarix.AndroidPlatformKeystore;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.ui.SharedStringResolver;
import app.access.pin.PinVerifyCallback;

public class AppAccess implements LifecycleEventObserver
{

    /**
     * Starts true, so the app counts as locked until a PIN check succeeds. It is volatile because
     * setLocked can run on the biometric executor thread while AppAccessActivity reads the field
     * on the main thread.
     */
    public volatile boolean locked = true;
    /**
     * Copy-on-write, so listeners can be added or removed while setLocked is iterating.
     * Each notification runs over a snapshot.
     */
    public final CopyOnWriteArraySet<PinVerifyCallback> listeners = new CopyOnWriteArraySet<>();

    /**
     * These collaborators are filled in by AppAccess_.afterInject. The methods below dereference
     * them, so calling those methods before injection would throw NullPointerException.
     */
    public PlatformKeystoreSingleton keyStore;
    public ConfiguredFeatureSettings settings;
    public KeyguardManager keyguardManager;
    public SharedStringResolver stringResolver;
    public RegistrationManager secureStorage;

    /**
     * Prompt texts, also set in afterInject, where the first three are passed through the string
     * resolver.
     */
    public String confirmBiometricsTitle;
    public String enrollBiometricsTitle;
    public String enrollBiometricsDescription;
    public String biometricErrorTitle;


    /**
     * Null or empty input is rejected first, then at least four characters are required: "1234"
     * passes and "123" fails.
     */
    public static boolean isValidPinLength(String pin)
    {
        return !TextUtils.isEmpty(pin) && pin.length() >= 4;
    }

    /**
     * Decrypts the stored PIN with the key under "pinCryptoKeyAlias" and compares it to the input.
     * If no cipher is created, or decryption throws a padding or block-size error, storedPin stays
     * null and the result is false.
     */
    public final boolean checkPin(String pin)
    {
        String storedPin = null;
        Cipher cipher = keyStore.createAesCipher(
                Cipher.DECRYPT_MODE,
                "pinCryptoKeyAlias");

        if (cipher != null)
        {
            try
            {
                String key = settings.getSettingKey(R.string.default_app_pin);
                // The setting holds Base64 text without line wraps. It is decoded to bytes,
                // decrypted, and turned into a String with the platform default charset.
                storedPin = new String(cipher.doFinal(Base64.decode(settings.settingsController.getValue(key).getBytes(), Base64.NO_WRAP)));

            }
            catch (BadPaddingException | IllegalBlockSizeException ignore)
            {

            }
        }
        // An empty or absent stored PIN never matches, even when the input is empty too.
        return !TextUtils.isEmpty(storedPin) && storedPin.equals(pin);
    }


    /**
     * Does nothing when biometrics are unavailable or no decrypt cipher can be made. Otherwise it
     * shows a prompt whose CryptoObject wraps the cipher, so only a successful match yields the
     * cipher used to decrypt the copy written by enrollBiometric.
     */
    public void authenticateBiometric(final SecureActionBarActivity activity)
    {
        if (isBiometricAvailable(activity))
        {
            Cipher cipher = keyStore.createAesCipher(
                    Cipher.DECRYPT_MODE,
                    "biometricCryptoKeyAlias");


            if (cipher != null)
            {
                final BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback()
                {
                    @Override
                    public void onAuthenticationError(final int errorCode, final CharSequence errString)
                    {
                        showAuthError(activity, errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationFailed()
                    {
                        showAuthFailed(activity);
                    }

                    @Override
                    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result)
                    {
                        try
                        {
                            // Uses the cipher handed back in the result, the one the prompt
                            // authenticated, rather than the local variable.
                            Cipher resultCipher = result.getCryptoObject().getCipher();
                            // Reads the biometric copy of the PIN, which enrollBiometric persists
                            // under this same key.
                            String key = settings.getSettingKey(R.bool.default_app_pin_biometric);
                            String decryptedPin = new String(resultCipher.doFinal(Base64.decode(settings.settingsController.getValue(key).getBytes(), Base64.NO_WRAP)));
                            // The decrypted PIN is passed through checkPin, and the negation of
                            // the match result becomes the new lock state, which notifies all
                            // listeners.
                            setLocked(!checkPin(decryptedPin));

                        }
                        catch (BadPaddingException | IllegalBlockSizeException e)
                        {
                            // A decryption failure is only printed: locked keeps its value and no
                            // listener is called.
                            e.printStackTrace();
                        }
                    }
                };


                // The executor runs these callbacks off the main thread, so setLocked and its
                // listeners run there too. The AppAccess_ overrides redirect the toast helpers to
                // the main thread.
                BiometricPrompt bp = new BiometricPrompt(activity, Executors.newSingleThreadExecutor(), callback);

                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                builder.setTitle(confirmBiometricsTitle);
                builder.setNegativeButtonText(activity.getString(R.string.dialog_button_cancel));
                builder.setConfirmationRequired(false);
                bp.authenticate(builder.build(), new BiometricPrompt.CryptoObject(cipher));


            }
        }


    }

    /**
     * Cancellations by the user or by the Cancel button stay silent. Any other code shows
     * "biometricErrorTitle: errString".
     */
    public void showAuthError(final SecureActionBarActivity activity, int errorCode, CharSequence errString)
    {
        if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            Toast.makeText(activity ,biometricErrorTitle + ": " + errString, Toast.LENGTH_SHORT).show();
        }
    }

    public void showAuthFailed(final SecureActionBarActivity activity)
    {
        Toast.makeText(activity, R.string.pin_pad_alert_biometric_authentication_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the biometric key and asks for a biometric match with an encrypt cipher. On success
     * the PIN is encrypted with the authorised cipher and saved as Base64 under the biometric
     * setting, where authenticateBiometric later decrypts it and passes it to checkPin.
     */
    public void enrollBiometric(String pin, final SecureActionBarActivity activity, final BiometricPrompt.AuthenticationCallback callback)
    {
        if (isBiometricAvailable(activity))
        {

            try
            {
                // create crypto key to enable biometrics
                AndroidPlatformKeystore.createAesKey("biometricCryptoKeyAlias", true, true);
                Cipher cipher = keyStore.createAesCipher(
                        Cipher.ENCRYPT_MODE,
                        "biometricCryptoKeyAlias"
                );


                if (cipher != null)
                {
                    final BiometricPrompt.AuthenticationCallback promptCallback = new BiometricPrompt.AuthenticationCallback()
                    {
                        @Override
                        public void onAuthenticationError(final int i, final CharSequence charSequence)
                        {
                            callback.onAuthenticationError(i, charSequence);
                        }

                        @Override
                        public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result)
                        {
                            // The caller's success callback runs before the PIN is encrypted and
                            // saved, so it cannot rely on the setting already existing. A padding
                            // or block-size error leaves nothing stored.
                            callback.onAuthenticationSucceeded(result);
                            try
                            {
                                byte[] encryptedPinBytes = result.getCryptoObject().getCipher().doFinal(pin.getBytes());
                                String key = settings.getSettingKey(R.bool.default_app_pin_biometric);
                                settings.settingsController.persistValue(key, new String(Base64.encode(encryptedPinBytes, Base64.NO_WRAP)));
                            }
                            catch (BadPaddingException | IllegalBlockSizeException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAuthenticationFailed()
                        {
                            // A failed attempt shows the toast here and is also passed to the
                            // caller, while errors go only to the caller.
                            showAuthFailed(activity);
                            callback.onAuthenticationFailed();
                        }
                    };


                    BiometricPrompt bp = new BiometricPrompt(activity, Executors.newSingleThreadExecutor(), promptCallback);


                    BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(enrollBiometricsTitle);
                    builder.setDescription(enrollBiometricsDescription);
                    builder.setNegativeButtonText(activity.getString(R.string.dialog_button_cancel));
                    builder.setConfirmationRequired(false);
                    bp.authenticate(builder.build(), new BiometricPrompt.CryptoObject(cipher));
                }
            }
            catch (Exception e)
            {
                // Any exception from key creation, cipher creation or prompt setup is reported to
                // the caller as ERROR_UNABLE_TO_PROCESS. A null cipher reports nothing at all.
                callback.onAuthenticationError(BiometricPrompt.ERROR_UNABLE_TO_PROCESS, "Failed to createCryptoCipher.");
            }

        }


    }


    public final boolean isBiometricAvailable(Context context)
    {
        // Both a secure lock screen and a BIOMETRIC_SUCCESS result are needed; if either is
        // missing the result is false.
        boolean hasSecureLockScreen = keyguardManager.isKeyguardSecure();
        // Checks if Android hardware is present and user enrolled
        return hasSecureLockScreen && BiometricManager.from(context)
                .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;

    }


    public final boolean hasPin()
    {
        String key = settings.getSettingKey(R.string.default_app_pin);
        // Only checks that the setting exists, not that it decrypts.
        return settings.settingsController.settingExists(key);
    }

    public final void removeBiometricSetting()
    {
        String key = settings.getSettingKey(R.bool.default_app_pin_biometric);
        settings.settingsController.removeSetting(key);
    }

    public final void removePin()
    {
        String key = settings.getSettingKey(R.string.default_app_pin);
        settings.settingsController.removeSetting(key);
        // Clearing the biometric copy as well ensures no encrypted copy of the removed PIN is left
        // behind.
        removeBiometricSetting();

    }


    /**
     * The field is written before listeners run, so a listener reading locked sees the new
     * value.
     */
    public final void setLocked(boolean locked)
    {
        // Set before the loop, so a listener that reads locked sees the new value.
        this.locked = locked;
        // Notify every registered listener of the new state
        for (PinVerifyCallback callback : listeners)
        {
            callback.onPinResult(locked);
        }
    }


    /**
     * Relocks whenever the observed lifecycle stops. AppAccess_ registers this object on the
     * process lifecycle, so this happens when the app as a whole leaves the foreground.
     */
    public final void onStop(LifecycleOwner source)
    {
        setLocked(true);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
    {
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_STOP)
        {
            onStop(source);
        }
    }

}
