/*
 * AudioRecordingMonitor2 subclass holding a Context, with a static instance slot that is never
 * assigned here.
 */
package app.audio;

import android.content.Context;

public final class AudioRecordingMonitor extends AudioRecordingMonitor2 {
    public static AudioRecordingMonitor instance;
    public final Context context;

    public AudioRecordingMonitor(Context context) {
        this.context = context;
    }
}
