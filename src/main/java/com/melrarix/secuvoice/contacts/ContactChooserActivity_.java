/*
 * Completes the chooser screen by filling in its dependencies, resource strings and picker options
 * before the base onCreate runs, then inflating the layout through data binding. Picker options
 * come from the intent extras, both at creation and whenever setIntent supplies a new intent. Most
 * UI and auth callbacks are overridden with one pattern: on the main thread they call the base
 * method inline, and from any other thread they wrap the call in a Runnable posted through
 * UiThreadPoster with delay 0. During onCreate, callbackMap is temporarily installed as
 * ActivityHelper.current, and it is notified after every setContentView overload.
 */
package com.melrarix.secuvoice.contacts;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;

import app.contacts2.ContactViewModel;
import app.contacts2.PickerType;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import helper.ActivityHelper;

import java.util.HashMap;

import listener.ActionClickListener;

import views.ViewBinder;
import views.ViewFinder;

public final class ContactChooserActivity_
        extends ContactChooserActivity
        implements ViewFinder,
        ViewBinder {

    public static final int DEFAULT_PICKER_FLAGS = 0;
    /**
     * Installed as ActivityHelper.current while onCreate sets up the activity, and told through
     * notifyViewChanged each time the content view is replaced.
     */
    public final ActivityHelper callbackMap = new ActivityHelper(16);
    /**
     * Set in onCreate and unbound in onDestroy, so onDestroy relies on onCreate having reached the
     * inflation step.
     */
    public ViewDataBinding binding;
    /**
     * Obtained in onCreate and used only to create the short-lived wake locks in
     * applyLockScreenFlags.
     */
    public PowerManager powerManager;

    public ContactChooserActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onNoStoredCredential() {
        // Comparing the current thread with the main looper's thread picks the path: inline on the
        // UI thread, otherwise posted. Every override below that uses this check behaves the same
        // way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNoStoredCredential();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    // Qualified super is needed because inside the anonymous Runnable a plain
                    // super would refer to Runnable's superclass, not to the activity's base.
                    ContactChooserActivity_.super.onNoStoredCredential();
                }
            }, 0L);
        }

    }

    @Override
    public final void setContactInfo(final String name, final String number, final ContactViewModel contact) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContactInfo(name, number, contact);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.setContactInfo(name, number, contact);
                }
            }, 0L);
        }

    }

    @Override
    public final <T extends View> T findView(int id) {
        return this.findViewById(id);
    }

    @Override
    public final void setToolbarTitle(final String title, final Integer resourceId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title, resourceId);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.setToolbarTitle(title, resourceId);
                }
            }, 0L);
        }

    }

    @Override
    public final void showContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.showContact();
                }
            }, 0L);
        }

    }

    @Override
    public final void showTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.showTitle();
                }
            }, 0L);
        }

    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // contentLayout becomes non-null here, taken from the same container the base onCreate
        // adds ContactsFragment to, so the visibility changes in onPauseAuth and onLockOut depend
        // on this having run.
        this.contentLayout = (FrameLayout) viewFinder.findView(R.id.co_content_fragment);
        this.bindToolbar();
        this.observeLockState();
        // The back arrow gets an ActionClickListener for this activity with the argument 0.
        setNavigationIcon(R.drawable.ic_arrow_back_24dp, new ActionClickListener(this, 0));
        Integer titleId = R.string.contacts_select;
        this.setAltToolbarTitle(titleId != null ? this.getString(titleId) : null);
    }

    @Override
    public final void dismissKeyguard() {
        // Unlike the other overrides, this runs the base method as a TaskScheduler background task
        // rather than on the main thread.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {
            @Override
            public final void execute() {
                try {
                    ContactChooserActivity_.super.dismissKeyguard();
                } catch (Throwable error) {
                    // Any Throwable from the base call goes to the default uncaught exception
                    // handler, so a failure inside the task is reported instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
                }

            }
        });
    }

    @Override
    public final void tryDismissKeyguard() {
        // Always posted, even from the main thread, so the base method never runs inline within
        // the caller's stack.
        UiThreadPoster.post(new Runnable() {

            @Override
            public final void run() {
                ContactChooserActivity_.super.tryDismissKeyguard();
            }
        }, 0L);
    }

    @Override
    public final void applyLockScreenFlags(final Window window) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Starts as null so the finally block can tell whether a wake lock was actually
            // created before releasing it.
            PowerManager.WakeLock wakeLock = null;

            try {
                // full wake lock that also switches the screen on
                wakeLock = this.powerManager.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                wakeLock.acquire();
                // The wake lock is held only for the length of the base call, and finally releases
                // it even when that call throws.
                super.applyLockScreenFlags(window);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        } else {
            // The off-thread branch repeats the same acquire, apply and release sequence inside
            // the posted Runnable.
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PowerManager.WakeLock wakeLock = null;

                    try {
                        wakeLock = ContactChooserActivity_.this.powerManager.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                        wakeLock.acquire();
                        ContactChooserActivity_.super.applyLockScreenFlags(window);
                    } finally {
                        if (wakeLock != null) {
                            wakeLock.release();
                        }

                    }

                }
            }, 0L);
        }

    }

    @Override
    public final void resetLockState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetLockState();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.resetLockState();
                }
            }, 0L);
        }

    }

    @Override
    public final void hideLockDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLockDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.hideLockDialog();
                }
            }, 0L);
        }

    }

    @Override
    public final void handleDialogRequest(final boolean enabled, final String message, final Boolean option) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleDialogRequest(enabled, message, option);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.handleDialogRequest(enabled, message, option);
                }
            }, 0L);
        }

    }

    @Override
    public final void onPauseAuth() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPauseAuth();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.onPauseAuth();
                }
            }, 0L);
        }

    }

    @Override
    public final void dismissDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.dismissDialog();
                }
            }, 0L);
        }

    }

    @Override
    public final void showDialog(final String message, final boolean flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, flag);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.showDialog(message, flag);
                }
            }, 0L);
        }

    }

    @Override
    public final void onLockOut() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLockOut();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.onLockOut();
                }
            }, 0L);
        }

    }

    @Override
    public final void showDialogMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogMessage(message);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.showDialogMessage(message);
                }
            }, 0L);
        }

    }

    @Override
    public final void showDialogWithResult(final String message, final boolean flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The flag argument is passed on to the base method.
            super.showDialogWithResult(message, flag);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.showDialogWithResult(message, flag);
                }
            }, 0L);
        }

    }

    @Override
    public final void resetAuthFlow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetAuthFlow();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.resetAuthFlow();
                }
            }, 0L);
        }

    }

    @Override
    public final void onPlatformAuthRequested() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPlatformAuthRequested();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.onPlatformAuthRequested();
                }
            }, 0L);
        }

    }

    @Override
    public final void hideContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.hideContact();
                }
            }, 0L);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 689 triggers finishIfLocked; results for other request
        // codes are handled solely by the base implementation.
        if (requestCode == 689) {
            this.finishIfLocked();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous ActivityHelper.current is saved so it can be restored once the base
        // onCreate returns, keeping callbackMap installed only while this setup runs.
        ActivityHelper helper = this.callbackMap;
        ActivityHelper previousHelper = ActivityHelper.current;
        ActivityHelper.current = helper;
        Resources resources = this.getResources();
        ActivityHelper.registerListener(this);
        // The dialog texts, titles and the rotation setting are read before super.onCreate, so the
        // base setup already sees them.
        this.unlockMessage = resources.getString(R.string.application_startup_dialog_keystore_corrupted);
        this.conflictMessage = resources.getString(R.string.application_startup_dialog_multiple_instances);
        this.conflictTitle = resources.getString(R.string.application_startup_dialog_title_runtime_error);
        this.unlockTitle = resources.getString(R.string.application_startup_dialog_title_info);
        this.defaultTitle = resources.getString(R.string.password_label_unlocking);
        this.rotationLocked = resources.getBoolean(R.bool.settings_general_screen_orientation_handling);
        this.keyguard = (KeyguardManager) this.getSystemService("keyguard");
        this.keyguardManager = (KeyguardManager) this.getSystemService("keyguard");
        this.activityManager = (ActivityManager) this.getSystemService("activity");
        // authController is assigned here because the base onResume dereferences it to decide
        // between onUnlocked and requestUnlock.
        this.authController = AppLockListener.getInstance(this);
        this.sessionNotifier = SipAccountManager.getInstance(this);
        this.settingsStore = RegistrationManager.getInstance(this);
        this.appAccess = AppAccess_.getInstance(this);
        // Reading the extras before super.onCreate lets the base onCreate use intent values when
        // it builds the fragment arguments. For example, a pickerType extra present with a null
        // value leaves the field null, and the base then falls back to NUMBER_PICKER.
        this.loadPickerArguments();
        this.powerManager = (PowerManager) this.getSystemService("power");
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previousHelper;
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        // Inflated with attachToParent false, then handed to setContentView with the root's own
        // layout params; that goes through the override below, which also notifies callbackMap.
        View root = (binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ac_contact_chooser, contentView, false, null)).getRoot();
        this.setContentView(root, root.getLayoutParams());
    }

    @Override
    public final void onDestroy() {
        // The binding is released before the base teardown runs.
        this.binding.unbind();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar home button is routed to onBackPressed, so it also sets RESULT_CANCELED and
        // finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public final void hideTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.hideTitle();
                }
            }, 0L);
        }

    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each setContentView overload notifies callbackMap after the base call, once the new view
        // hierarchy is in place.
        this.callbackMap.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.callbackMap.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.callbackMap.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so a new intent updates the picker fields; only onCreate passes
        // these fields to the fragment, so the new values reach it only when a fragment is next
        // built.
        this.loadPickerArguments();
    }

    @Override
    public final void setNavigationIcon(final Integer iconId, final View.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNavigationIcon(iconId, listener);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ContactChooserActivity_.super.setNavigationIcon(iconId, listener);
                }
            }, 0L);
        }

    }

    public final void loadPickerArguments() {
        // Assumes getIntent returns non-null.
        Intent intent = this.getIntent();
        Bundle extras;
        // Without extras every field keeps its current value. Each key below overwrites its field
        // only when present, so with only nameChat=true supplied, pickerType stays null (and
        // becomes NUMBER_PICKER in the base onCreate) while doneStringId keeps
        // contacts_button_done.
        if ((extras = intent.getExtras()) != null) {
            String key;
            if (extras.containsKey(key = "pickerType")) {
                // A value stored under pickerType that is not a PickerType makes this cast throw
                // ClassCastException.
                this.pickerType = (PickerType) extras.getSerializable(key);
            }

            if (extras.containsKey(key = "nameChat")) {
                this.nameChat = extras.getBoolean(key);
            }

            if (extras.containsKey(key = "doneStringId")) {
                this.doneStringId = extras.getInt(key);
            }

        }
    }
}
