/*
 * Abstract binding for a framed icon and text pair: a FrameLayout container holding an ImageView
 * and a TextView, plus the mImage and mText values that subclasses receive through setImage and
 * setText. It passes zero observed local fields up, so neither value is watched for changes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextWithIconBinding extends ViewDataBinding {
  public TextWithIconBinding(Object _bindingComponent, View _root, final FrameLayout container, final ImageView imageView, final TextView textView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.imageView = imageView;
    this.textView = textView;
  }
  public abstract void setImage(Drawable image);
  public abstract void setText(String text);
  public static final int ZERO_VALUE = 0;
  public Drawable mImage;
  public String mText;
  public final FrameLayout container;
  public final ImageView imageView;
  public final TextView textView;
}
