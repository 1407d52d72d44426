/*
 * Shows the security settings screen on top of the auto-lock logic it inherits. onCreate fills the
 * inherited strings and collaborators before super.onCreate, with this fragment's ActivityHelper
 * current until that returns. bindViews wires the change-PIN row, the app-access row, the
 * Bluetooth switch, the auto-lock switch and the timeout picker, then loads the stored values.
 * Enabling Bluetooth is confirmed through a dialog targeted at this fragment with request code 1,
 * and onActivityResult applies the answer. A time picked in the TimePickerDialog returns to the
 * inherited onTimeSet.
 */
package app.settings;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.access.AppAccessActivity_;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.call.AppLockListener;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.lock.CurrentPinFragment;
import app.lock.SingletonLockTimer;
import app.ui.SharedStringResolver;
import app.ui.dialog.CountdownQuestionFragment;
import helper.ActivityHelper;
import app.util.BitmapUtils;
import views.ViewBinder;
import views.ViewFinder;

public final class SecuritySettingsFragment extends AutoLockFragment implements ViewFinder, ViewBinder {

    public SecuritySettingsFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper the current one while the superclass is created.
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = injector;

        Context context = getActivity();
        Resources res = context.getResources();

        ActivityHelper.registerListener(this);

        title = res.getString(R.string.settings_title);
        // timeFormat is used by updateTimeoutText, todaySubtitle and expiredSubtitle by
        // updateAccessState, and the Bluetooth strings by the confirmation dialog.
        timeFormat = res.getString(R.string.security_formated_time);
        lockTimeoutTitle = res.getString(R.string.security_pinlock_timeout);
        bluetoothDialogMessage = res.getString(R.string.security_bluetooth_dialog);
        bluetoothDialogTitle = res.getString(R.string.security_bluetooth_dialog_title);
        cancelButtonText = res.getString(R.string.security_bluetooth_dialog_button_cancel);
        okButtonText = res.getString(R.string.security_bluetooth_dialog_button_ok);
        todaySubtitle = res.getString(R.string.security_appaccess_change_pin_today_subtitle);
        expiredSubtitle = res.getString(R.string.security_appaccess_change_pin_expired_subtitle);

        // These must be set before onResume, because the inherited updateAccessState reads
        // localizer.
        store = ConfiguredFeatureSettings.getInstance(getActivity());
        localizer = RegistrationManager.getInstance(getActivity());
        accessControl = SharedStringResolver.getInstance(getActivity());
        lockManager = SingletonLockTimer.getInstance(getActivity());
        keystore = AppLockListener.getInstance(getActivity());

        super.onCreate(savedInstanceState);

        ActivityHelper.current = previous;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;

        // Use the superclass view if it provides one.
        if (view == null) {
            view = inflater.inflate(R.layout.fr_settings_security, container, false);
            rootView = view;
        }

        return rootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the Bluetooth dialog's target. RESULT_OK enables Bluetooth; any
        // other result unchecks the switch and stores false.
        if (requestCode == 1) {
            boolean enabled = resultCode == Activity.RESULT_OK;

            allowBluetoothSwitch.setChecked(enabled);
            store.setAllowBluetooth(enabled);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Reset view references
        rootView = null;

        // The inherited view fields are cleared as well, so the base class's update methods must
        // not run after the view is destroyed.
        lockTimeoutText = null;
        allowBluetoothSwitch = null;
        autoLockSwitch = null;
        changePinLayout = null;
        changePinDivider = null;
        lockTimeoutLayout = null;
        lockTimeoutDivider = null;
        autoLockLayout = null;
        appPinExpiresText = null;
        appPinContainer = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    /** {@inheritDoc} */
    @Nullable
    @Override
    public final <T extends View> T findView(@IdRes int id) {
        View view = rootView;

        return view == null ? null : view.findViewById(id);
    }

    /** {@inheritDoc} */
    @Override
    public final void bindViews(@NonNull ViewFinder finder) {
        lockTimeoutText = finder.findView(R.id.tv_lock_timeout);
        allowBluetoothSwitch = finder.findView(R.id.cb_settings_allow_bluetooth);
        autoLockSwitch = finder.findView(R.id.cb_settings_autolock);

        changePinLayout = finder.findView(R.id.co_settings_change_pin);
        changePinDivider = finder.findView(R.id.divider_change_pin);
        lockTimeoutLayout = finder.findView(R.id.co_settings_lock_timeout);
        lockTimeoutDivider = finder.findView(R.id.divider_lock_timeout);
        autoLockLayout = finder.findView(R.id.co_settings_autolock);

        appPinExpiresText = finder.findView(R.id.tv_app_pin_expires);
        appPinContainer = finder.findView(R.id.co_settings_app_pin);

        if (changePinLayout != null) {
            changePinLayout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();

                // Opens the current-PIN screen with an empty argument bundle.
                final Fragment destination = new CurrentPinFragment();
                destination.setArguments(bundle);

                BitmapUtils.showFragment(SecuritySettingsFragment.this, destination);
            });
        }

