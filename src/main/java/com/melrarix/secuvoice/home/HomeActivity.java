/*
 * Main home screen. On every resume it checks permissions, active calls, activation and
 * registration state in a fixed order, then either hands over to another activity or shows the
 * matching content. It registers itself as a listener with settingsStore, sessionNotifier and
 * notificationMonitor in onResume and removes itself in onPause; its prepop listener is added in
 * onCreate and removed in onDestroy. It also drives a status bar for connection messages, the
 * bottom navigation tabs, and a back stack held in the child manager of the first top-level
 * fragment. Dialog answers come back through onResult, told apart by request codes 1, 123, 321,
 * 456 and 655.
 */
package com.melrarix.secuvoice.home;

import androidx.core.content.ContextCompat;

import tasks.TaskScheduler;

import app.chat.repository.ChatRepository;

import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.CountdownQuestionFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.activity.SecureActionBarKeyActivity;
import com.melrarix.secuvoice.permission.PermissionsActivity_;
import com.melrarix.secuvoice.sca.ScaActivity_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.timeline.EntryType;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import java.util.ArrayList;
import java.util.List;

import app.lock.SingletonLockTimer;

import app.activation.SipPasswordFragment;

import app.call.BooleanCallback;
import app.call.BooleanListener;
import app.call.CallManager2;
import app.call.CallRingtoneController;
import app.call.ConfiguredFeatureSettings;
import app.connectivity.ConnectivityListener;
import app.call.SecureSettingsManager;

import ui.onboarding.NewFeaturesDialog;

import app.home.HomeNavigationAction;
import app.home.HomeNavigationListener;
import app.navigation.BackPressHandler;

import app.settings.SettingsFragment;

import app.ui.SharedStringResolver;
import app.ui.VoiceTask;
import app.ui.ThemeHelper;
import app.ui.MenuProvider;
import app.ui.KeyEventHandler;
import app.ui.OutdatedFragment;

import app.timeline.AppTimelineEntryFactory;
import app.timeline.LandingPageFragment;

import app.contacts2.ScheduledContactSync;
import app.contacts2.ContactSyncManager2;

import app.call.AutomaticScaListener;
import app.connectivity.WakeLockConnectionMonitor;

import notify.AppNotifications;

import app.permissions.AccountSetup;

import app.util.BitmapUtils;

