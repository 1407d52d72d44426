/*
 * Abstract binding base for the action chooser layout; it tells its parent that no local fields
 * are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionChooserBaseBinding extends ViewDataBinding {
  public ActionChooserBaseBinding(Object _bindingComponent, View _root) {
    // numBindings
    super(_bindingComponent, _root, 0);
  }
}
