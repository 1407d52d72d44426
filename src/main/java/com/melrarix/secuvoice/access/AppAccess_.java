/*
 * Provides the process-wide AppAccess instance and puts the biometric flows on the main thread.
 * The first getInstance call builds it from the application context, and afterInject then loads
 * the prompt texts, looks up the shared services, links the keystore to the settings, and
 * registers for process lifecycle events. The biometric overrides always post to the main thread.
 * The toast overrides run directly when already on the main thread and post otherwise, which
 * covers prompt callbacks that arrive on an executor thread.
 */
package com.melrarix.secuvoice.access;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;

import helper.ActivityHelper;

import tasks.UiThreadPoster;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

import app.ui.SharedStringResolver;

public final class AppAccess_ extends AppAccess
{

    /**
     * Created by the first getInstance call and returned unchanged by every later one.
     */
    public static AppAccess_ instance;
    /**
     * Holds the application context, so the singleton does not keep the activity passed to
     * getInstance.
     */
    public final Context context;

    public AppAccess_(Context context)
    {
        this.context = context;
    }

    public static AppAccess_ getInstance(Context context)
    {
        if (instance == null)
        {
            // No activity helper may be current while the singleton is built
            ActivityHelper activityHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            // Later calls ignore their context argument and return this instance.
            instance = new AppAccess_(context.getApplicationContext());
            instance.afterInject();
            ActivityHelper.current = activityHelper;
        }
        return instance;
    }

    /**
     * Order matters here: settings and keyStore must exist before keyStore.ivStorage is set, and
     * stringResolver must exist before the three titles are resolved.
     */
    private void afterInject()
    {
        Context context = this.context;
        Resources resources = context.getResources();
        confirmBiometricsTitle = resources.getString(R.string.security_appaccess_dialog_confirmbiometrics);
        enrollBiometricsTitle = resources.getString(R.string.security_appaccess_dialog_enroll_biometrics_title);
        enrollBiometricsDescription = resources.getString(R.string.security_appaccess_dialog_enroll_biometrics_description);
        biometricErrorTitle = resources.getString(R.string.pin_pad_alert_biometric_authentication_error);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        settings = ConfiguredFeatureSettings.getInstance(context);
        secureStorage = RegistrationManager.getInstance(context);
        keyStore = PlatformKeystoreSingleton.getInstance(context);
        stringResolver = SharedStringResolver.getInstance(context);
        // Observing the process lifecycle means relocking happens when the whole app stops, not
        // when a single activity stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        keyStore.ivStorage = settings;
        // The raw resource strings loaded above are replaced by whatever resolveResource returns
        // for them.
        confirmBiometricsTitle = stringResolver.resolveResource(confirmBiometricsTitle);
        enrollBiometricsTitle = stringResolver.resolveResource(enrollBiometricsTitle);
        enrollBiometricsDescription = stringResolver.resolveResource(enrollBiometricsDescription);
    }

    @Override
    public final void authenticateBiometric(final SecureActionBarActivity activity)
    {
        // Always posted, even from the main thread, so the base method and its BiometricPrompt run
        // on the main thread after this call has returned.
        UiThreadPoster.post(new BiometricAuthenticationRunnable(activity), 0L);
    }

    @Override
    public final void enrollBiometric(final String pin, final SecureActionBarActivity activity, final BiometricPrompt.AuthenticationCallback callback)
    {
        // Also always posted, so neither the prompt nor the caller's callback runs during this
        // call.
        UiThreadPoster.post(new BiometricEnrollmentRunnable(activity, callback, pin), 0L);
    }

    @Override
    public final void showAuthError(SecureActionBarActivity activity, int errorCode, CharSequence errString)
    {
        // Prompt callbacks reach this method from the prompt executor's thread; posting moves the
        // toast onto the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showAuthError(activity, errorCode, errString);
            return;
        }
        UiThreadPoster.post(new AuthErrorRunnable(activity, errorCode, errString), 0L);
    }

    @Override
    public final void showAuthFailed(final SecureActionBarActivity activity)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showAuthFailed(activity);
            return;
        }
        UiThreadPoster.post(new AuthFailedRunnable(activity), 0L);
    }

    /**
     * Carries the arguments of a deferred showAuthError call to the base method; the runnables
     * below do the same for their calls.
     */
    private class AuthErrorRunnable implements Runnable
    {

        private SecureActionBarActivity activity;
        private int errorCode;
        private CharSequence errString;

        AuthErrorRunnable(SecureActionBarActivity activity, int errorCode, CharSequence errString)
        {
            this.activity = activity;
            this.errorCode = errorCode;
            this.errString = errString;
        }

        public void run()
        {
            AppAccess_.super.showAuthError(activity, errorCode, errString);
        }
    }

    private class AuthFailedRunnable implements Runnable
    {

        private SecureActionBarActivity activity;

        AuthFailedRunnable(SecureActionBarActivity activity)
        {
            this.activity = activity;
        }

        public void run()
        {
            AppAccess_.super.showAuthFailed(activity);
        }
    }

    private class BiometricAuthenticationRunnable implements Runnable
    {

        private final SecureActionBarActivity activity;

        BiometricAuthenticationRunnable(SecureActionBarActivity activity)
        {
            this.activity = activity;
        }

        public void run()
        {
            AppAccess_.super.authenticateBiometric(activity);
        }
    }

    private class BiometricEnrollmentRunnable implements Runnable
    {

        private final SecureActionBarActivity activity;
        private final BiometricPrompt.AuthenticationCallback callback;
        private final String pin;

        BiometricEnrollmentRunnable(SecureActionBarActivity activity, BiometricPrompt.AuthenticationCallback callback, String pin)
        {
            this.activity = activity;
            this.callback = callback;
            this.pin = pin;
        }

        public void run()
        {
            AppAccess_.super.enrollBiometric(pin, activity, callback);
        }
    }
}
