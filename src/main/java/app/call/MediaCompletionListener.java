package app.call;

import android.media.MediaPlayer;

/**
 * One class serves two players: mode 0 signals ringing on completion, and any other value ends
 * call audio.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int a;
    public final CallManager b;

    public MediaCompletionListener(CallManager callManager, int i) {
        this.a = i;
        this.b = callManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.a;
        CallManager callManager = this.b;
        switch (i) {
            case 0:
                callManager.notifyRinging();
                return;
            default:
                callManager.endCallAudio();
                return;
        }
    }
}
