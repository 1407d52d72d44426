/*
 * Starts media playback once the player is prepared and turns on the viewer's media controls.
 */
package app.timeline;

import android.media.MediaPlayer;

import com.melrarix.secuvoice.timeline.MediaViewerActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaViewerActivity activity;

    public MediaPreparedListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * Playback starts before the controller is enabled and shown, and playbackState is set to 2
     * last.
     */
    @Override
    public final void onPrepared(MediaPlayer player) {
        MediaViewerActivity activity = this.activity;
        player.start();
        activity.mediaController.setEnabled(true);
        activity.mediaController.show();
        activity.playbackState = 2;
    }
}
