/*
 * Abstract binding base for the timeline container layout. It stores four ImageViews, two
 * LinearLayouts and three TextViews, and declares one long and four boolean variables whose
 * setters a concrete subclass implements. inflate is the entry point: DataBindingUtil inflates
 * that layout and returns the concrete binding registered for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView imageBottom;

    public final ImageView imageEnd;

    public final ImageView imageStart;

    public final ImageView imageTop;

    public final LinearLayout leftContainer;

    public final LinearLayout rowContainer;

    public final TextView subtitleText;

    public final TextView footerText;

    public final TextView titleText;

    /**
     * The container passed as rightContainer is stored in rowContainer. No observable slots are
     * reserved, so variable changes reach the views only through the setters.
     */
    public ImageTextBaseBinding(Object bindingComponent, View view, ImageView imageTop, ImageView imageBottom, ImageView imageStart, ImageView imageEnd, LinearLayout leftContainer, LinearLayout rightContainer, TextView titleText, TextView subtitleText, TextView footerText) {
        super(bindingComponent, view, 0);
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.leftContainer = leftContainer;
        this.rowContainer = rightContainer;
        this.titleText= titleText;
        this.subtitleText= subtitleText;
        this.footerText= footerText;
    }

    public static final int BINDING_INDEX;

    static {
        BINDING_INDEX = 0;
    }

    public long dirtyFlags;

    public boolean firstFlag;

    public boolean secondFlag;

    public boolean thirdFlag;

    public boolean fourthFlag;

    public abstract void setDirtyFlags(long dirtyFlags);

    public abstract void setFirstFlag(boolean dirtyFlags);
    public abstract void setSecondFlag(boolean dirtyFlags);
    public abstract void setThirdFlag(boolean dirtyFlags);
    public abstract void setFourthFlag(boolean dirtyFlags);

    /**
     * With attachToRoot false, the view gets root's layout parameters but is not added to it, so
     * the caller must add getRoot() itself. root may be null when there is no parent.
     */
    public static ImageTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.li_timeline_container, root, attachToRoot);
    }
}
