/*
 * Abstract binding for a subtitle row: a LinearLayout container and a TextView, plus the ChatItem
 * that setModel stores. SubtitleBinding implements it by showing the model's text in the subtitle
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.ChatItem;

public abstract class ContactSubtextBinding extends ViewDataBinding {
  public ContactSubtextBinding(Object _bindingComponent, View _root, final LinearLayout container, final TextView subtitle) {
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.subtitle = subtitle;
  }
  public abstract void setModel(ChatItem model);
  public static final int ZERO_VALUE = 0;
  public ChatItem model;
  public final LinearLayout container;
  public final TextView subtitle;
}
