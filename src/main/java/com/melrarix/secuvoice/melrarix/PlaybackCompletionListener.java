/*
 * Handles the end of one tone within a queued player. While that player's own queue still holds
 * items, it plays the next one. Otherwise it releases the player, notifies its optional listener,
 * detaches the player from its owning MediaPlaybackQueue and lets the owner start its next queued
 * entry. All of this runs while holding the owner's monitor.
 */
package com.melrarix.secuvoice.melrarix;

import android.media.MediaPlayer;

import java.util.Objects;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlaybackQueue.QueuePlayer playback;
    public final CallTone tone;

    public PlaybackCompletionListener(MediaPlaybackQueue.QueuePlayer playback, CallTone tone) {
        this.playback = playback;
        this.tone = tone;
    }


    @Override
    public final void onCompletion(MediaPlayer player) {
        MediaPlaybackQueue.QueuePlayer queuePlayer = this.playback;
        CallTone tone = this.tone;
        synchronized (queuePlayer.owner) {
            Objects.toString(tone);
            if (!queuePlayer.queue.isEmpty()) {
                queuePlayer.playNext();
            } else {
                queuePlayer.release();
                if (queuePlayer.listener != null) {
                    queuePlayer.history.getClass();
                    queuePlayer.listener.onCompletion(player);
                }
                MediaPlaybackQueue mediaPlaybackQueue = queuePlayer.owner;
                // The owner's current player is cleared only if it is still this one, so a newer
                // player that is already installed is not dropped.
                if (mediaPlaybackQueue.queuePlayer == queuePlayer) {
                    mediaPlaybackQueue.queuePlayer = null;
                }
                if (!mediaPlaybackQueue.queue.isEmpty()) {
                    queuePlayer.owner.playNext();
                }
            }
        }
    }
}
