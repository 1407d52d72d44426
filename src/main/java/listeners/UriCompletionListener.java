package listeners;

import android.media.MediaPlayer;

/**
 * Completion listeners, selected by kind. Kind 1: the URI player of a
 * {@link com.melrarix.secuvoice.melrarix.MediaPlaybackQueue}; a finished tone is stopped, so the
 * queue's next stop releases it.
 */
public final class UriCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public UriCompletionListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        // Only kind 1 reacts. Every other kind ignores the completion.
        switch (kind) {
            case 1:
                // Stopped, not released, so the player stays valid until the queue releases it.
                player.stop();
                break;
            default:
                break;
        }
    }
}
