/*
 * Fills a details screen with data from the certificate attached to a ContactItemBase: the subject
 * and issuer names, the serial number, the alternative name and both validity dates. setContact
 * registers the item in observable slot 0, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the lock and,
 * if either bit was set, recomputes every text from contact.number. The end date turns
 * cancel_color once it has passed, and one row is hidden when the alternative name is empty.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.BitmapUtils;

import app.contacts2.ContactItemBase;

import com.blackberry.secusuite.sse.R;

import java.util.Date;

public final class CertificateDetailsBinding extends ContactDetailsBinding {
    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public CertificateDetailsBinding(View view, DataBindingComponent component) {
        // mapBindings walks the inflated tree and fills a 12-slot array by each view's binding
        // tag. Slot 0 is the root LinearLayout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, null));
    }

    private CertificateDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[10]);
        LinearLayout root = (LinearLayout) bindings[0];
        // The tags only served as markers for mapBindings, so they are cleared once the views are
        // found. The root then stores this binding under R.id.dataBinding, which lets
        // DataBindingUtil.getBinding find it from the view.
        root.setTag(null);
        nameText.setTag(null);
        phoneText.setTag(null);
        emailText.setTag(null);
        addressText.setTag(null);
        noteText.setTag(null);
        birthdayText.setTag(null);
        websiteText.setTag(null);
        socialText.setTag(null);
        anniversaryText.setTag(null);
        nicknameText.setTag(null);
        departmentText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first bind. Until it runs, every view shows its layout defaults.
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
            // Sets only the full-rebind bit. Because executeBindings tests the mask 0x3, this has
            // the same effect as a contact change.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        boolean ret = false;
        // Only slot 0, the contact, is observed. A change with field id 0 marks the contact dirty
        // and returns true. Other field ids and slots are ignored and return false.
        switch (localFieldId){case 0:
            ContactItemBase item = (ContactItemBase) variable;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                ret = true;
            }
            break;
        }
        return ret;
    }

    @Override
    public final void setContact(ContactItemBase variable) {
        // The registration comes first, so the binding stops listening to the previous item and
        // listens to the new one before the flag is raised.
        updateRegistration(0, variable);
        this.contact = variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int anniversaryVisibility = 0;
        String note = null;
        long dirtyFlagValue = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A change that arrives during the bind
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlagValue = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactItemBase contactDetail = this.contact;
        boolean expired = false;
        String phone = null;
        String email = null;
        String address = null;
        String name = null;
        String social = null;
        String nickname = null;
        String birthday = null;
        String anniversary = null;
        String website = null;
        String department = null;
        int nicknameTextColor = 0;
        if((dirtyFlagValue & 0x3L)!= 0) {
            // With no contact, or no number, every string stays null. All texts are then emptied,
            // the end date keeps text_color, and anniversaryText is hidden.
            if (contactDetail != null) {
                if (contactDetail.number != null) {
                    Date notAfter = contactDetail.number.certificate.getNotAfter();
                    // Expired means the end of validity lies strictly before now. A certificate
                    // that ended yesterday gives true; one that ends in an hour gives false.
                    expired = notAfter.before(new Date());
                }
                if (contactDetail.number != null) {
                    phone = contactDetail.number.subject.organizationalUnit;
                }
                if (contactDetail.number != null) {
                    note = contactDetail.number.issuer.commonName;
                }
                if (contactDetail.number != null) {
                    // Concatenating with an empty string turns the serial number into its string
                    // form.
                    address = "" + contactDetail.number.certificate.getSerialNumber();
                }
                if (contactDetail.number != null) {
                    social = contactDetail.number.alternativeName();
                }
                if (contactDetail.number != null) {
                    Date createTime = contactDetail.number.certificate.getNotAfter();
                    nickname = BitmapUtils.formatDate(createTime);
                }
                if (contactDetail.number != null) { email = contactDetail.number.subject.organization;}
                if (contactDetail.number != null) {birthday = contactDetail.number.issuer.organizationalUnit; }
                if (contactDetail.number != null){
                    anniversary = contactDetail.number.issuer.organization;
                   }
                if (contactDetail.number != null) {
                    Date createTime = contactDetail.number.certificate.getNotBefore();
                    department = BitmapUtils.formatDate(createTime);
                }
                if (contactDetail.number != null) {website = contactDetail.number.subject.commonName;}
            }
            if ((dirtyFlagValue & 0x3L) != 0) {
                dirtyFlagValue |= expired ? 0x20L : 0x10L;
            }
            // Picks the colour for the end-of-validity date shown in nicknameText: cancel_color
            // when expired, text_color otherwise.
            nicknameTextColor = expired?ViewDataBinding.getColorFromResource(this.nicknameText, R.color.cancel_color):ViewDataBinding.getColorFromResource(this.nicknameText, R.color.text_color);
            boolean social1 = TextUtils.isEmpty(social);
            if ((dirtyFlagValue & 0x3L) != 0) {
                dirtyFlagValue |= social1 ? 0x8L : 0x4L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. anniversaryText is removed from the layout
            // when alternativeName() is null or empty, which also covers a missing contact.
            anniversaryVisibility = social1 ? 8 : 0;
        }
        if ((dirtyFlagValue & 0x3L) != 0) {
            // Values go to views by position in this code, not by view name. nameText shows the
            // subject common name, phoneText the subject unit, emailText the subject organization,
            // addressText the serial, noteText the issuer common name, birthdayText the issuer
            // unit, websiteText the issuer organization, nicknameText the end date and
            // departmentText the start date.
            TextViewBindingAdapter.setText(this.nameText, website);
            TextViewBindingAdapter.setText(this.phoneText, phone);
            TextViewBindingAdapter.setText(this.emailText, email);
            TextViewBindingAdapter.setText(this.addressText, address);
            TextViewBindingAdapter.setText(this.noteText, note);
            TextViewBindingAdapter.setText(this.birthdayText, birthday);
            TextViewBindingAdapter.setText(this.websiteText, anniversary);
            TextViewBindingAdapter.setText(this.socialText, social);
            this.anniversaryText.setVisibility(anniversaryVisibility);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            this.nicknameText.setTextColor(nicknameTextColor);
            TextViewBindingAdapter.setText(this.departmentText, department);
        }
    }

}
