/*
 * Drives a PIN entry screen on top of PinSetupFragment: it inflates or reuses the base view, wires
 * the dialpad keys, delete and hash buttons to the base class's digit, clear and submit methods,
 * and refreshes button state whenever the typed PIN text changes. The UI hooks rerun the base
 * implementation on the main thread, calling it directly when already there and handing it to
 * UiThreadPoster otherwise. onPinRejected and onPinAccepted always post, and lockOrUnlock runs as
 * a TaskScheduler background task. The typed PIN and the step flag survive recreation through the
 * saved-instance bundle, and the view references are dropped in onDestroyView so findView returns
 * null until a new view exists.
 */
package app.access.pin;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.customui.DialpadButton;

import java.util.HashMap;

import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.ui.SharedStringResolver;
import helper.ActivityHelper;
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;

public final class PinEntryFragment3 extends PinSetupFragment implements ViewFinder, ViewBinder {
    /**
     * Root of the inflated layout and the only view findView searches; set in onCreateView and
     * cleared in onDestroyView.
     */
    public View rootView;
    /**
     * Injector made current while onCreate runs and told about the new view in onViewCreated.
     */
    public final ActivityHelper injector = new ActivityHelper(16);

    public PinEntryFragment3() {
        new HashMap<>();
    }

    /**
     * Returns null when there is no view, before onCreateView or after onDestroyView, so
     * bindViews' null checks then skip every button.
     */
    @Override
    public final <T extends View> T findView(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    /**
     * Looks up each widget through the given finder and attaches listeners; any id the layout
     * lacks comes back null and is skipped, so a layout without some keys still binds.
     * setupDialpadOkButton and setupBiometricIfEnabled are called last, after every field above
     * has been assigned.
     */
    @Override
    public final void bindViews(ViewFinder finder) {
        this.pinText = (TextView) finder.findView(R.id.tv_typed_pin);
        this.descriptionText = (TextView) finder.findView(R.id.tv_enter_pin_description);
        this.deleteButton = (ImageButton) finder.findView(R.id.bt_delete);
        this.hashButton = (DialpadButton) finder.findView(R.id.bt_hash);
        this.starButton = (ViewGroup) finder.findView(R.id.bt_star);
        LinearLayout dialpad_buttons = (LinearLayout) finder.findView(R.id.in_dial_pad);
        View bt_1 = finder.findView(R.id.bt_1);
        View bt_2 = finder.findView(R.id.bt_2);
        View bt_3 = finder.findView(R.id.bt_3);
        View bt_4 = finder.findView(R.id.bt_4);
        View bt_5 = finder.findView(R.id.bt_5);
        View bt_6 = finder.findView(R.id.bt_6);
        View bt_7 = finder.findView(R.id.bt_7);
        View bt_8 = finder.findView(R.id.bt_8);
        View bt_9 = finder.findView(R.id.bt_9);
        View bt_0 = finder.findView(R.id.bt_0);
        // A tap removes one digit; a long press clears the whole entry and returns true, which
        // consumes the long press so the tap listener does not also fire.
        if(this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.deleteDigit();
                }
            });
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View view) {
                    PinEntryFragment3.this.clearAll();
                    return true;
                }
            });
        }

        // Each digit key maps to its own base-class press method; among the digit keys only 0 also
        // has a long-press action.
        if(bt_1 != null) {
            bt_1.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressOne();
                }
            });
        }

        if(bt_2 != null) {
            bt_2.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressTwo();
                }
            });
        }

        if(bt_3 != null) {
            bt_3.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressThree();
                }
            });
        }

        if(bt_4 != null) {
            bt_4.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressFour();
                }
            });
        }

        if(bt_5 != null) {
            bt_5.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressFive();
                }
            });
        }

        if(bt_6 != null) {
            bt_6.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressSix();
                }
            });
        }

        if(bt_7 != null) {
            bt_7.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressSeven();
                }
            });
        }

        if(bt_8 != null) {
            bt_8.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressEight();
                }
            });
        }

        if(bt_9 != null) {
            bt_9.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressNine();
                }
            });
        }

        if(bt_0 != null) {
            bt_0.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.pressZero();
                }
            });

            // Long-pressing 0 enters plus instead of zero; returning true keeps the short-tap zero
            // from firing as well.
            bt_0.setOnLongClickListener(new View.OnLongClickListener() {
                public final boolean onLongClick(View view) {
                    PinEntryFragment3.this.pressPlus();
                    return true;
                }
            });
        }

        // The hash key acts as the submit key.
        if(this.hashButton != null) {
            this.hashButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    PinEntryFragment3.this.submitPin();
                }
            });
        }

        // Every change to the typed-PIN field, from the keys or any other source, refreshes the
        // buttons through updateButtons, which itself moves the work to the main thread when
        // needed.
        TextView et_typed_pin = (TextView)finder.findView(R.id.et_typed_pin);
        if(et_typed_pin != null) {
            et_typed_pin.addTextChangedListener(new TextWatcher() {
                public final void afterTextChanged(Editable editable) {
                }

                public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                public final void onTextChanged(CharSequence text, int start, int before, int count) {
                    PinEntryFragment3.this.updateButtons();
                }
            });
        }

        this.setupDialpadOkButton();
        this.setupBiometricIfEnabled();
    }

    /**
     * On the main thread the base submitPin runs at once and returns. From any other thread a
     * runnable goes to UiThreadPoster.post with no delay; when it runs it calls the base directly
     * if it is on the main thread, and otherwise posts a further runnable that makes the call.
     */
    @Override
    public final void submitPin() {
        Runnable runnable;
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
                super.submitPin();
                return;
            }
            runnable = new Runnable() {
                public final void run() {
                    PinEntryFragment3.super.submitPin();
                }
            };
        } else {
            runnable = new Runnable() {
                public final void run() {
                    if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        PinEntryFragment3.super.submitPin();
                    } else {
                        UiThreadPoster.post(new Runnable() {
                            public final void run() {
                                PinEntryFragment3.super.submitPin();
                            }
                        }, 0L);
                    }
                }
            };
        }
        UiThreadPoster.post(runnable, 0L);
    }

    /**
     * Calls from other threads are posted with no delay, so the base method only ever runs on the
     * caller's thread when that thread is the main one.
     */
    @Override
    public final void updateButtons() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateButtons();
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    PinEntryFragment3.super.updateButtons();
                }
            }, 0L);
        }
    }

    /**
     * title and message are final so the posted runnable shows the same dialog text later.
     */
    @Override
    public final void showErrorDialog(final String title, final String message) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog(title, message);
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    PinEntryFragment3.super.showErrorDialog(title, message);
                }
            }, 0L);
        }
    }

    /**
     * Unlike the hooks above, this posts even when already on the main thread, so the base
     * rejection handling runs only after the current call has returned.
     */
    @Override
    public final void onPinRejected() {
        UiThreadPoster.post(new Runnable() {
            public final void run() {
                PinEntryFragment3.super.onPinRejected();
            }
        }, 0L);
    }

    @Override
    public final void onPinAccepted() {
        // An accepted PIN dismisses the fragment on the main thread instead of calling the base
        // handler.
        UiThreadPoster.post(new Runnable() {
            public final void run() {
                PinEntryFragment3.this.dismiss();
            }
        }, 0L);
    }

    /**
     * The base lock or unlock work runs in a zero-delay background task; any Throwable it raises
     * is passed, with the worker thread, to the default uncaught-exception handler, so it is
     * reported as if uncaught on that thread.
     */
    @Override
    public final void lockOrUnlock() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    PinEntryFragment3.super.lockOrUnlock();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same thread rule as updateButtons: the base biometric start runs only on the main thread,
     * directly or posted.
     */
    @Override
    public final void startBiometricAuth() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startBiometricAuth();
        } else {
            UiThreadPoster.post(new Runnable() {
                public final void run() {
                    PinEntryFragment3.super.startBiometricAuth();
                }
            }, 0L);
        }
    }

    /**
     * While this method runs, ActivityHelper.current is this fragment's injector; the previous
     * value is put back only after super.onCreate returns, so the base onCreate sees the same
     * injector. Strings, the shake animation and the shared singletons are loaded before
     * super.onCreate so the base code finds them set. getActivity() must be non-null here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper injector = this.injector;
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = injector;
        Resources resources = this.getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.errorTitle = resources.getString(R.string.password_dialog_title_error);
        this.errorMessage = resources.getString(R.string.password_dialog_error_wrong_password);
        this.mPinValue = resources.getString(R.string.password_bar_button_unlock);
        this.pendingPin = resources.getString(R.string.pin_bar_button_next);
        this.errorMessage2 = resources.getString(R.string.pin_pad_alert_text_pin_policy_compliance_not_satisfied);
        this.successMessage = resources.getString(R.string.pin_pad_alert_text_pin_policy_compliance_not_same);
        this.shakeAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.shake);
        this.appAccess = AppAccess_.getInstance(this.getActivity());
        SharedStringResolver.getInstance(this.getActivity());
        this.settings = ConfiguredFeatureSettings.getInstance(this.getActivity());
        this.secureStore = RegistrationManager.getInstance(this.getActivity());
        // The keys match those written in onSaveInstanceState; on a fresh start both fields keep
        // their defaults.
        if(savedInstanceState != null) {
            this.pinNumber = savedInstanceState.getString("pinnumber");
            this.pinStepStarted = savedInstanceState.getBoolean("authenticated");
        }

        super.onCreate(savedInstanceState);
        ActivityHelper.current = previous;
    }

    /**
     * The base class's view wins; the PIN layout is inflated only when the base returns null, with
     * attachToRoot false because the fragment manager adds the view itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fr_app_access_enter_pin, container, false);
        }

        return this.rootView;
    }

    /**
     * Clearing the view references after super lets the old view hierarchy be collected while the
     * fragment lives on, and makes findView return null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.pinText = null;
        this.descriptionText = null;
        this.deleteButton = null;
        this.hashButton = null;
        this.starButton = null;
    }

    /**
     * Writes the two keys onCreate reads back; a null pinNumber is stored as null and restored as
     * null.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pinnumber", this.pinNumber);
        outState.putBoolean("authenticated", this.pinStepStarted);
    }

    /**
     * Notifies the injector only after the base has finished its own view setup.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged(this);
    }
}
