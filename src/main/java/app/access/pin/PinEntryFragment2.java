/*
 * Wraps a PIN-change screen so that view work and the PIN check each run on a suitable thread.
 * Calls that touch the UI run at once on the main thread; from any other thread they are posted
 * there through UiThreadPoster. lockOrUnlock sends the parent's check to a TaskScheduler
 * background task. onCreate prepares strings, the shake animation and the access and settings
 * singletons, and restores a PIN typed before recreation under "pinnumber". The root view is kept
 * for findView until onDestroyView, and bindViews connects the keypad widgets to the parent's
 * digit, delete and submit methods.
 */
package app.access.pin;

import tasks.UiThreadPoster;

import tasks.TaskScheduler;

import views.ViewBinder;

import views.ViewFinder;

import helper.ActivityHelper;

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
import app.ui.SharedStringResolver;

public final class PinEntryFragment2 extends ChangePinFragment implements ViewFinder, ViewBinder {
    /**
     * Holds the view built in onCreateView. It stays null outside the view's lifetime, which makes
     * findView return null.
     */
    public View contentView;
    /**
     * Notification target for view changes. It is installed as ActivityHelper.current during
     * onCreate and signalled in onViewCreated.
     */
    public final ActivityHelper notifier = new ActivityHelper(16);

    public PinEntryFragment2() {
        new HashMap<>();
    }

