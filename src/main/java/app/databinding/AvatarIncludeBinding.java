/*
 * Abstract base for layouts that include an avatar sub-binding; the super call reserves one
 * observable local field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarIncludeBinding extends ViewDataBinding {
  public AvatarIncludeBinding(Object _bindingComponent, View _root, ObservableBinding avatar) {
    super(_bindingComponent, _root, 1);
    this.avatar = avatar;
  }
  public final ObservableBinding avatar;
}
