/*
 * Binds four booleans and a timestamp held by ImageTextBaseBinding to a message row. They drive
 * the visibility of three text views, the left container's start margin and a formatted time used
 * as title text. Each setter stores its value, sets one dirty bit, notifies a binding property id
 * and schedules a rebind, while invalidateAll sets bit 32. executeBindings clears the bits under
 * the lock and applies only the view updates whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.BitmapUtils;

public final class MessageContentBinding extends ImageTextBaseBinding {

    /**
     * Slots 4 to 8 hold views that have ids but no expressions; there are no includes, so
     * mapBindings receives null for them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 for the firstFlag field, 2 secondFlag, 4 thirdFlag, 8 the fourthFlag field, 16 the
     * timestamp, 32 invalidateAll. 256 to 8192 are set only inside executeBindings.
     */
    public long mDirtyFlags_1;

    public MessageContentBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MessageContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[8], (LinearLayout) bindings[0], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // The -1 is replaced by invalidateAll, which sets bit 32 alone.
        this.mDirtyFlags_1 = -1;
        this.leftContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.divider_2, 5);
        sViewsWithIds.put(R.id.divider_3, 6);
        sViewsWithIds.put(R.id.ll_message_content, 7);
        sViewsWithIds.put(R.id.divider_4, 8);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags_1 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings, so all five view updates run.
            this.mDirtyFlags_1 = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int classExtension) {
        // No observable fields are registered, so only the setters mark this binding dirty.
        return false;
    }

    @Override
    public final void setDirtyFlags(long timestamp) {
        // The inherited dirtyFlags field holds the timestamp that executeBindings formats, not
        // dirty bits.
        this.dirtyFlags = timestamp;
        synchronized (this) {
            this.mDirtyFlags_1 |= 16;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setFirstFlag(boolean firstFlag) {
        this.fourthFlag = firstFlag;
        synchronized (this) {
            this.mDirtyFlags_1 |= 8;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
        synchronized (this) {
            this.mDirtyFlags_1 |= 2;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
        synchronized (this) {
            this.mDirtyFlags_1 |= 4;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void setFourthFlag(boolean fourthFlag) {
        this.firstFlag = fourthFlag;
        synchronized (this) {
            this.mDirtyFlags_1 |= 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String str;
        String str2;
        int i;
        int i2;
        int i3;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags_1;
            this.mDirtyFlags_1 = 0;
        }
        boolean z = this.firstFlag;
        boolean z2 = this.secondFlag;
        boolean z3 = this.thirdFlag;
        boolean z4 = this.fourthFlag;
        long j = this.dirtyFlags;
        // 0 is View.VISIBLE and 8 is View.GONE; mask 33 = 32 + 1 covers the firstFlag field, which
        // sets the subtitle visibility.
        int i4 = (dirtyFlags & 33) != 0 ? z ? 0 : 8 : 0;
        if ((dirtyFlags & 34) != 0) {
            i2 = z2 ? 0 : 8;
        } else {
            i2 = 0;
        }
        if ((dirtyFlags & 52) != 0) {
            // Bit 512 marks that the title text has to be formatted.
            if ((dirtyFlags & 52) != 0) {
                dirtyFlags |= z3 ? 512 : 256;
            }
            if ((dirtyFlags & 36) != 0) {
                dirtyFlags |= z3 ? 8192 : 4096;
            }
            // The title is hidden only when the thirdFlag field is false; in that case it also
            // gets null text.
            if ((dirtyFlags & 36) == 0 || z3) {
                i3 = 0;
            } else {
                i3 = 8;
            }
        } else {
            i3 = 0;
        }
        if ((dirtyFlags & 40) != 0) {
            if ((dirtyFlags & 40) != 0) {
                dirtyFlags |= z4 ? 2048 : 1024;
            }
            // The start margin comes from the margin_10dp or margin_0dp dimension, truncated to
            // whole pixels by the int cast.
            i = (int) (z4 ? this.leftContainer.getResources().getDimension(R.dimen.margin_10dp) : this.leftContainer.getResources().getDimension(R.dimen.margin_0dp));
        } else {
            i = 0;
        }
        if ((dirtyFlags & 512) != 0) {
            // Example: after invalidateAll with thirdFlag true, bit 512 was set above, so the
            // timestamp is formatted here with false as the last argument and becomes the title.
            str = BitmapUtils.formatTime(getRoot().getContext(), j, false);
        } else {
            str = null;
        }
        // The formatted time is used only when the title bits are dirty and thirdFlag is true;
        // otherwise the title text is set to null.
        if (!((dirtyFlags & 52) == 0 || !z3)) {
            str2 = str;
        } else {
            str2 = null;
        }
        if ((dirtyFlags & 40) != 0) {
            BindingAdapters.setMarginStart(this.leftContainer, i);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
        }
        if ((dirtyFlags & 36) != 0) {
            this.titleText.setVisibility(i3);
        }
        if ((dirtyFlags & 33) != 0) {
            this.subtitleText.setVisibility(i4);
        }
        if ((dirtyFlags & 34) != 0) {
            this.footerText.setVisibility(i2);
        }
    }
}
