/*
 * Runs the PIN-entry screen. onCreate fills inherited fields with error strings, the shake
 * animation, the app access and settings singletons, and any saved PIN number, and onCreateView
 * inflates the layout when the parent supplies none. bindViews attaches the dial-pad, delete, hash
 * and text-change listeners to the inherited digit-editing methods. Methods that touch views run
 * at once on the main thread or repost themselves there. lockOrUnlock instead moves the inherited
 * check onto a background task, and the acceptance and rejection callbacks post back to the UI
 * thread. onDestroyView clears every view reference so that nothing outlives the view.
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

import app.call.ConfiguredFeatureSettings;
import app.ui.SharedStringResolver;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.customui.DialpadButton;

import helper.ActivityHelper;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

/**
 * Implements ViewFinder by searching rootView, so it can pass itself to bindViews once the layout
 * exists.
 */
public final class EnterPinFragment extends PinAccessFragment implements ViewFinder, ViewBinder {
    public static final int MARKER;
    /**
     * Null before onCreateView and again after onDestroyView; findView depends on it.
     */
    public View rootView;
    /**
     * This helper is made current only during onCreate and is told about this fragment in
     * onViewCreated.
     */
    public final ActivityHelper lifecycleHelper = new ActivityHelper(16);

    static {
        MARKER = 0;
    }

    public EnterPinFragment() {
        new HashMap<>();
    }