    /**
     * Looks only inside this fragment's root view, so it returns null instead of failing when no
     * view exists.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    /**
     * findView can return null for any id, so each widget is null-checked before a listener is
     * attached. An absent key just stays inert.
     */
    @Override
    public final void bindViews(ViewFinder hasViews) {
        pinText = (TextView) hasViews.findView(R.id.tv_typed_pin);
        descriptionText = (TextView) hasViews.findView(R.id.tv_enter_pin_description);
        deleteButton = (ImageButton) hasViews.findView(R.id.bt_delete);
        hashButton = (DialpadButton) hasViews.findView(R.id.bt_hash);
        starButton = (ViewGroup) hasViews.findView(R.id.bt_star);
        LinearLayout dialPad = (LinearLayout) hasViews.findView(R.id.in_dial_pad);
        View button1 = hasViews.findView(R.id.bt_1);
        View button2 = hasViews.findView(R.id.bt_2);
        View button3 = hasViews.findView(R.id.bt_3);
        View button4 = hasViews.findView(R.id.bt_4);
        View button5 = hasViews.findView(R.id.bt_5);
        View button6 = hasViews.findView(R.id.bt_6);
        View button7 = hasViews.findView(R.id.bt_7);
        View button8 = hasViews.findView(R.id.bt_8);
        View button9 = hasViews.findView(R.id.bt_9);
        View button0 = hasViews.findView(R.id.bt_0);
        // A short press deletes the last digit and a long press clears everything. Returning true
        // consumes the long press, so no extra delete follows.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(v -> deleteDigit());
            deleteButton.setOnLongClickListener(v -> {
                clearAll();
                return true;
            });
        }
        if (button1 != null) {
            button1.setOnClickListener(v -> pressOne());
        }
        if (button2 != null) {
            button2.setOnClickListener(v -> pressTwo());
        }
        if (button3 != null) {
            button3.setOnClickListener(v -> pressThree());
        }
        if (button4 != null) {
            button4.setOnClickListener(v -> pressFour());
        }
        if (button5 != null) {
            button5.setOnClickListener(v -> pressFive());
        }
        if (button6 != null) {
            button6.setOnClickListener(v -> pressSix());
        }
        if (button7 != null) {
            button7.setOnClickListener(v -> pressSeven());
        }
        if (button8 != null) {
            button8.setOnClickListener(v -> pressEight());
        }
        if (button9 != null) {
            button9.setOnClickListener(v -> pressNine());
        }
        // A long press on 0 enters plus. Returning true prevents the following click from also
        // entering 0.
        if (button0 != null) {
            button0.setOnClickListener(v -> pressZero());
            button0.setOnLongClickListener(v -> {
                pressPlus();
                return true;
            });
        }
        if (hashButton != null) {
            // The hash key submits the entry.
            hashButton.setOnClickListener(v -> submitPin());
        }
        TextView typedPinInput = (TextView) hasViews.findView(R.id.et_typed_pin);
        if (typedPinInput != null) {
            typedPinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                // Refreshes the button states after every change to the typed text, including
                // removals.
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    updateButtons();
                }
            });
        }
        // Runs only after all the view fields above have been looked up.
        setupDialpadOkButton();
        setupBiometricIfEnabled();
    }

    /**
     * Runs lockOrUnlock directly on the main thread and posts it from other threads. The override
     * below then moves the actual check off the main thread.
     */
    @Override
    public final void submitPin() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            lockOrUnlock();
        } else {
            UiThreadPoster.post(() -> lockOrUnlock(), 0L);
        }
    }

    /**
     * Keeps the parent's button refresh on the main thread, posting it when needed.
     */
    @Override
    public final void updateButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateButtons();
        } else {
            UiThreadPoster.post(() -> super.updateButtons(), 0L);
        }
    }

    /**
     * The parent's error dialog always opens on the main thread; calls from other threads are
     * posted.
     */
    @Override
    public final void showErrorDialog(String title, String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog(title, message);
        } else {
            UiThreadPoster.post(() -> super.showErrorDialog(title, message), 0L);
        }
    }

    /**
     * Always posted, even from the main thread, so the parent's rejection handling waits for the
     * current message to finish.
     */
    @Override
    public final void onPinRejected() {
        UiThreadPoster.post(() -> super.onPinRejected(), 0L);
    }

    /**
     * Posts dismiss() directly instead of calling the parent's onPinAccepted.
     */
    @Override
    public final void onPinAccepted() {
        UiThreadPoster.post(() -> dismiss(), 0L);
    }

    @Override
    public final void lockOrUnlock() {
        // runs the check off the main thread; failures go to the default handler
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    // The class-qualified super reaches the parent's check; an unqualified call
                    // would re-enter this override and only schedule another task.
                    PinEntryFragment2.super.lockOrUnlock();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Starts the parent's biometric flow on the main thread, posting it when called from
     * elsewhere.
     */
    @Override
    public final void startBiometricAuth() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startBiometricAuth();
        } else {
            UiThreadPoster.post(() -> super.startBiometricAuth(), 0L);
        }
    }

    /**
     * The fields the parent's onCreate may read are filled in before super.onCreate runs: error
     * strings, the unlock label in mPinValue, the shake animation, AppAccess and the settings.
     * getActivity() must be non-null here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // view-change notifications go to this fragment's notifier until setup is done
        ActivityHelper previousNotifier = ActivityHelper.current;
        ActivityHelper.current = notifier;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        errorTitle = resources.getString(R.string.password_dialog_title_error);
        errorMessage = resources.getString(R.string.password_dialog_error_wrong_password);
        mPinValue = resources.getString(R.string.password_bar_button_unlock);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        appAccess = AppAccess_.getInstance(getActivity());
        SharedStringResolver.getInstance(getActivity());
        settings = ConfiguredFeatureSettings.getInstance(getActivity());
        // Reads back the digits stored by onSaveInstanceState. On a fresh start, pinNumber keeps
        // its default.
        if (savedInstanceState != null) {
            pinNumber = savedInstanceState.getString("pinnumber");
        }
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so this fragment's notifier only catches
        // changes made during its own setup.
        ActivityHelper.current = previousNotifier;
    }

    /**
     * Prefers a view built by the parent and falls back to inflating the PIN layout, unattached,
     * because the framework attaches the returned view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fr_app_access_enter_pin, container, false);
        }
        return contentView;
    }

    /**
     * Clears all widget references once the parent has torn the view down, since the fragment may
     * live on without a view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        pinText = null;
        descriptionText = null;
        deleteButton = null;
        hashButton = null;
        starButton = null;
    }

    /**
     * Saves the typed digits under "pinnumber", the key onCreate reads on recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pinnumber", pinNumber);
    }

    /**
     * Notifies only after the parent's view setup has completed.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }
}
