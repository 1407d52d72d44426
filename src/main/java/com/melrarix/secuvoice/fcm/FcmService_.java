/*
 * Fills the base service's fields from app-wide singletons in onCreate and keeps the screen awake
 * and lit while a push message is handled. It also makes the base handleMessage run on the main
 * thread, either directly or through UiThreadPoster.
 */
package com.melrarix.secuvoice.fcm;

import tasks.UiThreadPoster;

import android.os.Looper;
import android.os.PowerManager;

import com.blackberry.secusuite.sse.R;

import policy.CallPolicy;


import com.google.firebase.messaging.RemoteMessage;

import app.lock.SingletonLockTimer;

import app.call.SipAccountManager;

public final class FcmService_ extends FcmService {
    public static final int defaultFlags = 0;
    public PowerManager powerManager;

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Starts as null so the finally block can tell whether newWakeLock returned before it
        // releases the lock.
        PowerManager.WakeLock wakeLock = null;
        try {
            // These flags turn the screen on as soon as the lock is acquired and keep it on
            // briefly after release. The tag names the lock in the system's wake-lock reports.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "FCMMessageWakeLock");
            wakeLock.acquire();

            super.onMessageReceived(message);
        } finally {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

    }

    @Override
    public final void handleMessage(String message) {

        // Compares the current thread with the main looper's thread. On the main thread the base
        // handler runs inline; on any other thread it is posted with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleMessage(message);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    // FcmService_.super targets the base handleMessage directly; calling this
                    // override from here would only post the work once more.
                    FcmService_.super.handleMessage(message);
                }
            }, 0L);
        }

    }

    @Override
    public final void onCreate() {
        getResources().getInteger(R.integer.fcm_precall_wakelock_timeout);
        PowerManager systemService = (PowerManager)getSystemService("power");
        pushClient = CallPolicy.getInstance(this);
        notificationStore = SipAccountManager.getInstance(this);
        sessionWatcher = SingletonLockTimer.getInstance(this);
        powerManager = (PowerManager)getSystemService("power");
        super.onCreate();
    }
}
