/*
 * Base activity that reacts to app-lock events. It registers with the lock listener in onResume
 * and unregisters in onPause. It authenticates through BiometricPrompt or the device credential
 * screen, and on unlock routes to the app access or PIN screens before running the subclass hooks.
 * Lock dialog state lives in three LiveData fields that observeLockState merges into one mediator,
 * while a single lazily created loading dialog is shown or dismissed through handleDialogRequest.
 * Request codes 1337, 1338, 1339 and 689 tie launched screens and confirm dialogs back to
 * onActivityResult and onResult.
 */
package com.melrarix.secuvoice.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricManager;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.call.AppLockListener;
import app.call.CallEventListener;
import app.call.RegistrationManager;
import app.call.RegistrationRetryTask;
import app.call.SipAccountManager;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccessActivity_;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.sca.ScaActivity_;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.LoadingOverlayDialog;
import app.ui.dialog.ResultListener;

import fragment.PassphraseResultListener;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;

import listener.StateObserver;

import app.access.pin.PinVerifyCallback;

import tasks.TaskScheduler;

import tuple.Trio;

public abstract class SecureActionBarKeyActivity
        extends SecureActionBarActivity
        implements CallEventListener, ResultListener, PinVerifyCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Read, together with the next two fields, by the mediator built in observeLockState.
     * resetLockState clears all three, while hideLockDialog changes only this one.
     */
    public final MutableLiveData<Boolean> dialogVisibleState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> cancelableState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> dialogMessageState = new MutableLiveData(null);
    public final MediatorLiveData<Trio<Boolean, String, Boolean>> dialogResultLiveData = new MediatorLiveData<>();
    /**
     * Used without null checks in onResume, onPause, onLocked and the unlock paths, so it must be
     * assigned before the activity resumes.
     */
    public AppLockListener authController;
    public SipAccountManager sessionNotifier;
    public RegistrationManager settingsStore;
    public AppAccess_ appAccess;
    public KeyguardManager keyguard;
    public ActivityManager activityManager;
    public String defaultTitle;
    public String conflictTitle;
    public String conflictMessage;
    public String unlockTitle;
    public String unlockMessage;
    public LoadingOverlayDialog loadingDialog;

    /**
     * Success on either path ends in authController.requestUnlock(), and errors and failed
     * attempts do nothing. On API 28+ BiometricPrompt allows the device PIN or pattern as
     * fallback. Earlier versions open the confirm-credential screen, whose result returns to
     * onActivityResult under 1337.
     */
    @Override
    public void onNoStoredCredential() {
        Context applicationContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= 29) {
            BiometricManager.from(applicationContext);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            // Callbacks run on a new single-thread executor, so requestUnlock is called off the
            // main thread here, unlike in onPlatformAuthRequested.
            BiometricPrompt biometricPrompt = new BiometricPrompt(
                    this,
                    Executors.newSingleThreadExecutor(),
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public final void onAuthenticationError(int errorCode, CharSequence errString) {
                            Objects.toString(errString);
                        }

                        @Override
                        public final void onAuthenticationFailed() {
                        }

                        @Override
                        public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            SecureActionBarKeyActivity.this.authController.requestUnlock();
                        }
                    });
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setTitle(getString(R.string.unlock_required_notification_title));
            builder.setDeviceCredentialAllowed(true);
            builder.setConfirmationRequired(false);
            biometricPrompt.authenticate(builder.build());
            return;
        }
        startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(null, null), 1337);
    }

    @Override
    public void onPinResult(boolean locked) {
        if (locked) {
            moveTaskToBack(true);
        }
    }

    public void resetLockState() {
        Boolean bool = Boolean.FALSE;
        dialogVisibleState.setValue(bool);
        dialogMessageState.setValue(null);
        cancelableState.setValue(bool);
    }

    public void hideLockDialog() {
        dialogVisibleState.setValue(Boolean.FALSE);
    }

    /**
     * A false show dismisses the overlay. Otherwise a null third value counts as false, so the
     * lock-screen flags are not applied to the dialog window.
     */
    public void handleDialogRequest(boolean show, String str, Boolean bool) {

        if (!show) {
            dismissDialog();
            return;
        }
        showDialog(str, (Boolean) Optional.ofNullable(bool).orElse(Boolean.FALSE));
    }

    public abstract void onPauseAuth();

    public void dismissDialog() {
        Dialog dialog = loadingDialog;
        // Dismisses only an existing dialog that is showing, so it does nothing before the first
        // showDialog or when already hidden.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void finishIfLocked() {
        if (appAccess.locked) {
            finish();
        }
    }

    public abstract void onAuthCancelled();

    /**
     * Reuses one LoadingOverlayDialog per activity and updates its text on each call. With z true,
     * the dialog window gets the lock-screen flags and a keyguard dismissal request before it is
     * shown.
     */
    public void showDialog(String str, boolean z) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingOverlayDialog(this);
        }
        loadingDialog.setStatusText(str);
        if (z) {
            applyLockScreenFlags(loadingDialog.getWindow());
        }
        loadingDialog.show();
    }

    public abstract void onLockOut();

    public void showLockDialog() {
        dialogVisibleState.setValue(Boolean.TRUE);
    }

    public void showDialogMessage(String str) {
        dialogMessageState.setValue(str);
        dialogVisibleState.setValue(Boolean.TRUE);
    }

    public void showDialogWithResult(String message, boolean cancelable) {
        dialogMessageState.setValue(message);
        dialogVisibleState.setValue(Boolean.TRUE);
        cancelableState.setValue(cancelable);
    }

    /**
     * Calls the subclass hooks in a fixed order: onLockOut, then hiding the lock dialog, then
     * onAuthCancelled.
     */
    public void resetAuthFlow() {
        onLockOut();
        hideLockDialog();
        onAuthCancelled();
    }

    /**
     * Must run at most once, because adding the same source again with a new StateObserver makes
     * MediatorLiveData throw IllegalArgumentException. Observing with this activity as owner
     * delivers updates only while it is started.
     */
    public final void observeLockState() {
        MutableLiveData<Boolean> visibleState = dialogVisibleState;
        StateObserver visibleObserver = new StateObserver(this, 0);
        MediatorLiveData<Trio<Boolean, String, Boolean>> mediator = dialogResultLiveData;
        mediator.addSource(visibleState, visibleObserver);
        mediator.addSource(dialogMessageState, new StateObserver(this, 1));
        mediator.addSource(cancelableState, new StateObserver(this, 2));
        mediator.observe(this, new StateObserver(this, 3));
    }

    @Override
    public final void onKeyInvalidated() {
        // The session is disconnected before the user confirms. Any result of this dialog (request
        // 1338) then opens ScaActivity_ and finishes this activity.
        sessionNotifier.disconnect();
        Bundle bundle = new Bundle();
        bundle.putString("title", unlockTitle);
        bundle.putString("message", unlockMessage);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(bundle);
        confirmDialogFragment.show(getSupportFragmentManager(), "");
        confirmDialogFragment.resultListener = this;
        confirmDialogFragment.requestCode = 1338;
    }

    @Override
    public void onUnlockStarted() {
        RegistrationManager ConfiguredFeatureSettings = settingsStore;
        // Shows a cancelable status dialog with the default title only when the registration
        // manager reports activation.
        if (ConfiguredFeatureSettings.isActivated()) {
            showDialogWithResult(defaultTitle, true);
        }
    }

    @Override
    public void onPlatformAuthRequested() {
        // Below API 28 nothing happens. Here callbacks run on the main executor, and only success
        // triggers requestUnlock.
        if (Build.VERSION.SDK_INT >= 28) {
            BiometricPrompt biometricPrompt = new BiometricPrompt(this,
                    getMainExecutor(),
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public final void onAuthenticationError(int errorCode, CharSequence errString) {
                            Objects.toString(errString);
                        }

                        @Override
                        public final void onAuthenticationFailed() {
                        }

                        @Override
                        public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            authController.requestUnlock();
                        }
                    });
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setTitle(getString(R.string.unlock_required_notification_title));
            builder.setConfirmationRequired(false);
            builder.setDeviceCredentialAllowed(true);
            biometricPrompt.authenticate(builder.build());
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode) {
        // The result code is ignored: any answer to the key-invalidated dialog opens ScaActivity_,
        // and any answer to the duplicate-process dialog kills this process.
        if (requestCode == 1338) {
            Intent intent = new Intent(this, ScaActivity_.class);
            // A negative request code behaves like startActivity, so no result returns, and
            // finishing afterwards removes this activity.
            ActivityCompat.startActivityForResult(this, intent, -1, null);
            finish();
        } else if (requestCode == 1339) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onManualUnlockRequested() {
        resetLockState();
        if (authController.controller.hasPassphrase()) {
            Intent intent = new Intent(this, EnterPinActivity_.class);
            ActivityCompat.startActivityForResult(this, intent, -1, null);
        }
    }

    @Override
    public void onUnlocked() {
        // With app-level access control on, the checks run in order: no PIN, reset needed, locked.
        // Each opens AppAccessActivity_ under 689 and returns before resetAuthFlow; the first two
        // use the EDIT action. Only when none applies is this activity registered with appAccess
        // and the flow reset.
        if (settingsStore.scaController.isAppLevelAccessControlEnabled()) {
            Intent intent;
            if (!appAccess.hasPin()) {
                intent = new Intent(this, AppAccessActivity_.class);
                intent.setAction("android.intent.action.EDIT");
                ActivityCompat.startActivityForResult(this, intent, 689, null);
                return;
            }
            if (appAccess.secureStorage.scaController.isAppLevelAccessControlResetNeeded()) {
                intent = new Intent(this, AppAccessActivity_.class);
                intent.setAction("android.intent.action.EDIT");
                ActivityCompat.startActivityForResult(this, intent, 689, null);
                return;
            }
            if (appAccess.locked) {
                intent = new Intent(this, AppAccessActivity_.class);
                ActivityCompat.startActivityForResult(this, intent, 689, null);
                return;
            }
            // A CopyOnWriteArraySet ignores a repeated add, so several unlocks register this
            // activity once; onPause removes it.
            CopyOnWriteArraySet listeners = appAccess.listeners;
            listeners.add(this);
            listeners.size();
        } else if (appAccess.hasPin()) {
            appAccess.removePin();
        }
        resetAuthFlow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful confirm-credential result (request 1337) unlocks; every other code,
        // including 689, stops after super.
        if (requestCode != 1337 || resultCode != RESULT_OK) {
            return;
        }

        authController.requestUnlock();
    }

    @Override
    public void onPause() {
        // Undoes the registrations made in onResume and onUnlocked, then hides the lock dialog
        // state.
        super.onPause();
        onPauseAuth();
        AppLockListener lockHandler = authController;
        lockHandler.removeListener(this);
        CopyOnWriteArraySet listeners = appAccess.listeners;
        listeners.remove(this);
        listeners.size();
        hideLockDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        authController.addListener(this);

        SipAccountManager sessionManager = sessionNotifier;
        sessionManager.getClass();
        TaskScheduler.schedule(new RegistrationRetryTask(sessionManager));

        // A null process list skips the duplicate-process check.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String prefix = null;
        // Finds this process's name by pid. If it is missing from the list, prefix stays null,
        // equals(null) is false below, and no dialog is shown.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                prefix = process.processName;
                break;
            }
        }
        // Another process with this app's process name is running
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The loop does not stop at the first match. Each other process sharing the name, such
            // as pid 200 beside this pid 100, disconnects the session again and shows another
            // conflict dialog under 1339.
            if (process.processName.equals(prefix) && process.pid != Process.myPid()) {
                Process.myPid();
                sessionNotifier.disconnect();
                Bundle bundle = new Bundle();
                bundle.putString("title", conflictTitle);
                bundle.putString("message", conflictMessage);
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                confirmDialogFragment.setArguments(bundle);
                confirmDialogFragment.show(getSupportFragmentManager(), "");
                confirmDialogFragment.resultListener = this;
                confirmDialogFragment.requestCode = 1339;
            }
        }
    }

    @Override
    public void onLocked() {
        // Acts only when a passphrase is stored. The task moves to the back unless the visible
        // fragment is a PassphraseResultListener whose isReady() returns false.
        if (authController.controller.hasPassphrase()) {
            hideLockDialog();

            boolean allowsBackground = true;
            if (getVisibleFragment() instanceof PassphraseResultListener) {
                allowsBackground = ((PassphraseResultListener) getVisibleFragment()).isReady();

            }

            if (allowsBackground)
                moveTaskToBack(true);
        }
    }
}
