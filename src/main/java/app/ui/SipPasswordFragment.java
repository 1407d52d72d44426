/*
 * Password-entry screen built on SipInputFragment. onCreate fills the login label, input method
 * manager and account manager. onCreateView inflates the password layout, and onViewCreated passes
 * the fragment to its notifier. bindViews wires the field, configures the host's toolbar with a
 * forward "login" button, and adds a watcher that enables that button only while the field holds
 * text. The focus-and-keyboard step is replaced with a 500 ms delayed version guarded by the field
 * still existing.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;

import java.util.HashMap;

import app.call.SipAccountManager;
import helper.ActivityHelper;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Fragment for entering the password.
 */
public final class SipPasswordFragment extends SipInputFragment implements ViewFinder, ViewBinder {

    public View contentView;

    /**
     * Installed as ActivityHelper.current during onCreate and notified from onViewCreated.
     */
    public final ActivityHelper notifier = new ActivityHelper(16);

    public SipPasswordFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        passwordField = (EditText) finder.findView(R.id.et_sip_password);
        // Same id as the field above, looked up again as a TextView to attach the watcher.
        TextView passwordText = (TextView) finder.findView(R.id.et_sip_password);
        if (passwordText != null) {
            passwordText.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    // Typing "a" gives length 1 and enables forward; deleting back to empty gives
                    // 0 and disables it.
                    int length = passwordField.getText().length();
                    getHomeActivity().setForwardEnabled(length > 0);
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }
        HomeActivity_ activity = getHomeActivity();

        activity.setNavigationIcon(null, null);
        activity.bottomNavigation.setVisibility(View.GONE);

        activity.setBackNavigation();
        activity.setForwardText(loginLabel);
        activity.resetTitle();
        // Forward starts disabled because the watcher fires only on changes, not for the initially
        // empty field.
        activity.setForwardEnabled(false);
        // Routes Enter to onKey, which saves the password the same way onBackground does.
        passwordField.setOnKeyListener(this);
        // Goes through the delayed override, not the immediate base version.
        focusAndShowKeyboard();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Route view callbacks to this fragment's notifier while it is initialised
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = notifier;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        loginLabel = resources.getString(R.string.sip_password_bar_button_login);
        // The system service comes back untyped and is cast to the input method manager.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        loginPresenter = SipAccountManager.getInstance(getActivity());
        // Fields are set before super.onCreate, and the previous helper is restored only
        // afterwards, so setup runs under this fragment's notifier.
        super.onCreate(bundle);
        ActivityHelper.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            // Inflated without attaching, since the container adds the returned view itself.
            contentView = inflater.inflate(R.layout.fr_enter_sip_password, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Clearing the field is what makes a still-pending delayed focus task skip its work.
        passwordField = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        notifier.notifyViewChanged(this);
    }

    /**
     * Some delay for the UI to visualize the keyboard.
     */
    @Override
    public final void focusAndShowKeyboard() {
        // Delays focus by 500 ms so the keyboard shows after the UI has settled; nothing is done
        // once the view, and with it the field, is gone.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // By the time the task runs the view may be destroyed, and then passwordField is
                // null.
                if (passwordField != null) {
                    // Qualified super call reaches the immediate base version; an unqualified call
                    // would reach this override and repost itself every 500 ms.
                    SipPasswordFragment.super.focusAndShowKeyboard();
                }
            }
        }, 500L);
    }
}
