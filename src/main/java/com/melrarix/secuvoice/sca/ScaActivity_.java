/*
 * Subclass of ScaActivity that supplies its dependencies, content view and view references, and
 * keeps its UI callbacks on the main thread. onCreate fills the parent's fields with resources,
 * system services and shared instances while this activity's ActivityHelper is current, runs the
 * parent onCreate, then inflates the ac_sca binding and makes its root the content view. Each
 * setContentView overload reports the change to that helper. bindViews looks up the registration
 * views, resets the toolbar and replays any pending user-input request. Callbacks arriving from
 * other threads are posted to the main thread, and keyguard dismissal goes through TaskScheduler.
 */
package com.melrarix.secuvoice.sca;

import android.app.KeyguardManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ToolbarContainerBindingBase;

import app.connectivity.WakeLockConnectionMonitor;

import app.lock.SingletonLockTimer;

import app.call.AppLockListener;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;

import app.ui.SharedStringResolver;

import app.contacts2.ContactSyncManager2;
import app.contacts2.ContactViewModel;
import app.contacts2.ScheduledContactSync;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.customui.StateWheelView;
import com.melrarix.secuvoice.swig.sca.RegistrationStep;
import com.melrarix.secuvoice.swig.sca.UserInputRequestType;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import helper.ActivityHelper;

import policy.CallPolicy;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;


public final class ScaActivity_
    extends ScaActivity
    implements ViewFinder, ViewBinder
{

    /**
     * Helper made current while onCreate injects dependencies, and told of every content-view
     * change.
     */
    public final ActivityHelper injector = new ActivityHelper(16);
    public static final int defaultValue;
    /**
     * Data binding for the ac_sca layout, created in onCreate and unbound in onDestroy before the
     * parent's teardown.
     */
    public ViewDataBinding binding;

    public ScaActivity_() {
        new HashMap();
    }

    // UI methods below run directly on the main thread, otherwise they are posted to it
    @Override
    public final void setContactInfo(final String name, final String number, final ContactViewModel contact) {
        // The identity check against the main looper's thread picks the path: on it the parent
        // runs synchronously; on any other thread the call is queued with no delay and this method
        // returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContactInfo(name, number, contact);
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    // ScaActivity_.super calls the parent's version directly, so the posted task
                    // does not re-enter this override and cannot post itself again.
                    ScaActivity_.super.setContactInfo(name, number, contact);
                }

            }
, 0L);
        return;
    }


    @Override
    public final <T extends View> T findView(int i) {
        // The return type is inferred from the caller, so the cast happens at the call site and a
        // wrong view type fails there with ClassCastException.
        return findViewById(i);
    }

    @Override
    public final void setToolbarTitle(final String title, final Integer resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title, resId);
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    // title and resId are captured as final, so the posted task uses the values
                    // passed to this call.
                    ScaActivity_.super.setToolbarTitle(title, resId);
                }

            }
, 0L);
        return;
    }

    @Override
    public final void showContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContact();
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.showContact();
                }

            }
, 0L);
        return;
    }

    @Override
    public final void showTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitle();
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.showTitle();
                }

            }
, 0L);
        return;
    }

    @Override
    public final void bindViews(ViewFinder hasviews) {
        // Views are looked up through the finder passed in; when that finder is this activity,
        // findView goes to findViewById.
        statusView = (TextView)hasviews.findView(R.id.tv_registration);
        stateWheel = (StateWheelView)hasviews.findView(R.id.wv_steps);
        buttonLayout = (LinearLayout)hasviews.findView(R.id.co_steps);
        fragmentContainer = (FrameLayout)hasviews.findView(R.id.co_content_fragment);
        ToolbarContainerBindingBase toolbarcontainerbindingbase = (ToolbarContainerBindingBase)binding;
        bindToolbar();
        // The toolbar starts neutral: no navigation icon or listener, empty forward text, forward
        // and back hidden, and the default title; the steps below may change it again.
        setNavigationIcon(null, null);
        setForwardText("");
        setForwardVisible(false);
        setBackVisible(false);
        resetTitle();
        // Once registration has moved past RST_INACTIVE, the current request's type and whether
        // going back is possible are replayed through onUserInputRequired, so the views match the
        // step in progress.
        if (presenter.scaController.getRegistrationStep() != RegistrationStep.RST_INACTIVE) {
            onUserInputRequired(presenter.scaController.getCurrentUserInputRequest().getType(), presenter.scaController.getCurrentUserInputRequest().backTransitionPossible());
        }
        // Runs on every bind, whether or not a request was replayed.
        updateStepList();
    }

    @Override
    public final void dismissKeyguard() {
        // Unlike the other callbacks, this never runs on the calling thread; the parent's
        // dismissKeyguard runs inside a TaskScheduler background task.
        TaskScheduler.schedule(
            new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {

                @Override
                public final void execute() {
                    try {
                        ScaActivity_.super.dismissKeyguard();
                        return;
                    }
                    catch (Throwable throwable) {
                        // A throwable from the task is handed to the default uncaught-exception
                        // handler instead of being thrown out of execute.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                    }
                }

            }
);
    }

    @Override
    public final void tryDismissKeyguard() {
        // Posted even when already on the main thread, so the parent's tryDismissKeyguard always
        // runs later and never within this call.
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.tryDismissKeyguard();
                }

            }
