/*
 * Guards a wake lock so that it is acquired only when not held and released only when held. A null
 * lock makes both calls do nothing.
 */
package com.melrarix.secuvoice.melrarix;

import android.os.PowerManager;

public class WakeLockHolder {

    public PowerManager.WakeLock wakeLock;

    public void acquire() {
        PowerManager.WakeLock wakeLockLocal = this.wakeLock;

        if (wakeLockLocal != null && !wakeLockLocal.isHeld()) {
            this.wakeLock.acquire();
        }
    }

    public void release() {
        PowerManager.WakeLock wakeLockLocal = this.wakeLock;

        if (wakeLockLocal != null && wakeLockLocal.isHeld()) {
            // Flag 1 is RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY, which applies to proximity-sensor wake
            // locks.
            this.wakeLock.release(1);
        }
    }
}
