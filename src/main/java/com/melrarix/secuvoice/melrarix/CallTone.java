/*
 * Maps each call-progress tone to a raw audio resource and an integer duration, and turns that
 * resource into an android.resource URI that a media player can open. TERMINATED and END_CALL
 * share the call_ended sound but carry different durations.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.blackberry.secusuite.sse.R;

public enum CallTone {
    RINGING(R.raw.dialtone, 3),
    ENTER_PIN(R.raw.enter_pin, 3),
    BUSY(R.raw.busytone, 2),
    TERMINATED(R.raw.call_ended, 1),
    KEY_AGREEMENT_ONGOING(R.raw.ka_ongoing, 3),
    KEY_AGREEMENT_SUCCESS(R.raw.ka_complete, 2),
    INITIATE_STANDARD_CALL(R.raw.standard_redirect, 2),
    KEY_AGREEMENT_STARTING(R.raw.call_setup, 2),
    TEMPORARILY_UNAVAILABLE(R.raw.not_available, 2),
    CRYPTO_ERROR(R.raw.ka_failed, 2),
    CONNECTING(R.raw.connecting, 3),
    NUMBER_UNSECURE(R.raw.number_unsecure, 2),
    END_CALL(R.raw.call_ended, 2),

    SECURE_CALL_SETUP(R.raw.secure_call_setup, 1),
    BUSY_ANNOUNCEMENT(R.raw.busy_announcement, 2),
    ADDITIONAL_CALL(R.raw.additional_call, 1);


    public final int duration;
    public final int resId;

    CallTone(int resId, int duration) {
        this.resId = resId;
        this.duration = duration;
    }

    public final Uri buildUri(Context context) {
        Resources resources = context.getResources();
		Uri uri;
		uri = Uri.parse("android.resource://" + resources.getResourcePackageName(this.resId) + '/' + resources.getResourceTypeName(this.resId) + '/' + resources.getResourceEntryName(this.resId));
        return uri;
    }
}
