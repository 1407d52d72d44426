/*
 * Resizes the viewer's video view so that a video wider than tall fills the display width, and any
 * other video fills the display height, keeping its aspect ratio.
 */
package app.timeline;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.melrarix.secuvoice.timeline.MediaViewerActivity;

public final class VideoSizeAdjuster implements MediaPlayer.OnVideoSizeChangedListener {
    public final MediaViewerActivity activity;

    public VideoSizeAdjuster(MediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        MediaViewerActivity activity = this.activity;
        // A size of zero means there is no video or it is not known yet.
        if(player != null && width > 0 && height > 0) {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            ViewGroup.LayoutParams layoutParams = activity.videoView.getLayoutParams();
            int targetHeight;
            // For a landscape video the width becomes the screen width and the height scales, so a
            // 1280x720 video on a 1080-wide screen gets 1080 by 607, as integer division drops the
            // fraction. For a square or portrait video the height becomes the screen height, so a
            // 720x1280 video on a 1920-tall screen gets a width of 1080.
            if(width > height) {
                targetHeight = (layoutParams.width = point.x) * height / width;
            } else {
                targetHeight = point.y;
                layoutParams.width = width * targetHeight / height;
            }
            layoutParams.height = targetHeight;
            activity.videoView.setLayoutParams(layoutParams);
        }
    }
}
