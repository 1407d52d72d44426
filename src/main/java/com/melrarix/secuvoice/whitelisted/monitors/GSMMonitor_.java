/*
 * Provides the single GSMMonitor instance. getInstance delegates to getInstance_, which builds the
 * monitor once from the application context and runs init_. init_ fetches the telephony service
 * and registers the receiver for phone state change broadcasts.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.Context;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import helper.ActivityHelper;

public final class GSMMonitor_ extends GSMMonitor {
    public static GSMMonitor_ instance;
    public final Context appContext;

    public GSMMonitor_(Context context) {
        appContext = context;
    }

    public static GSMMonitor_ getInstance(Context context) {
        return getInstance_(context);
    }

    public static GSMMonitor_ getInstance_(Context context) {
        // Only the first call creates and registers the monitor; later calls return the same
        // object whatever context they pass.
        if (instance == null) {
            // The shared helper is cleared while the singleton is built and restored afterwards
            ActivityHelper previousHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            instance = new GSMMonitor_(context.getApplicationContext());
            instance.init_();
            ActivityHelper.current = previousHelper;
        }
        return instance;
    }

    private void init_() {
        telephonyManager = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE));
        context = appContext;
        IntentFilter filter = new IntentFilter();

        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        // isInCall depends on the telephonyManager and context set just above, so both are
        // assigned before registration.
        context.registerReceiver(this, filter);
    }
}
