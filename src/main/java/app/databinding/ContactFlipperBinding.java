/*
 * Declares the binding for a layout with a loading view and a ViewFlipper. It holds a
 * ContactViewModel item, empty and loading flags and a title, and leaves the four setters for a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import app.contacts2.ContactViewModel;

public abstract class ContactFlipperBinding extends ViewDataBinding {
    public final View loadingView;
    public final ViewFlipper flipper;
    public ContactViewModel item;
    public boolean empty;
    public boolean loading;
    public String title;
    public static final int sLayoutRevision;

    public ContactFlipperBinding(final Object o, final View view, final View loadingView, final ViewFlipper flipper) {
        // Reserves one observed-field slot in the base class for change tracking.
        super(o, view, 1);
        this.loadingView = loadingView;
        this.flipper = flipper;
    }

    public abstract void setEmpty(final boolean p0);

    public abstract void setLoading(final boolean p0);

    public abstract void setItem(final ContactViewModel p0);

    public abstract void setTitle(final String p0);

    static {
        sLayoutRevision = 0;
    }

}
