/*
 * Runs the first step of a PIN change, asking for the current PIN, on top of OldPinPromptFragment.
 * onCreate loads the prompt texts and restores the saved PIN, onCreateView supplies the
 * fr_change_pin layout, and bindViews wires the keypad through findView over rootView. Only
 * focusPinInput is moved to the main thread; the other inherited calls run on whatever thread
 * calls them. onSaveInstanceState stores currentPin under "pinnumber" and onCreate reads it back
 * before super.onCreate, so the value survives recreation of the fragment.
 */
package app.lock;

import tasks.UiThreadPoster;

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

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import java.util.HashMap;

/**
 * Binds the views of {@link OldPinPromptFragment} and keeps the typed PIN across
 * instance state changes.
 */
public final class CurrentPinFragment extends OldPinPromptFragment implements ViewFinder, ViewBinder {
    /**
     * Helper installed as ActivityHelper.current only during onCreate and told about the view in
     * onViewCreated.
     */
    public final ActivityHelper bindings = new ActivityHelper(16);
    /**
     * View from onCreateView that findView searches; it is null before that call and after
     * onDestroyView.
     */
    public View rootView;

    /**
     * The only method moved to the main thread here: it runs directly there, and is otherwise
     * posted with zero delay and runs after this returns.
     */
    @Override
    public final void focusPinInput() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.focusPinInput();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    CurrentPinFragment.super.focusPinInput();
                }
            }, 0L);
        }
    }

    /**
     * Returns null when there is no root view or no view with that id; the listener code in
     * bindViews checks for null before attaching.
     */
    @Override
    public final <T extends View> T findView(int i) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(i);
    }

    /**
     * Fills the inherited view fields, attaches keypad listeners only to the views that were
     * found, then runs the three setup calls.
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
        // Each digit key appends its own character; bt_4, for example, appends '4'.
        if (bt1 != null) {
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('1');
                }
            });
        }
        if (bt2 != null) {
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('2');
                }
            });
        }
        if (bt3 != null) {
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('3');
                }
            });
        }
        if (bt4 != null) {
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('4');
                }
            });
        }
        if (bt5 != null) {
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('5');
                }
            });
        }
        if (bt6 != null) {
            bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('6');
                }
            });
        }
        if (bt7 != null) {
            bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('7');
                }
            });
        }
        if (bt8 != null) {
            bt8.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('8');
                }
            });
        }
        if (bt9 != null) {
            bt9.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('9');
                }
            });
        }
        if (bt0 != null) {
            bt0.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.appendDigit('0');
                }
            });
            // A long press on 0 appends '+' and returns true, which consumes the press so no '0'
            // click follows.
            bt0.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    CurrentPinFragment.this.appendDigit('+');
                    return true;
                }
            });
        }
        View deleteView = this.deleteButton;
        if (deleteView != null) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CurrentPinFragment.this.deleteLastChar();
                }
            });
            // A long press on delete empties the input and refreshes the buttons, while a short
            // press removes one character.
            this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    CurrentPinFragment.this.setInput("");
                    CurrentPinFragment.this.updateButtonVisibility();
                    return true;
                }
            });
        }
        View pinInput = this.pinEditText;
        if (pinInput != null) {
            pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean z) {
                    CurrentPinFragment.this.pinEditTextFocusChange(z);
                }
            });
        }
        // The watcher refreshes the buttons after every text change of the PIN field; its before
        // and after hooks do nothing.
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
                    CurrentPinFragment.this.updateButtonVisibility();
                }
            });
        }
        // Called last so they run with all view fields assigned.
        attachToolbar();
        resetInput();
        setupInputListeners();
    }

    /**
     * No request codes are handled here; every result goes straight to the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Installs this fragment's bindings as ActivityHelper.current for the whole setup and restores
     * the previous value after super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = this.bindings;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        // Texts are read before super.onCreate; through the getters of OldPinPromptFragment,
        // titleText becomes the hint and buttonText the toolbar title.
        this.title = resources.getString(R.string.password_dialog_title_error);
        this.lastPin = resources.getString(R.string.password_regexp);
        this.titleText = resources.getString(R.string.password_label_enter_current_password_title);
        this.buttonText = resources.getString(R.string.password_bar_button_next);
        // On recreation the PIN stored by onSaveInstanceState is read back before super.onCreate;
        // getString gives null when the key is missing, replacing the empty default.
        if (savedInstanceState != null) {
            this.currentPin = savedInstanceState.getString("pinnumber");
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is kept; otherwise fr_change_pin is inflated without
        // attaching, because the framework adds the returned view.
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

    /**
     * Stores currentPin under the key that onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pinnumber", this.currentPin);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // After super, with rootView set, the bindings are told about this fragment, which
        // implements both ViewFinder and ViewBinder.
        super.onViewCreated(view, savedInstanceState);
        this.bindings.notifyViewChanged(this);
    }

    public CurrentPinFragment() {
        new HashMap<>();
    }
}