        if (appPinContainer != null) {
            appPinContainer.setOnClickListener(v -> {
                Context context = getActivity();

                Intent intent = new Intent(context, AppAccessActivity_.class);
                intent.setAction(Intent.ACTION_EDIT);

                // A negative request code means Android returns no result to onActivityResult for
                // this activity.
                startActivityForResult(intent, -1);
            });
        }

        if (allowBluetoothSwitch != null) {
            allowBluetoothSwitch.setOnClickListener(v -> {
                // Switching on only asks first, and the answer arrives in onActivityResult;
                // switching off persists false directly.
                if (allowBluetoothSwitch.isChecked()) {
                    String message = accessControl.resolveResource(bluetoothDialogMessage);
                    String title = bluetoothDialogTitle;
                    String cancelText = cancelButtonText;
                    String okText = okButtonText;

                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("message", message);
                    bundle.putString("cancelButtonText", cancelText);
                    bundle.putString("okButtonText", okText);

                    CountdownQuestionFragment dialog = new CountdownQuestionFragment();
                    dialog.setArguments(bundle);
                    dialog.setTargetFragment(SecuritySettingsFragment.this, 1);
                    dialog.setCancelable(false);
                    dialog.show(getParentFragmentManager(), "questiondialog");
                } else {
                    store.setAllowBluetooth(false);
                }
            });
        }

        if (autoLockSwitch != null) {
            autoLockSwitch.setOnClickListener(v -> {
                // Persists the new state, after which updateTimeoutText shows 00:00 when auto lock
                // is off and reschedules the lock alarm.
                boolean newValue = autoLockSwitch.isChecked();
                store.persistSetting(R.bool.default_use_auto_lock, newValue, true);
                updateTimeoutText(store.getDefaultLockTimeMs());
                updateLockVisibility();
            });
        }

        if (lockTimeoutLayout != null) {
            lockTimeoutLayout.setOnClickListener(v -> {
                // Preloads the picker with the stored timeout. For example, 5,400,000 ms becomes
                // hour 1 and minute 30.
                long lockTime = store.getDefaultLockTimeMs();
                Context context = getActivity();

                long hours = TimeUnit.MILLISECONDS.toHours(lockTime);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(lockTime - TimeUnit.HOURS.toMillis(hours));

                // The picker uses 24-hour mode, and its result goes to onTimeSet on this fragment.
                TimePickerDialog dialog = new TimePickerDialog(context, SecuritySettingsFragment.this, (int) hours, (int) minutes, true);
                dialog.setTitle(lockTimeoutTitle);
                dialog.show();
            });
        }

        // Refresh views.
        allowBluetoothSwitch.setChecked(store.isAllowBluetooth());
        autoLockSwitch.setChecked(store.isAutoLockEnabled());
        // Binding also reschedules the lock alarm through updateTimeoutText.
        updateTimeoutText(store.getDefaultLockTimeMs());

        // The change-PIN row and its divider appear only when the keystore passphrase can be
        // changed.
        int visibility = keystore.controller.isKeystorePassphraseChangeable()
                ? View.VISIBLE
                : View.GONE;

        changePinLayout.setVisibility(visibility);
        changePinDivider.setVisibility(visibility);

        updateLockVisibility();
        // Also makes the app PIN row reflect the current access-control state at bind time, not
        // only on resume.
        updateAccessState();
    }

    /**
     * One helper per fragment instance, made current during onCreate and notified from
     * onViewCreated.
     */
    public final ActivityHelper injector = new ActivityHelper(16);

    public View rootView;
}
