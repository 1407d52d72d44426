/*
 * Abstract binding for a reaction layout: a container with a primary and a secondary label, plus
 * the two text variables a subclass applies to them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReactionBaseBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public String mPrimaryText;

  public String mSecondaryText;

  public ReactionBaseBinding(Object _bindingComponent, View _root,
      LinearLayout container, TextView primaryLabel, TextView secondaryLabel) {
    // No observed local fields; changes arrive only through the two setters.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  public abstract void setPrimaryText(String PrimaryText);

  public abstract void setSecondaryText(String SecondaryText);
}
