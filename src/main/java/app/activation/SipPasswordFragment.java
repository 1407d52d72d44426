/*
 * Displays the SIP password held by the coordinator's controller as plain text, with a single
 * forward button labelled with the OK string. onCreate fills that label, reads the arguments and
 * fetches the shared services while this fragment's linker is current. onCreateView provides the
 * root and onViewCreated notifies the linker. bindViews reads the password into the message view
 * found through a ViewFinder, and forward stays enabled through the inherited updateToolbarState.
 */
package app.activation;

import views.ViewBinder;

import views.ViewFinder;

import helper.ActivityHelper;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import app.call.AppLockListener;
import app.call.RegistrationManager;

public final class SipPasswordFragment extends TextInputBase implements ViewFinder, ViewBinder
{
	public final ActivityHelper linker;
	public View rootView;
	public static final int DEFAULT_REQUEST = 0;

	@Override
	public final <T extends View> T findView(int id)
	{
		final View currentView = this.rootView;
		return (T) (currentView == null ? null : currentView.findViewById(id));
	}

	@Override
	public final void bindViews(final ViewFinder finder)
	{
		// messageView is used below without a null check, so the layout bound here must contain
		// this id.
		this.messageView = (TextView)finder.findView(R.id.tv_sip_password);
		this.updateToolbarState();
		// Back is hidden regardless of backTransitionPossible, even though onCreate still reads
		// that flag.
		this.getHostActivity().setBackVisible(false);
		this.getHostActivity().setForwardText(this.infoText);
		this.getHostActivity().setForwardVisible(true);
		// The password bytes are decoded with the platform default charset into an ordinary String
		// before being shown.
		this.messageView.setText(new String(this.coordinator.scaController.getSipPassword().getData()));
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		// make this fragment's notifier the current one while it is being created
		final ActivityHelper previousLinker = ActivityHelper.current;
		ActivityHelper.current = this.linker;
		final Resources resources = this.getActivity().getResources();
		ActivityHelper.registerListener(this);
		resources.getString(R.string.activation_bar_button_back);
		this.infoText = resources.getString(R.string.activation_bar_button_ok);
		final Bundle args = this.getArguments();
		if (args != null && args.containsKey("backTransitionPossible")) {
			this.backTransitionPossible = args.getBoolean("backTransitionPossible");
		}
		this.inputMethodManager = (InputMethodManager)this.getActivity().getSystemService("input_method");
		this.coordinator = RegistrationManager.getInstance(this.getActivity());
		this.passphraseManager = AppLockListener.getInstance(this.getActivity());
		super.onCreate(savedInstanceState);
		ActivityHelper.current = previousLinker;
	}
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// A root returned by the superclass is kept; otherwise the SIP password layout is inflated
		// without attaching it to the container.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fr_sca_show_sip_password, container, false);
		}
		return this.rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
		// messageView is cleared along with the root so the next bindViews must find it again.
		this.messageView = null;
	}
	
	@Override
	public final void onViewCreated(final View root, final Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);
		this.linker.notifyViewChanged(this);
	}
	
	public SipPasswordFragment() {
		this.linker = new ActivityHelper(16);
		new HashMap();
	}
}
