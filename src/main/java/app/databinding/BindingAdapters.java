/*
 * Static binding adapters for the generated bindings. loadImage picks how to fill an ImageView
 * from the runtime type of the bound value, and the other methods set visibility, gravity, top
 * margin or start margin through the view's layout params. Glide requests start from the
 * application context, so they follow the application's lifecycle rather than a screen's.
 * ContactNumberBinding and InCallButtonBinding route their images through loadImage.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrarix.secuvoice.customui.glide.AttachmentFileInfoLoader;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;

import app.contacts2.SecureNumberEntry2;
import app.ui.FileUtils;
import app.util.BitmapUtils;

import java.io.File;

public final class BindingAdapters {
    public static final int ZERO_VALUE = 0;

    /**
     * Branches are tested in order, so GifDrawable must come before the general Drawable case or
     * GIFs would never be started. A value of any type not listed falls through and leaves the
     * view unchanged.
     */
    public static void loadImage(ImageView imageView, Object value) {
        Context applicationContext = imageView.getContext().getApplicationContext();
        // Null clears both the URI and the drawable, so the view shows nothing left over from an
        // earlier binding.
        if (value == null) {
            imageView.setImageURI(null);
            imageView.setImageDrawable(null);
        } else if (value instanceof Integer) {
            imageView.setImageResource(((Integer) value).intValue());
        } else if (value instanceof Uri) {
            // The URI is cleared before Glide loads, so the view does not keep an earlier URI
            // image while the request runs.
            imageView.setImageURI(null);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(applicationContext)
                    .load((Uri) value).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).skipMemoryCache(false)).into(imageView);
        } else if (value instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            // The drawable is cleared and then set, so the view picks it up even if the same GIF
            // instance is bound again. start() is called so the GIF plays once shown.
            imageView.setImageDrawable(null);
            com.bumptech.glide.load.resource.gif.GifDrawable drawable = (com.bumptech.glide.load.resource.gif.GifDrawable) value;
            imageView.setImageDrawable(drawable);
            drawable.start();
        } else if (value instanceof Drawable) {
            imageView.setImageDrawable(null);
            imageView.setImageDrawable((Drawable) value);
        } else if (value instanceof SecureNumberEntry2) {
            // Contact photos load with the entry itself as the Glide model and a
            // ContactPhotoTarget listener. Any exception while building the request clears the
            // image instead of propagating.
            try {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(applicationContext)
                        .load(value).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).skipMemoryCache(false)).listener(new ContactPhotoTarget(value)).into(imageView);
            } catch (Exception ignored) {
                imageView.setImageDrawable(null);
            }
        } else if (value instanceof AttachmentFileInfo) {
            // Attachments use a full request paired with a thumbnail request that has IMMEDIATE
            // priority and thumbnailOption set. The AttachmentThumbnailTarget listener is attached
            // to the full request, not the thumbnail, so it sees the full-size drawable.
            AttachmentFileInfo file = (AttachmentFileInfo) value;
            // The file URI is built only to look up the MIME type below.
            Uri sourceUri = Uri.fromFile(new File(file.getSourcePath()));
            try {
                // override(int) bounds the full image to a square whose sides are
                // BitmapUtils.dpToPx(context, 220) pixels. The thumbnail request's
                // override(Integer.MIN_VALUE) equals Glide's SIZE_ORIGINAL, so the thumbnail keeps
                // its decoded size.
                com.bumptech.glide.RequestBuilder<Drawable> builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(applicationContext)
                        .load(file).override(BitmapUtils.dpToPx(applicationContext, 220));
                com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> transitionOptions = new com.bumptech.glide.request.RequestOptions();
                // ALLOW_HARDWARE_CONFIG lets the Downsampler decode into hardware bitmaps where
                // the platform supports them; the disk and memory caches both stay enabled.
                com.bumptech.glide.request.BaseRequestOptions request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) builder.apply(transitionOptions
                        .set(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG, true))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .skipMemoryCache(false);
                // When no MIME type is found (null or empty), the option defaults to true. For
                // example, "image/png" gives true.
                String mimeType = FileUtils.getMimeType(applicationContext, sourceUri);
                // the option is turned off for GIF attachments
                ((com.bumptech.glide.RequestBuilder) request.set(
                        AttachmentFileInfoLoader.skipFullLoadOption,
                        !TextUtils.isEmpty(mimeType) ? !mimeType.startsWith("image/gif") : true
                )).thumbnail(
                        (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder)
                                com.bumptech.glide.Glide.with(applicationContext).load(file).priority(com.bumptech.glide.Priority.IMMEDIATE)).override(Integer.MIN_VALUE)
                        ).set(AttachmentFileInfoLoader.thumbnailOption, true)
                        ).apply(new com.bumptech.glide.request.RequestOptions().set(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG, true)
                        ).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .skipMemoryCache(false))
                        .listener(new AttachmentThumbnailTarget(applicationContext, file))
                        .into(imageView);
            } catch (Exception e2) {
                // Any exception while building or starting the attachment request leaves the view
                // empty.
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Only Boolean.TRUE shows the view. Null and FALSE both give GONE, which frees the layout
     * space instead of reserving it.
     */
    public static void setVisibleIf(View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
    }

    /**
     * Params that are not LinearLayout.LayoutParams are left untouched. Calling setLayoutParams
     * again makes the new gravity take effect in the next layout.
     */
    public static void setAlignmentEnd(LinearLayout view, boolean alignEnd) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.gravity = alignEnd ? Gravity.END : Gravity.START;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The float offset is truncated toward zero when stored as the top margin, so 12.9 becomes 12
     * px.
     */
    public static void setTopOffset(View view, float offset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views in a layout with margins can be offset; others are left where they are.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) offset;
            view.setLayoutParams(params);
        }
    }

    /**
     * setMarginStart follows layout direction, so in a right-to-left layout the margin lands on
     * the right. Views without margin params are skipped.
     */
    public static void setMarginStart(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(margin);
            view.setLayoutParams(params);
        }
    }
}
