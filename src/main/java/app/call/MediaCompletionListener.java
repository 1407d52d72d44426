/*
 * Decides what a call manager does when a media player finishes playing.
 */
package app.call;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final CallManager callManager;

    public MediaCompletionListener(CallManager callManager, int mode) {
        this.mode = mode;
        this.callManager = callManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Mode 0 calls notifyRinging; every other value, for example 1, calls endCallAudio.
        switch (this.mode) {
            case 0:
                this.callManager.notifyRinging();
                return;
            default:
                this.callManager.endCallAudio();
                return;
        }
    }
}
