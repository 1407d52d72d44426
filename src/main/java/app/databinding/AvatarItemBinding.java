/*
 * Binds an ActivityResult item and an active flag into the avatar row. The setters set dirty bits
 * and request a rebind, and executeBindings reads those bits to refresh only the views they
 * affect. Bit 0x1 marks the item, 0x2 the active flag and 0x4 a full invalidation. The setters and
 * invalidateAll update these bits under the binding's own monitor.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.blackberry.secusuite.sse.R;

import app.timeline.ActivityResult;

public final class AvatarItemBinding extends AvatarBaseBinding {

    public long dirtyFlags;

    public AvatarItemBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * Expects four mapped views in this order: the root LinearLayout, the icon, the title and the
     * divider. Their binding tags are cleared once mapped, and the root is tagged with this
     * binding under R.id.dataBinding.
     */
    private AvatarItemBinding(final View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] os) {
        super(bindingComponent, root, (ImageView) os[1], (TextView) os[2], (View) os[3]);
        this.dirtyFlags = (long) -1;
        this.icon.setTag((Object) null);
        ((LinearLayout) os[0]).setTag((Object) null);
        this.title.setTag((Object) null);
        this.divider.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeItem((ActivityResult) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeItem(final ActivityResult item, final int fieldId) {
        // Field id 0 means every property of the item changed. Other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter running during binding
            // leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActivityResult item = this.mItem;
        boolean active = this.mActive;
        Drawable drawable;
        String string;

        // Runs for an item change (0x1) or a full change (0x4). resultCode is resolved as a
        // drawable resource and requestCode as a string resource, and a null item clears both
        // views.
        if ((dirtyFlags & 0x5L) != 0L && item != null) {
            // read item.resultCode as drawable and item.requestCode as string
            drawable = getRoot().getContext().getDrawable(item.resultCode);
            string = getRoot().getContext().getString(item.requestCode);
        } else {
            drawable = null;
            string = null;
        }

        // read (active) ? View.VISIBLE : View.INVISIBLE
        int dividerVisibility = 0;
        // Example: setActive(false) sets 0x2. Since 0x2 & 0x6 is nonzero, the divider becomes
        // INVISIBLE, while the icon and title stay as they were because 0x2 & 0x5 is zero.
        if ((dirtyFlags & 0x6L) != 0L) {
            if ((dirtyFlags & 0x6L) != 0L) {
                if (active) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!active) {
                dividerVisibility = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 0x5L) != 0L) {
            BindingAdapters.loadImage(this.icon, drawable);
            TextViewBindingAdapter.setText(this.title, string);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public final void setActive(final boolean active) {
        this.mActive = active;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setItem(final ActivityResult item) {
        // Registering the item at local field 0 routes its change events to case 0 of
        // onFieldChange.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }
}
