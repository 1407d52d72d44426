/*
 * Screen for choosing a new passphrase that is entered and then confirmed. onCreate loads the
 * error texts, validation pattern, prompts and button labels into inherited fields. bindViews
 * wires the delete button, hides the keyboard when the entry loses focus, refreshes the toolbar on
 * every text change, sets the host buttons and resets to the first step. A result for request code
 * 1 also resets to the first step. showKeyboard is moved to the main thread when called from
 * another thread.
 */
package app.activation;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import helper.ActivityHelper;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;

public final class PassphraseFragment extends CodeEntryFragment implements ViewFinder, ViewBinder
{
    /**
     * Made current during onCreate and notified after the view exists.
     */
    public final ActivityHelper cache = new ActivityHelper(16);

    public View rootView;

    public static final int NO_FLAGS = 0;

    public PassphraseFragment()
    {
        new HashMap<>();
    }

    public final void onCreate(Bundle bundle)
    {
        // The previous helper is restored after super.onCreate, once all inherited fields are
        // filled.
        ActivityHelper __prev = ActivityHelper.current;
        ActivityHelper.current = this.cache;

        Resources res = getActivity().getResources();

        ActivityHelper.registerListener(this);
        dialogTitle = res.getString(R.string.password_dialog_title_error);
        pendingMessage = res.getString(R.string.password_dialog_error_missmatch_password);
        // The passphrase rule is a string resource, read next to the policy text shown to the
        // user.
        validationRegex = res.getString(R.string.password_regexp);
        errorMessage = res.getString(R.string.password_dialog_error_invalid_password);
        errorMore = res.getString(R.string.password_label_password_policy_text);

        promptText = res.getString(R.string.activation_editfield_new_password_title);
        confirmPrompt = res.getString(R.string.activation_editfield_confirm_password_title);
        backLabel = res.getString(R.string.activation_bar_button_cancel);
        // initialHint is the forward label set in bindViews, and nextStepHint keeps the second
        // forward label for the inherited code.
        initialHint = res.getString(R.string.activation_bar_button_next);
        nextStepHint = res.getString(R.string.activation_bar_button_confirm);
        Bundle args = getArguments();
        if (args != null && args.containsKey("backTransitionPossible"))
            backTransitionPossible = args.getBoolean("backTransitionPossible");
        // Context.INPUT_METHOD_SERVICE, used here for hiding the keyboard on focus loss and in
        // onPause.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        coordinator = RegistrationManager.getInstance(getActivity());
        passphraseManager = AppLockListener.getInstance(getActivity());
        super.onCreate(bundle);
        ActivityHelper.current = __prev;
    }

    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) 
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null) 
        {
            int resourceId = NO_FLAGS;

            
                // OR-ing into 0 gives the layout id unchanged.
                resourceId |= R.layout.fr_sca_keystore_passphrase; // R.layout.fr_sca_keystore_passphrase
            
            rootView = inflater.inflate(resourceId, container, false);
        }
        return rootView;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
        // All bound views are cleared, so listeners and code running after destruction find null
        // fields.
        rootView = null;

        
            titleText = null;
        
        
            codeInput = null;
        
        
            helpButton = null;
        
        
            hintLabel = null;
        
        
            helpLabel = null;
        
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) 
    {
        super.onViewCreated(view, bundle);
        this.cache.notifyViewChanged(this);
    }


    @Override
    public final <T extends View> T findView(int resourceId)
    {
        return rootView == null ? null : rootView.findViewById(resourceId);
    }

    @Override
    public final void bindViews(ViewFinder v) 
    {
        PassphraseFragment data = this;

        
            data.titleText = (TextView) v.findView(R.id.tv_enter_pin_description);
        
        
            data.codeInput = (EditText) v.findView(R.id.et_typed_pin);
        
        
            data.helpButton = (ImageButton) v.findView(R.id.bt_delete);
        
        
            data.hintLabel = (TextView) v.findView(R.id.tv_enter_pin_text);
        
        
            data.helpLabel = (TextView) v.findView(R.id.tv_enter_pin_policy);
        
        // The delete button gets both listeners, and they act on codeInput, so the entry field
        // must also exist when it is clicked.
        if (data.helpButton != null) {
            data.helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String text = PassphraseFragment.this.codeInput.getText().toString();
                    // Removes the last character and keeps the cursor at the end
                    if (!text.isEmpty()) {
                        // Example: "abc" becomes "ab" and the cursor is placed at 2. Empty text is
                        // left alone, so substring never gets -1.
                        String shortened = text.substring(0, text.length() - 1);
                        PassphraseFragment.this.codeInput.setText(shortened);
                        PassphraseFragment.this.codeInput.setSelection(shortened.length());
                    }
                }
            });
            data.helpButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    // A long press clears the whole entry, and returning true stops a normal click
                    // from following.
                    PassphraseFragment.this.codeInput.setText("");
                    return true;
                }
            });
        }
        if (data.codeInput != null) {
            data.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        // The keyboard closes as soon as the entry loses focus.
                        PassphraseFragment.this.inputMethodManager.hideSoftInputFromWindow(PassphraseFragment.this.codeInput.getWindowToken(), 0);
                    }
                }
            });
        }
        // Same id as codeInput, so this is the same field. Every edit then re-evaluates the
        // toolbar state.
        TextView typedPinInput = (TextView) v.findView(R.id.et_typed_pin);
        if (typedPinInput != null) {
            typedPinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    updateToolbarState();
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    
                }
            });
        }
        // The second text view is watched as well, so changes to it also update the toolbar.
        TextView typedPinLabel = (TextView) v.findView(R.id.tv_typed_pin);
        if (typedPinLabel != null) {
            typedPinLabel.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                    updateToolbarState();
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    
                }
            });
        }
        // Runs once after the listeners are attached, so the forward state is correct before any
        // typing.
        data.updateToolbarState();
        data.getHostActivity().setBackText(data.backLabel);
        data.getHostActivity().setBackVisible(true);
        data.getHostActivity().setForwardText(data.initialHint);
        data.getHostActivity().setForwardVisible(true);
        // Enter in the field reaches onKey in BaseCredentialFragment, which calls onBackground.
        data.codeInput.setOnKeyListener(data);
        data.resetToFirstStep();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1, confirmed or not, restarts entry from the first step.
        if (1 == requestCode) 
        {
            resetToFirstStep();
        }
    }


    /**
     * A call from a background thread is posted to the main thread with zero delay and returns, so
     * the keyboard is always shown from the UI thread.
     */
    @Override
    public final void showKeyboard() {
        // Check if current thread is not UI thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Post it on UI thread
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    PassphraseFragment.super.showKeyboard();
                }
            }, 0L);
            return;
        }
        super.showKeyboard();
    }
}
