/*
 * Runs the activation screen: it accepts an optional soft-token document passed by content URI,
 * registers itself with the registration manager and the provisioning listener, and starts
 * activation only when the controller is still inactive. The controller then calls back into this
 * activity. Step changes refresh a wheel of localized step labels and show the status view, while
 * user-input requests hide the status view and show a page fragment chosen by request type. Some
 * of those pages are skipped when managed configuration or device state already supplies the
 * answer. Completion sets up push, removes the PIN and opens the home screen, and onDestroy undoes
 * the registrations made in onCreate.
 */
package com.melrarix.secuvoice.sca;

import app.ui.dialog.ConfirmDialogFragment;
import app.connectivity.WakeLockConnectionMonitor;
import app.lock.LockTimer;
import app.lock.SingletonLockTimer;
import app.activation.AuthenticationServerFragment;
import app.activation.BiometricCallback;
import app.activation.DeviceConfigFragment;
import app.activation.EulaFragment;
import app.activation.NoDeviceSecurityFragment;
import app.activation.PassphraseFragment;
import app.activation.ScanActivationFragment;
import app.activation.SipPasswordFragment;
import app.activation.SscNotFoundFragment;
import app.activation.SoftTokenFragment;
import app.activation.TransportKeyFragment;
import app.activation.ValidationCodeFragment;
import app.call.AppLockListener;
import app.call.CallEventListener;
import app.call.ConfiguredFeatureSettings;
import app.call.ImportContactsTask;
import app.call.RegistrationListener;
import app.call.RegistrationManager;
import call.StartActivationTask;
import androidx.core.app.ActivityCompat;
import tasks.TaskScheduler;
import app.ui.ThemeHelper;
import app.ui.VoiceTask;
import app.contacts2.ContactSyncManager2;
import app.contacts2.ScheduledContactSync;
import app.contacts2.SyncListener;
import app.viewmodel.LifecycleCallbacks;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.customui.StateWheelView;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.swig.sca.RegistrationStep;
import com.melrarix.secuvoice.swig.sca.RegistrationStepList;
import com.melrarix.secuvoice.swig.sca.SCAController;
import com.melrarix.secuvoice.swig.sca.UserInputRequestType;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Integrates SCA with the SSE UI.
 *
 */
public class ScaActivity extends SecureActionBarActivity implements RegistrationListener, CallEventListener, SyncListener {

    /**
     * Passed as the flags argument when showStep hides the soft keyboard; zero asks for no extra
     * hiding behaviour.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Supplies the SCA controller, client configuration, settings and managed restrictions; this
     * activity joins its scaListeners set in onCreate, which is how step, input, error and
     * completion callbacks reach it.
     */
    public RegistrationManager presenter;

    /**
     * Localized labels in the same order as the controller's step list; updateStepList builds a
     * new list each time and hands it to the wheel.
     */
    public ArrayList stepLabels;

    public InputMethodManager inputMethodManager;

    public StateWheelView stateWheel;

    public LinearLayout buttonLayout;

    public FrameLayout fragmentContainer;

    /**
     * Text for the back control; showStep and the skipped device-config page both apply it.
     */
    public String titleText;

    public TextView statusView;

    /**
     * Shown as the dialog message by onBackground when the connectivity monitor reports no
     * internet capability.
     */
    public String errorMessage;

    public PowerManager powerManager;

    public SecuVOICE_ secuVoice;

    /**
     * Non-null only from an accepted document launch until the first UIR_USE_SOFT_TOKEN request,
     * which passes it to SoftTokenFragment and then clears it, so the document is used at most
     * once.
     */
    public Uri softTokenUri;

    public AppLockListener provisioning;

    public SingletonLockTimer scheduler;

    public ConfiguredFeatureSettings sipSettings;

    public WakeLockConnectionMonitor connectivity;

    /**
     * Contact sync: onCreate cancels any pending sync, and this activity is in its listeners set
     * only from the import-contacts request until onSyncFinished.
     */
    public ScheduledContactSync unlockManager;

    public ContactSyncManager2 timeMeasure;

    /**
     * Its receiver is unregistered in onDestroy only while its enabled flag is set.
     */
    public ShortMessageMonitor_ shortMessageMonitor;

    public AppAccess_ appAccess;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A data URI means the activity was opened with a document; a null URI is a normal launch
        // and skips all document handling.
        final Uri uri = getIntent().getData();

