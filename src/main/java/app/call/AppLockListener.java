/*
 * Makes the keystore lock listener run its lock callbacks on the Android main thread and its
 * unlock request as a TaskScheduler task. getInstance lazily builds one shared instance from the
 * application context. On first use it also builds the shared AppContextHolder and wires it in as
 * storage, together with the context. Each on* override calls the inherited handler directly when
 * already on the main looper's thread, and otherwise posts it through UiThreadPoster with zero
 * delay.
 */
package app.call;

import tasks.UiThreadPoster;

import tasks.TaskScheduler;

import helper.ActivityHelper;

import android.content.Context;
import android.os.Looper;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.melrarix.AppContextHolder;

public final class AppLockListener extends AppKeystoreListener {
    /**
     * Filled lazily by getInstance; once set, it is returned to every later caller, whatever
     * context they pass.
     */
    public static AppLockListener instance;
    public final Context appContext;

    public AppLockListener(Context context) {
        this.appContext = context;
    }

    /**
     * Static entry used by UnlockRunnable to call lock() on the inherited controller from inside a
     * scheduled task.
     */
    public static void lockNow(AppLockListener listener) {
        listener.controller.lock();
    }

    public static AppLockListener getInstance(Context context) {
        if (instance == null) {
            // The shared static slot is cleared while building and restored afterwards
            ActivityHelper activityHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not held by the long-lived singleton.
            instance = new AppLockListener(context.getApplicationContext());
            AppLockListener appLockListener = instance;
            AppContextHolder instance2 = AppContextHolder.instance;
            Context context2 = appLockListener.appContext;
            // The holder is shared through its static slot, so it is only built when absent; an
            // existing one is reused unchanged.
            if (instance2 == null) {
                ActivityHelper previousHelper = ActivityHelper.current;
                ActivityHelper.current = null;
                AppContextHolder holder = new AppContextHolder(context2.getApplicationContext());
                AppContextHolder.instance = holder;
                holder.secuVoice = SecuVOICE_.instance;
                // The chained assignment first copies appContext into context, then opens the
                // private (mode 0) shared preferences file "AndroidKeystore" from it.
                holder.preferences = (holder.context = holder.appContext).getSharedPreferences("AndroidKeystore", 0);
                ActivityHelper.current = previousHelper;
            }
            // storage and context are set only on the first call; later calls skip this block and
            // leave them unchanged.
            appLockListener.storage = AppContextHolder.instance;
            appLockListener.context = context2;
            ActivityHelper.current = activityHelper;
        }
        return instance;
    }

    @Override
    public final void requestUnlock() {
        TaskScheduler.BackgroundTask background = new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    // AppLockListener.super reaches the inherited requestUnlock rather than this
                    // override, so running the task does not schedule itself again.
                    AppLockListener.super.requestUnlock();
                } catch (Throwable th) {
                    // Failures go to the default uncaught-exception handler with the current
                    // thread instead of escaping into TaskScheduler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        TaskScheduler.schedule(background);
    }

    @Override
    public final void onLocked() {
        // Already on the main thread: the inherited handler runs synchronously before this method
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLocked();
        } else {
            // From any other thread the callback is queued, so the caller does not wait for it;
            // every on* override below follows this pattern.
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    AppLockListener.super.onLocked();
                }
            }, 0L);
        }
    }

    @Override
    public final void onRequestManualUnlock() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestManualUnlock();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    AppLockListener.super.onRequestManualUnlock();
                }
            }, 0L);
        }
    }

    @Override
    public final void onRequestPlatformAuthentication() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestPlatformAuthentication();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    AppLockListener.super.onRequestPlatformAuthentication();
                }
            }, 0L);
        }
    }

    @Override
    public final void onRequestPlatformUnlock(final String str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestPlatformUnlock(str);
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    AppLockListener.super.onRequestPlatformUnlock(str);
                }
            }, 0L);
        }
    }

    @Override
    public final void onUnlockInProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUnlockInProgress();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    AppLockListener.super.onUnlockInProgress();
                }
            }, 0L);
        }
    }

    @Override
    public final void onUnlocked() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUnlocked();
        } else {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    AppLockListener.super.onUnlocked();
                }
            }, 0L);
        }
    }
}
