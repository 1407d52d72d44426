/*
 * Binds a contact row. The row shows the display name, phone number, two contact labels, a status
 * icon, a divider and a nested avatar binding. Six setters store values and each sets its own
 * dirty bit. The contact and the avatar include are also observed as local fields 0 and 1.
 * executeBindings takes and clears the bits, works out text, visibility and enabled state only for
 * the dirty parts, and applies each under the same mask. It runs the avatar include last, after
 * feeding it the contact's avatar and icon.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.contacts2.ContactViewModel;
import com.blackberry.secusuite.sse.R;

public final class TimelineMessageBinding extends ContactDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The LinearLayout at index 2 holds the fl_avatar include at index 8. The size 12 matches
        // the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2,
            new String[] {"fl_avatar"},
            new int[] {8},
            new int[] {R.layout.fl_avatar});
        // Indices 9 to 11 are id-only views that the superclass receives as plain view references.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_action_icons, 9);
        sViewsWithIds.put(R.id.iv_message_contact, 10);
        sViewsWithIds.put(R.id.iv_call_contact, 11);
    }
    public final TextView contactNameView;

    public TimelineMessageBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TimelineMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is the avatar include, and slots 9 to 11 are the id-only views. The rest are
        // tagged views that receive bound values.
        super(bindingComponent, root
            , (ObservableBinding) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[7]
            );
        ViewDataBinding avatar = this.avatarBinding;
        // Contained, so the avatar include runs only through this binding's pass.
        if (avatar != null) {
            setContainedBinding(avatar);
        }
        // Clearing each tag after mapBindings has found the view leaves the tags free for other
        // use.
        this.statusIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // Slot 5 is held in this class, not the superclass; executeBindings puts displayName here.
        this.contactNameView = (TextView) bindings[5];
        this.contactNameView.setTag(null);
        this.nameLabel.setTag(null);
        this.numberLabel.setTag(null);
        this.typeLabel.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all bit, and every mask in executeBindings includes it, so a full
                // invalidate refreshes every view.
                mDirtyFlags = 0x80L;
        }
        avatarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the avatar include also counts here.
        if (avatarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDisplayName(String DisplayName) {
        // Each setter stores its value, sets its own bit under the lock, notifies property
        // observers and schedules a rebind. The views change only in executeBindings.
        this.displayName = DisplayName;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(String PhoneNumber) {
        this.phoneNumber = PhoneNumber;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContact((ContactViewModel) object, fieldId);
            case 1 :
                return onChangeAvatarBinding((ObservableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContact(ContactViewModel ContactViewModel, int fieldId) {
        // A whole-object change on the contact sets 0x1, which makes the next pass read all four
        // contact values again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarBinding(ObservableBinding AvatarBinding, int fieldId) {
        // Whole-object changes in the avatar include set 0x2. No mask in executeBindings tests
        // that bit; the include refreshes when it is executed at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShowAvatar(Boolean ShowAvatar) {
        this.showAvatar = ShowAvatar;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setShowPhone(Boolean ShowPhone) {
        this.showPhone = ShowPhone;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFavorite(boolean Favorite) {
        this.favorite = Favorite;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setContact(ContactViewModel Contact) {
        // Swaps local field 0 to the new contact, so its change events reach onChangeContact and
        // the old contact's events no longer do.
        updateRegistration(0, Contact);
        this.contact = Contact;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared atomically before the values are copied. A setter
            // that runs during this pass sets its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String phoneNumber = this.phoneNumber;
        ContactViewModel contact = this.contact;
        Boolean showAvatar = this.showAvatar;
        String displayName = this.displayName;
        Boolean showPhone = this.showPhone;
        boolean favorite = this.favorite;

        // 0x84 is phoneNumber or all. Example: setPhoneNumber(null) sets 0x4, so typeLabel's text
        // is cleared and it becomes GONE. A non-null number makes it VISIBLE.
        long phoneNumberFlags = dirtyFlags & 0x84L;
        int dividerVisibility = View.VISIBLE;
        int typeLabelVisibility;
        if (phoneNumberFlags != 0L) {
            boolean hasPhoneNumber = phoneNumber != null;
            if (phoneNumberFlags != 0L) {
                dirtyFlags |= hasPhoneNumber ? 2048L : 1024L;
            }
            if (!hasPhoneNumber) {
                typeLabelVisibility = View.GONE;
            } else {
                typeLabelVisibility = View.VISIBLE;
            }
        } else {
            // A fallback like this is not applied, because the view update below uses the same
            // mask.
            typeLabelVisibility = View.VISIBLE;
        }

        CharSequence contactName;
        Object contactAvatar;
        String contactSubtitle;
        Integer contactAvatarColor;
        // Contact values are read only when the contact or all is dirty. A null contact gives four
        // nulls, which clears the avatar data, its view model and both label texts.
        if ((dirtyFlags & 0x81L) != 0L && contact != null) {
            contactAvatar = contact.getAvatar();
            contactSubtitle = contact.getNumberSummary();
            contactAvatarColor = contact.getSecurityIcon();
            contactName = contact.getDisplayName();
        } else {
            contactName = null;
            contactSubtitle = null;
            contactAvatarColor = null;
            contactAvatar = null;
        }

        boolean labelsEnabled;
        if ((dirtyFlags & 0x88L) != 0L) {
            // Only an explicit FALSE disables the labels. A null or TRUE showAvatar leaves them
            // enabled.
            labelsEnabled = !Boolean.FALSE.equals(showAvatar);
        } else {
            labelsEnabled = false;
        }

        long displayNameFlags = dirtyFlags & 0x90L;
        int contactNameVisibility;
        if (displayNameFlags != 0L) {
            // TextUtils.isEmpty treats null and "" the same, so either one hides the name view.
            boolean displayNameEmpty = TextUtils.isEmpty(displayName);
            if (displayNameFlags != 0L) {
                dirtyFlags |= displayNameEmpty ? 8192L : 4096L;
            }
            if (displayNameEmpty) {
                contactNameVisibility = View.GONE;
            } else {
                contactNameVisibility = View.VISIBLE;
            }
        } else {
            contactNameVisibility = View.VISIBLE;
        }

        long showPhoneFlags = dirtyFlags & 0xa0L;
        int statusIconVisibility;
        if (showPhoneFlags != 0L) {
            // Only Boolean.TRUE shows the status icon; null and FALSE both give GONE.
            boolean phoneShown = Boolean.TRUE.equals(showPhone);
            if (showPhoneFlags != 0L) {
                dirtyFlags |= phoneShown ? 32768L : 16384L;
            }
            statusIconVisibility = phoneShown ? View.VISIBLE : View.GONE;
        } else {
            statusIconVisibility = View.VISIBLE;
        }

        long favoriteFlags = dirtyFlags & 0xc0L;
        if (favoriteFlags != 0L) {
            if (favoriteFlags != 0L) {
                dirtyFlags |= favorite ? 512L : 256L;
            }
            // A false favorite makes the divider INVISIBLE, which keeps its space, rather than
            // GONE. True keeps the VISIBLE default.
            if (!favorite) {
                dividerVisibility = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 0x81L) != 0L) {
            // The avatar include gets its data and view model here, before it is executed at the
            // end of this pass.
            this.avatarBinding.setData(contactAvatar);
            this.avatarBinding.setViewModel(contactAvatarColor);
            TextViewBindingAdapter.setText(this.nameLabel, contactName);
            TextViewBindingAdapter.setText(this.numberLabel, contactSubtitle);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            // Each view is touched only when its value or the all bit is dirty, so a single setter
            // updates only its own views.
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            TextViewBindingAdapter.setText(this.contactNameView, displayName);
            this.contactNameView.setVisibility(contactNameVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            this.nameLabel.setEnabled(labelsEnabled);
            this.numberLabel.setEnabled(labelsEnabled);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            TextViewBindingAdapter.setText(this.typeLabel, phoneNumber);
            this.typeLabel.setVisibility(typeLabelVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        // Runs last, so the avatar include binds the values pushed to it above in this same pass.
        executeBindingsOn(avatarBinding);
    }
    /**
     * Bits: 0x1 contact, 0x2 avatar include, 0x4 phoneNumber, 0x8 showAvatar, 0x10 displayName,
     * 0x20 showPhone, 0x40 favorite, 0x80 all. The all-ones start becomes 0x80 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
