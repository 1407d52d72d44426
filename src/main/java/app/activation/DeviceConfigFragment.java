/*
 * Shows a device-configuration label with back and next buttons. The configuration is accepted
 * only when a result for request code 1 arrives while the app is exempt from battery
 * optimizations. onCreate loads strings and services, onCreateView supplies the root view, and
 * onViewCreated hands the fragment to its injector. bindViews fills the label and toolbar from the
 * values onCreate loaded, and findView answers lookups only while rootView exists.
 */
package app.activation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;
import app.call.AppLockListener;
import app.call.RegistrationManager;
import app.ui.SharedStringResolver;

public final class DeviceConfigFragment extends FormFragmentBase implements ViewFinder, ViewBinder {

    public static final int DEFAULT_STATE = 0x0;

    public final ActivityHelper viewInjector = new ActivityHelper(16);

    public View rootView;

    public DeviceConfigFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView, when rootView is null.
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.infoView = (TextView) finder.findView(R.id.tv_activation_label_device_config);

        getHostActivity().setBackText(this.backLabel);
        getHostActivity().setBackVisible(true);
        getHostActivity().setForwardText(this.nextLabel);
        getHostActivity().setForwardVisible(true);

        this.infoView.setText(this.stringResolver.resolveResource(this.infoText));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The exemption is checked fresh rather than read from resultCode. If the app is still not
        // exempt, nothing happens and the screen stays.
        if (requestCode == 1 && this.powerManager.isIgnoringBatteryOptimizations(this.getActivity().getPackageName())) {
            coordinator.acceptDeviceConfig();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // ActivityHelper.current points at this fragment's injector only for the span of onCreate,
        // including registerListener and super.onCreate. The previous helper is restored at the
        // end.
        ActivityHelper old = ActivityHelper.current;

        ActivityHelper.current = this.viewInjector;

        Resources res = this.getActivity().getResources();
        ActivityHelper.registerListener(this);

        this.backLabel = res.getString(R.string.activation_bar_button_back);
        this.nextLabel = res.getString(R.string.activation_bar_button_next);
        this.infoText = res.getString(R.string.activation_label_device_config);

        Bundle args = this.getArguments();

        if (args != null) {
            if (args.containsKey("backTransitionPossible")) {
                this.backTransitionPossible = args.getBoolean("backTransitionPossible");
            }
        }

        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
        this.powerManager = (PowerManager) this.getActivity().getSystemService(Context.POWER_SERVICE);
        this.coordinator = RegistrationManager.getInstance(this.getActivity());
        this.passphraseManager = AppLockListener.getInstance(this.getActivity());
        this.stringResolver = SharedStringResolver.getInstance(this.getActivity());

        super.onCreate(bundle);

        ActivityHelper.current = old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle container) {
        // A view from the superclass wins. Otherwise the layout is inflated without attaching, as
        // the fragment manager attaches it.
        this.rootView = super.onCreateView(inflater, root, container);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fr_sca_device_config, root, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the destroyed view hierarchy from being held until the
        // next onCreateView.
        this.rootView = null;
        this.infoView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewInjector.notifyViewChanged(this);
    }
}
