/*
 * Lets a keyboard commit media into this text field while media support is on. When a connection
 * is created, onCreateInputConnection advertises four broad MIME families and wraps the
 * connection, so each commit first gets its read grant and is then handed to the listener as a
 * content URI. The enabled flag is read only when a connection is created, while the listener is
 * read at each commit.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

/**
 * Message input that accepts images and other media committed by the keyboard (rich content),
 * while media support is enabled, and hands each one to its listener.
 */
public class MediaAwareEditText extends AppCompatEditText {
    public boolean mediaSupportEnabled;
    public ContentListener contentListener;

    public MediaAwareEditText(Context context) {
        super(context);
    }

    public MediaAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMediaSupportEnabled(boolean enabled) {
        mediaSupportEnabled = enabled;
    }

    public final void setKeyBoardInputCallbackListener(ContentListener listener) {
        contentListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // Without a connection, or with support off, the plain connection is returned and no
        // content MIME types are advertised.
        if (inputConnection == null || !mediaSupportEnabled) {
            return inputConnection;
        }
        // Each wildcard accepts any subtype, so image/png and video/mp4 both match.
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/*", "video/*", "audio/*", "application/*"});
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, (inputContentInfo, flags, opts) -> {
            // From API 25 the keyboard can pass a temporary read grant; requestPermission must
            // succeed before the URI can be read, and any failure rejects the commit by returning
            // false.
            if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    return false;
                }
            }
            // With no listener the commit is reported as not accepted, even if the read grant was
            // already requested above.
            if (contentListener == null) {
                return false;
            }
            contentListener.onCommitContent(inputContentInfo.getContentUri());
            // True tells the keyboard the content was consumed.
            return true;
        });
    }

    /**
     * Receives the content URI of media the keyboard committed.
     */
    public interface ContentListener {
        void onCommitContent(Uri uri);
    }
}
