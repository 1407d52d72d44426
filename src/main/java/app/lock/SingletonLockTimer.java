/*
 * Process-wide LockTimer. The first getInstance call builds it on the application context, assigns
 * every collaborator field from that collaborator's own getInstance, and arms the first lock
 * alarm. Later calls return the same object. onAlarm holds a partial wake lock around the base
 * lock steps.
 */
package app.lock;

import android.app.AlarmManager;
import android.content.Context;
import android.os.PowerManager;

import com.melrarix.secuvoice.SecuVOICE_;

import helper.ActivityHelper;

import app.call.AppLockListener;
import app.call.CallManager2;
import app.call.ConfiguredFeatureSettings;
import app.call.RegistrationManager;
import app.call.SipAccountManager;

import policy.CallPolicy;

public final class SingletonLockTimer extends LockTimer {
  public PowerManager powerManager;
  
  public final Context appContext;
  public static SingletonLockTimer INSTANCE;

  public SingletonLockTimer(Context context) {
    this.appContext = context;
  }

  public static SingletonLockTimer getInstance(Context context) {
    if (INSTANCE == null) {
      // ActivityHelper.current is cleared while the collaborators are created and restored
      // afterwards, so nothing that reads it during this setup sees the caller's value.
      ActivityHelper previousRegistry = ActivityHelper.current;
      ActivityHelper.current = null;
      INSTANCE = new SingletonLockTimer(context.getApplicationContext());
      Context appContext = INSTANCE.appContext;
      INSTANCE.alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
      INSTANCE.secuVoice = SecuVOICE_.instance;
      INSTANCE.lockManager = AppLockListener.getInstance(INSTANCE.appContext);
      INSTANCE.settings = ConfiguredFeatureSettings.getInstance(INSTANCE.appContext);
      INSTANCE.pushService = CallPolicy.getInstance(INSTANCE.appContext);
      INSTANCE.sipService = SipAccountManager.getInstance(INSTANCE.appContext);
      INSTANCE.keyStore = RegistrationManager.getInstance(INSTANCE.appContext);
      INSTANCE.accountStore = CallManager2.getInstance(INSTANCE.appContext);
      INSTANCE.context = INSTANCE.appContext;
      INSTANCE.powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
      // Must come after the assignments above, because scheduleLockAlarm reads settings,
      // accountStore, keyStore and alarmManager.
      INSTANCE.scheduleLockAlarm(); // init the timer
      ActivityHelper.current = previousRegistry;
    }
    return INSTANCE;
  }
  
  @Override
  public final void onAlarm() {
    PowerManager.WakeLock wakeLock = null;
    try {
      // The partial wake lock keeps the CPU running while the lock steps execute. The finally
      // block releases it even if super.onAlarm throws.
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LockTimer WakeLock");
      wakeLock.acquire();
      super.onAlarm();
    } finally {
      if (wakeLock != null) {
        wakeLock.release();
      }
    }
  }

}
