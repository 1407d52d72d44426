/*
 * Shows an avatar as two stacked images: the primary image's background follows a selected flag,
 * and the two images load from two model objects. Each setter stores a value, ORs one bit into
 * dirtyFlags and requests a rebind. executeBindings then copies and clears the flags under the
 * lock and touches only the views whose bits are set. Bit 8 comes from invalidateAll and is part
 * of every mask, so a full invalidation refreshes all three groups.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class ContactAvatarBinding extends ImageSelectBaseBinding {
    /**
     * Only the card view gets a slot by id. Slot 0 is the root FrameLayout, and slots 1 and 2 are
     * the two images the constructor clears tags on.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.co_iv_avatar, 3);
    }

    public ContactAvatarBinding(final View rootView, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, ContactAvatarBinding.viewIdMap));
    }

    // The views are mapped once and then handed to the superclass.
    private ContactAvatarBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
        // Slots 1 and 2 become the primary and secondary images held by the superclass.
        super(bindingComponent, rootView, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        final CardView coIvAvatar = (CardView) bindings[3];
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during the pass marks its
            // bit for the next pass, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean selected = super.selected;
        final Object textModel = super.textModel;
        final Object imageModel = super.imageModel;
        // Mask 0x9 is the selected bit 1 plus the full-invalidate bit 8.
        final long n = dirtyFlags & 0x9L;
        int visibility = 0;
        int backgroundColor;
        if (n != 0L) {
            if (n != 0L) {
                dirtyFlags |= selected ? 128L : 64L;
            }
            // A selected avatar gets a transparent background; otherwise it gets the default
            // avatar colour. For example, after setSelected(false) the flags are 1, and 1 & 0x9 is
            // non-zero, so the default colour resource is resolved against the primary image's
            // context.
            if (selected) {
                backgroundColor = android.R.color.transparent;
            }
            else {
                backgroundColor = R.color.default_avatar_background;
            }
            backgroundColor = ViewDataBinding.getColorFromResource(this.primaryImage, backgroundColor);
        }
        else {
            backgroundColor = 0;
        }
        // Mask 0xC pairs bit 4 with bit 8. A null imageModel leaves visibility at 4
        // (View.INVISIBLE), so the secondary image keeps its space but is not drawn.
        final long n2 = dirtyFlags & 0xCL;
        if (n2 != 0L) {
            final boolean b = imageModel != null;
            if (n2 != 0L) {
                dirtyFlags |= b ? 32L : 16L;
            }
            if (!b) {
                visibility = 4;
            }
        }
        if ((9L & dirtyFlags) != 0x0L) {
            this.primaryImage.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((0xAL & dirtyFlags) != 0x0L) {
            // Bit 2 or bit 8 reloads the primary image from textModel.
            BindingAdapters.loadImage(this.primaryImage, textModel);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.secondaryImage.setVisibility(visibility);
            // Visibility and image loading share one mask, so they always update together.
            BindingAdapters.loadImage(this.secondaryImage, imageModel);
        }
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
            // Bit 8 alone is enough, because every mask in executeBindings includes it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so no change event can mark this binding dirty.
        return false;
    }

    @Override
    public final void setImageModel(final Object textModel) {
        super.textModel = textModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void setTextModel(final Object imageModel) {
        super.imageModel = imageModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    /**
     * Bit 1 only hits mask 0x9, so the next pass repaints the background and leaves both images
     * alone.
     */
    @Override
    public final void setSelected(final boolean selected) {
        super.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }
}
