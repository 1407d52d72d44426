/*
 * Singleton subclass of TimerHandler that holds a partial wake lock around every timer call.
 * createInstance builds the single instance from the application context, fills in the alarm
 * manager, context and power manager fields, and only then registers the receiver. Because the
 * registered receiver is this subclass, alarm broadcasts reach the wrapped timerFire through
 * onReceive.
 */
package com.melrarix.secuvoice.melrarix;

import android.app.AlarmManager;
import android.content.Context;
import android.os.PowerManager;

import helper.ActivityHelper;

public final class TimerHandler_ extends TimerHandler
{

    public static TimerHandler_ instance;
    public PowerManager powerManager;
    public final Context appContext;

    public TimerHandler_(Context context)
    {
        appContext = context;
    }

    public static void createInstance(Context context)
    {
        if(instance == null)
        {
            ActivityHelper activityhelper = ActivityHelper.current;
            // ActivityHelper.current is cleared while the instance is built and restored
            // afterwards, so construction runs with no activity's helper current.
            ActivityHelper.current = null;
            instance = new TimerHandler_(context.getApplicationContext());
            context = instance.appContext;
            instance.alarmManager = (AlarmManager)context.getSystemService("alarm");
            instance.context = context;
            instance.powerManager = (PowerManager)context.getSystemService("power");
            // Runs last so that the context it registers with is already set.
            instance.initializeTimer();
            ActivityHelper.current = activityhelper;
        }
    }

    // each timer operation runs while holding a partial wake lock
    @Override
    public final int timerCancel(int i)
    {
        PowerManager.WakeLock wakelock = null;
        int result;
        try
        {
            wakelock = powerManager.newWakeLock(1, "TimerHandler cancel WakeLock");
            wakelock.acquire();
            // super.timerCancel is synchronized, so the wake lock stays held while this call waits
            // for other timer calls on the same instance.
            result = super.timerCancel(i);
        }
        catch(Throwable exception)
        {
            // wakelock is null only if newWakeLock itself threw; otherwise it is released before
            // the throwable is rethrown.
            if(wakelock != null)
                wakelock.release();
            throw exception;
        }
        wakelock.release();
        return result;
    }

    @Override
    public final void timerFire(int i, long l)
    {
        PowerManager.WakeLock wakelock = null;
        try
        {
            wakelock = powerManager.newWakeLock(1, "TimerHandler fire WakeLock");
            wakelock.acquire();
            super.timerFire(i, l);
        }
        catch(Throwable exception)
        {
            if(wakelock != null)
                wakelock.release();
            throw exception;
        }
        wakelock.release();
    }

    @Override
    public final int timerSchedule(int i, int j)
    {
        PowerManager.WakeLock wakelock = null;
        int result;
        try
        {
            wakelock = powerManager.newWakeLock(1, "TimerHandler.timerSchedule");
            wakelock.acquire();
            result = super.timerSchedule(i, j);
        }
        catch(Throwable exception)
        {
            if(wakelock != null)
                wakelock.release();
            throw exception;
        }
        wakelock.release();
        return result;
    }
}
