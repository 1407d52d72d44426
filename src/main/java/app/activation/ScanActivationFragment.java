/*
 * Activation-code screen that takes a code typed in, read from a scanned QR code, or supplied by
 * managed app restrictions. bindViews wires a scan button that launches a QR-only scanner and a
 * text watcher that keeps the forward button in step with the field. It also sets the toolbar
 * labels and restores a code saved by onPause. A scan result is parsed as a URI whose ac parameter
 * and host go to the coordinator. onCreate posts an ApplicationRestrictionsChecker, which may
 * later fill and submit the field on its own.
 */
package app.activation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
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

import java.util.Arrays;
import java.util.HashMap;

import helper.ActivityHelper;
import tasks.UiThreadPoster;
import views.ViewBinder;
import views.ViewFinder;
import app.call.AppLockListener;
import app.call.RegistrationManager;
import com.google.zxing.integration.android.IntentIntegrator;
import app.ui.SharedStringResolver;

public final class ScanActivationFragment extends ActivationCodeBaseFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_STATE = 0x0;

    public final ActivityHelper viewInjector = new ActivityHelper(16);

    public View rootView;

    public ScanActivationFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.codeInput2 = (EditText) finder.findView(R.id.et_activation_code);

        // The scan button is looked up as a TextView but used only as a View for its click
        // listener.
        View textView1 = (TextView) finder.findView(R.id.bt_scan_activation_qr_code);

        if (textView1 != null) {
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanActivationFragment fragment = ScanActivationFragment.this;

                    IntentIntegrator builder = IntentIntegrator.forSupportFragment(fragment);
                    // The integrator's extras map is filled in place before initiateScan, so each
                    // put here travels with the scan request. The scan runs with orientation
                    // locked, no barcode image and no beep, and carries a prompt only when the
                    // scan info text resolves to non-null.
                    HashMap extras = (HashMap) builder.getMoreExtras();
                    extras.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
                    extras.put("BARCODE_IMAGE_ENABLED", Boolean.FALSE);
                    builder.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));

                    String prompt = fragment.scannerHelper.resolveResource(fragment.scanInfoText);

                    if (prompt != null) {
                        extras.put("PROMPT_MESSAGE", prompt);
                    }

                    extras.put("BEEP_ENABLED", Boolean.FALSE);
                    builder.initiateScan();
                }
            });
        }

        // The same code field is looked up again; each edit re-runs updateToolbarState so the
        // forward button follows the field.
        TextView textView = (TextView) finder.findView(R.id.et_activation_code);

        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    updateToolbarState();
                }
            });
        }

        // Sets the forward button's initial state, since the watcher only reacts to later edits.
        updateToolbarState();
        getHostActivity().setBackText(backLabel);
        getHostActivity().setBackVisible(backTransitionPossible);
        getHostActivity().setForwardText(nextLabel);
        getHostActivity().setForwardVisible(true);

        // Restores the text saved in onPause; a null or empty value leaves the field untouched.
        // When text is set, the watcher runs and updates the forward button.
        String string1 = this.coordinator.scaController.getActivationCode();
        if (string1 != null) {
            if (!string1.isEmpty()) {
                this.codeInput2.setText(string1);
            }
        }

        this.codeInput2.setOnKeyListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans are ignored.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String content = IntentIntegrator.parseActivityResult(resultCode, data).getContents();

                // A non-null ac query value is submitted untrimmed as the activation code. A
                // non-null host is sent along with the domain query value, which may be null. One
                // scan can trigger both calls, the code first; content with neither leaves
                // everything unchanged.
                if (content != null) {
                    Uri uri = Uri.parse(content);
                    String queryParameter1 = uri.getQueryParameter("ac");

                    if (queryParameter1 != null) {
                        this.coordinator.enterActivationCode(queryParameter1);
                    }

                    String host = uri.getHost();
                    String queryParameter2 = uri.getQueryParameter("domain");

                    if (host != null) {
                        this.coordinator.enterServerAddress(host, queryParameter2);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper old = ActivityHelper.current;

        ActivityHelper.current = this.viewInjector;

        Resources res = this.getActivity().getResources();
        ActivityHelper.registerListener(this);

        // These strings are loaded here because bindViews reads backLabel, nextLabel and
        // scanInfoText.
        backLabel = res.getString(R.string.activation_bar_button_back);
        nextLabel = res.getString(R.string.activation_bar_button_next);
        scanInfoText = res.getString(R.string.activation_label_scan_qr_code_info);

        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("backTransitionPossible")) {
                // Without the argument, backTransitionPossible keeps its inherited value, and that
                // value decides whether bindViews shows the back button.
                this.backTransitionPossible = args.getBoolean("backTransitionPossible");
            }
        }

        this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
        this.coordinator = RegistrationManager.getInstance(this.getActivity());
        this.passphraseManager = AppLockListener.getInstance(this.getActivity());
        this.scannerHelper = SharedStringResolver.getInstance(this.getActivity());

        // The restrictions check runs about 300 ms later, not inside onCreate. When it fires, it
        // reads the coordinator and codeInput2 through this fragment.
        UiThreadPoster.post(new ApplicationRestrictionsChecker(this), 300L);

        super.onCreate(savedInstanceState);

        ActivityHelper.current = old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle container) {
        this.rootView = super.onCreateView(inflater, root, container);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fr_sca_activation_code, root, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Releases the root and the field so the destroyed hierarchy is not kept alive.
        this.codeInput2 = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewInjector.notifyViewChanged(this);
    }
}
