/*
 * Provides one process-wide MediaPlaybackQueue, created on the first request and returned
 * unchanged afterwards. Later calls ignore the context they pass.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;

import com.melrarix.secuvoice.SecuVOICE_;

import helper.ActivityHelper;

import v6.ContextCallEndReasonFormatter;

public final class SoundPlayer extends MediaPlaybackQueue {
    public static SoundPlayer instance;
    public final Context applicationContext;

    public SoundPlayer(Context context) {
        this.applicationContext = context;
    }

    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            // The shared helper is cleared while the singleton is built and restored afterwards.
            ActivityHelper previous = ActivityHelper.current;
            ActivityHelper.current = null;
            // The application context is stored instead of the caller's, so the long-lived
            // singleton does not keep an Activity or Service alive.
            SoundPlayer soundPlayer = new SoundPlayer(context.getApplicationContext());
            instance = soundPlayer;
            // Fills the inherited fields from the application singleton and the same application
            // context before the instance is returned.
            soundPlayer.secuVoice = SecuVOICE_.instance;
            Context appContext = soundPlayer.applicationContext;
            new ContextCallEndReasonFormatter(appContext, null);
            soundPlayer.context = appContext;
            ActivityHelper.current = previous;
        }
        return instance;
    }
}
