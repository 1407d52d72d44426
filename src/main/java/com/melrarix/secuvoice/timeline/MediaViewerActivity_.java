package com.melrarix.secuvoice.timeline;

import android.os.Bundle;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

/**
 * Subclass of MediaViewerActivity that reads the attachment from the launch intent and binds the
 * views before the media is shown.
 */
public final class MediaViewerActivity_ extends MediaViewerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without this extra, attachmentFileInfo stays null and showMedia finishes the activity.
        if (extras != null && extras.containsKey("attachmentFileInfo")) {
            this.attachmentFileInfo = (AttachmentFileInfo) extras.getSerializable("attachmentFileInfo");
        }
        // The views must be bound before showMedia, which uses them at once.
        setContentView(R.layout.ac_media_viewer);
        this.imageView = findViewById(R.id.iv_media_image);
        this.videoView = findViewById(R.id.vv_media_video);
        showMedia();
    }
}
