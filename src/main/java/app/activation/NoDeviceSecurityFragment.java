/*
 * Activation step shown when the device has no lock-screen security. onCreate loads the button and
 * message strings and the collaborators, and reads the optional backTransitionPossible argument.
 * bindViews sets up the host's back and forward buttons and shows the resolved message. Pressing
 * forward opens the system credential confirmation, and a RESULT_OK for request code 1 tells the
 * coordinator that platform security is enabled.
 */
package app.activation;

import android.app.KeyguardManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import app.call.AppLockListener;
import app.call.RegistrationManager;
import helper.ActivityHelper;
import app.ui.SharedStringResolver;
import views.ViewBinder;
import views.ViewFinder;

public final class NoDeviceSecurityFragment extends CredentialFragment implements ViewFinder, ViewBinder
{
    /**
     * Made current during onCreate and notified once the view is created.
     */
    public final ActivityHelper cache = new ActivityHelper(16);

    public View rootView;

    /**
     * Start value for the layout id; OR-ing the id into 0 yields the id itself.
     */
    public static final int NO_FLAGS = 0;

    public NoDeviceSecurityFragment()
    {
        new HashMap<>();
    }

    /**
     * Every field the base classes read on resume, pause and key handling is set here before
     * super.onCreate. The previous ActivityHelper.current is restored at the end.
     */
    public final void onCreate(Bundle bundle)
    {
        ActivityHelper __prev = ActivityHelper.current;
        ActivityHelper.current = this.cache;

        Resources res = getActivity().getResources();

        ActivityHelper.registerListener(this);
        backLabel = res.getString(R.string.activation_bar_button_back);
        okLabel = res.getString(R.string.activation_bar_button_ok);
        messageText = res.getString(R.string.activation_label_no_platform_security);
        
        Bundle args = getArguments();
        // When the argument is missing, the flag keeps its default of false.
        if (args != null && args.containsKey("backTransitionPossible"))
            backTransitionPossible = args.getBoolean("backTransitionPossible");
        // The strings are Context.INPUT_METHOD_SERVICE and Context.KEYGUARD_SERVICE. The keyboard
        // manager is used in onPause and the keyguard manager in onBackground.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        keyguardManager = (KeyguardManager) getActivity().getSystemService("keyguard");
        coordinator = RegistrationManager.getInstance(getActivity());
        passphraseManager = AppLockListener.getInstance(getActivity());
        deviceStatus = SharedStringResolver.getInstance(getActivity());
        super.onCreate(bundle);
        ActivityHelper.current = __prev;
    }

    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) 
    {
        // The own layout is inflated only if the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null) 
        {
            int resourceId = NO_FLAGS;

            
                resourceId |= R.layout.fr_sca_no_device_security; // R.layout.fr_sca_no_device_security
            
            rootView = inflater.inflate(resourceId, container, false);
        }
        return rootView;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
        // Drops the view and the label once the hierarchy is destroyed.
        rootView = null;

        
            statusLabel = null;
        
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) 
    {
        super.onViewCreated(view, bundle);
        this.cache.notifyViewChanged(this);
    }


    @Override
    public final <T extends View> T findView(int resourceId)
    {
        return rootView == null ? null : rootView.findViewById(resourceId);
    }

    @Override
    public final void bindViews(ViewFinder v) 
    {
        NoDeviceSecurityFragment data = this;

        
            data.statusLabel = (TextView) v.findView(R.id.tv_activation_label_no_platform_security);
        
        // The host's toolbar is configured each time views are bound, so returning to this step
        // restores its back and OK buttons.
        data.getHostActivity().setBackText(data.backLabel);
        data.getHostActivity().setBackVisible(true);
        data.getHostActivity().setForwardText(data.okLabel);
        data.getHostActivity().setForwardVisible(true);
        data.statusLabel.setText(data.deviceStatus.resolveResource(data.messageText));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the credential confirmation and -1 is RESULT_OK. A cancelled
        // confirmation leaves the step unchanged.
        if (1 == requestCode && -1 == resultCode) 
        {
            coordinator.platformSecurityEnabled();
        }
    }

}