    /**
     * Returns null instead of throwing when there is no view yet. The cast is unchecked, so a
     * wrong type only fails where the caller assigns the result.
     */
    @Override
    public final <T extends View> T findView(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    /**
     * Each listener is attached only if its view was found, so a layout missing a key just leaves
     * that key inert. setupDialpadOkButton and setupBiometricIfEnabled run last because they use
     * the button fields assigned at the top.
     */
    @Override
    public final void bindViews(ViewFinder viewFinder) {
        this.pinText = (TextView) viewFinder.findView(R.id.tv_typed_pin);
        this.descriptionText = (TextView) viewFinder.findView(R.id.tv_enter_pin_description);
        this.deleteButton = (ImageButton) viewFinder.findView(R.id.bt_delete);
        this.hashButton = (DialpadButton) viewFinder.findView(R.id.bt_hash);
        this.starButton = (ViewGroup) viewFinder.findView(R.id.bt_star);
        LinearLayout linearLayout = (LinearLayout) viewFinder.findView(R.id.in_dial_pad);
        View findViewById = viewFinder.findView(R.id.bt_1);
        View findViewById2 = viewFinder.findView(R.id.bt_2);
        View findViewById3 = viewFinder.findView(R.id.bt_3);
        View findViewById4 = viewFinder.findView(R.id.bt_4);
        View findViewById5 = viewFinder.findView(R.id.bt_5);
        View findViewById6 = viewFinder.findView(R.id.bt_6);
        View findViewById7 = viewFinder.findView(R.id.bt_7);
        View findViewById8 = viewFinder.findView(R.id.bt_8);
        View findViewById9 = viewFinder.findView(R.id.bt_9);
        View findViewById10 = viewFinder.findView(R.id.bt_0);
        // A tap removes the last character, and a long press empties the field.
        View view = this.deleteButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.deleteDigit();
                }
            });
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view2) {
                    EnterPinFragment.this.clearAll();
                    return true;
                }
            });
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressOne();
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressTwo();
                }
            });
        }
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressThree();
                }
            });
        }
        if (findViewById4 != null) {
            findViewById4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressFour();
                }
            });
        }
        if (findViewById5 != null) {
            findViewById5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressFive();
                }
            });
        }
        if (findViewById6 != null) {
            findViewById6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressSix();
                }
            });
        }
        if (findViewById7 != null) {
            findViewById7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressSeven();
                }
            });
        }
        if (findViewById8 != null) {
            findViewById8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressEight();
                }
            });
        }
        if (findViewById9 != null) {
            findViewById9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressNine();
                }
            });
        }
        // Zero doubles as '+' on a long press. Returning true consumes the long press, so the
        // plain click does not also append '0'.
        if (findViewById10 != null) {
            findViewById10.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    EnterPinFragment.this.pressZero();
                }
            });
            findViewById10.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view2) {
                    EnterPinFragment.this.pressPlus();
                    return true;
                }
            });
        }
        // The hash key acts as the OK key and submits the entry.
        View view2 = this.hashButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    EnterPinFragment.this.submitPin();
                }
            });
        }
        // The watcher sits on et_typed_pin, not on tv_typed_pin behind pinText, and each change
        // there refreshes the buttons.
        TextView textView = (TextView) viewFinder.findView(R.id.et_typed_pin);
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    EnterPinFragment.this.updateButtons();
                }
            });
        }
        setupDialpadOkButton();
        setupBiometricIfEnabled();
    }

    /**
     * Makes sure lockOrUnlock is entered from the main thread. From there the check itself is
     * moved to a background task.
     */
    @Override
    public final void submitPin() {
        // Comparing with the main looper's thread decides between a direct call and a zero-delay
        // post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            lockOrUnlock();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment.this.lockOrUnlock();
                }
            }, 0L);
        }
    }

    @Override
    public final void updateButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateButtons();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment.super.updateButtons();
                }
            }, 0L);
        }
    }

    /**
     * Both strings are final so the posted runnable can capture them unchanged.
     */
    @Override
    public final void showErrorDialog(final String str, final String str2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog(str, str2);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment.super.showErrorDialog(str, str2);
                }
            }, 0L);
        }
    }

    /**
     * Unlike the methods above, this always posts, even on the main thread, so the inherited
     * rejection handling runs in a later pass of the message loop.
     */
    @Override
    public final void onPinRejected() {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinFragment.super.onPinRejected();
            }
        }, 0L);
    }

    @Override
    public final void onPinAccepted() {
        // Acceptance dismisses the screen, and the subclass dismiss removes the biometric setting.
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                EnterPinFragment.this.dismiss();
            }
        }, 0L);
    }

    /**
     * The inherited check runs inside a scheduled background task, created with a zero delay and
     * two empty strings. Any Throwable, including an Error, is passed to the thread's default
     * uncaught-exception handler.
     */
    @Override
    public final void lockOrUnlock() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    EnterPinFragment.super.lockOrUnlock();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void startBiometricAuth() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startBiometricAuth();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    EnterPinFragment.super.startBiometricAuth();
                }
            }, 0L);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's helper current while its fields are set up, then restore the previous one.
        ActivityHelper activityHelper = this.lifecycleHelper;
        ActivityHelper activityHelper2 = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        this.errorTitle = resources.getString(R.string.password_dialog_title_error);
        this.errorMessage = resources.getString(R.string.password_dialog_error_wrong_password);
        this.mPinValue = resources.getString(R.string.password_bar_button_unlock);
        this.shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        this.appAccess = AppAccess_.getInstance(getActivity());
        SharedStringResolver.getInstance(getActivity());
        this.settings = ConfiguredFeatureSettings.getInstance(getActivity());
        // Restores the value that onSaveInstanceState wrote under the same "pinnumber" key. On a
        // first start, the inherited value stays as it was.
        if (bundle != null) {
            this.pinNumber = bundle.getString("pinnumber");
        }
        // The inherited onCreate runs only after the fields above are set, so its setup can
        // already read them.
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
    }

    /**
     * Uses the parent's view when there is one; otherwise it inflates the enter-pin layout with
     * attachToRoot false, leaving the container to the fragment framework.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fr_app_access_enter_pin, viewGroup, false);
        }
        return this.rootView;
    }

    /**
     * Dropping these references lets the destroyed hierarchy be collected, and findView returns
     * null until the next onCreateView.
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
     * The key must match the one read in onCreate, or a restored screen loses the number.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("pinnumber", this.pinNumber);
    }

    /**
     * Runs after rootView is set, so the helper can reach views through this fragment's findView.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleHelper.notifyViewChanged(this);
    }
}
