/*
 * Glide listener attached to contact photo requests by BindingAdapters.loadImage. It keeps the
 * bound model in source and returns false on both success and failure, so Glide handles display
 * and errors as usual.
 */
package app.databinding;

import android.graphics.drawable.Drawable;

import app.contacts2.SecureNumberEntry2;

import java.util.Objects;

public final class ContactPhotoTarget implements com.bumptech.glide.request.RequestListener<Drawable> {
  @Override
  public final boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
      com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    Objects.toString(dataSource);
    // The cast requires source to be a SecureNumberEntry2, which is what loadImage passes; any
    // other type throws ClassCastException.
    String number = ((SecureNumberEntry2) source).msisdn;
    return false;
  }
  @Override
  public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
      com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
    return false;
  }
  public ContactPhotoTarget(Object source) {
    this.source = source;
  }

  public final Object source;
}
