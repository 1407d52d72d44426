/*
 * Drives a PIN entry screen on top of the PinAuthFragment logic. It inflates the PIN layout, looks
 * up the dialpad widgets by id through findView over rootView, and wires each key to the inherited
 * press, delete, clear and submit handlers. Overrides that touch the UI run the inherited version
 * inline on the main thread and post it there from any other thread. lockOrUnlock moves the
 * inherited check onto a TaskScheduler background task, and the accept and reject callbacks are
 * always posted back to the main thread. onCreate fills the inherited strings, animation and
 * services before the base onCreate runs, and the typed PIN survives recreation under the
 * "pinnumber" bundle key.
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
import tasks.TaskScheduler;
import tasks.UiThreadPoster;
import helper.ActivityHelper;
import app.ui.SharedStringResolver;
import views.ViewBinder;
import views.ViewFinder;

public final class EnterPinFragment2 extends PinAuthFragment implements ViewFinder, ViewBinder {
    /**
     * Made the shared ActivityHelper.current only while onCreate runs, and handed this fragment in
     * onViewCreated once the view exists.
     */
    public final ActivityHelper dispatcher = new ActivityHelper(16);
    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * findView returns null whenever it is null.
     */
    public View rootView;

    public EnterPinFragment2() {
        new HashMap<>();
    }

    /**
     * Looks the id up under rootView. When the view has not been created yet, or has been
     * destroyed, it yields null rather than throwing, which is why bindViews checks every button
     * before wiring it.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Copies the widgets from the given finder into the inherited fields, then attaches listeners.
     * Each key is wired only if its view was found, so a layout without a key leaves that key
     * inert. The two setup calls at the end run after the fields are assigned, so the inherited
     * setup can use them.
     */
    @Override
    public final void bindViews(ViewFinder viewFinder) {
        this.pinText = (TextView) viewFinder.findView(R.id.tv_typed_pin);
        this.descriptionText = (TextView) viewFinder.findView(R.id.tv_enter_pin_description);
        this.deleteButton = (ImageButton) viewFinder.findView(R.id.bt_delete);
        this.hashButton = (DialpadButton) viewFinder.findView(R.id.bt_hash);
        this.starButton = (ViewGroup) viewFinder.findView(R.id.bt_star);
        LinearLayout linearLayout = (LinearLayout) viewFinder.findView(R.id.in_dial_pad);
        View findView = viewFinder.findView(R.id.bt_1);
        View findView2 = viewFinder.findView(R.id.bt_2);
        View findView3 = viewFinder.findView(R.id.bt_3);
        View findView4 = viewFinder.findView(R.id.bt_4);
        View findView5 = viewFinder.findView(R.id.bt_5);
        View findView6 = viewFinder.findView(R.id.bt_6);
        View findView7 = viewFinder.findView(R.id.bt_7);
        View findView8 = viewFinder.findView(R.id.bt_8);
        View findView9 = viewFinder.findView(R.id.bt_9);
        View findView10 = viewFinder.findView(R.id.bt_0);
        // The delete key removes one digit on a tap and empties the entry on a long press.
        // Returning true from the long-press handler consumes the event, so no tap is delivered as
        // well.
        View view2 = this.deleteButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.deleteDigit();
                }
            });
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    EnterPinFragment2.this.clearAll();
                    return true;
                }
            });
        }
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressOne();
                }
            });
        }
        if (findView2 != null) {
            findView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressTwo();
                }
            });
        }
        if (findView3 != null) {
            findView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressThree();
                }
            });
        }
        if (findView4 != null) {
            findView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressFour();
                }
            });
        }
        if (findView5 != null) {
            findView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressFive();
                }
            });
        }
        if (findView6 != null) {
            findView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressSix();
                }
            });
        }
        if (findView7 != null) {
            findView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressSeven();
                }
            });
        }
        if (findView8 != null) {
            findView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressEight();
                }
            });
        }
        if (findView9 != null) {
            findView9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressNine();
                }
            });
        }
        // Zero also enters a plus on a long press. As with delete, returning true keeps the
        // release from also adding a zero.
        if (findView10 != null) {
            findView10.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.pressZero();
                }
            });
            findView10.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    EnterPinFragment2.this.pressPlus();
                    return true;
                }
            });
        }
        // The hash key acts as the submit key. It goes through the submitPin override below, which
        // leads to the background check.
        View view = this.hashButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EnterPinFragment2.this.submitPin();
                }
            });
        }
        // Every edit of the typed-PIN field refreshes the buttons through the thread-checked
        // updateButtons override.
        TextView textView = (TextView) viewFinder.findView(R.id.et_typed_pin);
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    EnterPinFragment2.this.updateButtons();
                }
            });
        }
        // setupBiometricIfEnabled runs last, after the dialpad and OK button are set up.
        this.setupDialpadOkButton();
        this.setupBiometricIfEnabled();
    }

    /**
     * Starts the check by calling lockOrUnlock on the main thread, posting the call there first
     * when invoked from another thread. lockOrUnlock then moves the actual work off the main
     * thread, and the inherited submitPin is not called at all.
     */
    @Override
    public final void submitPin() {
        // The current thread is compared with the main looper's thread to decide whether the call
        // can run inline. Otherwise the same work is posted with a delay of 0.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            lockOrUnlock();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment2.this.lockOrUnlock();
                }
            }, 0L);
        }
    }

    /**
     * Refreshing button state is a UI change, so the inherited refresh runs only on the main
     * thread, inline when it is already there.
     */
    @Override
    public final void updateButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateButtons();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment2.super.updateButtons();
                }
            }, 0L);
        }
    }

    /**
     * The dialog is shown only from the main thread. The parameters are final so the posted
     * runnable can capture the title and message.
     */
    @Override
    public final void showErrorDialog(final String str, final String str2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog(str, str2);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment2.super.showErrorDialog(str, str2);
                }
            }, 0L);
        }
    }

    /**
     * Always posted, even when already on the main thread, unlike the thread-checked wrappers
     * above.
     */
    @Override
    public final void onPinRejected() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinFragment2.super.onPinRejected();
            }
        }, 0L);
    }

    /**
     * Acceptance dismisses this screen through the posted dismiss instead of running the inherited
     * onPinAccepted.
     */
    @Override
    public final void onPinAccepted() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinFragment2.this.dismiss();
            }
        }, 0L);
    }

    /**
     * Runs the inherited check as a scheduled background task with delay 0 and empty names. Any
     * Throwable it raises is passed to the default uncaught-exception handler for the current
     * thread instead of ending inside the task.
     */
    @Override
    public final void lockOrUnlock() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    EnterPinFragment2.super.lockOrUnlock();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * The biometric prompt is UI, so the inherited start is kept on the main thread in the same
     * way as the other wrappers.
     */
    @Override
    public final void startBiometricAuth() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startBiometricAuth();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment2.super.startBiometricAuth();
                }
            }, 0L);
        }
    }

    /**
     * Saves ActivityHelper.current and installs this fragment's dispatcher while registering and
     * initialising, then puts the saved instance back at the end. The inherited fields are
     * assigned before super.onCreate, so the base already sees them when it runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        ActivityHelper currentInstance = this.dispatcher;
        ActivityHelper storedInstance = ActivityHelper.current;
        ActivityHelper.current = currentInstance;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.errorTitle = resources.getString(R.string.password_dialog_title_error);
        this.errorMessage = resources.getString(R.string.password_dialog_error_wrong_password);
        // mPinValue receives the unlock-button label, not a PIN.
        this.mPinValue = resources.getString(R.string.password_bar_button_unlock);
        this.shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        this.appAccess = AppAccess_.getInstance(getActivity());
        SharedStringResolver.getInstance(getActivity());
        this.settings = ConfiguredFeatureSettings.getInstance(getActivity());
        // On recreation, the partly typed PIN is read back from the key written in
        // onSaveInstanceState. On a fresh start, pinNumber keeps its inherited value.
        if (bundle != null) {
            this.pinNumber = bundle.getString("pinnumber");
        }
        super.onCreate(bundle);
        ActivityHelper.current = storedInstance;
    }

    /**
     * Uses a view from the base class if there is one, and inflates the PIN layout only when the
     * base returns null. Passing false for attachToRoot leaves attaching the view to the fragment
     * machinery.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fr_app_access_enter_pin, viewGroup, false);
        }
        return this.rootView;
    }

    /**
     * Clears the root and every widget field after the base teardown. findView then returns null,
     * and the fragment holds no views until the next onCreateView.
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
     * Writes the typed digits under "pinnumber", the key that onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("pinnumber", this.pinNumber);
    }

    /**
     * Notifies the dispatcher only after the base has handled the new view. At that point this
     * fragment's findView already resolves against rootView.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.dispatcher.notifyViewChanged(this);
    }
}
