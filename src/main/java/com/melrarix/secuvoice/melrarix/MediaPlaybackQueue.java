/*
 * Plays call tones on three separate MediaPlayer channels: a one-shot sound player, a URI player
 * that is not restarted for the same asset, and a FIFO of tone sequences played one tone after
 * another by a QueuePlayer. play chooses a channel from the tone's duration field. Starting a
 * sound, URI or sequence first stops the sound and URI players. State changes lock on this object.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;

import app.call.MediaCompletionListener;
import com.melrarix.secuvoice.SecuVOICE;
import listeners.UriCompletionListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class MediaPlaybackQueue {
    /**
     * Pairs one queued tone sequence with its completion listener; the constructor arguments are
     * cast to the type parameters without a check.
     */
    public final class PlaybackEntry <First, Second> {
        public PlaybackEntry(LinkedBlockingQueue queue, MediaCompletionListener listener) {
            super();
            this.queue = (First) queue;
            this.listener = (Second) listener;
        }

        public final First queue;
        public final Second listener;
    }

    /**
     * Reuses one MediaPlayer for every tone in its queue. The public setOnCompletionListener and
     * reset throw, so only the internal super calls can reset it or change the per-tone listener.
     */
    public final class QueuePlayer extends MediaPlayer {
        public final Queue<CallTone> queue;
        public final MediaPlayer.OnCompletionListener listener;
        /**
         * Holds each played tone's text, each followed by ", ".
         */
        public final StringBuilder history = new StringBuilder();
        public final MediaPlaybackQueue owner = MediaPlaybackQueue.this;

        public QueuePlayer(Queue<CallTone> queue, MediaPlayer.OnCompletionListener listener) {
            super();
            this.queue = queue;
            this.listener = listener;
        }

        /**
         * Takes one tone from the queue, resets, loads and prepares it synchronously, attaches a
         * completion listener for that tone, then starts it. It does nothing on an empty queue. It
         * locks the outer object, so it cannot interleave with the outer playNext or release.
         */
        public final void playNext() {
            int size = this.queue.size();

            synchronized (MediaPlaybackQueue.this) {
                if (!this.queue.isEmpty()) {
                    CallTone segment = this.queue.poll();

                    if (segment == null) {
                        this.playNext();
                    } else {
                        try {
                            history.append(segment.toString()).append(", ");

                            super.reset();
                            setDataSource(MediaPlaybackQueue.this.context, MediaPlaybackQueue.this.resolveUri(segment.buildUri(MediaPlaybackQueue.this.context)));
                            setAudioStreamType(MediaPlaybackQueue.this.secuVoice.deviceProfile.audioStreamType);
                            prepare();
                            super.setOnCompletionListener(new PlaybackCompletionListener(this, segment));
                            start();
                        } catch (IOException e) {
                            // When loading fails, the tone's completion handling runs at once, as
                            // if the tone had finished.
                            new PlaybackCompletionListener(this, segment).onCompletion(this);
                        }
                    }
                }
                return;
            }
        }

        @Override
        public final void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
            throw new IllegalAccessError("Not allowed to call that method directly.");
        }

        @Override
        public final void reset() {
            throw new IllegalAccessError("Not allowed.");
        }
    }

    /**
     * Starts the next queued sequence only when no sequence player is playing; a finished one is
     * released before being replaced.
     */
    public final synchronized void playNext() {
        int size = this.queue.size();

        if (!this.queue.isEmpty()) {
            QueuePlayer queuePlayer = this.queuePlayer;

            // Start the next queued sequence only when nothing is playing.
            if (queuePlayer == null || !queuePlayer.isPlaying()) {
                if (queuePlayer != null) {
                    queuePlayer.release();
                }
                PlaybackEntry entry = (PlaybackEntry) this.queue.poll();
                this.queuePlayer = new QueuePlayer((Queue)entry.queue, (MediaPlayer.OnCompletionListener)entry.listener);
                this.queuePlayer.playNext();
            }
        }
    }

    /**
     * The other players are stopped under the lock. The tones are then copied into a fresh queue
     * and the new sequence starts only if no sequence is playing. Exceptions are ignored, so a
     * null array queues nothing. An empty array queues an entry whose player never starts and is
     * replaced on the next playNext.
     */
    public final void enqueue(CallTone[] tones, MediaCompletionListener listener) {
        synchronized(this) {
            this.stopUriPlayer();
            this.stopSoundPlayer();
        }

        try {
            LinkedBlockingQueue lbQueue = this.queue;
            LinkedBlockingQueue blockingQueue = new LinkedBlockingQueue(Arrays.asList(tones));
            PlaybackEntry entry = new PlaybackEntry(blockingQueue, listener);

            lbQueue.add(entry);

            this.playNext();
        } catch (Exception e) {
        }
    }

    public final void play(CallTone tone) {
        // duration 1 plays a one-shot sound, 2 queues a single-tone sequence, and 3 plays the tone
        // as a URI on the profile's stream type. Any other value, 0 included, throws Error.
        switch(tone.duration - 1) {
            case 0:
                playSound(tone, null);
                return;
            case 1:
                enqueue(new CallTone[]{tone}, null);
                return;
            case 2:
                int streamType = secuVoice.deviceProfile.audioStreamType;

                playUri(tone.buildUri(context), streamType);
                return;
            default:
                throw new Error("Not implemented.");
        }
    }

    /**
     * The nested lock is the same reentrant monitor. If setup throws, the exception is ignored and
     * soundPlayer keeps the unstarted player until the next stop.
     */
    public final void playSound(CallTone tone, MediaCompletionListener listener) {
        synchronized(this) {
            synchronized(this) {
                this.stopUriPlayer();
                this.stopSoundPlayer();
            }

            try {
                this.soundPlayer = new MediaPlayer();
                if (listener != null) {
                    this.soundPlayer.setOnCompletionListener(listener);
                }

                this.soundPlayer.setDataSource(this.context, this.resolveUri(tone.buildUri(context)));
                this.soundPlayer.setAudioStreamType(this.secuVoice.deviceProfile.audioStreamType);
                this.soundPlayer.prepare();
                this.soundPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    public final synchronized void playUri(Uri uri, int streamType) {
        uri.toString();
        uri.getPath();
        // The URI is resolved before the path comparison, so a settings URI is compared by the
        // asset it points to. A null resolved path never counts as different, so a playing player
        // is kept.
        uri = this.resolveUri(uri);
        this.stopSoundPlayer();
        // A different asset replaces the one currently playing; a player that is not playing is
        // always replaced.
        if (this.uriPlayer != null && (!this.uriPlayer.isPlaying() || (uri.getPath() != null && !uri.getPath().equals(this.currentUriPath)))) {
            this.stopUriPlayer();
        }

        // A player still playing the same asset keeps uriPlayer non-null, and then nothing new is
        // started.
        if (this.uriPlayer == null) {
            try {
                // The path is recorded before setup, so after a failed setup both fields stay set
                // until stopUriPlayer clears them.
                this.currentUriPath = uri.getPath();
                this.uriPlayer = new MediaPlayer();
                this.uriPlayer.setDataSource(this.context, uri);
                this.uriPlayer.setAudioStreamType(streamType);
                this.uriPlayer.setOnCompletionListener(new UriCompletionListener(1));
                this.uriPlayer.setLooping(false);
                this.uriPlayer.prepare();
                this.uriPlayer.start();
            } catch (NullPointerException | SecurityException | IllegalArgumentException | IllegalStateException | IOException e) {
            }
        }
    }

    public final void stopSoundPlayer() {
        try {
            if (this.soundPlayer != null) {
                // The listener is cleared before stop and release, so the discarded player sends
                // no completion callback.
                this.soundPlayer.setOnCompletionListener(null);
                if (this.soundPlayer.isPlaying()) {
                    this.soundPlayer.stop();
                }

                this.soundPlayer.release();
            }
        } catch (IllegalStateException e) {
        } finally {
            // The field is cleared even when the player was in a state that made stop or release
            // throw.
            this.soundPlayer = null;
        }
    }

    public final void stopUriPlayer() {
        try {
            if (this.uriPlayer != null) {
                this.uriPlayer.setOnCompletionListener(null);

                if (this.uriPlayer.isPlaying()) {
                    this.uriPlayer.stop();
                }

                this.uriPlayer.release();
            }
        } catch (IllegalStateException e) {
        } finally {
            // Clearing the path together with the player means the next playUri always starts a
            // new player.
            this.currentUriPath = null;
            this.uriPlayer = null;
        }
    }

    // Resolves settings URIs (such as the default ringtone) to the URI they point to.
    public final Uri resolveUri(Uri uri) {
        Uri resolvedUri = uri;
        // Only URIs with the "settings" authority are looked up. A missing row, a null cursor or
        // any failure returns the input unchanged.
        if ("settings".equals(uri.getAuthority())) {
            try (Cursor c = this.context.getContentResolver().query(uri, new String[]{"value"}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    resolvedUri = Uri.parse(c.getString(0));
                }
            } catch (Exception e) {
            }
        }

        return resolvedUri;
    }

    /**
     * All three players are stopped, but queued entries remain in the queue. The next playNext
     * polls the next one, since queuePlayer is then null.
     */
    public final void release() {
        this.stopSoundPlayer();
        this.stopUriPlayer();
        synchronized(this) {
            try {
                if (this.queuePlayer != null) {
                    if (this.queuePlayer.isPlaying()) {
                        this.queuePlayer.stop();
                    }

                    this.queuePlayer.release();
                }
            } catch (IllegalStateException e) {
            } finally {
                this.queuePlayer = null;
            }

        }
    }

    public Context context;
    public SecuVOICE secuVoice;
    public QueuePlayer queuePlayer;
    public MediaPlayer soundPlayer;
    public MediaPlayer uriPlayer;
    public String currentUriPath;
    /**
     * Holds PlaybackEntry items in the order they were queued; it is raw-typed, hence the casts in
     * playNext.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    static {
        DEFAULT_FLAG = 0;
    }

    public static final int DEFAULT_FLAG;
}
