/*
 * Abstract binding that carries one data object, fixed at construction and exposed as a final
 * field, next to the count of observed fields passed to its parent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataHolderBinding extends ViewDataBinding {
  public final Object data;

  public DataHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Object data) {
    super(_bindingComponent, _root, _localFieldCount);
    this.data = data;
  }
}
