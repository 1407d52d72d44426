/*
 * Abstract binding for message rows. It holds the avatar child, the name and time views, and the
 * message and highlighted variables that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reactions.ReactionEntry;

public abstract class MessageItemBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ObservableBinding avatar;

  public final TextView nameText;

  public final TextView timeText;

  public ReactionEntry mMessage;

  public boolean mHighlighted;

  public MessageItemBaseBinding(Object _bindingComponent, View _root,
      ObservableBinding avatar, TextView nameText, TextView timeText) {
    // Declares one observed local field, which the shown subclass handles as local field 0, the
    // avatar.
    super(_bindingComponent, _root, 1);
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  public abstract void setHighlighted(boolean Highlighted);

  public abstract void setMessage(ReactionEntry Message);
}
