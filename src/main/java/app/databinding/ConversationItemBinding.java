/*
 * Abstract binding base for a conversation row, holding its avatar binding, avatar image, name,
 * preview, time, status and divider views. It also holds the bound item and boolean flag, which
 * subclasses receive through setItem and setShowDivider. The base class is given a count of two
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.TimelineItem;

public abstract class ConversationItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public TimelineItem item;
   public boolean hasError;
   public final ObservableBinding avatarBinding;
   public final ImageView avatarImage2;
   public final TextView nameText;
   public final TextView previewText;
   public final TextView timeText;
   public final TextView statusText2;
   public final View divider;

   static {
      DEFAULT_VALUE = 0;
   }

   public ConversationItemBinding(Object component, View view, ObservableBinding avatarBinding, ImageView avatarImage2, TextView nameText, TextView previewText, TextView timeText, TextView statusText2, View divider) {
      super(component, view, 2);
      this.avatarBinding = avatarBinding;
      this.avatarImage2 = avatarImage2;
      this.nameText = nameText;
      this.previewText = previewText;
      this.timeText = timeText;
      this.statusText2 = statusText2;
      this.divider = divider;
   }

   public abstract void setShowDivider(boolean hasError);

   public abstract void setItem(TimelineItem item);
}
