package app.databinding;

import android.graphics.drawable.Drawable;

import app.contacts2.SecureNumberEntry2;

import java.util.Objects;

/**
 * Image target for contact photos that reads the source's number and does nothing else with the
 * result.
 */
public final class ContactPhotoTarget implements com.bumptech.glide.request.RequestListener<Drawable> {
  @Override
  public final void a(Object resource, com.bumptech.glide.load.DataSource dataSource) {
    Drawable drawable = (Drawable) resource;
    Objects.toString(dataSource);
    // The source must be a SecureNumberEntry2, or this cast throws.
    String number = ((SecureNumberEntry2) source).number;
  }
  @Override
  public final void b() {
  }
  public ContactPhotoTarget(Object source) {
    this.source = source;
  }

  public final Object source;
}
