/*
 * Base for SIP credential screens whose fields a subclass fills. While resumed it shows the host's
 * forward button and focuses the password field with the soft keyboard; pausing hides both. An
 * Enter key-down, like onBackground, stores the typed password in the account manager and rebuilds
 * the home activity's settings button and navigation.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.home.HomeActivity_;

import app.call.SipAccountManager;
import app.viewmodel.LifecycleCallbacks;

/**
 * Input for sip data.
 */
public class SipInputFragment extends Fragment implements LifecycleCallbacks, View.OnKeyListener {

    public EditText passwordField;

    public SipAccountManager loginPresenter;

    public InputMethodManager inputMethodManager;

    public String loginLabel;

    @Override
    public final void onForeground() {
        // Pops the host's back stack; the argument is passed unchanged.
        getHomeActivity().popBackStack(1);
    }

    @Override
    public final void onBackground() {
        // Needs a live passwordField, so this must not run after a subclass has nulled it.
        loginPresenter.setPassword(passwordField.getText().toString());
        getHomeActivity().setupSettingsButton();
        // Set before initNavigation runs.
        getHomeActivity().firstResume = true;
        getHomeActivity().initNavigation();
    }

    @Override
    public final boolean onKey(final View view,
                               final int keyCode,
                               final KeyEvent keyEvent) {
        // Only the key-down half of an Enter press saves, so one press stores the password once.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                onBackground();
                // Returning true consumes the key so the field does not also process Enter.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // getView must still be non-null here, because its window token is needed to hide the
        // keyboard.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        getHomeActivity().setForwardVisible(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getHomeActivity().setForwardVisible(true);
        focusAndShowKeyboard();
    }

    /**
     * Focuses the password field and shows the soft keyboard.
     */
    void focusAndShowKeyboard() {
        passwordField.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        inputMethodManager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Gets home activity.
     *
     * @return home activity
     */
    public final HomeActivity_ getHomeActivity() {
        // Requires a HomeActivity_ host; any other activity makes this cast throw.
        return (HomeActivity_) getActivity();
    }
}
