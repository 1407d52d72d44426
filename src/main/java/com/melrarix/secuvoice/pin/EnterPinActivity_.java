/*
 * Wires the PIN entry screen to its resources, services and views, and makes the superclass's UI
 * methods callable from any thread. onCreate fills superclass fields with strings, flags, system
 * services and app singletons before calling super.onCreate, then inflates the layout through data
 * binding. bindViews connects the keypad buttons to appendDigit, deleteLastChar and clearPin, and
 * connects the PIN field to refreshState. Most overrides check for the main looper thread: on it
 * they call the superclass directly, and off it they post the call to UiThreadPoster. A few always
 * post, and verifyPin and dismissKeyguard run through TaskScheduler instead. The typed PIN
 * survives recreation under the "pinnumber" saved-state key.
 */
package com.melrarix.secuvoice.pin;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrarix.secuvoice.access.AppAccess_;

import helper.ActivityHelper;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import app.contacts2.ContactViewModel;


public final class EnterPinActivity_ extends EnterPinActivity implements ViewFinder, ViewBinder {

    public static final int DEFAULT_INT = 0;
    /**
     * Installed as ActivityHelper.current for the length of onCreate, and told about every new
     * content view by the setContentView overrides below.
     */
    public final ActivityHelper viewBinder = new ActivityHelper(16);
    /**
     * Set in onCreate after super.onCreate returns, and unbound in onDestroy. It stays null until
     * onCreate has reached the inflate step.
     */
    public ViewDataBinding binding;
    /**
     * Read only by applyLockScreenFlags, so onCreate must have stored it before that method is
     * called.
     */
    public PowerManager powerManager;

    public EnterPinActivity_() {
        new HashMap<>();
    }

