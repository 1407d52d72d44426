/*
 * Schedules one-shot exact alarms, each keyed by an integer timer id, and receives them back as
 * broadcasts on itself. timerSchedule turns a delay into an elapsed-realtime trigger time, sets
 * the alarm with a per-id PendingIntent and records the id in scheduledTimers. timerCancel cancels
 * the alarm and drops the record. When the broadcast arrives, onReceive hands the id to timerFire,
 * which drops the record. The context and alarmManager fields must be set, and initializeTimer
 * called, before any of this works.
 */
package com.melrarix.secuvoice.melrarix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;

import app.ui.PendingIntentFlags;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimerHandler
    extends BroadcastReceiver
{

    private static final String EXTRA_TIMER_ENTRY = "EXTRA_TIMER_ENTRY";
    private static final String EXTRA_TIMER_TIME = "EXTRA_TIMER_TIME";
    private static final String TAG = "TimerHandler";
    private static final String TIMER_FIRE_ACTION = "TIMER_FIRE_ACTION";
    AlarmManager alarmManager;
    Context context;
    /**
     * Maps a timer id to its trigger time in elapsed-realtime milliseconds; scheduling an id again
     * overwrites its entry.
     */
    private final Map<Integer, Long> scheduledTimers = new ConcurrentHashMap<>();
    private SimpleDateFormat sdf;

    static {
        NativeLoader.loadNativeLibrary();
    }

    public TimerHandler() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }

    private PendingIntent getPendingIntentForTimer(int i, Long long1) {
        Intent intent = new Intent("TIMER_FIRE_ACTION");
        // Addressed to this app, as mutable PendingIntents must be from API 34.
        intent.setPackage(context.getPackageName());
        // The id in the data URI keeps intents for different ids distinct, because intent matching
        // compares data but ignores extras; with request code 0 for every id, this lets one id be
        // replaced or cancelled without touching others.
        intent.setData(Uri.parse((new StringBuilder("timer://")).append(Integer.toString(i)).toString()));
        intent.putExtra("EXTRA_TIMER_ENTRY", i);
        if (long1 != null) {
            intent.putExtra("EXTRA_TIMER_TIME", long1.longValue());
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.addMutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void printNextScheduledTimers() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append((new StringBuilder("Scheduled Timers:")).toString());
        synchronized (scheduledTimers) {
            for (Map.Entry<Integer, Long> entry : scheduledTimers.entrySet()) {
                stringbuffer.append((new StringBuilder("\nentryId: ")).append(entry.getKey()).append(" @ ").append(realTimeClockToDate(entry.getValue().longValue())).toString());
            }
        }
    }

    // converts an elapsed-realtime timestamp into a wall-clock date string
    private String realTimeClockToDate(long l) {
        DateFormat dateformat = sdf;
        // Offset from elapsed realtime to wall clock: wall clock 5,000,000 and elapsed 2,000,000
        // give 3,000,000, so an elapsed trigger of 2,010,000 formats as wall time 5,010,000.
        long l1 = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        l = l1 + l;
        return dateformat.format(new Date(l));
    }

    public void initializeTimer() {
        IntentFilter intentfilter = new IntentFilter("TIMER_FIRE_ACTION");
        intentfilter.addDataScheme("timer");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The timer broadcasts come only from this app's own alarms.
            context.registerReceiver(this, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentfilter);
        }
    }

    @Override
    public void onReceive(Context context1, Intent intent) {
        if ("TIMER_FIRE_ACTION".equalsIgnoreCase(intent.getAction())) {
            // Missing extras default to -1, and timerFire ignores id -1 unless -1 was itself
            // scheduled.
            timerFire(intent.getIntExtra("EXTRA_TIMER_ENTRY", -1), intent.getLongExtra("EXTRA_TIMER_TIME", -1L));
        }
    }

    public synchronized int timerCancel(int i)
    {
        alarmManager.cancel(getPendingIntentForTimer(i, null));
        scheduledTimers.remove(Integer.valueOf(i));
        printNextScheduledTimers();
        return 1;
    }

    public void timerFire(int i, long l) {
        SystemClock.elapsedRealtime();
        if (scheduledTimers.containsKey(Integer.valueOf(i))) {
            scheduledTimers.remove(Integer.valueOf(i));
            realTimeClockToDate(l);
        }
        printNextScheduledTimers();
    }

    public synchronized int timerSchedule(int i, int j)
    {
        long l1 = SystemClock.elapsedRealtime();
        // delays below 10 ms are raised to 10 ms
        long l = 10L;
        if (j >= 10)
            l = j;
        // With elapsedRealtime 1,000 and j = 250 the alarm is due at 1,250; j = 3 or a negative j
        // gives 1,010.
        l = l1 + l;
        PendingIntent pendingintent = getPendingIntentForTimer(i, Long.valueOf(l));
        // Clears any alarm still pending for this id, so rescheduling replaces it instead of
        // adding a second one.
        alarmManager.cancel(pendingintent);
        // Type 2 is AlarmManager.ELAPSED_REALTIME_WAKEUP, which matches the elapsed-realtime
        // trigger time and wakes the device.
        alarmManager.setExactAndAllowWhileIdle(2, l, pendingintent);
        scheduledTimers.put(Integer.valueOf(i), Long.valueOf(l));
        realTimeClockToDate(l);
        printNextScheduledTimers();
        return 1;
    }
}
