/*
 * Abstract binding for a toolbar layout with title and subtitle views. It holds a lifecycle
 * listener and a details view model as variables, and subclasses set the activity and the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.DetailsViewModel;
import app.viewmodel.LifecycleCallbacks;

import com.melrarix.secuvoice.activity.SecureActionBarActivity;
import com.melrarix.secuvoice.activity.toolbar.MelrarixToolbar;

public abstract class ToolbarBinding2 extends ViewDataBinding {
  public final MelrarixToolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public LifecycleCallbacks listener;

  public DetailsViewModel model;

  public ToolbarBinding2(Object _bindingComponent, View _root,
      MelrarixToolbar toolbar, TextView titleText, TextView subtitleText) {
    // Reserves fourteen observed local fields for subclasses to track.
    super(_bindingComponent, _root, 14);
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Subclasses take the hosting activity through this setter and decide how it is bound.
   */
  public abstract void setActivity(SecureActionBarActivity Activity);

  public abstract void setModel(DetailsViewModel Model);
}
