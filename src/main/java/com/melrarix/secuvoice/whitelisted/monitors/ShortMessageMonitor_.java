/*
 * Provides the single ShortMessageMonitor instance. getInstance delegates to getInstance_, which
 * builds the monitor once from the application context and runs init_. init_ loads the activation
 * originator and pattern from string resources and, unlike the other monitor factories here,
 * registers no receiver.
 */
package com.melrarix.secuvoice.whitelisted.monitors;

import android.content.Context;
import android.content.res.Resources;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

public final class ShortMessageMonitor_ extends ShortMessageMonitor {
    public static ShortMessageMonitor_ instance;
    public final Context appContext;

    public ShortMessageMonitor_(Context context) {
        appContext = context;
    }

    public static ShortMessageMonitor_ getInstance(Context context) {
        return getInstance_(context);
    }

    public static ShortMessageMonitor_ getInstance_(Context context) {
        // Only the first call builds the monitor; later calls return the same object whatever
        // context they pass.
        if (instance == null) {
            // The shared helper is cleared while the singleton is built and restored afterwards
            ActivityHelper previousHelper = ActivityHelper.current;
            ActivityHelper.current = null;
            instance = new ShortMessageMonitor_(context.getApplicationContext());
            instance.init_();
            ActivityHelper.current = previousHelper;
        }
        return instance;
    }

    private void init_() {
        Resources resources = appContext.getResources();

        // Both strings are read once, at creation, and every later broadcast builds its extractor
        // from them, so a changed resource value takes effect only in a new instance.
        otaOriginator = (resources.getString(R.string.ota_sms_oa));
        otaPattern = (resources.getString(R.string.ota_sms_pattern));
        context = appContext;
    }
}
