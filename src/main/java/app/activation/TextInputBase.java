/*
 * Gives the SIP password screen its toolbar rule and hook behavior: forward is always enabled, and
 * onBackground tells the coordinator to accept the SIP password.
 */
package app.activation;

import android.widget.TextView;

public class TextInputBase extends BaseCredentialFragment
{
	public TextView messageView;
	public String infoText;

	@Override
	public final void onBackground()
	{
		coordinator.acceptSipPassword();
	}

	@Override
	public final void onForeground()
	{
	}

	@Override
	public final void updateToolbarState()
	{
		getHostActivity().setForwardEnabled(true);
	}
}
