/*
 * Sets pushClient from the CallPolicy singleton before the base service's onCreate runs.
 */
package com.melrarix.secuvoice.fcm;

import policy.CallPolicy;

public final class RegistrationIntentService_ extends RegistrationIntentService {
    public static final int defaultFlags2 = 0;

    @Override
    public final void onCreate() {
        pushClient = CallPolicy.getInstance(this);
        super.onCreate();
    }
}
