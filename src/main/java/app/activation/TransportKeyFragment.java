/*
 * Collects a transport key either typed into a field and sent with the submit button, or scanned
 * from a QR code, and passes it to the coordinator as a SecretString. bindViews wires both buttons
 * and keeps submit enabled only while the field holds text. The scan is started with the zxing
 * IntentIntegrator, and its result returns through onActivityResult. onCreate sets labels,
 * arguments and services while this fragment's linker is current, and onDestroyView drops all view
 * references.
 */
package app.activation;

import views.ViewBinder;

import views.ViewFinder;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melrarix.secuvoice.swig.common.SecretString;

import java.util.Arrays;
import java.util.HashMap;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.ui.SharedStringResolver;

public final class TransportKeyFragment extends TransportKeyBase implements ViewFinder, ViewBinder
{
	public final ActivityHelper linker;
	public View rootView;
	public static final int DEFAULT_REQUEST = 0;

	@Override
	public final <T extends View> T findView(int id)
	{
		View currentView = this.rootView;
		return (T) (currentView == null ? null : currentView.findViewById(id));
	}

	@Override
	public final void bindViews(final ViewFinder finder)
	{
		// Each control may be absent from the layout; only the ones found get listeners.
		this.transportKeyField = (EditText)finder.findView(R.id.et_transport_key);
		this.submitButton = finder.findView(R.id.tv_transport_submit);
		this.scanButton = finder.findView(R.id.ll_transport_scan);
		if (this.submitButton != null)
		{
			this.submitButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view) {
					final SecretString sec = new SecretString();
					// The typed text is turned into bytes with the platform default charset before
					// it is wrapped.
					sec.setData(TransportKeyFragment.this.transportKeyField.getText().toString().getBytes());
					sec.size();
					TransportKeyFragment.this.coordinator.transportKeyLoaded(sec);
				}
			});
		}
		if (this.scanButton != null) {
			this.scanButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// initiateScan starts the scanner with this fragment as the result target, so,
					// unlike the soft-token screen's launcher, the outcome comes back through
					// onActivityResult.
					final IntentIntegrator builder = IntentIntegrator.forSupportFragment(TransportKeyFragment.this);
					builder.addExtra("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
					builder.addExtra("BARCODE_IMAGE_ENABLED", false);
					builder.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
					final String prompt = promptFactory.resolveResource(infoText);
					if (prompt != null) {
						builder.addExtra("PROMPT_MESSAGE", prompt);
					}
					builder.addExtra("BEEP_ENABLED", false);
					builder.initiateScan();
				}
			});
		}
		final TextView textView = (TextView)finder.findView(R.id.et_transport_key);
		if (textView != null) {
			textView.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
				}
				
				@Override
				public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				}
				
				@Override
				public void afterTextChanged(final Editable s) {
					// Runs after every edit. For example, clearing the field to "" disables
					// submit, and typing one character enables it again.
					TransportKeyFragment.this.submitButton.setEnabled(!TextUtils.isEmpty(TransportKeyFragment.this.transportKeyField.getText().toString()));
				}
			});
		}
		this.getHostActivity().setBackText(this.backLabel);
		this.getHostActivity().setBackVisible(this.backTransitionPossible);
		// The forward button stays hidden, so a key is sent only through the submit button or a
		// scan.
		this.getHostActivity().setForwardVisible(false);
	}
	
	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 49374 is the request code of the barcode scanner started from the scan button
		if (requestCode == 49374 && resultCode == -1) {
			// parseActivityResult turns the scanner's reply into an IntentResult. Null contents
			// send nothing to the coordinator.
			final IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
			if (result.getContents() != null) {
				final SecretString sec = new SecretString();
				// Scanned text is encoded with the platform default charset, the same way as typed
				// text.
				sec.setData(result.getContents().getBytes());
				sec.size();
				this.coordinator.transportKeyLoaded(sec);
			}
		}
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		// make this fragment's notifier the current one while it is being created
		final ActivityHelper previousLinker = ActivityHelper.current;
		ActivityHelper.current = this.linker;
		final Resources resources = this.getActivity().getResources();
		ActivityHelper.registerListener(this);
		this.backLabel = resources.getString(R.string.activation_bar_button_back);
		resources.getString(R.string.activation_bar_button_next);
		this.infoText = resources.getString(R.string.activation_label_scan_transport_key_qr_code_info);
		final Bundle args = this.getArguments();
		// Only an explicit backTransitionPossible argument changes the flag; a missing bundle or
		// key leaves it as it was.
		if (args != null && args.containsKey("backTransitionPossible")) {
			this.backTransitionPossible = args.getBoolean("backTransitionPossible");
		}
		this.inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
		this.coordinator = RegistrationManager.getInstance(this.getActivity());
		this.passphraseManager = AppLockListener.getInstance(this.getActivity());
		this.promptFactory = SharedStringResolver.getInstance(this.getActivity());
		super.onCreate(savedInstanceState);
		ActivityHelper.current = previousLinker;
	}
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// A root returned by the superclass is kept; otherwise the transport-key layout is
		// inflated without attaching it to the container.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fr_sca_transport_code, container, false);
		}
		return this.rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
		// All three view fields are cleared with the root so no widget outlives its view tree;
		// bindViews sets them again for the next view.
		this.transportKeyField = null;
		this.submitButton = null;
		this.scanButton = null;
	}
	
	@Override
	public final void onViewCreated(final View root, final Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		this.linker.notifyViewChanged(this);
	}
	
	public TransportKeyFragment() {
		this.linker = new ActivityHelper(16);
		new HashMap();
	}
}