    /**
     * The main-thread check works the same way in every override that uses it. On the main thread
     * the superclass runs synchronously and its effects are visible when this returns. On any
     * other thread the call is queued with zero delay and runs later on the main thread, so the
     * caller cannot assume it has finished.
     */
    @Override
    public final void onNoStoredCredential() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNoStoredCredential();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.onNoStoredCredential();
                }
            }, 0L);
        }

    }

    @Override
    public final void setContactInfo(String details, String extension, ContactViewModel contact) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setContactInfo(details, extension, contact);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.setContactInfo(details, extension, contact);
                }
            }, 0L);
        }

    }

    /**
     * Lets the activity serve as its own ViewFinder for bindViews. The result is cast to whatever
     * type the caller assigns it to, so a wrong type only fails at that assignment, and an unknown
     * id gives null.
     */
    @Override
    public final <T extends View> T findView(int id) {
        return this.findViewById(id);
    }

    @Override
    public final void setToolbarTitle(String title, Integer fontSizeId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title, fontSizeId);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.setToolbarTitle(title, fontSizeId);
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
                    EnterPinActivity_.super.showContact();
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
                    EnterPinActivity_.super.showTitle();
                }
            }, 0L);
        }

    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // The seven superclass fields are assigned without null checks, so a layout that lacks one
        // of these ids leaves that field null. Only the keys below are guarded.
        super.pinDisplay = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.tv_typed_pin);
        super.pinEditor = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.et_typed_pin);
        super.hintView = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.tv_enter_pin_description);
        super.keypadLayout = (LinearLayout) finder.findView(com.blackberry.secusuite.sse.R.id.co_enter_pin_table);
        super.clearButton = (ImageButton) finder.findView(com.blackberry.secusuite.sse.R.id.bt_delete);
        super.primaryPanel = (ViewGroup) finder.findView(com.blackberry.secusuite.sse.R.id.bt_hash);
        super.secondaryPanel = (ViewGroup) finder.findView(com.blackberry.secusuite.sse.R.id.bt_star);
        View num1 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_1);
        View num2 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_2);
        View num3 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_3);
        View num4 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_4);
        View num5 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_5);
        View num6 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_6);
        View num7 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_7);
        View num8 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_8);
        View num9 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_9);
        View num0 = finder.findView(com.blackberry.secusuite.sse.R.id.bt_0);
        // A short press removes one character and a long press empties the whole PIN. Returning
        // true from the long press consumes it, so no click and no extra deletion follows.
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.deleteLastChar();
                }
            });
            this.clearButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    EnterPinActivity_.this.clearPin();
                    return true;
                }
            });
        }

        // Each digit key passes its own character to appendDigit. A missing key is simply left
        // unwired, and the other keys still bind.
        if (num1 != null) {
            num1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('1');
                }
            });
        }

        if (num2 != null) {
            num2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('2');
                }
            });
        }

        if (num3 != null) {
            num3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('3');
                }
            });
        }

        if (num4 != null) {
            num4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('4');
                }
            });
        }

        if (num5 != null) {
            num5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('5');
                }
            });
        }

        if (num6 != null) {
            num6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('6');
                }
            });
        }

        if (num7 != null) {
            num7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('7');
                }
            });
        }

        if (num8 != null) {
            num8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('8');
                }
            });
        }

        if (num9 != null) {
            num9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('9');
                }
            });
        }

        if (num0 != null) {
            num0.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinActivity_.this.appendDigit('0');
                }
            });
            // A long press on the zero key enters '+'
            num0.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    EnterPinActivity_.this.appendDigit('+');
                    // Returning true consumes the long press, so the '0' click listener does not
                    // also fire and only '+' is appended.
                    return true;
                }
            });
        }

        // This looks up the same id as pinEditor. Every change to the field's text triggers
        // refreshState, whether the user typed it or code set it.
        TextView editor = (TextView) finder.findView(com.blackberry.secusuite.sse.R.id.et_typed_pin);

        if (editor != null) {
            editor.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text that changed is not passed on. refreshState is expected to read the
                    // current state itself.
                    EnterPinActivity_.this.refreshState();
                }
            });
        }

        // These three run only after all fields and listeners are in place, so they can rely on
        // the views assigned above.
        this.bindToolbar();
        this.observeLockState();
        this.setupLockScreen();
    }

    /**
     * The superclass call runs inside a TaskScheduler task instead of inline, so this method
     * returns before the keyguard work is done.
     */
    @Override
    public final void dismissKeyguard() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(250L, "dismissKeyguard", "dismissKeyguard") {
            @Override
            public final void execute() {
                try {
                    EnterPinActivity_.super.dismissKeyguard();
                } catch (Throwable e) {
                    // A throwable from inside the task goes to the default uncaught-exception
                    // handler for the current thread, so it is reported there and not swallowed by
                    // the scheduler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * This call is posted even when already on the main thread. The superclass therefore runs only
     * after the current main-thread work has finished, never re-entrantly.
     */
    @Override
    public final void tryDismissKeyguard() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinActivity_.super.tryDismissKeyguard();
            }
        }, 0L);
    }

    @Override
    public final void applyLockScreenFlags(Window window) {
        // Both branches take the same steps. A wake lock is acquired, the superclass applies the
        // flags to the window, and the lock is released in finally, so it is released even if the
        // superclass throws.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            PowerManager.WakeLock wakeLock = null;

            try {
                // If newWakeLock throws, wakeLock stays null and the finally block skips the
                // release.
                wakeLock = this.powerManager.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                wakeLock.acquire();
                super.applyLockScreenFlags(window);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }

            }
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PowerManager.WakeLock wakeLock = null;

                    try {
                        // This is the off-main-thread copy of the sequence above. It runs inside
                        // the posted Runnable, so the lock is held only while the flags are
                        // applied on the main thread.
                        wakeLock = EnterPinActivity_.this.powerManager.newWakeLock(268435482, "turnWindowOnOverLockScreen");
                        wakeLock.acquire();
                        EnterPinActivity_.super.applyLockScreenFlags(window);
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
                    EnterPinActivity_.super.resetLockState();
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
                    EnterPinActivity_.super.hideLockDialog();
                }
            }, 0L);
        }

    }

    @Override
    public final void handleDialogRequest(boolean shouldShow, String message, Boolean cancellable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleDialogRequest(shouldShow, message, cancellable);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.handleDialogRequest(shouldShow, message, cancellable);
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
                    EnterPinActivity_.super.dismissDialog();
                }
            }, 0L);
        }

    }

    @Override
    public final void showDialog(String code, boolean durationLong) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(code, durationLong);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.showDialog(code, durationLong);
                }
            }, 0L);
        }

    }

    @Override
    public final void showDialogMessage(String code) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogMessage(code);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.showDialogMessage(code);
                }
            }, 0L);
        }

    }

    @Override
    public final void showDialogWithResult(String code, boolean durationLong) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The caller's durationLong is passed on, on the main thread and through
            // ShowMessageRunnable.
            super.showDialogWithResult(code, durationLong);
            return;
        }
        // A named Runnable carries the arguments here. Its run calls superShowDialogWithResult and
        // not this override, so the thread check is not repeated.
        UiThreadPoster.post(new ShowMessageRunnable(this, code, durationLong), 0L);
    }

    // Lets ShowMessageRunnable reach the superclass implementation.
    void superShowDialogWithResult(String message, boolean cancelable) {
        // This runs the superclass synchronously on whatever thread calls it, so callers must
        // already be on the main thread, as ShowMessageRunnable is.
        super.showDialogWithResult(message, cancelable);
    }

    @Override
    public final void resetAuthFlow() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetAuthFlow();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.resetAuthFlow();
                }
            }, 0L);
        }

    }

    @Override
    public final void sendToBackground() {
        // This always posts with a 500 ms delay, even on the main thread. moveTaskToBack(true)
        // moves the whole task back whether or not this activity is its root.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinActivity_.this.moveTaskToBack(true);
            }
        }, 500L);
    }

    @Override
    public final void showKeyboard() {
        // This call is delayed 500 ms on every thread, so the keyboard request always comes after
        // the current main-thread work and not immediately.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinActivity_.super.showKeyboard();
            }
        }, 500L);
    }

    @Override
    public final void onPlatformAuthRequested() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPlatformAuthRequested();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.onPlatformAuthRequested();
                }
            }, 0L);
        }

    }

    /**
     * Like dismissKeyguard, the superclass check runs inside a TaskScheduler task with zero as its
     * first argument and empty name strings, and any throwable goes to the default
     * uncaught-exception handler.
     */
    @Override
    public final void verifyPin() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    EnterPinActivity_.super.verifyPin();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void showErrorDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.showErrorDialog();
                }
            }, 0L);
        }

    }

    @Override
    public final void showTerminateDialog() {
        // This call is always posted, including from the main thread, so the dialog appears only
        // after the current main-thread work finishes.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinActivity_.super.showTerminateDialog();
            }
        }, 0L);
    }

    @Override
    public final void hideContact() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideContact();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.hideContact();
                }
            }, 0L);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles every result first. Only request code 689 also leads to
        // finishIfLocked, and all other codes are left to the superclass alone.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 689:
                this.finishIfLocked();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ActivityHelper.current is swapped to this activity's helper for the whole of setup and
        // super.onCreate, then restored. Code run during superclass creation therefore sees this
        // helper, and other activities see their own helper afterwards.
        ActivityHelper previousViewBinder = ActivityHelper.current;
        ActivityHelper.current = this.viewBinder;
        Resources resources_ = this.getResources();
        ActivityHelper.registerListener(this);
        // Strings, animation and boolean flags go into superclass fields before super.onCreate
        // runs, so the superclass's creation code can use them.
        super.unlockMessage = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_keystore_corrupted);
        super.conflictMessage = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_multiple_instances);
        super.conflictTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_title_runtime_error);
        super.unlockTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.application_startup_dialog_title_info);
        super.defaultTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.password_label_unlocking);
        super.dialogTitle = resources_.getString(com.blackberry.secusuite.sse.R.string.password_dialog_title_error);
        super.dialogMessage = resources_.getString(com.blackberry.secusuite.sse.R.string.password_dialog_error_wrong_password);
        super.unlockHint = resources_.getString(com.blackberry.secusuite.sse.R.string.password_bar_button_unlock);
        super.lockedMessage = resources_.getString(com.blackberry.secusuite.sse.R.string.password_dialog_error_sdcard_not_accessible);
        super.shakeAnimation = AnimationUtils.loadAnimation(this, com.blackberry.secusuite.sse.R.anim.shake);
        super.rotationLocked = resources_.getBoolean(com.blackberry.secusuite.sse.R.bool.settings_general_screen_orientation_handling);
        super.allowRetry = resources_.getBoolean(com.blackberry.secusuite.sse.R.bool.use_custom_ssc_pin_storage);
        // These names match the platform's standard system-service names. keyguard and
        // keyguardManager both receive a KeyguardManager looked up from the same service name.
        super.keyguard = (KeyguardManager) this.getSystemService("keyguard");
        super.keyguardManager = (KeyguardManager) this.getSystemService("keyguard");
        super.activityManager = (ActivityManager) this.getSystemService("activity");
        super.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        // The app-wide singletons are fetched with this activity as context and stored before
        // super.onCreate, like the resources above.
        super.authController = AppLockListener.getInstance(this);
        super.sessionNotifier = SipAccountManager.getInstance(this);
        super.settingsStore = RegistrationManager.getInstance(this);
        super.appAccess = AppAccess_.getInstance(this);
        super.callManager = CallManager2.getInstance(this);

        // The PIN is restored only when there is saved state. On a first launch pinText keeps
        // whatever value the superclass gave it.
        if (savedInstanceState != null) {
            super.pinText = savedInstanceState.getString("pinnumber");
        }

        // This is stored before super.onCreate, so applyLockScreenFlags has a PowerManager by the
        // time the superclass could call it.
        this.powerManager = (PowerManager) this.getSystemService("power");
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previousViewBinder;
        ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
        // The layout is inflated with attachToRoot false. The content frame is used only to build
        // layout params, and the view is attached by the next call.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this), com.blackberry.secusuite.sse.R.layout.ac_enter_pin, root, false, null);
        View rootView = this.binding.getRoot();
        // This goes through the three-argument override below, so viewBinder is notified of the
        // new hierarchy.
        this.setContentView(rootView, rootView.getLayoutParams());
    }

    @Override
    public final void onDestroy() {
        // The binding is released before the superclass tears the activity down.
        this.binding.unbind();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is the same one onCreate reads. A null pinText is stored as null and comes back
        // as null.
        outState.putString("pinnumber", super.pinText);
    }

    @Override
    public final void hideTitle() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideTitle();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.hideTitle();
                }
            }, 0L);
        }

    }

    @Override
    public final void setContentView(int layoutId) {
        // Every setContentView overload notifies viewBinder only after the superclass has
        // installed the new views, so the helper always sees the current hierarchy.
        super.setContentView(layoutId);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public final void setNavigationIcon(Integer resId, View.OnClickListener onClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNavigationIcon(resId, onClick);
        } else {
            // Off the main thread the listener is posted as given, so any listener type is
            // accepted on either path.
            View.OnClickListener clickListener = onClick;
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinActivity_.super.setNavigationIcon(resId, clickListener);
                }
            }, 0L);
        }

    }
}
