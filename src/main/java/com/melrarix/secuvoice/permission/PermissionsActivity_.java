/*
 * Fills in the base permission screen's dependencies and views. onCreate loads the label texts and
 * singletons, runs the base onCreate with this activity's helper set as ActivityHelper.current,
 * then inflates the data-binding layout and sets it as content. Every setContentView variant
 * notifies activityHelper. bindViews looks up the label and the grant button, wires the button to
 * proceedByStatus and sets the initial toolbar state. When called off the main thread, the
 * UI-facing overrides post the base method through UiThreadPoster, while dismissKeyguard runs in a
 * background task.
 */
package com.melrarix.secuvoice.permission;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;

import app.contacts2.ContactViewModel;

import app.databinding.DevicePermissionsBinding;

import helper.ActivityHelper;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.HashMap;

import app.permissions.AccountSetup;

import views.ViewBinder;
import views.ViewFinder;

import app.call.ConfiguredFeatureSettings;

import app.ui.SharedStringResolver;


public final class PermissionsActivity_ extends PermissionsActivity
    implements ViewFinder, ViewBinder {

    /**
     * Notified after every setContentView, and installed as ActivityHelper.current only while the
     * base onCreate runs.
     */
    public final ActivityHelper activityHelper = new ActivityHelper(16);

    public ViewDataBinding binding;

    public PermissionsActivity_() {
        new HashMap<>();
    }

    @Override
    public final void dismissKeyguard() {
        // Runs the base dismissKeyguard inside a scheduled background task instead of on the
        // calling thread. Anything it throws goes to the default uncaught exception handler for
        // the current thread, so it isn't lost inside the task.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {
            @Override
            public final void execute() {
                try {
                    PermissionsActivity_.super.dismissKeyguard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public final void tryDismissKeyguard() {
        // Unlike the other UI overrides, this one posts without first checking whether it is
        // already on the main thread.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                PermissionsActivity_.super.tryDismissKeyguard();
            }
        }
        , 0L);
    }

    @Override
    public final void requestRuntimePermissions() {
        // On the main thread the base method runs at once; from any other thread it is posted,
        // since the base method starts activities and shows a toast.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestRuntimePermissions();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.requestRuntimePermissions();
                }
            }
            , 0L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saves the current helper so it can be put back once the base onCreate has run with this
        // activity's helper installed.
        ActivityHelper previousActivityHelper = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        Resources resources_ = this.getResources();
        ActivityHelper.registerListener(this);
        // Label texts, the keyguard service and the singletons are loaded before the base onCreate
        // runs. updateStatusView, proceedByStatus and bindViews read them later.
        cardSkipText = resources_.getString(R.string.activation_bar_button_card_skip);
        dangerousPermissionsText = resources_.getString(R.string.permissions_label_dangerous_permissions);
        dndPolicyText = resources_.getString(R.string.permissions_label_dnd_policy);
        overlayText = resources_.getString(R.string.permissions_label_overlay_drawing);
        notificationsText = resources_.getString(R.string.permissions_label_notifications);
        rotationLocked = resources_.getBoolean(R.bool.settings_general_screen_orientation_handling);
        resources_.getBoolean(R.bool.config_request_runtime_overlay_drawing_permission);
        keyguardManager = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE));
        secuVoice = SecuVOICE_.instance;
        stringResolver = SharedStringResolver.getInstance(this);
        permissionStatus = AccountSetup.getInstance(this);
        settingsController = ConfiguredFeatureSettings.getInstance(this);
        PowerManager powerManager = ((PowerManager) getSystemService(POWER_SERVICE));
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previousActivityHelper;
        // The layout is inflated against the content frame only to get its layout params, since
        // attach is false. It is then set through the overridden setContentView, so activityHelper
        // is notified.
        ViewGroup contentView_ = ((ViewGroup) findViewById(android.R.id.content));
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ac_device_permissions, contentView_, false, null);
        View view = binding.getRoot();
        this.setContentView(view, view.getLayoutParams());
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    @Override
    public final void setToolbarTitle(final String toolbarTitle, final Integer toolbarIcon) {
        // Same thread check as requestRuntimePermissions: a direct call on the main thread, a post
        // otherwise. The title, contact and navigation methods below repeat this pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(toolbarTitle, toolbarIcon);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.setToolbarTitle(toolbarTitle, toolbarIcon);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.showContact();
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.showTitle();
                }
            }
            , 0L);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the data binding before the base teardown runs.
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public final void setContactInfo(final String contactName, final String contact, final ContactViewModel contactInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContactInfo(contactName, contact, contactInfo);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.setContactInfo(contactName, contact, contactInfo);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void hideContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.hideContact();
                }
            }
            , 0L);
        }
    }

    @Override
    public final void hideTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.hideTitle();
                }
            }
            , 0L);
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies activityHelper after the base call, so it sees the
        // new view tree.
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public final void setNavigationIcon(final Integer resId, final View.OnClickListener context_) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNavigationIcon(resId, context_);
        } else {
            // The listener is posted as given, so any listener type is accepted off the main
            // thread too.
            View.OnClickListener clickListener = context_;
            UiThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    PermissionsActivity_.super.setNavigationIcon(resId, clickListener);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // updateStatusView sets text on deviceLabel, so this lookup has to find the label before
        // any status is shown.
        deviceLabel = ((TextView) finder.findView(R.id.tv_activation_label_device_permissions));
        Button btDeviceButton = ((Button) finder.findView(R.id.bt_grant_permission));
        // Without the button no click handler is attached, and proceedByStatus can't be reached
        // from it.
        if (btDeviceButton!= null) {
            btDeviceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionsActivity_.this.proceedByStatus();
                }
            });
        }
        DevicePermissionsBinding permissionsBinding = (DevicePermissionsBinding) binding;
        bindToolbar();
        // Starts with no navigation icon and with the forward control hidden, disabled and
        // carrying the skip text. updateStatusView shows and enables that control only for the DND
        // status.
        setNavigationIcon(null, null);
        setForwardVisible(false);
        setForwardEnabled(false);
        setForwardText(cardSkipText);
        setBackVisible(false);
        resetTitle();
    }

}
