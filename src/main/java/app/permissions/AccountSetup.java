/*
 * Lists the device permissions the app needs and checks whether they are granted. getInstance
 * lazily builds one shared instance from the application context and loads the notification
 * manager, the feature settings and the overlay flag from resources; the plain constructor leaves
 * those three fields unset. getRuntimePermissions builds a fresh list on each call, and
 * hasRuntimePermissions checks every entry.
 */
package app.permissions;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.List;

import app.call.ConfiguredFeatureSettings;

/**
 * What the app needs from the device before it can work: the runtime permissions, notifications,
 * drawing over other apps and, when configured, Do Not Disturb access.
 */
public final class AccountSetup {

    public static AccountSetup instance;

    public final Context context;
    public NotificationManager notificationManager;
    public ConfiguredFeatureSettings featureSettings;
    public boolean requestOverlayPermission;

    public AccountSetup(final Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot each build an instance; the static field holds the
     * application context rather than the caller's.
     */
    public static synchronized AccountSetup getInstance(final Context context) {
        if (instance == null) {
            AccountSetup setup = new AccountSetup(context.getApplicationContext());
            setup.notificationManager = (NotificationManager) setup.context.getSystemService(Context.NOTIFICATION_SERVICE);
            setup.featureSettings = ConfiguredFeatureSettings.getInstance(setup.context);
            setup.requestOverlayPermission = setup.context.getResources().getBoolean(R.bool.config_request_runtime_overlay_drawing_permission);
            instance = setup;
        }
        return instance;
    }

    /**
     * The runtime permissions that calls, the camera and the contacts need.
     */
    public String[] getRuntimePermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.CALL_PHONE);
        permissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        permissions.add(Manifest.permission.WRITE_CALL_LOG);
        permissions.add(Manifest.permission.READ_CALL_LOG);
        permissions.add(Manifest.permission.READ_CONTACTS);
        permissions.add(Manifest.permission.CAMERA);
        // BLUETOOTH_CONNECT exists only from API 31 (S), so older devices neither request nor
        // check it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return permissions.toArray(new String[0]);
    }

    public boolean hasRuntimePermissions() {
        // It stops at the first denial: with everything granted but CAMERA, the result is false.
        for (String permission : getRuntimePermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
