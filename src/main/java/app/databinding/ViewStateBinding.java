/*
 * Abstract binding base holding an object, a text and a boolean value, each set through an
 * abstract setter, with zero observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewStateBinding extends ViewDataBinding {
   public Object valueObject;
   public String valueText;
   public Boolean valueFlag;

   public ViewStateBinding(View view, Object component) {
      super(component, view, 0);
   }

   public abstract void setValueFlag(Boolean valueFlag);

   public abstract void setValueObject(Object valueObject);

   public abstract void setValueText(String valueText);
}
