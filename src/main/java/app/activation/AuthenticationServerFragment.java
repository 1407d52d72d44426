/*
 * Shows the screen where the user enters an authentication server address and an optional domain,
 * prefilled from the coordinator's controller. onCreate loads the toggle and toolbar labels, the
 * fragment arguments and the shared services while this fragment's linker is the current
 * ActivityHelper. onCreateView supplies the root view, and onViewCreated then hands the fragment
 * to the linker. bindViews accepts any ViewFinder; this fragment's own findView searches rootView.
 * Each edit in either field re-runs updateToolbarState, and onDestroyView drops every view
 * reference so a later bindViews starts fresh.
 */
package app.activation;

import views.ViewBinder;

import views.ViewFinder;

import helper.ActivityHelper;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import app.call.AppLockListener;
import app.call.RegistrationManager;

public final class AuthenticationServerFragment extends ServerSettingsFragment implements ViewFinder, ViewBinder
{
	/**
	 * Per-instance helper that becomes ActivityHelper.current for the length of onCreate and is
	 * notified in onViewCreated.
	 */
	public final ActivityHelper linker;
	/**
	 * Set in onCreateView and cleared in onDestroyView, so findView yields null outside that
	 * window.
	 */
	public View rootView;
	public static final int DEFAULT_REQUEST = 0;

	@Override
	public final <T extends View> T findView(int id)
	{
		// Reading rootView once into a local keeps the null check and the lookup on the same
		// reference. The unchecked cast leaves any type mismatch to surface at the caller.
		final View currentView = this.rootView;
		return (T) (currentView == null ? null : currentView.findViewById(id));
	}

	@Override
	public final void bindViews(final ViewFinder finder)
	{
		// The casts throw ClassCastException if an id names another widget type, while an id
		// missing from the layout just leaves the field null.
		this.advancedContainer = (LinearLayout)finder.findView(R.id.ll_server_domain);
		this.hintLabel2 = (TextView)finder.findView(R.id.tv_activation_button_advanced);
		this.serverAddressInput = (EditText)finder.findView(R.id.et_authentication_server);
		this.secondaryInput = (EditText)finder.findView(R.id.et_default_sca_domain);
		if (this.hintLabel2 != null)
		{
			this.hintLabel2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view) {
					// The click toggles the domain row and swaps the toggle label between the two
					// button strings loaded in onCreate.
					if (AuthenticationServerFragment.this.advancedContainer.getVisibility() == View.GONE) {
						AuthenticationServerFragment.this.advancedContainer.setVisibility(View.VISIBLE);
						AuthenticationServerFragment.this.hintLabel2.setText(AuthenticationServerFragment.this.serverHost);
					}
					else {
						AuthenticationServerFragment.this.advancedContainer.setVisibility(View.GONE);
						AuthenticationServerFragment.this.hintLabel2.setText(AuthenticationServerFragment.this.serverPort);
					}
				}
			});
		}
		// This finds the same view as serverAddressInput, now cast as a TextView, so the watcher is
		// added only when the view exists.
		final TextView textView = (TextView)finder.findView(R.id.et_authentication_server);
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
					AuthenticationServerFragment.this.updateToolbarState();
				}
			});
		}
		final TextView textView2 = (TextView)finder.findView(R.id.et_default_sca_domain);
		if (textView2 != null) {
			textView2.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
				}
				
				@Override
				public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				}
				
				@Override
				public void afterTextChanged(final Editable s) {
					AuthenticationServerFragment.this.updateToolbarState();
				}
			});
		}
		// Called once after both watchers are attached so the toolbar matches the fields before
		// any typing. The setText calls below also fire afterTextChanged, which updates the
		// toolbar again.
		this.updateToolbarState();
		// Back visibility follows the flag read from the arguments in onCreate; without that
		// argument the field keeps its prior value.
		this.getHostActivity().setBackText(this.hostTitle);
		this.getHostActivity().setBackVisible(this.backTransitionPossible);
		this.getHostActivity().setForwardText(this.portTitle);
		this.getHostActivity().setForwardVisible(true);
		// A null stored address and an empty one both end as an empty field, so text from an
		// earlier binding never stays behind.
		final String serverAddress = this.coordinator.scaController.getServerAddress();
		if (serverAddress != null && !serverAddress.isEmpty()) {
			this.serverAddressInput.setText(serverAddress);
		}
		else {
			this.serverAddressInput.setText("");
		}
		// The domain field follows the same rule: any non-empty stored value is shown as is,
		// otherwise the field is cleared.
		final String serverDomain = this.coordinator.scaController.getServerDomain();
		if (serverDomain != null && !serverDomain.isEmpty()) {
			this.secondaryInput.setText(serverDomain);
		}
		else {
			this.secondaryInput.setText("");
		}
		// Passing this requires the fragment to be a View.OnKeyListener, which it inherits, so key
		// events on the address field reach the fragment.
		this.serverAddressInput.setOnKeyListener(this);
		// underline the toggle label
		this.hintLabel2.setPaintFlags(this.hintLabel2.getPaintFlags() | 0x8);
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		// make this fragment's notifier the current one while it is being created
		final ActivityHelper previousLinker = ActivityHelper.current;
		ActivityHelper.current = this.linker;
		final Resources resources = this.getActivity().getResources();
		ActivityHelper.registerListener(this);
		// The labels are fetched once because bindViews and the toggle handler reuse them.
		// serverHost and serverPort hold the two toggle texts, and hostTitle and portTitle hold
		// the back and next toolbar texts.
		this.serverHost = resources.getString(R.string.activation_button_basic);
		this.serverPort = resources.getString(R.string.activation_button_advanced);
		this.hostTitle = resources.getString(R.string.activation_bar_button_back);
		this.portTitle = resources.getString(R.string.activation_bar_button_next);
		final Bundle args = this.getArguments();
		// Only an explicit backTransitionPossible argument changes the flag; a missing bundle or
		// key leaves the current value.
		if (args != null && args.containsKey("backTransitionPossible")) {
			this.backTransitionPossible = args.getBoolean("backTransitionPossible");
		}
		// "input_method" is the service name behind Context.INPUT_METHOD_SERVICE.
		this.inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
		this.coordinator = RegistrationManager.getInstance(this.getActivity());
		this.passphraseManager = AppLockListener.getInstance(this.getActivity());
		// super.onCreate runs after every field is set and while this linker is still current; the
		// previous helper is restored only after it returns.
		super.onCreate(savedInstanceState);
		ActivityHelper.current = previousLinker;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A non-null root from the superclass wins. The layout is inflated only as a fallback,
		// with attachToRoot false because the fragment manager attaches the view itself.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fr_sca_authentication_server, container, false);
		}
		return this.rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing these lets the old view tree be collected while the fragment lives on, and
		// bindViews fills them again for the next view.
		this.rootView = null;
		this.advancedContainer = null;
		this.hintLabel2 = null;
		this.serverAddressInput = null;
		this.secondaryInput = null;
	}
	
	@Override
	public final void onViewCreated(final View root, final Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		// This runs after the superclass hook, so rootView is already stored when the linker is
		// notified.
		this.linker.notifyViewChanged(this);
	}
	
	public AuthenticationServerFragment() {
		this.linker = new ActivityHelper(16);
		new HashMap();
	}
}
