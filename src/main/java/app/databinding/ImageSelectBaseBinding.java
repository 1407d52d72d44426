/*
 * Abstract binding base for a layout with a primary and a secondary ImageView. It reserves no
 * observable slots and declares three variables, an image model, a text model and a selection
 * flag, whose setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageSelectBaseBinding extends ViewDataBinding {

    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public ImageSelectBaseBinding(Object bindingComponent, View view, ImageView primaryImage, ImageView secondaryImage) {
        super(bindingComponent, view, 0);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    public static final int BINDING_INDEX;

    static {
        BINDING_INDEX = 0;
    }

    public Object imageModel;

    public Object textModel;
    public boolean selected;

    public abstract void setImageModel(Object imageModel);
    public abstract void setTextModel(Object textModel);
    public abstract void setSelected(boolean selected);

}
