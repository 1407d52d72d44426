/*
 * Binds a layout whose only data-bound content is an included avatar layout, and forwards every
 * rebind, invalidation and pending check to that nested binding. The static include table tells
 * mapBindings where the include sits. The constructor attaches the nested binding as a child.
 * dirtyFlags only records whether a pass is owed, because this binding writes no views of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class AvatarFrameBinding extends AvatarBaseBinding2
{
    /**
     * Three slots: slot 1 is the LinearLayout holding the include, and slot 2 receives the binding
     * inflated from the fl_avatar layout.
     */
    public static final ViewDataBinding.IncludedLayouts viewIdMap;
    /**
     * Starts at -1 so every bit is set, until invalidateAll narrows it to 2; onFieldChange adds
     * bit 1.
     */
    public long dirtyFlags;

    static {
        (viewIdMap = new ViewDataBinding.IncludedLayouts(3)).setIncludes(1, new String[] { "fl_avatar" }, new int[] { 2 }, new int[] { R.layout.fl_avatar });
    }

    public AvatarFrameBinding(final View rootView, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, AvatarFrameBinding.viewIdMap, null));
    }

    // The views are mapped once and then handed to the superclass.
    private AvatarFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootView, final Object[] m) {
        // Slot 2 of the mapped array holds the included binding, so this cast depends on the
        // include table above.
        super(bindingComponent, rootView, (ObservableBinding) m[2]);
        this.dirtyFlags = -1L;
        final ViewDataBinding l = this.avatarBinding;
        if (l != null) {
            // Registers the nested binding as a child so it follows this binding's lifecycle owner
            // and rebinds with it.
            setContainedBinding(l);
        }
        ((LinearLayout) m[0]).setTag(null);
        ((LinearLayout) m[1]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Sets the flags to 2, invalidates the nested binding too, and requests the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // There is nothing local to write, so the whole pass is clearing the flag and running the
        // nested binding.
        executeBindingsOn(avatarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the nested avatar binding also counts as pending here.
        if (this.avatarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.avatarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        if (n != 0) {
            // Only local field 0, the nested avatar binding, is observed.
            return false;
        }
        final ObservableBinding avatar = (ObservableBinding) o;
        // A change with property id 0 sets bit 1 and returns true. Any other id leaves the flags
        // alone and returns false.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
