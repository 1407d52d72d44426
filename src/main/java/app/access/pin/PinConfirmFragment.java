/*
 * Shows the PIN confirmation step on top of the PinVerifyFragment logic. It reuses the PIN entry
 * layout and the same dialpad wiring as the entry screen, but without the biometric setup.
 * onCreate reads the candidate PIN from the "confirmNewPin" argument into newPin, which the
 * inherited submitPin compares with what is typed here. The UI-facing overrides, submitPin
 * included, run the inherited method inline on the main thread and post it there otherwise. A
 * MainThreadToast built from the activity and this fragment is used when the flow finishes, and
 * the typed digits survive recreation under "pinnumber".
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

import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccess_;
import com.melrarix.secuvoice.customui.DialpadButton;

import java.util.HashMap;

import tasks.UiThreadPoster;
import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

public final class PinConfirmFragment extends PinVerifyFragment implements ViewFinder, ViewBinder {
    /**
     * Installed as ActivityHelper.current only for the span of onCreate, and notified with this
     * fragment in onViewCreated.
     */
    public final ActivityHelper dispatcher = new ActivityHelper(16);
    /**
     * Null outside the span between onCreateView and onDestroyView; findView depends on it.
     */
    public View rootView;

    public PinConfirmFragment() {
        new HashMap<>();
    }

    /**
     * Returns null instead of throwing while there is no root view, so every lookup result in
     * bindViews is checked before use.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Assigns the inherited widget fields from the finder, then wires only the keys that were
     * actually found.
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
        // A tap on delete removes one digit, and a long press empties the entry. Returning true
        // consumes the long press so no tap follows.
        View view2 = this.deleteButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.deleteDigit();
                }
            });
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    PinConfirmFragment.this.clearAll();
                    return true;
                }
            });
        }
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressOne();
                }
            });
        }
        if (findView2 != null) {
            findView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressTwo();
                }
            });
        }
        if (findView3 != null) {
            findView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressThree();
                }
            });
        }
        if (findView4 != null) {
            findView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressFour();
                }
            });
        }
        if (findView5 != null) {
            findView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressFive();
                }
            });
        }
        if (findView6 != null) {
            findView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressSix();
                }
            });
        }
        if (findView7 != null) {
            findView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressSeven();
                }
            });
        }
        if (findView8 != null) {
            findView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressEight();
                }
            });
        }
        if (findView9 != null) {
            findView9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressNine();
                }
            });
        }
        // A long press on zero enters a plus. Returning true stops the release from also entering
        // a zero.
        if (findView10 != null) {
            findView10.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.pressZero();
                }
            });
            findView10.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    PinConfirmFragment.this.pressPlus();
                    return true;
                }
            });
        }
        // Here the hash key calls the thread-checked submitPin below, which runs the inherited
        // comparison directly instead of scheduling background work.
        View view = this.hashButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PinConfirmFragment.this.submitPin();
                }
            });
        }
        // Any change in the typed-PIN field refreshes the buttons through the thread-checked
        // override.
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
                    PinConfirmFragment.this.updateButtons();
                }
            });
        }
        // No biometric setup follows on this screen. The inherited setupDialpadOkButton also
        // relabels the forward button and the description for confirmation and shows the back
        // control.
        this.setupDialpadOkButton();
    }

    /**
     * The inherited submit stores the PIN and may finish the activity, so it is kept on the main
     * thread, either inline or posted with a delay of 0.
     */
    @Override
    public final void submitPin() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.submitPin();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PinConfirmFragment.super.submitPin();
                }
            }, 0L);
        }
    }

    /**
     * Button state is refreshed only on the main thread, inline when the caller is already there.
     */
    @Override
    public final void updateButtons() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateButtons();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PinConfirmFragment.super.updateButtons();
                }
            }, 0L);
        }
    }

    /**
     * Title and message are final so the posted runnable can carry them to the main thread.
     */
    @Override
    public final void showErrorDialog(final String str, final String str2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorDialog(str, str2);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PinConfirmFragment.super.showErrorDialog(str, str2);
                }
            }, 0L);
        }
    }

    /**
     * Swaps this fragment's dispatcher into ActivityHelper.current while registering and filling
     * the inherited fields, then restores the previous instance. Everything is assigned before
     * super.onCreate, so the base sees the texts, animation, newPin and toaster.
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
        // These three texts feed the inherited submit: the forward-button label, the error shown
        // when matching entries still are not stored, and the error shown when the two entries
        // differ.
        this.confirmButtonText = resources.getString(R.string.pin_bar_button_confirm);
        this.policyErrorText = resources.getString(R.string.pin_pad_alert_text_pin_policy_compliance_not_satisfied);
        this.mismatchErrorText = resources.getString(R.string.pin_pad_alert_text_pin_mismatch);
        this.shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        Bundle bundle2 = getArguments();
        // The inherited submitPin calls newPin.equals, so this argument must be present before a
        // submit. PinSetupFragment sets it when it opens this screen.
        if (bundle2 != null && bundle2.containsKey("confirmNewPin")) {
            this.newPin = bundle2.getString("confirmNewPin");
        }
        this.appAccess = AppAccess_.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // finishWithToast uses this toaster after the activity has been finished.
        this.toaster = new MainThreadToast(activity, this);
        // On recreation, the partly typed confirmation comes back from the key written in
        // onSaveInstanceState.
        if (bundle != null) {
            this.pinNumber = bundle.getString("pinnumber");
        }
        super.onCreate(bundle);
        ActivityHelper.current = storedInstance;
    }

    /**
     * Inflates the shared PIN layout only when the base supplies no view. With attachToRoot false,
     * the container is used only for layout parameters.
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
     * After the base teardown, clears the root and widget fields so no view is held between
     * destroy and recreate.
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
     * Stores the typed digits under the same key that onCreate reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("pinnumber", this.pinNumber);
    }

    /**
     * The dispatcher is told about this fragment only once the base has processed the new view.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.dispatcher.notifyViewChanged(this);
    }
}
