/*
 * Leads the user through missing permissions one at a time. getPermissionStatus checks them in a
 * fixed order and returns the first gap, updateStatusView shows a label for it, and
 * proceedByStatus opens the system dialog or settings screen that can close it. When the user
 * comes back from one of those screens with nothing missing, the home activity starts and this one
 * finishes with RESULT_OK. Pressing back finishes with RESULT_CANCELED. The text, resolver, status
 * and settings fields are read here but set elsewhere, so they must be filled before use.
 */
package com.melrarix.secuvoice.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.home.HomeActivity_;

import app.call.ConfiguredFeatureSettings;

import app.permissions.AccountSetup;

import app.ui.SharedStringResolver;
import app.ui.ThemeHelper;

/**
 * This activity is started when any required permissions are missing
 */
public class PermissionsActivity extends SecureActionBarActivity {

    /**
     * Request codes for the screens started for result; onActivityResult treats all four the same
     * way.
     */
    private static final int REQUEST_CODE_SYSTEM = 166;
    private static final int REQUEST_CODE_APP_SETTINGS = 168;
    private static final int REQUEST_CODE_DND_POLICY = 169;
    private static final int REQUEST_CODE_NOTIFICATIONS = 170;

    /**
     * Statuses returned by getPermissionStatus. Both switches subtract 1, so 2 (runtime) is case
     * 1, 3 (overlay) is case 2, 4 (DND) is case 3 and 5 (notifications) is case 4, while STATUS_OK
     * becomes 0.
     */
    private static final int STATUS_OK = 1;
    private static final int STATUS_RUNTIME_PERMISSIONS = 2;
    private static final int STATUS_OVERLAY = 3;
    private static final int STATUS_DND = 4;
    private static final int STATUS_NOTIFICATIONS = 5;

    public TextView deviceLabel;

    public SharedStringResolver stringResolver;

    public AccountSetup permissionStatus;

    public SecuVOICE secuVoice;
    public ConfiguredFeatureSettings settingsController;

    public String cardSkipText;

    public String dangerousPermissionsText;

    public String dndPolicyText;

    public String overlayText;

    public String notificationsText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeHelper.applyTheme(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the front, including after a dialog or settings screen closes,
        // so the label follows the current state.
        updateStatusView();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_NOTIFICATIONS:
                // continue flow
            case REQUEST_CODE_DND_POLICY:
                // continue flow
            case REQUEST_CODE_APP_SETTINGS:
                // continue flow
            case REQUEST_CODE_SYSTEM:
                updateStatusView();

                // Advances only when nothing is missing; proceedByStatus then takes its default
                // branch and opens home. Otherwise the user has to press the grant button again.
                if (getPermissionStatus() == STATUS_OK) {
                    proceedByStatus();
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onBackground() {
        // DND access is the last check, so this status means it is the only gap left. Storing
        // FALSE under the setting key that the DND check reads lets the flow pass that step.
        if (getPermissionStatus() == STATUS_DND) {
            settingsController.persistSetting(R.bool.default_request_runtime_dnd_permission, Boolean.FALSE, false);
        }

        proceedByStatus();
    }

    public final void updateStatusView() {
        // Status minus 1, as in proceedByStatus. STATUS_OK gives 0, matches no case and leaves the
        // view unchanged. Only the DND case shows and enables the forward control.
        switch (getPermissionStatus() - 1) {
            case 1:
                // runtime permissions missing
                setForwardVisible(false);

                deviceLabel.setText(stringResolver.resolveResource(dangerousPermissionsText));
                setForwardEnabled(false);
                break;
            case 3:
                // do not disturb policy access missing
                setForwardVisible(true);
                setForwardEnabled(true);
                deviceLabel.setText(stringResolver.resolveResource(dndPolicyText));
                break;
            case 2:
                // overlay drawing not allowed
                setForwardVisible(false);
                setForwardEnabled(false);
                deviceLabel.setText(stringResolver.resolveResource(overlayText));
                break;
            case 4:
                // notifications disabled
                setForwardVisible(false);
                setForwardEnabled(false);
                deviceLabel.setText(stringResolver.resolveResource(notificationsText));
                break;
        }
    }

    public final void proceedByStatus() {
        Intent i;

        // Case 1 asks for runtime permissions, case 3 opens DND access settings, case 2 opens the
        // overlay screen for this package and case 4 opens the app's notification settings.
        // STATUS_OK reaches default.
        switch (getPermissionStatus() - 1) {
            case 1:
                requestRuntimePermissions();
                break;
            case 3:
                i = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                startActivityForResult(i, REQUEST_CODE_DND_POLICY);
                break;
            case 2:
                i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                i.setData(Uri.parse("package:" + permissionStatus.context.getPackageName()));
                startActivityForResult(i, REQUEST_CODE_SYSTEM);
                break;
            case 4:
                // Below API 33 this case falls through to default and opens home, but
                // getPermissionStatus returns STATUS_NOTIFICATIONS only on API 33 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    i = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    i.putExtra("android.provider.extra.APP_PACKAGE", permissionStatus.context.getPackageName());
                    startActivityForResult(i, REQUEST_CODE_NOTIFICATIONS);
                    break;
                }
                // else fall though to default
            default:
                Intent homeIntent = new Intent(this, HomeActivity_.class);
                // A negative request code starts home without waiting for a result.
                ActivityCompat.startActivityForResult(this, homeIntent, -1, null);
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    public void requestRuntimePermissions() {
        // shouldShowRequestPermissionRationale is true for a permission the user denied before.
        // One such permission is enough to send the user to the app details screen with a toast.
        // Otherwise the system dialog is shown for all of them.
        boolean showRationale = false;
        for (String permission : permissionStatus.getRuntimePermissions()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showRationale = true;
                break;
            }
        }
        if (showRationale) {
            Toast.makeText(this, stringResolver.loadString(R.string.permissions_toast_please_grant), Toast.LENGTH_SHORT).show();
            Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.parse("package:" + permissionStatus.context.getPackageName()));
            i.addCategory("android.intent.category.DEFAULT");
            startActivityForResult(i, REQUEST_CODE_APP_SETTINGS);
        } else {
            // The result of this dialog comes through the permission callback, not
            // onActivityResult, so onResume refreshes the label afterwards.
            ActivityCompat.requestPermissions(this, permissionStatus.getRuntimePermissions(), REQUEST_CODE_APP_SETTINGS);
        }
    }

    /**
     * Returns the first gap in check order. For example, with runtime permissions granted, API 34
     * and notifications off, it returns 5 without looking at overlay or DND.
     */
    public final int getPermissionStatus() {
        int status;

        if (!permissionStatus.hasRuntimePermissions()) {
            status = STATUS_RUNTIME_PERMISSIONS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !permissionStatus.notificationManager.areNotificationsEnabled()) {
            status = STATUS_NOTIFICATIONS;
        } else if (!(!permissionStatus.requestOverlayPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || Settings.canDrawOverlays(permissionStatus.context))) {
            // Overlay counts as missing when canDrawOverlays is false, unless
            // requestOverlayPermission is false and the API is below 29. With that flag false, API
            // 28 passes without asking, while on API 29 canDrawOverlays decides.
            status = STATUS_OVERLAY;
        } else if (permissionStatus.featureSettings.getBooleanSetting(Integer.valueOf(R.bool.default_request_runtime_dnd_permission), false)
                && !permissionStatus.notificationManager.isNotificationPolicyAccessGranted()) {
            // DND access is required only while the stored setting reads true, which onBackground
            // can turn off.
            status = STATUS_DND;
        } else {
            status = STATUS_OK;
        }
        return status;
    }
}
