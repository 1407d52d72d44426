/*
 * Displays one attachment. showMedia chooses the image view or the video view by the type of the
 * source path. For other media it wires a controller and a prepared listener before setting the
 * provider URI. playbackState is shared with onPause, which pauses only once playback is marked as
 * running, and onDestroy stops the video view. showMedia needs attachmentFileInfo, imageView and
 * videoView set first.
 */
package com.melrarix.secuvoice.timeline;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melrarix.secuvoice.attachment.AttachmentFileProvider;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import app.timeline.MediaPreparedListener;
import app.timeline.VideoSizeAdjuster;
import app.ui.FileUtils;

import java.io.File;

/**
 * Shows a downloaded image, or plays a video or audio attachment, read through the attachment
 * provider.
 */
public class MediaViewerActivity extends AppCompatActivity {
    public AttachmentFileInfo attachmentFileInfo;
    public ImageView imageView;
    public VideoView videoView;
    public MediaController mediaController;
    /**
     * 0 before playback, 1 while the media is prepared, 2 once it plays.
     */
    public int playbackState;

    public void showMedia() {
        // Without an attachment there is nothing to show, so the activity closes at once.
        if (attachmentFileInfo == null) {
            finish();
            return;
        }
        // Only the type check uses the source path as a file URI; the content itself is loaded
        // from the info object or the provider URI.
        Uri fileUri = Uri.fromFile(new File(attachmentFileInfo.getSourcePath()));
        if (FileUtils.isImage(this, fileUri)) {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Glide gets the info object itself as its model, not the path.
            Glide.with(this).load(attachmentFileInfo).into(imageView);
            return;
        }
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setEnabled(false);
        videoView.setMediaController(mediaController);
        final MediaPreparedListener preparedListener = new MediaPreparedListener(this);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // The size listener can only be attached here, once the player exists after
                // preparation.
                player.setOnVideoSizeChangedListener(new VideoSizeAdjuster(MediaViewerActivity.this));
                preparedListener.onPrepared(player);
            }
        });
        // State 1 keeps onPause from pausing until playback is marked as 2.
        playbackState = 1;
        videoView.setVideoURI(AttachmentFileProvider.buildAttachmentUri(this, attachmentFileInfo));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both checks are needed, since a prepared or stopped video must not be paused.
        if (playbackState == 2 && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before the view was bound.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
