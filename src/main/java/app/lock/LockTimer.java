/*
 * Auto-lock timer. scheduleLockAlarm arms a single wakeup alarm, with this object as its listener,
 * for the configured lock delay. onAlarm runs the lock steps when that alarm fires. Arming is
 * skipped while auto-lock is off, during an active call, and on hardware key store devices that
 * use any mode other than the software module. When it fires it may schedule an UnlockRunnable,
 * drop the SIP connection, and show the home screen.
 */
package app.lock;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.swig.common.KeyStoreMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.ViewUtils;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;
import app.call.UnlockRunnable;

import policy.CallPolicy;

import tasks.TaskScheduler;

public class LockTimer implements AlarmManager.OnAlarmListener
{
  private static final String ACTION_NAME = "KEYSTORE_LOCK_ACTION";
  
  /**
   * Uptime of the last accepted request, starting at 0. It is volatile so that a request on
   * another thread sees the latest value.
   */
  public volatile long lastAlarmTime = 0L;
  
  public Context context;
  
  public AppLockListener lockManager;
  public ConfiguredFeatureSettings settings;
  public CallPolicy pushService;
  public SipAccountManager sipService;
  public RegistrationManager keyStore;
  public CallManager2 accountStore;

  public final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
  public AlarmManager alarmManager;
  public SecuVOICE secuVoice;

  public final void scheduleLockAlarm() {
    if (!settings.isAutoLockEnabled() || accountStore.hasActiveCall()) {
      return;
    }

    if (ViewUtils.isHardwareKeyStoreDevice() && keyStore.getClientConfiguration().getKeyStoreMode() != KeyStoreMode.KEYSTORE_MODE_SNS_SOFTWARE_MODULE) {
      return;
    }
    
    // ignore requests that arrive less than a second after the previous one
    long currentTime = SystemClock.uptimeMillis();
    // For example, if a request was accepted at 5000, one at 5600 is dropped (600 < 1000) and does
    // not move the reference. A request at 6200 is then accepted.
    if (currentTime - lastAlarmTime >= 1000) {
      lastAlarmTime = currentTime;
    } else {
      return;
    }
    
    // Cancelling first means each accepted request restarts the countdown instead of adding a
    // second alarm.
    alarmManager.cancel(this);
    // elapsedRealtime keeps counting in deep sleep and matches ELAPSED_REALTIME_WAKEUP, so the
    // alarm wakes the device after the configured delay.
    long timeToSet = SystemClock.elapsedRealtime() + settings.getDefaultLockTimeMs();
    long timeToSetAsSystemTime = timeToSet - SystemClock.elapsedRealtime() + System.currentTimeMillis();
    timestampFormat.format(new Date(timeToSetAsSystemTime));
    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeToSet, ACTION_NAME, this, null);
  }

  @Override
  public void onAlarm() {
    // During a call nothing happens, and no new alarm is armed here.
    if (accountStore.hasActiveCall()) {
      return;
    }
    
    if (lockManager.controller.hasPassphrase() && settings.isAutoLockEnabled())
    {
      if (!ViewUtils.isHardwareKeyStoreDevice()) {
        TaskScheduler.schedule(new UnlockRunnable(lockManager));
      }
    }
    
    if (keyStore.getClientConfiguration().getPushNotificationService()) {
      if (pushService.isPushAvailable() && !settings.settingsController.isPermanentSipConnectionEnabled()) {
        sipService.disconnect();
      }
    }
    
    // CATEGORY_HOME shows the home screen over the app. NEW_TASK is required because context need
    // not be an activity.
    boolean appInForeground = SecuVOICE.inForeground.get();
    if (appInForeground) {
      final Intent startMain = new Intent(Intent.ACTION_MAIN);
      startMain.addCategory(Intent.CATEGORY_HOME);
      startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(startMain);
    }
  }

}
