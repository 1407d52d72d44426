/*
 * OTP entry screen whose field can also be filled from an incoming SMS. onCreate adds the fragment
 * as a listener of the shared monitor and registers the monitor for SMS_RECEIVED broadcasts if it
 * is not already registered; onDestroy reverses both. navigate takes an extractor, and a non-empty
 * extracted code replaces the field text. smsMonitor must be assigned before this onCreate runs.
 */
package app.activation;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor;
import com.melrarix.secuvoice.whitelisted.monitors.ShortMessageMonitor_;

import java.util.Objects;

import app.audio.ActivationNavigator;

public class SmsActivationCodeFragment extends BaseCredentialFragment implements ActivationNavigator {
    public EditText codeInput;
    public TextView resendLabel;

    public String backLabel;
    public String nextLabel;

    public ShortMessageMonitor_ smsMonitor;

    @Override
    public final void updateToolbarState() {
        if (codeInput.getText().length() > 0) {
            getHostActivity().setForwardEnabled(true);
        } else {
            getHostActivity().setForwardEnabled(false);
        }
    }

    @Override
    public final void onBackground() {
        if (codeInput.getText().length() > 0) {
            // The OTP is submitted untrimmed, unlike the activation code in
            // ActivationCodeBaseFragment, and an empty field submits nothing.
            coordinator.enterOtp(codeInput.getText().toString());
        }
    }

    @Override
    public final void onForeground() {
        coordinator.back();
    }

    @Override
    public final void navigate(SmsCodeExtractor smsCodeExtractor) {
        final String code = smsCodeExtractor.extractCode();
        if (code != null) {
            // Null or empty results are ignored, so a message without a code does not clear what
            // the user typed.
            if (code.length() > 0) {
                codeInput.setText(code);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShortMessageMonitor monitor = this.smsMonitor;
        Objects.toString(this);
        monitor.listeners.add(this);
        // The enabled flag stops a second registration of the same receiver while one is active.
        if (!monitor.enabled) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            monitor.context.registerReceiver(monitor, filter);
            monitor.enabled = true;
        }
    }

    @Override
    public final void onDestroy() {
        ShortMessageMonitor monitor = this.smsMonitor;
        Objects.toString(this);
        // Unregistering happens whenever the enabled flag is set, even if other listeners remain in the
        // list.
        monitor.listeners.remove(this);
        if (monitor.enabled) {
            monitor.context.unregisterReceiver(monitor);
            monitor.enabled = false;
        }
        super.onDestroy();
    }
}