public class HomeActivity extends SecureActionBarKeyActivity implements
        BooleanCallback, CallRingtoneController, ConnectivityListener, BooleanListener,
        AutomaticScaListener {

    /**
     * Static, so it is shared by every instance in the process. showContactsDialog sets it, a
     * false boolean result clears it, and haveToShowContactsDialog refuses to show the dialog
     * while it is set.
     */
    public static volatile boolean isContactsDialogShown;

    public AccountSetup dndPermissionHelper;
    public LinearLayout progressBar;
    public LinearLayout statusBar;
    public LinearLayout loadingView;
    public TextView statusText;
    /**
     * pendingEntryId and pendingChatId name a conversation to open after authentication;
     * onAuthCancelled consumes them and then clears both.
     */
    public String pendingEntryId;
    public String pendingChatId;
    /**
     * pendingUri and pendingAction are passed unchanged to BitmapUtils.openChat together with the
     * entry being opened.
     */
    public Uri pendingUri;
    public String pendingAction;
    /**
     * Decides the default tab on the first selection: the timeline tab when true, the call tab
     * otherwise.
     */
    public boolean timelineAsDefault;
    /**
     * While false, an active call found in onResume starts CoreService and skips the rest of the
     * resume checks.
     */
    public boolean foregroundServiceStarted;
    public ConfiguredFeatureSettings preferences;
    public PowerManager powerManager;
    public SingletonLockTimer inactivityTimer;
    public SharedStringResolver resourceProvider;
    public AppTimelineEntryFactory timelineRepository;
    public AppNotifications licenseHandler;
    public ShortMessageMonitor_ shortMessageMonitor;
    public ChatRepository messageStore;
    /**
     * titleKey and messageKey are resolved through resourceProvider; the two button texts are used
     * exactly as stored.
     */
    public String titleKey;
    public String messageKey;
    public String cancelButtonText;
    public String okButtonText;
    public SecureSettingsManager workflowRouter;
    /**
     * A tab to select once. It counts only when positive, and selectNavigationItem clears it after
     * use.
     */
    public Integer pendingNavItemId;
    public Long pendingTimelineId;
    /**
     * When non-empty, tab selection always picks the call tab, ahead of the pending and default
     * choices.
     */
    public String navigationTarget;
    public SecuVOICE_ secuVoice;
    public String pendingMessageId;
    public BottomNavigationView bottomNavigation;
    /**
     * dialogTitle and dialogMessage fill the battery-optimization prompt, whose answer returns
     * under request code 456.
     */
    public String dialogTitle;
    public String dialogMessage;
    public ScheduledContactSync connectionState;
    public com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton contactsManager;
    public Animation slideOutAnimation;
    public WakeLockConnectionMonitor notificationMonitor;
    public CallManager2 serviceStatus;
    public ContactSyncManager2 contactsSynchronizer;
    /**
     * Makes the new-features check run at most once per activity instance, whether or not a dialog
     * is actually shown.
     */
    public boolean newFeaturesShown = false;
    /**
     * True while initNavigation is to choose the default tab: at the start, and once the SIP
     * password screen, which takes the tab's place, is left.
     */
    public volatile boolean firstResume = true;

    @Override
    public final void showNoNetworkError() {
        showNoNetworkMessage();
    }

    @Override
    public void onAutomaticScaRegistrationEnded() {
        // The lock state is reset first. If the account is still not activated, the SCA screen is
        // opened and this activity finishes.
        resetLockState();
        if (!this.settingsStore.isActivated()) {
            Intent intent = new Intent(this, ScaActivity_.class);
            // A negative request code means no result is delivered back, so this acts as a plain
            // start.
            androidx.core.app.ActivityCompat.startActivityForResult(this, intent, -1, null);
            finish();
        }
    }

    @Override
    public final void onEmptyEvent() {
    }

    @Override
    public void onPauseAuth() {
        this.loadingView.setVisibility(View.INVISIBLE);
        resetTitle();
    }

    @Override
    public void onAuthCancelled() {
        // True when push delivery is enabled and no permanent SIP connection is configured, or
        // when the app is already exempt from battery optimizations. In either case incoming calls
        // do not depend on an exemption, so the prompt is skipped.
        boolean isPushEnabled = ((settingsStore.getClientConfiguration().getPushNotificationService() && !preferences.settingsController.isPermanentSipConnectionEnabled())|| powerManager.isIgnoringBatteryOptimizations(getPackageName()));

        if (!isPushEnabled)
        {
            Bundle bundle = new Bundle();
            bundle.putString("title", this.dialogTitle);
            bundle.putString("message", this.dialogMessage);
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "");
            // Code 456 routes a confirmation to onResult, which opens the system screen that
            // requests the exemption.
            dialog.resultListener = this;
            dialog.requestCode = 456;
        }
        else if (TextUtils.isEmpty(pendingChatId) && TextUtils.isEmpty(this.pendingEntryId))
        {
            if (haveToShowContactsDialog())
            {
                showContactsDialog();
            }
            else
            {
                // The dialog is considered only when the supported-feature mask differs from the
                // stored mask of features already shown.
                boolean shouldShowNewFeatures = preferences.getFeatureMask() != preferences.getIntSetting(R.integer.default_new_features_shown, true);
                if (shouldShowNewFeatures && !newFeaturesShown) {
                    // Looks the dialog up by its tag to avoid showing it twice.
                    if (!(getSupportFragmentManager().findFragmentByTag("newFeaturesDialogFragment") instanceof NewFeaturesDialog)) {
                        Bundle bundle = new Bundle();
                        int shownFeatures = preferences.getIntSetting(R.integer.default_new_features_shown, true);
                        ArrayList<Integer> featuresToShow = new ArrayList<>(preferences.featureIds.length);
                        for (int index = 0; index < preferences.featureIds.length; index++) {
                            int featureId = preferences.featureIds[index];
                            // features are stored as bits in the shown-features mask
                            if (featureId > 0 && (1 << (featureId - 1) % 32 & shownFeatures) == 0
                                    && preferences.isFeatureSupported(featureId)) {
                                // Stores the array position in featureIds, not the feature id
                                // itself.
                                featuresToShow.add(Integer.valueOf(index));
                            }
                        }
                        bundle.putIntegerArrayList("newFeaturesToShow", featuresToShow);
                        NewFeaturesDialog dialog = new NewFeaturesDialog();
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "newFeaturesDialogFragment");
                    }
                    newFeaturesShown = true;
                }
            }
        } else {
            TimelineEntry entry;

            // A chat id alone is wrapped in a group message entry built here; otherwise the entry
            // comes from timelineRepository using the entry id.
            if (!TextUtils.isEmpty(pendingChatId))
            {
                MessageEntry messageEntry = new MessageEntry();
                messageEntry.setChatId(this.pendingChatId);
                messageEntry.setGroup(true);
                entry = new TimelineEntry();
                entry.setType(EntryType.ENTRY_TYPE_MESSAGE);
                entry.setMessageEntry(messageEntry);
            }
            else
            {
                entry = timelineRepository.createMessageEntry(this.pendingEntryId);
            }

            LandingPageFragment timelineFragment = new LandingPageFragment();
            showContentFragment(timelineFragment);
            openTimelineEntry(timelineFragment, entry);
            // Cleared so that the next authentication cancel does not reopen the same
            // conversation.
            this.pendingChatId = null;
            this.pendingEntryId = null;
        }
    }

    @Override
    public final void openRootFragment() {
        hideStatusBar();
        Bundle bundle = new Bundle();
        Fragment fragment = new OutdatedFragment();
        fragment.setArguments(bundle);
        showContentFragment(fragment);
    }

    @Override
    public void onLockOut() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Walks back through the child back stack of the first top-level fragment. numBackSteps of 1
     * or less pops a single entry. A larger value pops that many entries when the stack holds more
     * than that, and otherwise hands over to the activity's default back behaviour.
     */
    public final void popBackStack(int numBackSteps) {
        List<Fragment> homeContent = getSupportFragmentManager().getFragments();
        homeContent.size();

        // With no fragments at all there is nothing to pop, so the platform back behaviour runs.
        if (homeContent.isEmpty()) {
            super.onBackPressed();
            return;
        }

        Fragment currentFragment = getVisibleFragment();
        boolean consumed = false;
        // A search fragment can cancel back by returning false from onBackPressed.
        if (currentFragment instanceof BackPressHandler) {
            currentFragment.toString();
            consumed = !((BackPressHandler) currentFragment).onBackPressed();
        }

        if (!consumed) {
            // The layout allows at most two top-level fragments; a third breaks the assumption
            // that index 0 is the content host, and it is treated as a fatal state.
            if (homeContent.size() > 2) {
                throw new IllegalStateException("Workflow Fragment Stack > 2");
            }

            homeContent.size();
            Fragment contentFragment = homeContent.get(0);
            FragmentManager contentFragmentManager = contentFragment.getChildFragmentManager();
            if (contentFragmentManager.getBackStackEntryCount() > 0) {
                // Popping the last remaining entry returns to a root screen, so the bottom
                // navigation and settings icon are restored beforehand.
                if (contentFragmentManager.getBackStackEntryCount() == 1) {
                    getBackStackCount();
                    showBottomNavigation();
                }
                contentFragmentManager.getBackStackEntryCount();

                if (numBackSteps <= 1) {
                    contentFragmentManager.popBackStack();
                } else if (contentFragmentManager.getBackStackEntryCount() > numBackSteps) {
                    // Pops back to the entry just below the ones being removed and keeps that
                    // entry, because flag 0 is not inclusive. Example: 5 entries and numBackSteps
                    // 2 give index 2, so entries 3 and 4 are removed.
                    int index = contentFragmentManager.getBackStackEntryCount() - numBackSteps - 1;
                    FragmentManager.BackStackEntry bs = contentFragmentManager.getBackStackEntryAt(index);
                    bs.toString();
                    contentFragmentManager.popBackStack(bs.getId(), 0);
                } else {
                    super.onBackPressed();
                }
            } else
                super.onBackPressed();
        }
    }

    public final int getBackStackCount() {
        List<Fragment> homeContent = getSupportFragmentManager().getFragments();
        // Counts the child back stack of the first top-level fragment, or returns 0 when there are
        // no fragments; 0 means a root screen is showing.
        return homeContent.isEmpty() ? 0 : ((Fragment) homeContent.iterator().next()).getChildFragmentManager().getBackStackEntryCount();
    }

    @Override
    public final void showPasswordFragment() {
        Fragment currentFragment = this.getVisibleFragment();
        // Checks both password fragment classes so that neither is replaced by a fresh copy while
        // it is visible.
        if (!(currentFragment instanceof SipPasswordFragment)) {
            if (!(currentFragment instanceof app.ui.SipPasswordFragment)) {
                this.hideStatusBar();
                Bundle bundle = new Bundle();
                Fragment fragment = new app.ui.SipPasswordFragment();
                fragment.setArguments(bundle);
                this.showContentFragment(fragment);
            }
        }
    }

    @Override
    public void onResult(boolean result) {
        boolean showContacts = result;

        if (showContacts) {
            if (this.haveToShowContactsDialog()) {
                this.showContactsDialog();
            }
        } else {
            // A declined answer clears the shared flag, so the contacts prompt can come up again
            // later.
            HomeActivity.isContactsDialogShown = false;
        }
    }

    public void hideProgressBar() {
        this.progressBar.setVisibility(View.GONE);
    }

    public void hideStatusBar() {
        statusBar.setVisibility(View.GONE);
    }

    public final void openFragmentOrBack() {
        // On a root screen with a visible fragment, settings is pushed on top of it; anywhere
        // deeper, the same call acts as back.
        if (getBackStackCount() == 0 && this.getVisibleFragment() != null) {
            Fragment currentFragment = this.getVisibleFragment();
            Bundle bundle = new Bundle();
            Fragment settingsFragment = new SettingsFragment();
            settingsFragment.setArguments(bundle);
            BitmapUtils.showFragment(currentFragment, settingsFragment);
        } else {
            onBackPressed();
        }
    }

    public final void setupSettingsButton() {
        // Action code 0 is the settings-icon variant used here; showBottomNavigation uses code 2
        // and setBackNavigation uses code 1.
        setNavigationIcon(R.drawable.ic_settings_24dp, new HomeNavigationAction(this, 0));
        this.resetTitle();
    }

    public final void initNavigation() {
        // The same listener class handles both selection and reselection of a tab.
        bottomNavigation.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));
        bottomNavigation.setOnNavigationItemReselectedListener(new HomeNavigationListener(this));

        getBackStackCount();
        showBottomNavigation();
        // Passes the flag so that the default tab is applied only on the first run; after that
        // only a target or a pending tab can change the selection.
        selectNavigationItem(this.firstResume);

        this.firstResume = false;
    }

    @Override
    public void onChanged(boolean connected) {
        // Any connectivity change schedules a contact sync, whatever the connected value.
        this.connectionState.scheduleSync();
    }

    @Override
    public final void onResult(int requestCode, int resultCode) {
        super.onResult(requestCode, resultCode);

        // Dismissing either of these dialogs ends the whole process. The codes are tested one
        // after another rather than as alternatives, but they are distinct values.
        if (123 == requestCode || 321 == requestCode) {
            System.exit(0);
        }

        if (1 == requestCode) {
            // The filter is cleared before navigation is set up again after the dialog with code
            // 1.
            this.shortMessageMonitor.otaFilter = null;

            this.initNavigation();
        }

        if (456 == requestCode) {
            Intent intent = new Intent();
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            // The system screen needs the package: URI of this app to know which app to exempt.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }

        if (requestCode == 655) {
            // Whatever the answer, the prompt is recorded as shown and find-contacts is stored as
            // off. An OK answer then enables prepopulation only if the server configuration
            // supports it.
            preferences.persistSetting(R.bool.default_find_contacts_activation_dialog_shown, Boolean.TRUE, true);
            preferences.persistSetting(R.bool.default_allow_find_contacts, Boolean.FALSE, true);

            if (resultCode == Activity.RESULT_OK) {
                if (this.settingsStore.getClientConfiguration().isPrepopContactsSupported()) {
                    preferences.setAllowPrepopulation(true);
                    contactsSynchronizer.prepopWhenReady();
                }
            } else {
                preferences.setAllowPrepopulation(false);
            }
        }
    }

    public final void resetBackStack() {
        Fragment fragment = this.getVisibleFragment();
        if (fragment != null) {
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            // A null name with the inclusive flag pops every entry on the visible fragment's
            // parent stack, returning it to its root.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        this.resetToolbarDefaults();
        this.getBackStackCount();
        this.showBottomNavigation();
    }

    @Override
    public final void onRetry() {
        hideStatusBarAnimated();
    }

    public void hideStatusBarAnimated() {
        // Does nothing when the bar is already gone, or while a slide-out is still running. The
        // listener is replaced on every start, and it hides the bar when the animation ends.
        if (statusBar.getVisibility() != View.GONE)
            if (!slideOutAnimation.hasStarted() || slideOutAnimation.hasEnded()) {
                this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {}

                    @Override
                    public final void onAnimationRepeat(Animation animation) {}

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        hideStatusBar();
                    }
                });
                statusBar.startAnimation(this.slideOutAnimation);
            }
    }

    public final void showBottomNavigation() {
        // Action code 2 for the settings icon, paired with a visible bottom bar; setBackNavigation
        // swaps both back.
        setNavigationIcon(R.drawable.ic_settings_24dp, new HomeNavigationAction(this, 2));

        bottomNavigation.setVisibility(View.VISIBLE);
    }

    /** The chat list is a root screen: the settings icon and the bottom navigation come back. */
    public final void onTimelineShown() {
        showBottomNavigation();
    }

    @Override
    public final void onNetworkRestored() {
        hideStatusBarAnimated();
    }

    public final boolean haveToShowContactsDialog() {
        settingsStore.getClientConfiguration().isPrepopContactsSupported();
        preferences.getBooleanSetting(R.bool.default_find_contacts_activation_dialog_shown, true);
        // All three conditions must hold: server support for prepopulation, no prompt shown yet in
        // this process, and no stored record that the prompt was shown. The two calls above read
        // the same values without using them.
        return settingsStore.getClientConfiguration().isPrepopContactsSupported() && !HomeActivity.isContactsDialogShown && !preferences.getBooleanSetting(R.bool.default_find_contacts_activation_dialog_shown, true);
    }

    @Override
    public void onAutomaticScaRegistrationStarted() {
        showDialogMessage(this.pendingMessageId);
    }

    public final void showContactsDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", resourceProvider.resolveResource(this.titleKey));
        bundle.putString("message", resourceProvider.resolveResource(this.messageKey));
        bundle.putString("cancelButtonText", this.cancelButtonText);
        bundle.putString("okButtonText", this.okButtonText);
        CountdownQuestionFragment dialog = new CountdownQuestionFragment();
        dialog.setArguments(bundle);
        dialog.resultListener = this;
        // Code 655 makes onResult store the answer. The dialog cannot be dismissed by cancelling,
        // so it closes through its buttons.
        dialog.requestCode = 655;
        dialog.setCancelable(false);
        dialog.show(this.getSupportFragmentManager(), "AskForFindContactsDialog");
        HomeActivity.isContactsDialogShown = true;
    }

    public void showNoNetworkMessage() {
        showStatusMessage(R.string.no_network_available);
    }

    public void showProgressBar() {
        // Stops any running animation on the bar before it is made visible.
        this.progressBar.clearAnimation();
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showInvalidExpireTime() {
        this.showStatusMessage(R.string.connection_state_bar_state_invalid_expire_time);
    }

    public void showStatusMessage(int messageResourceId) {
        // Clears a pending slide-out before the new text is shown, so the message is not hidden by
        // an animation already under way.
        statusBar.clearAnimation();
        statusText.setText(this.getResources().getString(messageResourceId));
        statusBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onEmptyAction() {
    }

    public final void selectNavigationItem(boolean firstTime) {
        // Precedence: a navigation target always selects the call tab; next comes a positive
        // pending tab id, used once; the default tab is chosen only when firstTime is true.
        if (!TextUtils.isEmpty(navigationTarget)) {
            bottomNavigation.setSelectedItemId(R.id.bottom_navigation_item_call);
            return;
        }

        if (this.pendingNavItemId != null && this.pendingNavItemId > 0) {
            bottomNavigation.setSelectedItemId(this.pendingNavItemId);
            this.pendingNavItemId = null;
        } else if (firstTime) {
            if (!this.timelineAsDefault) {
                bottomNavigation.setSelectedItemId(R.id.bottom_navigation_item_call);
            } else {
                bottomNavigation.setSelectedItemId(R.id.bottom_navigation_item_timeline);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always steps one entry through popBackStack.
        popBackStack(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_background, null));

        // Push registration and the secure-push task depend on separate client configuration
        // flags. Without secure push, the app's wake lock is released right away.
        if (settingsStore.getClientConfiguration().getPushNotificationService()) {
            secuVoice.registerPushServices(false);
        }

        if (settingsStore.getClientConfiguration().isSecurePushSupported()) {
            TaskScheduler.schedule(new VoiceTask(this.secuVoice, false));
        } else {
            this.secuVoice.releaseWakeLock();
        }
        // Paired with the removal in onDestroy.
        settingsStore.addPrepopListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        settingsStore.prepopListeners.remove(this);
        this.toString();
        settingsStore.prepopListeners.size();

        // Lock state is reset when the screen is destroyed, matching the reset after automatic SCA
        // registration ends.
        resetLockState();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = this.getVisibleFragment();

        boolean consumed = false;
        // The menu key opens the first item of the visible fragment's "more" submenu and is never
        // reported as consumed, so super.onKeyUp still runs. Other keys go to a KeyEventHandler
        // fragment first.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (fragment instanceof MenuProvider) {
                fragment.toString();
                MenuProvider menuProvider = ((MenuProvider) fragment);
                Menu menu = menuProvider.getMenu();
                SubMenu subMenuMore = menuProvider.getSubMenu();

                if (menu != null && subMenuMore != null) {
                    MenuItem moreItem = subMenuMore.getItem();
                    fragment.toString();
                    menu.performIdentifierAction(moreItem.getItemId(), 0);
                }
            }
        } else if (fragment instanceof KeyEventHandler) {
            consumed = ((KeyEventHandler) fragment).handleKeyEvent(event);
        }

        return consumed || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one. Selecting with
        // false applies only a navigation target or a pending tab.
        this.setIntent(intent);
        this.selectNavigationItem(false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.hideProgressBar();
        // Undoes the listener registrations made in onResume.
        notificationMonitor.listeners.remove(this);
        sessionNotifier.removeListener(this);
        this.settingsStore.automaticListeners.remove(this);
        settingsStore.contactsListeners.remove(this);
        this.toString();
        settingsStore.contactsListeners.size();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.settingsStore.addAutomaticListener(this);
        settingsStore.contactsListeners.add(this);
        this.toString();
        settingsStore.contactsListeners.size();
        sessionNotifier.addListener(this);

        // Stays true unless runtime permissions, Do Not Disturb access (when the setting requests
        // it), overlay permission and notification permission are all in place.
        boolean isPermissionMissing = true;
        boolean permissionsGranted = dndPermissionHelper.hasRuntimePermissions();
        if (permissionsGranted)
        {
            AccountSetup status = dndPermissionHelper;
            boolean dndPermissionMissing = status.featureSettings.getBooleanSetting(R.bool.default_request_runtime_dnd_permission, false)
                    && !status.notificationManager.isNotificationPolicyAccessGranted();
            // Evaluated as (!requestOverlayPermission && SDK below 29) || canDrawOverlays. Overlay
            // permission is therefore required from API 29 on, or whenever it is requested.
            boolean overlayGranted = !status.requestOverlayPermission && Build.VERSION.SDK_INT < 29
                    || Settings.canDrawOverlays(status.context);

            if (!dndPermissionMissing && overlayGranted)
            {
                // Runtime notification permission exists only from API 33, so earlier versions
                // always pass this check.
                boolean notificationsMissing = Build.VERSION.SDK_INT >= 33
                        && !status.notificationManager.areNotificationsEnabled();
                if (!notificationsMissing)
                {
                    isPermissionMissing = false;
                }
            }
        }

        if (isPermissionMissing)
        {
            Intent intent = new Intent(this, PermissionsActivity_.class);
            androidx.core.app.ActivityCompat.startActivityForResult(this, intent, -1, null);
            finish();
        }
        else if (serviceStatus.hasActiveCall() && !this.foregroundServiceStarted) {
            Intent coreServiceIntent = new Intent(this, CoreService_.class);
            coreServiceIntent.setAction("callUpdate");
            ContextCompat.startForegroundService(this, coreServiceIntent);
        } else {
            boolean unlocked = authController.isUnlocked();
            // The checks below run in order and only the first match acts: deactivated account,
            // missing activation or provisioning, outdated client, missing SIP password, then the
            // normal screen.
            if (sessionNotifier.registration.isDeactivated()) {
                showAccountDeactivated();
            } else if (!this.settingsStore.isActivated() && unlocked || !authController.controller.isProvisioned()) {
                Intent intent = new Intent(this, ScaActivity_.class);
                androidx.core.app.ActivityCompat.startActivityForResult(this, intent, -1, null);
                finish();
            } else if (sessionNotifier.registration.isClientOutdated()) {
                Bundle bundle = new Bundle();
                Fragment fragment = new OutdatedFragment();
                fragment.setArguments(bundle);
                showContentFragment(fragment);
            } else if (sessionNotifier.registration.isSipUserPasswordNeeded()) {
                this.showPasswordFragment();
            } else {
                if (unlocked) {
                    this.onUnlocked();
                    if (serviceStatus.hasActiveCall()) {
                        this.showProgressBar();
                    }
                } else {
                    this.onPauseAuth();
                    if (authController.controller.hasPassphrase()) {
                        Log.wtf("HomeActivity", "keystoreClient is locked, no passphrase is set. Calling keystoreClient.requestUnlock");
                    }
                    // Locked: the content is hidden and an unlock is requested, instead of showing
                    // the unlocked state.
                    authController.requestUnlock();
                }

                if (notificationMonitor.hasInternetCapability()) {
                    // With internet available, the status bar is hidden only when the SIP
                    // registration is active or paused; otherwise its message stays.
                    boolean registered = sessionNotifier.registration.isRegistered() || sessionNotifier.registration.isRegistrationPaused();
                    if (registered)
                    {
                        this.hideStatusBarAnimated();
                    }
                }
                else
                {
                    this.onConnectivityChanged(false);
                }
                notificationMonitor.listeners.add(this);
                // Restarts the inactivity lock countdown each time the screen returns to the
                // normal state.
                inactivityTimer.scheduleLockAlarm();
            }
        }

        ((app.call.ChatGroupCreator) messageStore.chatSource).messageController.markAllAsUserNotified();
        licenseHandler.cancelMissedNotifications();
        this.showBottomNavigation();
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key interaction restarts the inactivity lock countdown.
        this.inactivityTimer.scheduleLockAlarm();
    }

    public void openTimelineEntry(Fragment parent, TimelineEntry timelineEntry) {
        timelineEntry.getID();
        BitmapUtils.openChat(parent, timelineEntry, this.pendingAction, this.pendingUri);
    }

    @Override
    public final void onEmptyCallback() {
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        if (connected) {
            // Reconnecting hides the bar only when push delivery is enabled; losing the connection
            // always shows the no-network message.
            if (this.settingsStore.getClientConfiguration().getPushNotificationService()) {
                hideStatusBarAnimated();
            }
        } else {
            showNoNetworkMessage();
        }
    }

    @Override
    public final void setBackNavigation() {
        // Action code 1 gives the back arrow, and the bottom bar is hidden; showBottomNavigation
        // reverses both.
        setNavigationIcon(R.drawable.ic_arrow_back_24dp, new HomeNavigationAction(this, 1));

        bottomNavigation.setVisibility(View.GONE);
    }

    @Override
    public final void showAccountDeactivated() {
        showStatusMessage(R.string.account_deactivated);
    }
}
