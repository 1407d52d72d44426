/*
 * Binds a photo edit menu of four rows (take, choose, remove and view) to an EditOptionsListener
 * and an expanded flag. Each row gets a ClickListener carrying an id from 1 to 4. A click comes
 * back through onClick, which routes the id to the matching listener method. The listener is read
 * at click time, so one set later still receives clicks. Bit 4 attaches the click listeners on a
 * full rebind, and bit 1 or 4 recomputes row visibility from expanded.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import app.profile.EditOptionsListener;
import com.blackberry.secusuite.sse.R;

public final class PhotoEditBinding extends ExpandableBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout choosePhotoLayout;
    public final ClickListener mCallback10;
    public final ClickListener mCallback11;
    public final ClickListener mCallback9;
    public final ClickListener mCallback12;
    public final LinearLayout removePhotoLayout;
    public final LinearLayout takePhotoLayout;
    public final LinearLayout viewPhotoLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the edit photo container is found by id, in slot 5. The four rows come from binding
        // tags in slots 1 to 4.
        sparseIntArray.put(R.id.ll_edit_photo, 5);
    }

    public PhotoEditBinding(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private PhotoEditBinding(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root);
        LinearLayout editPhotoLayout = (LinearLayout) bindings[5];
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[1];
        this.takePhotoLayout = linearLayout2;
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[2];
        this.choosePhotoLayout = linearLayout3;
        linearLayout3.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) bindings[3];
        this.removePhotoLayout = linearLayout4;
        linearLayout4.setTag(null);
        LinearLayout linearLayout5 = (LinearLayout) bindings[4];
        this.viewPhotoLayout = linearLayout5;
        linearLayout5.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onClick maps ids 1 to 4 to take, choose, remove and view. mCallback9 carries id 1, so
        // each field number is 8 above its id.
        this.mCallback10 = new ClickListener(this, 2);
        this.mCallback11 = new ClickListener(this, 3);
        this.mCallback9 = new ClickListener(this, 1);
        this.mCallback12 = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 both attaches the click listeners and recomputes visibility.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setListener(EditOptionsListener listener2) {
        this.listener = listener2;
        synchronized (this) {
            // Bit 2 requests a pass, but no view update depends on it, because onClick reads the
            // listener field directly.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setExpanded(Boolean expanded2) {
        this.expanded = expanded2;
        synchronized (this) {
            // Bit 1 recomputes only the row visibilities.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        int takePhotoVisibility = 0;
        int viewPhotoVisibility;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean expanded2 = this.expanded;
        if ((dirtyFlags2 & 5) != 0) {
            // Boolean.TRUE.equals treats null as false, so an unset flag behaves as collapsed.
            boolean expandedJavaLangBooleanTrue = Boolean.TRUE.equals(expanded2);
            if ((dirtyFlags2 & 5) != 0) {
                if (expandedJavaLangBooleanTrue) {
                    dirtyFlags2 |= 0x10L | 64L;
                } else {
                    dirtyFlags2 |= 8L | 32L;
                }
            }
            // Whatever expanded is, the take row gets GONE (8). The view row follows the flag:
            // true gives 0 and false or null gives 8. The choose and remove rows are not changed
            // here.
            if (!expandedJavaLangBooleanTrue) {
                takePhotoVisibility = 8;
            }
            viewPhotoVisibility = takePhotoVisibility;
            takePhotoVisibility = 8;
        } else {
            viewPhotoVisibility = 0;
        }
        if ((dirtyFlags2 & 4) != 0) {
            // The listeners never change, so they are attached only on a full rebind.
            this.takePhotoLayout.setOnClickListener(this.mCallback9);
            this.choosePhotoLayout.setOnClickListener(this.mCallback10);
            this.removePhotoLayout.setOnClickListener(this.mCallback11);
            this.viewPhotoLayout.setOnClickListener(this.mCallback12);
        }
        if ((dirtyFlags2 & 5) != 0) {
            this.takePhotoLayout.setVisibility(takePhotoVisibility);
            this.viewPhotoLayout.setVisibility(viewPhotoVisibility);
        }
    }

    @Override
    public final void onClick(int id) {
        // Each branch reads the listener once and calls it only when it is non-null, so a click
        // with no listener does nothing. Ids outside 1 to 4 are ignored.
        boolean listenerJavaLangObjectNull = false;
        if (id == 1) {
            EditOptionsListener listener2 = this.listener;
            if (listener2 != null) {
                listenerJavaLangObjectNull = true;
            }
            if (listenerJavaLangObjectNull) {
                listener2.onTakePhoto();
            }
        } else if (id == 2) {
            EditOptionsListener listener3 = this.listener;
            if (listener3 != null) {
                listenerJavaLangObjectNull = true;
            }
            if (listenerJavaLangObjectNull) {
                listener3.onChooseFromGallery();
            }
        } else if (id == 3) {
            EditOptionsListener listener4 = this.listener;
            if (listener4 != null) {
                listenerJavaLangObjectNull = true;
            }
            if (listenerJavaLangObjectNull) {
                listener4.onRemovePhoto();
            }
        } else if (id == 4) {
            EditOptionsListener listener5 = this.listener;
            if (listener5 != null) {
                listenerJavaLangObjectNull = true;
            }
            if (listenerJavaLangObjectNull) {
                listener5.onViewPhoto();
            }
        }
    }
}
