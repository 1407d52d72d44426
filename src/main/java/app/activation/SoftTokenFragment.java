/*
 * Lets the user supply a soft token either by scanning a QR code or by picking any openable file;
 * both paths end in loadFromUri, which hands the bytes to the coordinator. The scan goes through
 * the launcher registered in SoftTokenScanBase. The file pick uses startActivityForResult and
 * comes back through onActivityResult. A token URI passed in the fragment arguments is loaded as
 * soon as views are bound, and the forward toolbar button stays hidden on this screen.
 */
package app.activation;

import views.ViewBinder;

import views.ViewFinder;

import helper.ActivityHelper;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.blackberry.secusuite.sse.R;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Arrays;
import java.util.HashMap;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.ui.SharedStringResolver;

public final class SoftTokenFragment extends SoftTokenScanBase implements ViewFinder, ViewBinder
{
	public final ActivityHelper linker;
	public View rootView;
	public static final int DEFAULT_REQUEST2 = 0;

	@Override
	public final <T extends View> T findView(int id)
	{
		final View currentView = this.rootView;
		return (T) (currentView == null ? null : currentView.findViewById(id));
	}

	@Override
	public final void bindViews(final ViewFinder finder)
	{
		// Both controls are optional in the layout, and a missing one simply gets no click
		// handler.
		this.qrCodeButton = finder.findView(R.id.ll_scan_soft_token_qr_code);
		this.selectFileButton = finder.findView(R.id.tv_select_file);
		if (this.qrCodeButton != null) {
			this.qrCodeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					IntentIntegrator options = IntentIntegrator.forSupportFragment(SoftTokenFragment.this);
					// The scan is limited to QR codes in a locked orientation, with no beep and no
					// saved barcode image. A prompt is added only when the resolver returns text
					// for the info string.
					options.addExtra("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
					options.addExtra("BARCODE_IMAGE_ENABLED", false);
					options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
					final String prompt = promptFactory.resolveResource(infoText);
					if (prompt != null) {
						options.addExtra("PROMPT_MESSAGE", prompt);
					}
					options.addExtra("BEEP_ENABLED", false);
					// Starting the scan through scanLauncher rather than initiateScan sends its
					// result to the launcher's callback instead of onActivityResult.
					SoftTokenFragment.this.scanLauncher.launch(options.createScanIntent());
				}
			});
		}
		if (this.selectFileButton != null) {
			this.selectFileButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					final Fragment that = SoftTokenFragment.this;
					final Intent intent = new Intent("android.intent.action.GET_CONTENT");
					intent.addCategory("android.intent.category.OPENABLE");
					intent.setType("*/*");
					that.startActivityForResult(intent, 7838);
				}
			});
		}
		this.getHostActivity().setBackText(this.backLabel);
		this.getHostActivity().setBackVisible(this.backTransitionPossible);
		this.getHostActivity().setForwardVisible(false);
		// Copying the field into a local keeps the check and the load on one value. Because
		// bindViews runs for every new view, a recreated view loads the argument's token again.
		final Uri softTokenUri = this.softTokenUri;
		if (softTokenUri != null) {
			this.loadFromUri(softTokenUri);
		}
	}
	
	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. A cancelled pick, another request code or a result without a
		// data URI is ignored.
		if (requestCode == 7838 && resultCode == -1 && data.getData() != null) {
			this.loadFromUri(data.getData());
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
		this.infoText = resources.getString(R.string.activation_label_scan_soft_token_qr_code_info);
		final Bundle args = this.getArguments();
		if (args != null) {
			if (args.containsKey("backTransitionPossible")) {
				this.backTransitionPossible = args.getBoolean("backTransitionPossible");
			}
			// The token URI arrives as a Parcelable argument; without it the screen waits for a
			// scan or a file choice.
			if (args.containsKey("softTokenUri")) {
				this.softTokenUri = (Uri)args.getParcelable("softTokenUri");
			}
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
		// A root returned by the superclass is kept; otherwise the soft-token layout is inflated
		// without attaching it to the container.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fr_sca_soft_token, container, false);
		}
		return this.rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
		// Both buttons are cleared with the root so the next bindViews finds and wires them again.
		this.qrCodeButton = null;
		this.selectFileButton = null;
	}
	
	@Override
	public final void onViewCreated(final View root, final Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		this.linker.notifyViewChanged(this);
	}
	
	public SoftTokenFragment() {
		this.linker = new ActivityHelper(16);
		new HashMap();
	}
}
