/*
 * Runs the confirm step of a PIN change on top of PinConfirmFragment. onCreate reads the new and
 * old PIN from the arguments, and onCreateView and bindViews wire the keypad. The two keystore
 * operations go to TaskScheduler as background tasks. The dialog and input overrides run at once
 * on the main thread, or are posted there through UiThreadPoster. The inherited setNewPassphrase
 * and changePassphrase call showResultDialog, showError, clearInput and refreshState, so those
 * calls come from the background task and reach the views only through these posts.
 * onActivityResult then handles the answer from the result dialog.
 */
package app.lock;

import tasks.UiThreadPoster;

import tasks.TaskScheduler;

import views.ViewBinder;

import views.ViewFinder;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.call.AppKeystoreListener;
import app.call.AppLockListener;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.SecretString;

import helper.ActivityHelper;

import java.util.HashMap;

/**
 * Binds the views of {@link PinConfirmFragment}, runs its UI updates on the main thread
 * and its passphrase operations in the background.
 */
public final class ChangePinFragment extends PinConfirmFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_STEP;
    /**
     * Per-fragment helper that onCreate installs as ActivityHelper.current only while creation
     * runs, and that onViewCreated tells about the new view.
     */
    public final ActivityHelper bindings = new ActivityHelper(16);
    /**
     * View returned by onCreateView and searched by findView; it is null before onCreateView and
     * again after onDestroyView.
     */
    public View rootView;

    static {
        DEFAULT_STEP = 0;
    }

    /**
     * Hands the inherited keystore change to a background task so the caller returns at once; the
     * UI calls made inside it reach the main thread through the overrides below.
     */
    @Override
    public final void changePassphrase() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    ChangePinFragment.super.changePassphrase();
                } catch (Throwable e) {
                    // Any Throwable, error or runtime exception, goes to the default
                    // uncaught-exception handler together with the worker thread instead of
                    // leaving execute().
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void clearInput() {
        // On the main thread the inherited call runs directly, so the input is cleared before this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearInput();
        } else {
            // From any other thread the same call is queued with zero delay and runs after this
            // method returns.
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.super.clearInput();
                }
            }, 0L);
        }
    }

    /**
     * Same thread rule as clearInput; when refreshState runs from its post it calls this on the
     * main thread, so the direct branch is taken.
     */
    @Override
    public final void dismissDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissDialog();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.super.dismissDialog();
                }
            }, 0L);
        }
    }

    @Override
    public final void focusPinInput() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.focusPinInput();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.super.focusPinInput();
                }
            }, 0L);
        }
    }

    /**
     * The background task calls this after the keystore work; the inherited refreshState, which
     * calls dismissDialog and updateButtonVisibility, then runs on the main thread.
     */
    @Override
    public final void refreshState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshState();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.super.refreshState();
                }
            }, 0L);
        }
    }

    /**
     * Same background hand-off as changePassphrase, for the case without an old PIN; busy is
     * therefore set on the worker thread.
     */
    @Override
    public final void setNewPassphrase() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    ChangePinFragment.super.setNewPassphrase();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void showError(final String str) {
        // Shows the message through showErrorDialog with null as second argument; both the
        // mismatch check in onBackground and a failed keystore operation end here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showErrorDialog(str, null);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.this.showErrorDialog(str, null);
                }
            }, 0L);
        }
    }

    @Override
    public final void showProgress() {
        // PinConfirmFragment.onBackground calls this before it schedules the keystore task, so on
        // the main thread the inherited showProgress runs before that task is queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgress();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.super.showProgress();
                }
            }, 0L);
        }
    }

    @Override
    public final void showResultDialog(final String str) {
        // The inherited version shows a ConfirmDialogFragment targeted at this fragment with
        // request code 1, so that transaction runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showResultDialog(str);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ChangePinFragment.super.showResultDialog(str);
                }
            }, 0L);
        }
    }

    /**
     * Returns null both when there is no root view and when the id is absent, so each caller must
     * allow null.
     */
    @Override
    public final <T extends View> T findView(int i) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(i);
    }

    /**
     * Assigns the inherited view fields, then attaches listeners only to views that were found, so
     * a layout lacking some key still binds.
     */
    @Override
    public final void bindViews(ViewFinder viewFinder) {
        this.typedPinView = (TextView) viewFinder.findView(R.id.tv_typed_pin);
        this.pinEditText = (EditText) viewFinder.findView(R.id.et_typed_pin);
        this.deleteButton = (ImageButton) viewFinder.findView(R.id.bt_delete);
        this.enterPinTextView = (TextView) viewFinder.findView(R.id.tv_enter_pin_text);
        this.pinPolicyView = (TextView) viewFinder.findView(R.id.tv_enter_pin_policy);
        this.hashButtonGroup = (ViewGroup) viewFinder.findView(R.id.bt_hash);
        this.starButtonGroup = (ViewGroup) viewFinder.findView(R.id.bt_star);
        this.descriptionView = (TextView) viewFinder.findView(R.id.tv_enter_pin_description);
        View bt1 = viewFinder.findView(R.id.bt_1);
        View bt2 = viewFinder.findView(R.id.bt_2);
        View bt3 = viewFinder.findView(R.id.bt_3);
        View bt4 = viewFinder.findView(R.id.bt_4);
        View bt5 = viewFinder.findView(R.id.bt_5);
        View bt6 = viewFinder.findView(R.id.bt_6);
        View bt7 = viewFinder.findView(R.id.bt_7);
        View bt8 = viewFinder.findView(R.id.bt_8);
        View bt9 = viewFinder.findView(R.id.bt_9);
        View bt0 = viewFinder.findView(R.id.bt_0);
        // Each digit key appends its own character through appendDigit; bt_7, for example, appends
        // '7'.
        if (bt1 != null) {
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('1');
                }
            });
        }
        if (bt2 != null) {
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('2');
                }
            });
        }
        if (bt3 != null) {
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('3');
                }
            });
        }
        if (bt4 != null) {
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('4');
                }
            });
        }
        if (bt5 != null) {
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('5');
                }
            });
        }
        if (bt6 != null) {
            bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('6');
                }
            });
        }
        if (bt7 != null) {
            bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('7');
                }
            });
        }
        if (bt8 != null) {
            bt8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('8');
                }
            });
        }
        if (bt9 != null) {
            bt9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('9');
                }
            });
        }
        if (bt0 != null) {
            bt0.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.appendDigit('0');
                }
            });
            // A long press on 0 appends '+' instead; returning true consumes the long press, so
            // the click that would append '0' is not delivered as well.
            bt0.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    ChangePinFragment.this.appendDigit('+');
                    return true;
                }
            });
        }
        View deleteView = this.deleteButton;
        if (deleteView != null) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePinFragment.this.deleteLastChar();
                }
            });
            // A long press clears the whole input and then calls updateButtonVisibility, the same
            // pair that clearInput uses.
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    ChangePinFragment.this.setInput("");
                    ChangePinFragment.this.updateButtonVisibility();
                    return true;
                }
            });
        }
        View pinInput = this.pinEditText;
        if (pinInput != null) {
            pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean z) {
                    ChangePinFragment.this.pinEditTextFocusChange(z);
                }
            });
        }
        // The PIN field is looked up again as a TextView; its watcher refreshes the buttons on
        // every text change, so both added and removed characters update them.
        TextView editText = (TextView) viewFinder.findView(R.id.et_typed_pin);
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
                    ChangePinFragment.this.updateButtonVisibility();
                }
            });
        }
        // These three calls come after every field is bound, so any of them that reads a view
        // field sees it set.
        attachToolbar();
        resetInput();
        setupInputListeners();
    }

    /**
     * Request 1 is the result dialog: on Activity.RESULT_OK (-1) the keystore is unlocked with the
     * new PIN and navigation is set up again, and any other result does nothing. Request 123 calls
     * finishPinChange, and every other request code only reaches super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            if (requestCode == 123) {
                finishPinChange();
            }
        } else if (resultCode == -1) {
            AppKeystoreListener keystore = this.passphraseProvider;
            // newPin, taken from the arguments in onCreate, becomes bytes in the platform default
            // charset, wrapped in a SecretString for unlock.
            byte[] bytes = this.newPin.getBytes();
            SecretString secretString = new SecretString();
            secretString.setData(bytes);
            keystore.controller.unlock(secretString);
            this.homeActivity.initNavigation();
        }
    }

    /**
     * Installs this fragment's bindings as ActivityHelper.current for the whole setup,
     * super.onCreate included, and restores the previous value at the end, so only code run during
     * creation sees these bindings.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = this.bindings;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        // All texts are read before super.onCreate runs; lastPin gets the password_regexp
        // resource, which is the text NewPinFragment compiles as the PIN policy.
        this.title = resources.getString(R.string.password_dialog_title_error);
        this.lastPin = resources.getString(R.string.password_regexp);
        this.mismatchError = resources.getString(R.string.password_dialog_error_missmatch_password);
        this.confirmTitle = resources.getString(R.string.password_label_confirm_new_password_title);
        this.setErrorMessage = resources.getString(R.string.password_dialog_error_password_set);
        this.successMessage = resources.getString(R.string.password_dialog_info_password_set);
        this.confirmButtonText = resources.getString(R.string.password_bar_button_confirm);
        this.infoTitle = resources.getString(R.string.password_dialog_title_info);
        // Arguments come from NewPinFragment.onBackground, which puts the oldPin key even when its
        // value is null. A null oldPin, like missing arguments, makes PinConfirmFragment set a
        // first passphrase instead of changing one.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("newPin")) {
                this.newPin = args.getString("newPin");
            }
            if (args.containsKey("oldPin")) {
                this.oldPin = args.getString("oldPin");
            }
        }
        this.passphraseProvider = AppLockListener.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; only if it is null is fr_change_pin inflated,
        // unattached, because the framework adds the returned view itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        View view = this.rootView;
        if (view == null) {
            view = inflater.inflate(R.layout.fr_change_pin, container, false);
        }
        this.rootView = view;
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clears the root and every bound view once the hierarchy is destroyed, so none is kept
        // and findView returns null until a new view exists.
        super.onDestroyView();
        this.rootView = null;
        this.typedPinView = null;
        this.pinEditText = null;
        this.deleteButton = null;
        this.enterPinTextView = null;
        this.pinPolicyView = null;
        this.hashButtonGroup = null;
        this.starButtonGroup = null;
        this.descriptionView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, when rootView is already set, so lookups through findView can succeed;
        // this fragment implements both ViewFinder and ViewBinder.
        this.bindings.notifyViewChanged(this);
    }

    public ChangePinFragment() {
        new HashMap<>();
    }
}
