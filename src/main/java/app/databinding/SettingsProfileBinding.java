/*
 * Binds a profile settings screen to a ProfileViewModel. The full name and phone number go to two
 * text views, an avatar value goes to the shield image, and a profile-picture flag shows or hides
 * the settings container. Four LiveData sources occupy observed slots 0 to 3, and each maps to one
 * low bit of dirtyFlags; setViewModel sets bit 16 and invalidateAll sets bit 32. executeBindings
 * copies and clears the flags under the lock. It then re-fetches and re-registers only the
 * LiveData whose mask matches and writes only those views, so one LiveData update refreshes one
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.blackberry.secusuite.sse.R;

import app.profile.ProfileViewModel;

public final class SettingsProfileBinding extends SettingsBinding {
    /**
     * Slots 5 to 14 are filled by view id; the lower slots are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final TextView fullNameText;
    public final TextView phoneText;

    static {
        (viewIdMap = new SparseIntArray()).put(R.id.co_iv_avatar, 5);
        viewIdMap.put(R.id.iv_avatar_shield, 6);
        viewIdMap.put(R.id.co_settings_security, 7);
        viewIdMap.put(R.id.co_settings_registration, 8);
        viewIdMap.put(R.id.co_settings_general, 9);
        viewIdMap.put(R.id.co_settings_theme, 10);
        viewIdMap.put(R.id.co_settings_about, 11);
        viewIdMap.put(R.id.tv_settings_about, 12);
        viewIdMap.put(R.id.co_settings_privacy_policy, 13);
        viewIdMap.put(R.id.tv_settings_privacy_policy, 14);
    }

    public SettingsProfileBinding(final View rootView, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 15, null, SettingsProfileBinding.viewIdMap));
    }

    // The views are mapped once and then handed to the superclass.
    private SettingsProfileBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootView, final Object[] m) {
        // Arguments follow the superclass constructor order: slot 11 about, 9 general, 13 privacy
        // policy, 8 registration, 7 security, 10 theme, then shield, container and about label.
        super(bindingComponent, rootView, (RelativeLayout) m[11], (RelativeLayout) m[9], (RelativeLayout) m[13], (RelativeLayout) m[8], (RelativeLayout) m[7], (RelativeLayout) m[10], (ImageView) m[2], (LinearLayout) m[1], (TextView) m[12]);
        this.dirtyFlags = -1L;
        final CardView coIvAvatar = (CardView) m[5];
        final ImageView avatarShield = (ImageView) m[6];
        final TextView tvSettingsPrivacyPolicy = (TextView) m[14];
        super.avatarShield.setTag(null);
        super.settingsContainer.setTag(null);
        ((LinearLayout) m[0]).setTag(null);
        // The name and phone text views are held only by this subclass, because the superclass has
        // no fields for them.
        this.fullNameText = (TextView) m[3];
        this.fullNameText.setTag(null);
        this.phoneText = (TextView) m[4];
        this.phoneText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ProfileViewModel viewModel = super.viewModel;
        Object avatar = null;
        int visibility = 0;
        String str;
        String str2;
        // Mask 0x3F covers every input bit. With none set, both strings stay null, and no view
        // below is touched because each write has its own mask.
        if ((0x3FL & dirtyFlags) != 0L) {
            // Mask 0x31 joins the profile-picture LiveData bit 1 with the view-model bit 16 and
            // the full-refresh bit 32.
            final long n = dirtyFlags & 0x31L;
            if (n != 0L) {
                androidx.lifecycle.LiveData data;
                if (viewModel != null) {
                    data = viewModel.savedState.getLiveData("KEY_IS_PROFILE_PICTURE_SUPPORTED", null);
                }
                else {
                    data = null;
                }
                // Re-registering slot 0 makes a later value change call onFieldChange with id 0.
                // Passing null, as happens when no view model is set, drops the old observation.
                this.updateLiveDataRegistration(0, data);
                final Boolean d = data != null ? (Boolean) data.getValue() : null;
                // Null and false both count as unsupported and give visibility 8 (View.GONE), so
                // the container takes no space.
                final boolean b = Boolean.TRUE.equals(d);
                if (n != 0L) {
                    dirtyFlags |= b ? 128L : 64L;
                }
                if (!b) {
                    visibility = 8;
                }
            }
            // Bit 2 is set when the full-name LiveData changes; a new view model or a full refresh
            // also reloads the name.
            if ((dirtyFlags & 0x32L) != 0x0L) {
                androidx.lifecycle.LiveData data2;
                if (viewModel != null) {
                    data2 = viewModel.savedState.getLiveData("KEY_FULL_NAME", null);
                }
                else {
                    data2 = null;
                }
                this.updateLiveDataRegistration(1, data2);
                if (data2 != null) {
                    str = (String) data2.getValue();
                }
                else {
                    str = null;
                }
            }
            else {
                // The name is left null when its mask is off, and the setText below is skipped
                // under the same mask, so the name view is not blanked.
                str = null;
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                androidx.lifecycle.LiveData data3;
                if (viewModel != null) {
                    data3 = viewModel.savedState.getLiveData("KEY_PHONE_NUMBER", null);
                }
                else {
                    data3 = null;
                }
                this.updateLiveDataRegistration(2, data3);
                if (data3 != null) {
                    str2 = (String) data3.getValue();
                }
                else {
                    str2 = null;
                }
            }
            else {
                str2 = null;
            }
            // Bit 8 covers the view model's valueLiveData field, which is read directly rather
            // than from a saved-state key like the other three.
            if ((dirtyFlags & 0x38L) != 0x0L) {
                androidx.lifecycle.LiveData<Object> valueLiveData;
                if (viewModel != null) {
                    valueLiveData = viewModel.valueLiveData;
                }
                else {
                    valueLiveData = null;
                }
                this.updateLiveDataRegistration(3, valueLiveData);
                if (valueLiveData != null) {
                    avatar = valueLiveData.getValue();
                }
            }
        }
        else {
            str = null;
            str2 = null;
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            // For example, when valueLiveData emits, onFieldChange sets 8. Then 8 & 0x38 is
            // non-zero while 0x31, 0x32 and 0x34 all miss, so only the shield image reloads.
            BindingAdapters.loadImage(super.avatarShield, avatar);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            // Only the profile-picture flag or a full or view-model refresh changes the
            // container's visibility.
            super.settingsContainer.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            TextViewBindingAdapter.setText(this.fullNameText, str);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            TextViewBindingAdapter.setText(this.phoneText, str2);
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
            // 32 is in every mask, so the next pass re-fetches all four LiveData values and writes
            // every view.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // The local-field id picks the bit: slot 0 sets 1, slot 1 sets 2, slot 2 sets 4 and slot 3
        // sets 8. Only property id 0 counts as a change, and unknown slots return false.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final LiveData data = (LiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    @Override
    public final void setViewModel(final ProfileViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask, so a new view model swaps all four LiveData registrations
            // on the next pass.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(33);
        this.requestRebind();
    }
}