        if(uri != null) {
            // Starts as null so that only a document that passes every check below is kept.
            softTokenUri = null;

            final ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            boolean openDocument = false;

            try {
                // The first query only tests whether the provider returns any row for document_id;
                // any failure, including a provider rejecting the column, counts as not a
                // document.
                cursor = contentResolver.query(uri, new String[] {
                        "document_id"
                }, null, null, null);

                // A null cursor throws here and the catch leaves openDocument false.
                openDocument = cursor.getCount() > 0;
            } catch(final Exception e) {
                e.toString();
                openDocument = false;
            } finally {
                // Runtime exceptions from close are rethrown, while any other exception from close
                // is ignored.
                if(cursor != null) {
                    try {
                        cursor.close();
                    } catch(final RuntimeException e) {
                        throw e;
                    } catch(final Exception ignored) {}
                }
            }

            if(openDocument) {
                // determine filename without loading the whole content
                String displayName = null;

                try {
                    cursor = contentResolver.query(uri, new String[] {
                            "_display_name"
                    }, null, null, null);

                    // An empty result makes moveToFirst false, so the name stays null and the
                    // document is rejected below.
                    if(cursor.moveToFirst() && !cursor.isNull(0)) {
                        displayName = cursor.getString(0);
                    }
                } catch(final Exception e) {
                    e.toString();
                } finally {
                    if(cursor != null) {
                        try {
                            cursor.close();
                        } catch(final RuntimeException e) {
                            throw e;
                        } catch(final Exception ignored) {}
                    }
                }

                // open soft token
                if(displayName != null && displayName.endsWith(".stf")
                        && (!presenter.isActivated() && provisioning.controller.isLocked() || !provisioning.controller.isProvisioned())) {
                    // The file is kept only if its name ends in ".stf" and either the app is
                    // locked and not yet activated, or it is not yet provisioned. Otherwise softTokenUri
                    // stays null and the activity finishes below.
                    softTokenUri = uri;
                }
            }
        }

