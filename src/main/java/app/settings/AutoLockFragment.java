/*
 * Handles the auto-lock timeout and the app PIN expiry row of a settings screen. A time picked in
 * onTimeSet becomes a millisecond duration and is persisted; a zero duration turns auto lock off.
 * updateTimeoutText then shows the timeout as hours and minutes, updates the timeout row's
 * visibility and reschedules the lock alarm. None of the string, store or view fields are assigned
 * here, so they must be set before these methods run.
 */
package app.settings;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.blackberry.secusuite.sse.R;

import java.util.concurrent.TimeUnit;

import app.call.AppLockListener;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.lock.SingletonLockTimer;
import app.ui.SharedStringResolver;

public class AutoLockFragment extends ToolbarFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Converts the picked hour and minute to milliseconds. For example, 1:30 gives 3,600,000 +
        // 1,800,000 = 5,400,000.
        long milliseconds = TimeUnit.HOURS.toMillis(hourOfDay);
        milliseconds += TimeUnit.MINUTES.toMillis(minute);

        // Picking 00:00 switches auto lock off rather than storing a zero timeout, and the
        // previously stored lock time is left unchanged.
        if (milliseconds == 0L) {
            store.persistSetting(R.bool.default_use_auto_lock, false, true);
            autoLockSwitch.setChecked(false);
        } else {
            // The int cast holds because a picker value is at most 23:59, which is 86,340,000 ms
            // and well below Integer.MAX_VALUE.
            store.persistSetting(R.integer.default_lock_time_ms, (int) milliseconds, true);
            store.persistSetting(R.bool.default_use_auto_lock, true, true);
            autoLockSwitch.setChecked(true);
        }

        // Runs in both branches, so the text, the row visibility and the lock alarm follow each
        // picked time.
        updateTimeoutText(milliseconds);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateAccessState();
    }

    public final void updateAccessState() {
        if (localizer.scaController.isAppLevelAccessControlEnabled()) {
            // A value below zero means there is no expiry to show, which hides the subtitle.
            int daysLeft = (int) localizer.scaController.getAppLevelAccessControlResetDaysLeft();

            if (daysLeft > -1) {
                appPinExpiresText.setVisibility(View.VISIBLE);

                // More than one day left shows the formatted count, exactly one day shows
                // todaySubtitle, and zero shows expiredSubtitle.
                if (daysLeft > 1) {
                    appPinExpiresText.setText(getString(R.string.security_appaccess_change_pin_subtitle, daysLeft));
                } else if (daysLeft > 0) {
                    appPinExpiresText.setText(todaySubtitle);
                } else {
                    appPinExpiresText.setText(expiredSubtitle);
                }
            } else {
                appPinExpiresText.setVisibility(View.GONE);
            }

            appPinContainer.setVisibility(View.VISIBLE);
        } else {
            appPinContainer.setVisibility(View.GONE);
        }
    }

    public final void updateLockVisibility() {
        // The timeout row and its divider are shown only while auto lock is checked and the
        // auto-lock row itself is visible.
        int visibility = autoLockSwitch.isChecked() &&
                autoLockLayout.getVisibility() == View.VISIBLE
                ? View.VISIBLE
                : View.GONE;

        lockTimeoutLayout.setVisibility(visibility);
        lockTimeoutDivider.setVisibility(visibility);
    }

    public final void updateTimeoutText(long milliseconds) {
        // When auto lock is off, the text reads 00:00 whatever duration was passed in.
        if (!store.isAutoLockEnabled()) {
            milliseconds = 0L;
        }

        // Splits off whole hours and then whole minutes, dropping any seconds. For example,
        // 5,400,000 gives 1 hour, leaving 1,800,000, which is 30 minutes, shown as "01:30".
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        milliseconds -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);

        Object obj = String.format("%02d:%02d", hours, minutes);
        // The "HH:MM" string fills the placeholder in the timeFormat resource.
        lockTimeoutText.setText(String.format(timeFormat, obj));
        updateLockVisibility();

        // Reschedule the lock timer.
        lockManager.alarmManager.cancel(lockManager);
        // Cancelling first means each call leaves a single freshly scheduled alarm.
        lockManager.scheduleLockAlarm();
    }

    /**
     * Display strings used by the methods above and by subclasses for their dialogs.
     */
    public String timeFormat;
    public String lockTimeoutTitle;
    public String bluetoothDialogMessage;
    public String bluetoothDialogTitle;
    public String cancelButtonText;
    public String okButtonText;
    public String todaySubtitle;
    public String expiredSubtitle;

    /**
     * Settings store, registration manager, string resolver, lock timer and lock listener that the
     * methods above call into.
     */
    public ConfiguredFeatureSettings store;
    public RegistrationManager localizer;
    public SharedStringResolver accessControl;
    public SingletonLockTimer lockManager;
    public AppLockListener keystore;

    /**
     * View references that must be bound before the update methods run.
     */
    public TextView lockTimeoutText;
    public SwitchCompat allowBluetoothSwitch;
    public SwitchCompat autoLockSwitch;
    public RelativeLayout changePinLayout;
    public View changePinDivider;
    public RelativeLayout lockTimeoutLayout;
    public View lockTimeoutDivider;
    public LinearLayout autoLockLayout;
    public TextView appPinExpiresText;
    public View appPinContainer;
}
