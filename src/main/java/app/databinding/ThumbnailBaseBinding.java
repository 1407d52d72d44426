/*
 * Holds the views of a message thumbnail (a card with a frame, image, overlay, progress bar, label
 * and caption), plus the MessageEntryItem that subclasses bind through setData.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.timeline.MessageEntryItem;

public abstract class ThumbnailBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CardView card;
    public final FrameLayout frame;
    public final AppCompatImageView image;
    public final FrameLayout overlay;
    public final ProgressBar progress;
    public final TextView label;
    public final TextView caption;

    public MessageEntryItem mData;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThumbnailBaseBinding(Object _bindingComponent, View _root
            , CardView card
 , FrameLayout frame
 , AppCompatImageView image
 , FrameLayout overlay
 , ProgressBar progress
 , TextView label
 , TextView caption
    ) {
        // Reserves two observed local field slots in the ViewDataBinding base for the subclass.
        super(_bindingComponent, _root, 2);
        this.card = card;
        this.frame = frame;
        this.image = image;
        this.overlay = overlay;
        this.progress = progress;
        this.label = label;
        this.caption = caption;
    }
    public abstract void setData(MessageEntryItem data);
}
