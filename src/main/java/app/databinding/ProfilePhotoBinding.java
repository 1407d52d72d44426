/*
 * Binds a circular-mask avatar editor to a ProfileImageViewModel and a BaseProfileEditFragment.
 * The model's dragX, dragY, imageUri and scaleEvent LiveData use observable slots 0 to 3 and flags
 * 0x1 to 0x8. setProfile sets 0x10, setStatus sets 0x20 and invalidateAll sets 0x40.
 * executeBindings reads only the LiveData whose bits are dirty, or all of them when the status
 * changes or on a full rebind. It scales, then translates the avatar's image matrix, and loads the
 * image when the Uri changes. Back and save clicks arrive in onClick.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.profile.BaseProfileEditFragment;
import app.profile.ProfileImageViewModel;
import app.profile.ScaleEvent;
import app.ui.FileUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.settings.profile.BouncingCircleMaskImageView;

import app.callback.ClickListener;

import java.io.ByteArrayOutputStream;

public final class ProfilePhotoBinding extends AvatarBinding implements ClickListener.ClickCallback {

    public final ImageView backButton;

    /**
     * Both listeners are created once in the constructor and attached only during a full bind (bit
     * 0x40). Their ids, 1 and 2, select the branch in onClick.
     */
    public final ClickListener backListener;

    public final ClickListener saveListener;

    public long mDirtyFlags = -1L;

    public final ImageView saveButton;


    public ProfilePhotoBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ProfilePhotoBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the root FrameLayout, slot 1 the avatar, and slots 2 and 3 the back and save
        // buttons.
        super(component, view, (BouncingCircleMaskImageView) bindings[1]);
        avatarView.setTag(null);
        FrameLayout layout0 = (FrameLayout) bindings[0];
        layout0.setTag(null);
        backButton = (ImageView) bindings[2];
        backButton.setTag(null);
        saveButton = (ImageView) bindings[3];
        saveButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        backListener = new ClickListener(this, 1);
        saveListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0L) {
                return true;
            }

        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit here is 0x40, because bits 0x1 to 0x20 are taken by the four
            // LiveData slots and the two variables.
            this.mDirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        boolean ret = false;
        switch (localFieldId) {
            case 0:
                LiveData liveData0 = (LiveData) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    ret = true;
                }
                break;
            case 1:
                LiveData liveData1 = (LiveData) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    ret = true;
                }
                break;
            case 2:
                LiveData liveData2 = (LiveData) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    ret = true;
                }
                break;
            case 3:
                LiveData liveData3 = (LiveData) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    ret = true;
                }
                break;
        }
        return ret;
    }

    @Override
    public final void setProfile(BaseProfileEditFragment variable) {
        // The fragment is not registered for observation. Bit 0x10 is excluded from every mask in
        // executeBindings, so a new fragment only affects later clicks.
        this.profile = variable;
        synchronized(this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(17);
        this.requestRebind();
    }

    @Override
    public final void setStatus(ProfileImageViewModel variable) {
        // Bit 0x20 is part of every LiveData mask, so a new model causes all four LiveData to be
        // re-read and re-registered. The status object itself is not observed.
        this.status = variable;
        synchronized(this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(33);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFieldValue = 0;
        synchronized(this) {
            dirtyFieldValue = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileImageViewModel status = this.status;
        Float dragX = null;
        Uri imageUri = null;
        ScaleEvent scaleEvent = null;
        Float dragY = null;
        // 0x6F is the union of the LiveData bits, the status bit and the full-rebind bit, so a
        // pass caused only by setProfile reads nothing.
        if ((dirtyFieldValue & 0x6FL) != 0) {
            if ((dirtyFieldValue & 0x63L) != 0) {
                androidx.lifecycle.LiveData<Float> dragXLiveData = null;
                androidx.lifecycle.LiveData<Float> dragYLiveData = null;
                if (status != null) {
                    dragXLiveData = status.dragX;
                    dragYLiveData = status.dragY;
                }
                // Registering null, as happens when status is null, drops the old observer in that
                // slot, so the LiveData of a previous model no longer triggers rebinds.
                updateLiveDataRegistration(0, dragXLiveData);
                updateLiveDataRegistration(1, dragYLiveData);

                dragX = dragXLiveData != null ? dragXLiveData.getValue() : null;
                dragY = dragYLiveData != null ? dragYLiveData.getValue() : null;
            }
            if ((dirtyFieldValue & 0x64L) != 0) {
                androidx.lifecycle.LiveData<Uri> imageUriLiveData = null;
                if (status != null) {
                    imageUriLiveData = status.imageUri;
                }
                updateLiveDataRegistration(2, imageUriLiveData);

                imageUri = imageUriLiveData != null ? imageUriLiveData.getValue() : null;
            }
            if ((dirtyFieldValue & 0x68L) != 0) {
                androidx.lifecycle.LiveData<ScaleEvent> scaleEventLiveData = null;
                if (status != null) {
                    scaleEventLiveData = status.scaleEvent;
                }
                updateLiveDataRegistration(3, scaleEventLiveData);

                scaleEvent = scaleEventLiveData != null ? scaleEventLiveData.getValue() : null;
            }
        }
        if ((dirtyFieldValue & 0x68L) != 0) {
            BouncingCircleMaskImageView avatar = avatarView;
            if (scaleEvent != null) {
                // Scale only while the result stays within 0.1..10 and still covers the view
                Matrix imageMatrix = avatar.getImageMatrix();
                float[] values = new float[9];
                imageMatrix.getValues(values);
                // values[0] is the matrix's x scale, which equals the zoom only while the matrix
                // holds no rotation or skew.
                float currentScale = values[0];
                float factor = scaleEvent.scaleFactor;
                float newScale = currentScale * factor;
                Drawable drawable = avatar.getDrawable();
                // Example: in a view 400 pixels wide showing an 800x1000 image, the lower bound is
                // max(0.5, 0.4) = 0.5. At a current scale of 0.6, a factor of 0.8 gives 0.48 and
                // is ignored, while 1.2 gives 0.72 and is applied around the event's focus point.
                if (drawable != null && newScale >= 0.1F && newScale < 10.0F) {
                    float viewWidth = avatar.getWidth();
                    // Both ratios use only the view width. The larger one is the scale at which
                    // the image's shorter side exactly spans that width.
                    if (newScale > Math.max(viewWidth / drawable.getIntrinsicWidth(), viewWidth / drawable.getIntrinsicHeight())) {
                        imageMatrix.postScale(factor, factor, scaleEvent.focusX, scaleEvent.focusY);
                        avatar.invalidate();
                    }
                }
            }
        }
        // Runs after the scale step in the same pass. postTranslate adds to the existing offset,
        // so each such pass moves the image by the current dragX and dragY, with null treated as
        // 0.
        if ((dirtyFieldValue & 0x63L) != 0) {
            BouncingCircleMaskImageView avatar = avatarView;
            Float zero = 0.0F;
            Float offsetX = dragX == null ? zero : dragX;
            Float offsetY = dragY == null ? zero : dragY;
            avatar.getImageMatrix().postTranslate(offsetX, offsetY);
            avatar.invalidate();
        }
        if ((dirtyFieldValue & 0x64L) != 0) {
            // Runs on a full rebind, a status change or a Uri change. The Uri passed may be null
            // when status or its value is null.
            BindingAdapters.loadImage(avatarView, imageUri);
        }
        if ((dirtyFieldValue & 0x40) != 0) {
            backButton.setOnClickListener(backListener);
            saveButton.setOnClickListener(saveListener);
        }
    }

    @Override
    public final void onClick(int localFieldId) {
        BaseProfileEditFragment editView;
        switch(localFieldId) {
            case 1:
                // Id 1 (back) deletes the file at the fragment's imageUri. It then runs the
                // activity's back handling, but only when the fragment is resumed. A null profile
                // makes the click do nothing.
                editView = this.profile;
                if (editView != null) {
                    BaseProfileEditFragment fragment = (BaseProfileEditFragment) editView;
                    FileUtils.deleteFileForUri(fragment.getContext(), fragment.imageUri);
                    if (fragment.isResumed()) {
                        fragment.getActivity().onBackPressed();
                    }
                }
                return;
            case 2:
                editView = this.profile;
                if (editView != null) {
                    BaseProfileEditFragment fragment = (BaseProfileEditFragment) editView;
                    // Id 2 (save) deletes the same file first. The crop that follows works on the
                    // drawable already held by the view.
                    FileUtils.deleteFileForUri(fragment.getContext(), fragment.imageUri);
                    // Crop the centered square shown in the view and store it as a 480x480 WebP image
                    BouncingCircleMaskImageView imageView = fragment.binding.avatarView;
                    int width = imageView.getWidth();
                    int height = imageView.getHeight();
                    Drawable drawable = imageView.getDrawable();
                    drawable.getIntrinsicWidth();
                    drawable.getIntrinsicHeight();
                    // size, left and top describe the largest centered square in the view. For a
                    // 1080x1200 view, that is size 1080 at left 0 and top 60.
                    int size = Math.min(width, height);
                    int left = Math.max(0, (width - size) / 2);
                    int top = Math.max(0, (height - size) / 2);
                    Matrix inverse = new Matrix();
                    // The inverted matrix maps view coordinates back to bitmap pixels. With a
                    // scale of 2 and a translation of (-100, -50), the view square (0,0,1000,1000)
                    // maps to (50,25,550,525).
                    imageView.getImageMatrix().invert(inverse);
                    RectF viewRect = new RectF(left, top, left + size, top + size);
                    viewRect.toString();
                    inverse.mapRect(viewRect);
                    viewRect.toString();
                    // The view's drawable must be a non-null BitmapDrawable; any other type fails
                    // with ClassCastException here.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // The mapped rectangle is clamped to the bitmap bounds, so a crop that reaches
                    // past the image edge is cut short and may no longer be square.
                    RectF cropRect = new RectF(Math.max(0, (int) viewRect.left), Math.max(0, (int) viewRect.top),
                            Math.min(bitmap.getWidth(), (int) viewRect.right), Math.min(bitmap.getHeight(), (int) viewRect.bottom));
                    cropRect.toString();
                    cropRect.width();
                    cropRect.height();
                    bitmap.getWidth();
                    bitmap.getHeight();
                    // The crop is resized to 480x480 without filtering, whatever its aspect ratio.
                    // The 500x500 example above becomes 480x480.
                    Bitmap scaled = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (int) cropRect.left, (int) cropRect.top,
                            (int) cropRect.width(), (int) cropRect.height()), 480, 480, false);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Compresses to WEBP at quality 20 of 100 and passes the resulting bytes to
                    // saveProfilePicture.
                    scaled.compress(Bitmap.CompressFormat.WEBP, 20, stream);
                    fragment.saveProfilePicture(stream.toByteArray());
                }
            default:
                break;
        }
        return;

    }
}
