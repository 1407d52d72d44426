/*
 * Wires a single ConnectionMonitor to the system services and registers it for default-network
 * callbacks, holding a partial wake lock for the length of each handled callback. Listener
 * notifications and the Ethernet toast are moved onto the main looper, and delayed connectivity
 * changes run as a tagged background task that the base class cancels when a newer event arrives.
 * onUnavailable is handled the same way as a lost network.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import helper.ActivityHelper;

import app.ui.SharedStringResolver;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

/**
 * Singleton connection monitor that holds a partial wake lock while handling network callbacks
 * and delivers listener notifications and toasts on the main thread.
 */
public final class WakeLockConnectionMonitor extends ConnectionMonitor {
    /**
     * Created lazily by getInstance and shared from then on.
     */
    public static WakeLockConnectionMonitor instance;

    public static WakeLockConnectionMonitor getInstance(Context context) {
        if (instance == null) {
            // ActivityHelper.current is cleared while the monitor is set up and restored afterwards
            ActivityHelper previousHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            // The application context is stored and reused for every system service lookup below.
            instance = new WakeLockConnectionMonitor(context.getApplicationContext());
            instance.connectivityManager = (ConnectivityManager) instance.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            instance.telephonyManager = (TelephonyManager) instance.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            instance.stringProvider = SharedStringResolver.getInstance(instance.appContext);
            instance.context = instance.appContext;
            instance.powerManager = (PowerManager) instance.appContext.getSystemService(Context.POWER_SERVICE);
            // Computed once before registering, so CoreHelper has a family before the first
            // callback; every field it and the callbacks use is assigned above.
            instance.updatePreferredAddressFamily();

            // From here on, default-network callbacks reach the overrides below.
            instance.connectivityManager.registerDefaultNetworkCallback(instance);
            ActivityHelper.current = previousHelper;
        }
        return instance;
    }

    public final Context appContext;
    public PowerManager powerManager;

    public WakeLockConnectionMonitor(Context context) {
        appContext = context;
    }

    @Override
    public final void notifyListeners(final boolean connected) {
        // On the main thread listeners run at once; from any other thread they are posted with
        // zero delay, so they always run on the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyListeners(connected);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    WakeLockConnectionMonitor.super.notifyListeners(connected);
                }
            }, 0L);
        }
    }

    @Override
    public final void postConnectivityChange(final boolean connected) {
        // Runs after 100 ms under the tag that notifyConnectivity and notifyListeners cancel, so a
        // newer event drops a pending one.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(100L, "ConnectionMonitor.CONNECTIVITY_CHANGE", "ConnectionMonitor.CONNECTIVITY_CHANGE") {
            @Override
            public final void execute() {
                try {
                    WakeLockConnectionMonitor.this.notifyListeners(connected);
                } catch (Throwable throwable) {
                    // Any throwable from the listeners is handed to the default uncaught-exception
                    // handler rather than ending inside the task.
                    Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    defaultExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public final void showEthernetToast() {
        // Same main-thread routing as notifyListeners.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEthernetToast();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    WakeLockConnectionMonitor.super.showEthernetToast();
                }
            }, 0L);
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        PowerManager.WakeLock wakeLock = null;

        try {
            // A fresh partial wake lock per callback; the finally block releases it even if
            // handling throws, and the null check covers a failure before it was created.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ConnectionMonitor WakeLock");
            wakeLock.acquire();

            super.onCapabilitiesChanged(network, networkCapabilities);
        }
        finally {
            if (wakeLock != null) wakeLock.release();
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        PowerManager.WakeLock wakeLock = null;

        try {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ConnectionMonitor WakeLock");
            wakeLock.acquire();

            super.onLinkPropertiesChanged(network, linkProperties);
        }
        finally {
            if (wakeLock != null) wakeLock.release();
        }
    }

    @Override
    public final void onLost(Network network) {
        PowerManager.WakeLock wakeLock = null;

        try {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ConnectionMonitor WakeLock");
            wakeLock.acquire();

            super.onLost(network);
        }
        finally {
            if (wakeLock != null) wakeLock.release();
        }
    }

    @Override
    public final void onUnavailable() {
        PowerManager.WakeLock wakeLock = null;

        try {
            // No network became available, which is treated as losing the network.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ConnectionMonitor WakeLock");
            wakeLock.acquire();

            handleLostNetwork();
        }
        finally {
            if (wakeLock != null) wakeLock.release();
        }
    }
}
