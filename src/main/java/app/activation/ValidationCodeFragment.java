/*
 * Concrete SMS validation-code screen built on SmsActivationCodeFragment. onCreate loads labels,
 * services and the shared SMS monitor, then calls the parent's onCreate, which needs that monitor.
 * bindViews wires the code field, a resend link that asks the coordinator for a new OTP, a watcher
 * for the forward button and the toolbar. It also fills in a code the monitor has already
 * extracted. View references live from onCreateView to onDestroyView.
 */
package app.activation;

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
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;
import app.call.AppLockListener;
import app.call.RegistrationManager;

import java.util.HashMap;

public final class ValidationCodeFragment extends SmsActivationCodeFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_STATE = 0x0;

    public final ActivityHelper viewInjector = new ActivityHelper(16);

    public View rootView;

    public ValidationCodeFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null while there is no root view, before onCreateView or after onDestroyView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.codeInput = (EditText) finder.findView(R.id.et_validation_code);
        this.resendLabel = (TextView) finder.findView(R.id.tv_resend);

        if (this.resendLabel != null) {
            this.resendLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    coordinator.requestNewOtp();
                }
            });
        }

        // The same field as codeInput, looked up again to attach a watcher that re-runs
        // updateToolbarState after each edit.
        TextView textView = (TextView) finder.findView(R.id.et_validation_code);

        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateToolbarState();
                }
            });
        }

        // Sets the initial forward state; the back button is always shown here, whatever
        // backTransitionPossible holds.
        updateToolbarState();
        this.getHostActivity().setBackText(this.backLabel);
        this.getHostActivity().setBackVisible(true);
        this.getHostActivity().setForwardText(this.nextLabel);
        this.getHostActivity().setForwardVisible(true);

        // An SMS that came in before this view existed is applied here, as navigate would
        // have missed it.
        SmsCodeExtractor smsCodeExtractor = this.smsMonitor.otaFilter;

        // This is null until the monitor holds an extractor, and a null or empty code leaves the
        // field as it is.
        if (smsCodeExtractor != null) {
            String string1 = smsCodeExtractor.extractCode();

            if (string1 != null) {
                if (string1.length() > 0) {
                    this.codeInput.setText(string1);
                }
            }
        }

        this.codeInput.setOnKeyListener(this);
        // 0x8 is Paint.UNDERLINE_TEXT_FLAG, OR-ed in so the resend text is underlined without
        // losing its other paint flags.
        this.resendLabel.setPaintFlags(this.resendLabel.getPaintFlags() | 0x8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper old = ActivityHelper.current;

        ActivityHelper.current = this.viewInjector;

        Resources res = this.getActivity().getResources();
        ActivityHelper.registerListener(this);

        // Loaded before bindViews, which shows them on the toolbar.
        backLabel = res.getString(R.string.activation_bar_button_back);
        nextLabel = res.getString(R.string.activation_bar_button_next);

        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("backTransitionPossible")) {
                this.backTransitionPossible = args.getBoolean("backTransitionPossible");
            }
        }

        this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
        this.coordinator = RegistrationManager.getInstance(this.getActivity());
        this.passphraseManager = AppLockListener.getInstance(this.getActivity());
        // Must be assigned before super.onCreate, because SmsActivationCodeFragment.onCreate
        // registers this fragment with smsMonitor.
        this.smsMonitor = ShortMessageMonitor_.getInstance_(this.getActivity());

        super.onCreate(savedInstanceState);

        // Restores the previously current helper, so this fragment's injector stays current only
        // during onCreate.
        ActivityHelper.current = old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle container) {
        this.rootView = super.onCreateView(inflater, root, container);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fr_sca_validation_code, root, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.rootView = null;

        this.codeInput = null;
        // Releasing the views lets the old hierarchy be collected, while smsMonitor and this
        // fragment's listener entry stay until onDestroy.
        this.resendLabel = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewInjector.notifyViewChanged(this);
    }
}