        // A URI that was not accepted as a soft token ends the activity at once and skips all
        // setup; a launch without a URI or with an accepted token continues.
        if(uri != null && softTokenUri == null) {
            finish();
        } else {
            // Stops any contact sync already scheduled; the import-contacts request starts one
            // again when activation reaches that step.
            unlockManager.cancelSync();

            final LockTimer timer = scheduler;
            // Passes the timer to its own alarmManager, cancelling any alarm scheduled with the
            // timer as its target.
            timer.alarmManager.cancel(timer);

            ThemeHelper.applyTheme(this);
            provisioning.addListener(this);

            // add listener to SCA manager
            final CopyOnWriteArraySet listeners = presenter.scaListeners;
            // Adding to the copy-on-write set has no effect when already present, and any
            // iteration running elsewhere keeps its earlier snapshot, so registering here is
            // harmless mid-callback.
            listeners.add(this);
            toString();
            listeners.size();

            // start activation if it has not been started yet
            if(presenter.scaController.getRegistrationStep() == RegistrationStep.RST_INACTIVE) {
                // Any step other than RST_INACTIVE means activation is already under way, so a
                // recreated activity only attaches as a listener instead of starting a second run.
                TaskScheduler.schedule(new StartActivationTask(presenter));
            }
        }
    }

    @Override
    public void onDestroy() {
        // remove listener from SCA manager
        final CopyOnWriteArraySet listeners = presenter.scaListeners;
        // Mirrors the add in onCreate so the manager stops calling into a destroyed activity.
        listeners.remove(this);
        toString();
        listeners.size();

        provisioning.removeListener(this);
        final ShortMessageMonitor monitor = shortMessageMonitor;
        if(monitor.enabled) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the enabled flag guards the call and is cleared straight after.
            monitor.context.unregisterReceiver(monitor);
            monitor.enabled = false;
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // While a smartcard is being analysed, resuming runs the same page check as the back key,
        // which may finish the activity.
        if(presenter.scaController.getRegistrationStep() == RegistrationStep.RST_ANALYZING_SMARTCARD) {
            onForeground();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never falls through to the default handling: with a page shown it is forwarded to
        // the page or finishes the activity, and otherwise the controller is asked to step back.
        onForeground();
    }

    @Override
    public void onStepsListChanged() {
        // The labels are rebuilt first because showStep selects the current step by its label,
        // which must already be in the wheel.
        updateStepList();
        showStep(presenter.scaController.getRegistrationStep());
    }

    @Override
    public void onRegistrationComplete() {
        // Selects the completion label before the activity leaves, so the wheel shows the final
        // state.
        showStep(RegistrationStep.RST_COMPLETE);

        // register for Push now
        if(presenter.getClientConfiguration().getPushNotificationService()) {
            // Done only when the client configuration enables push notifications.
            secuVoice.registerPushServices(true);
        }

        if(presenter.getClientConfiguration().isSecurePushSupported()) {
            // With secure push the wake lock is left to the scheduled VoiceTask; otherwise it is
            // released here directly.
            TaskScheduler.schedule(new VoiceTask(secuVoice, true));
        } else {
            secuVoice.releaseWakeLock();
        }

        appAccess.removePin();

        Intent intent = new Intent(this, HomeActivity_.class);
        // A request code of -1 means no result is returned to this activity, and finish removes
        // activation from the back stack so back from home does not return here.
        ActivityCompat.startActivityForResult(this, intent, -1, null);
        this.finish();
    }

    public final String getStepLabel(final RegistrationStep step) {
        final String stepSuffix = step.toString().toLowerCase(Locale.ROOT);
        final String identifier = "activation_state_label_" + stepSuffix;
        final Resources res = getResources();
        int resId = res.getIdentifier(identifier, "string", getPackageName());
        // For example, a step whose string form is RST_COMPLETE looks up
        // activation_state_label_rst_complete; if no such string exists, getIdentifier returns 0
        // and getString throws Resources.NotFoundException.
        return getString(resId);
    }

    public final void updateStepList() {
        stepLabels = new ArrayList();
        final RegistrationStepList list = presenter.scaController.getRegistrationStepsList();
        // Each label is looked up in list order, so the wheel order follows the controller's step
        // order.
        for(int i = 0; i < list.size(); ++i) {
            RegistrationStep step = list.get(i);
            String label = getStepLabel(step);
            stepLabels.add(label);
        }
        stateWheel.setOffset(2);
        stateWheel.setItems(stepLabels);
    }

    public final void onSyncCancelled() {
    }

    /**
     * Updates the status display to present information related to activation.
     *
     * @param step the step to be presented
     */
    @Override
    public void onStepChanged(final RegistrationStep step) {
        showStep(step);
    }

    public final void showStep(final RegistrationStep step) {
        // The status view's window token closes any keyboard left open by a page fragment that was
        // just hidden.
        inputMethodManager.hideSoftInputFromWindow(statusView.getWindowToken(), DEFAULT_FLAGS);
        setBackText(titleText);
        setBackVisible(true);
        setForwardVisible(false);

        statusView.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        // Switches from page mode to status mode; onUserInputRequired does the reverse.
        fragmentContainer.setVisibility(View.GONE);

        // The wheel is selected by label text, so this only matches when updateStepList has
        // already added the same step's label.
        stateWheel.setSelection(getStepLabel(step));
    }

    @Override
    public final void onSyncStarted() {

    }

    @Override
    public final void onSyncFinished() {
        // Removing the listener first stops a later sync from starting another contact import; it
        // was added by the import-contacts request.
        unlockManager.listeners.remove(this);
        TaskScheduler.schedule(new ImportContactsTask(presenter));
    }

    /**
     * Activate the given activation page requested by the SCA manager.
     *
     * @param requestType  the type of the input page to activate.
     * @param backPossible is the back possible.
     */
    @Override
    public void onUserInputRequired(final UserInputRequestType requestType, final boolean backPossible) {
        Objects.toString(requestType);

        // Every request starts in page mode; the device-config and contact-import cases switch
        // back to the status view themselves.
        statusView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);

        switch(requestType) {
            case UIR_ACTIVATION_CODE: {
                // Prefilling runs only when the managed-configuration setting is on, and defaults
                // to off when the setting is missing.
                if(presenter.settings.getBooleanSetting(R.bool.default_mam_configuration_enabled, false)) {
                    // prefill the activation with the managed configuration
                    final BaseBundle restrictions = presenter.restrictionsManager.getApplicationRestrictions();
                    final String activationCode = restrictions.getString("activation_code");
                    final String serverAddress = restrictions.getString("server_address");
                    final String serverDomain = restrictions.getString("server_domain");
                    final SCAController controller = presenter.scaController;
                    // TextUtils.isEmpty is true for null as well as for an empty string, so absent
                    // restriction keys leave the controller's current values unchanged.
                    if(!TextUtils.isEmpty(activationCode)) {
                        controller.setActivationCode(activationCode);
                    }
                    if(!TextUtils.isEmpty(serverAddress)) {
                        controller.setServerAddress(serverAddress);
                    }
                    if(!TextUtils.isEmpty(serverDomain)) {
                        controller.setServerDomain(serverDomain);
                    }
                }
                final Bundle arguments = new Bundle();
                // Lets the page know whether the controller allows a step back from this request.
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new ScanActivationFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_USE_SOFT_TOKEN: {
                final Bundle arguments = new Bundle();
                // The URI may be null here if no document was accepted at launch; the page
                // receives it as given.
                arguments.putParcelable("softTokenUri", softTokenUri);
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new SoftTokenFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);

                // Cleared after handing it over, so a repeated soft-token request shows the page
                // without the document.
                softTokenUri = null;
            }
            break;

            case UIR_TRANSPORT_KEY: {
                final Bundle arguments = new Bundle();
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new TransportKeyFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_SERVER_ADDRESS: {
                // Stays false unless the managed values match what the presenter already holds, in
                // which case the page is never shown.
                boolean skipped = false;
                if(presenter.settings.getBooleanSetting(R.bool.default_mam_configuration_enabled, false)) {
                    // skip if the managed configuration matches the one already known
                    final BaseBundle restrictions = presenter.restrictionsManager.getApplicationRestrictions();
                    final String activationCode = restrictions.getString("activation_code");
                    final String serverAddress = restrictions.getString("server_address");
                    final String serverDomain = restrictions.getString("server_domain");
                    // An empty activation code or server address always shows the page.
                    if(!TextUtils.isEmpty(activationCode) && !TextUtils.isEmpty(serverAddress)
                            && TextUtils.equals(presenter.activationCode, activationCode) && TextUtils.equals(presenter.serverAddress, serverAddress)
                            && TextUtils.equals(presenter.serverPort, serverDomain)) {
                        // For example, managed code A, address h and domain d with presenter
                        // values A, h and d submit h and d directly; if the presenter's serverPort
                        // differs from d, the page is shown instead. Null on both sides also
                        // counts as equal for the domain.
                        presenter.enterServerAddress(serverAddress, serverDomain);
                        skipped = true;
                    }
                }
                if(!skipped) {
                    final Bundle arguments = new Bundle();
                    arguments.putBoolean("backTransitionPossible", backPossible);
                    final Fragment fragment = new AuthenticationServerFragment();
                    fragment.setArguments(arguments);
                    showFragment(fragment);
                }
            }
            break;

            case UIR_ACCEPT_EULA: {
                final Bundle arguments = new Bundle();
                // Unlike most pages, the EULA, device-config and missing-smartcard pages get no
                // backTransitionPossible flag.
                final Fragment fragment = new EulaFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_ACCEPT_SIP_PASSWORD: {
                final Bundle arguments = new Bundle();
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new SipPasswordFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_KEYSTORE_PASSPHRASE: {
                final Bundle arguments = new Bundle();
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new PassphraseFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_OTP: {
                final Bundle arguments = new Bundle();
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new ValidationCodeFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_ENABLE_PLATFORM_SECURITY: {
                final Bundle arguments = new Bundle();
                arguments.putBoolean("backTransitionPossible", backPossible);
                final Fragment fragment = new NoDeviceSecurityFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_ACCEPT_DEVICE_CONFIG: {
                // The page is skipped either when push is on and the permanent SIP connection is
                // off, or when the app is already exempt from battery optimizations; for example,
                // an exempt app skips it whatever the push setting.
                if((presenter.getClientConfiguration().getPushNotificationService() && !sipSettings.settingsController
                        .isPermanentSipConnectionEnabled()) ||
                   powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                    // Restores the status view the same way showStep does, but without hiding the
                    // keyboard or moving the wheel.
                    setBackText(titleText);
                    setBackVisible(true);
                    setForwardVisible(false);

                    statusView.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    fragmentContainer.setVisibility(View.GONE);

                    // continue activation
                    presenter.acceptDeviceConfig();

                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
                final Bundle arguments = new Bundle();
                final Fragment fragment = new DeviceConfigFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_INSERT_SMARTCARD: {
                final Bundle arguments = new Bundle();
                final Fragment fragment = new SscNotFoundFragment();
                fragment.setArguments(arguments);
                showFragment(fragment);
            }
            break;

            case UIR_IMPORT_PLATFORM_CONTACTS: {
                // Contact import shows no page; progress stays on the status view.
                statusView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);

                // The listener is registered before the sync starts, so a finish reported during
                // startSync still reaches onSyncFinished.
                unlockManager.listeners.add(this);
                unlockManager.startSync();
            }
            break;

            case UIR_AUTHENTICATE_USER: {
                // getMainExecutor needs API 28, so on older devices this request shows nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // @formatter:off
                    BiometricPrompt biometricPrompt = new BiometricPrompt(
                        this, getMainExecutor(), new BiometricCallback(this));
                    // @formatter:on

                    BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.unlock_required_notification_title))
                            .setConfirmationRequired(false)
                            .setDeviceCredentialAllowed(true);

                    // Device credentials are allowed as a fallback, and no confirm tap is required
                    // after a passive biometric match; the outcome goes to BiometricCallback on
                    // the main thread.
                    biometricPrompt.authenticate(promptInfo.build());
                }
            }
            break;

        }
    }

    public final void showFragment(final Fragment fragment) {
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // Replaces whatever page is in the container and adds nothing to the back stack, so back
        // presses reach onBackPressed instead of popping pages.
        transaction.replace(R.id.co_content_fragment, fragment);
        // commit runs the transaction later; if called after the activity state has been saved, it
        // throws IllegalStateException.
        transaction.commit();
    }

    @Override
    public void onRegistrationError(final com.melrarix.secuvoice.swig.sca.Error error) {
        Objects.toString(error);

        final Bundle arguments = new Bundle();
        // The message resource name comes from the error's string form, so an error printing as
        // E_X resolves activation_dialog_e_x; a missing string makes getString throw
        // Resources.NotFoundException.
        arguments.putString("title",
                getResources().getString(R.string.activation_dialog_title_error));
        // detect localized error message
        arguments.putString("message", getString(getResources().getIdentifier(
                "activation_dialog_" + error.toString().toLowerCase(Locale.ROOT), "string", getPackageName())));
        final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void onRegistrationStarted() {
        // The wake lock is released as soon as the controller reports that registration has begun.
        secuVoice.releaseWakeLock();
    }

    @Override
    public final void onManualUnlockRequested() {
        Intent intent = new Intent(this, EnterPinActivity_.class);
        // With FLAG_ACTIVITY_SINGLE_TOP, an existing PIN screen already on top is reused instead
        // of a second one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityCompat.startActivityForResult(this, intent, -1, null);
    }

    @Override
    public final void onBackground() {
        // With internet capability the event goes only to fragments implementing
        // LifecycleCallbacks; without it, only the error dialog is shown and the pages are not
        // notified.
        if(connectivity.hasInternetCapability()) {
            final List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
            for(Fragment fragment : fragments) {
                if(fragment instanceof LifecycleCallbacks) {
                    fragment.toString();
                    final LifecycleCallbacks callbacks = (LifecycleCallbacks)fragment;
                    callbacks.onBackground();
                }
            }
        } else {
            final Bundle arguments = new Bundle();
            arguments.putString("title",
                    getResources().getString(R.string.activation_dialog_title_error));
            arguments.putString("message", errorMessage);
            final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            fragment.setArguments(arguments);
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void onForeground() {
        // A visible container means a page is showing; otherwise the status view is up and the
        // event acts as a request to go back.
        if(fragmentContainer.getVisibility() == View.VISIBLE) {
            // An activated account or a smartcard or soft-token request does not tolerate being resumed
            // mid-page, so the activity finishes instead. An activation-code request is treated
            // the same way.
            final boolean revoked =
                    presenter.isActivated() || presenter.scaController.getCurrentUserInputRequest()
                            .getType() == UserInputRequestType.UIR_USE_SMARTCARD;
            final boolean inputRequested =
                    revoked || presenter.scaController.getCurrentUserInputRequest()
                            .getType() == UserInputRequestType.UIR_USE_SOFT_TOKEN || presenter.scaController
                            .getCurrentUserInputRequest().getType() == UserInputRequestType.UIR_ACTIVATION_CODE;
            // Pages for other request types stay open and are told to handle the foreground event
            // themselves.
            if(!inputRequested) {
                final List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
                for(Fragment fragment : fragments) {
                    if(fragment instanceof LifecycleCallbacks) {
                        fragment.toString();
                        final LifecycleCallbacks callbacks = (LifecycleCallbacks)fragment;
                        callbacks.onForeground();
                    }
                }
            } else {
                finish();
            }
        } else {
            // In status mode, the controller decides which earlier step to return to.
            presenter.back();
        }
    }
}