, 0L);
    }

    @Override
    public final void onRegistrationError(final com.melrarix.secuvoice.swig.sca.Error error) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRegistrationError(error);
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    // The error object is handed to the posted task by reference, so it is read
                    // when the task runs, not when this method is called.
                    ScaActivity_.super.onRegistrationError(error);
                }

            }
, 0L);
        return;
    }

    @Override
    public final void onStepChanged(final RegistrationStep step) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Step changes go to showStep rather than to the parent's onStepChanged, on both
            // paths.
            showStep(step);
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    showStep(step);
                }

            }
, 0L);
        return;
    }

    @Override
    public final void onUserInputRequired(final UserInputRequestType type, final boolean backAllowed) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUserInputRequired(type, backAllowed);
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.onUserInputRequired(type, backAllowed);
                }

            }
, 0L);
        return;
    }

    @Override
    public final void hideContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideContact();
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.hideContact();
                }

            }
, 0L);
        return;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // make this activity's helper current while injecting, restore the previous one afterwards
        ActivityHelper activityhelper = injector;
        ActivityHelper activityhelper1 = ActivityHelper.current;
        ActivityHelper.current = activityhelper;
        // Every field below is assigned before super.onCreate, so the parent's onCreate can
        // already use them.
        Resources resources = getResources();
        ActivityHelper.registerListener(this);
        titleText = resources.getString(R.string.activation_bar_button_cancel);
        errorMessage = resources.getString(R.string.activation_dialog_e_no_network);
        rotationLocked = resources.getBoolean(R.bool.settings_general_screen_orientation_handling);
        keyguardManager = (KeyguardManager)getSystemService("keyguard");
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        powerManager = (PowerManager)getSystemService("power");
        // Read from a static field rather than looked up, so it holds whatever SecuVOICE_.instance
        // is at this moment.
        secuVoice = SecuVOICE_.instance;
        // presenter must be set here because bindViews reads presenter.scaController.
        presenter = RegistrationManager.getInstance(this);
        sipSettings = ConfiguredFeatureSettings.getInstance(this);
        provisioning = AppLockListener.getInstance(this);
        shortMessageMonitor = ShortMessageMonitor_.getInstance_(this);
        SharedStringResolver.getInstance(this);
        connectivity = WakeLockConnectionMonitor.getInstance(this);
        unlockManager = ScheduledContactSync.getInstance(this);
        timeMeasure = ContactSyncManager2.getInstance(this);
        CallPolicy.getInstance(this);
        appAccess = AppAccess_.getInstance(this);
        scheduler = SingletonLockTimer.getInstance(this);
        PowerManager powermanager = (PowerManager)getSystemService("power");
        super.onCreate(bundle);
        // Restored after super.onCreate but before the layout is inflated, so the binding and
        // setContentView below run with the previous helper current.
        ActivityHelper.current = activityhelper1;
        ViewGroup contentView = (ViewGroup)findViewById(android.R.id.content);
        // Inflated with attachToRoot false and the content frame as parent, so the root gets
        // layout params from that parent; setContentView then attaches it with those params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ac_sca, contentView, false, null);
        View root = binding.getRoot();
        // Goes through the overridden setContentView, so the injector is told about the new
        // content.
        setContentView(root, root.getLayoutParams());
    }

    @Override
    public final void onDestroy() {
        // Unbinds before the parent's onDestroy, so the binding stops observing its views and data
        // first.
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public final void hideTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideTitle();
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.hideTitle();
                }

            }
, 0L);
        return;
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // Each overload notifies the injector only after the parent has set the content, so the
        // new views exist when it is told.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setNavigationIcon(final Integer iconRes, android.view.View.OnClickListener onclicklistener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNavigationIcon(iconRes, onclicklistener);
            return;
        }
        // The posted path captures the listener as given, so any click listener is
        // accepted on either path.
        final android.view.View.OnClickListener clickListener = onclicklistener;
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.setNavigationIcon(iconRes, clickListener);
                }

            }
, 0L);
        return;
    }

    @Override
    public final void onStepsListChanged() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStepsListChanged();
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.onStepsListChanged();
                }

            }
, 0L);
        return;
    }

    @Override
    public final void onRegistrationComplete() {
        // Off the main thread this returns before the parent reacts to completion, so callers
        // cannot assume the UI has changed when it returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRegistrationComplete();
            return;
        }
        UiThreadPoster.post(
            new Runnable() {

                @Override
                public final void run() {
                    ScaActivity_.super.onRegistrationComplete();
                }

            }
, 0L);
        return;
    }

    static  {
        // The only assignment of the static final defaultValue; it runs once, when the class is
        // initialized.
        defaultValue = 0;
    }
}
