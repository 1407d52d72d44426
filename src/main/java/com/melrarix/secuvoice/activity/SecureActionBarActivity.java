/*
 * Adds window-level protection to the toolbar activity: onCreate marks the window secure before
 * base setup, and applyLockScreenFlags lets a window show and wake over the lock screen, then
 * requests keyguard dismissal.
 */
package com.melrarix.secuvoice.activity;

import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import tasks.TaskScheduler;

public abstract class SecureActionBarActivity extends BaseToolbarActivity {
    public KeyguardManager keyguardManager;

    public void dismissKeyguard() {
        Thread currentThread = Thread.currentThread();
        if (!currentThread.isInterrupted()) {
            TaskScheduler.cancel("dismissKeyguard", false);
            tryDismissKeyguard();
        }
    }

    public void tryDismissKeyguard() {
        KeyguardManager keyguardManager = this.keyguardManager;
        if (keyguardManager == null) {
            dismissKeyguard();
        } else if (keyguardManager.isKeyguardLocked()) {
            // Only a locked keyguard is dismissed; the system shows its unlock UI, and with a null
            // callback the outcome is not observed.
            this.keyguardManager.requestDismissKeyguard(this, null);
        }
    }

    public void applyLockScreenFlags(Window window) {
        int i;
        if (Build.VERSION.SDK_INT >= 27) {
            // On API 27+ these apply to this activity, not to the window passed in; that window
            // only gets keep-screen-on.
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            // FLAG_KEEP_SCREEN_ON
            i = 128;
        } else {
            // FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON, plus FLAG_DISMISS_KEYGUARD below API 26
            i = Build.VERSION.SDK_INT == 26 ? 2621568 : 6815872;
        }
        window.addFlags(i);
        tryDismissKeyguard();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // FLAG_SECURE
        getWindow().setFlags(8192, 8192);
        super.onCreate(bundle);
    }
}
