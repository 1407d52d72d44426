package app.contacts2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.FileUtils;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.Objects;

/**
 * Data object containing first and last name of a contact, its database ID, a raw ID of the corresponding
 * android contact, and a boolean flag indicating whether or not the contact contains a secure number.
 * It can also hold the path of a cached photo stored on disk. If the contact has no photo, the photoPath
 * is <code>null</code>.
 */
public final class ContactInfo implements Parcelable {
    public long contactId;
    public String rawId;
    public String firstName = "";
    public String lastName = "";
    public String department;
    public String companyName;
    public String photoPath;
    public boolean isSecure;
    public String displayName;
    public NumberSecurityLevel securityLevel = NumberSecurityLevel.NSL_UNKNOWN;

    /**
     * Constructor for use in adapter, from type used in manager.
     *
     * @param context       Running context
     * @param contactEntry  SecureContactEntry
     * @param securityLevel Highest security level of contact
     */
    public ContactInfo(Context context, SecureContactEntry contactEntry, NumberSecurityLevel securityLevel) {
        // Entries from the secure store are always marked secure.
        isSecure = true;
        contactId = contactEntry.getID();

        // with constructor check we are sure first name and last name are not null
        String first = contactEntry.getFirstName();
        this.firstName = first != null ? first.trim() : "";
        this.displayName = null;
        String last = contactEntry.getLastName();
        this.lastName = last != null ? last.trim() : "";
        this.displayName = null;
        this.companyName = contactEntry.getCompanyName();

        this.department = contactEntry.getDepartment();
        this.rawId = contactEntry.getRawId();
        contactEntry.getOrigin();
        this.securityLevel = securityLevel;
        if (context != null) {
            long contactId = contactEntry.getID();
            // Photo files are named by contact id inside the photo directory; the path is set only
            // when that file exists.
            String photoPath = FileUtils.getFilesDirPath(context) + contactId;
            if (FileUtils.fileExists(photoPath)) {
                this.photoPath = photoPath;
            }
        }
    }

    /**
     * Custom Constructor, initialises display value
     *
     * @param securityLevel the security level
     * @param firstName     first name of contact
     * @param lastName      last name of contact
     * @param rawId         raw id of contact
     * @param contactId     id of contact
     * @param photoPath     path to photo
     * @param companyName   name of company
     * @param department    department of company
     */
    public ContactInfo(NumberSecurityLevel securityLevel, String firstName, String lastName, String rawId, long contactId, String photoPath, String companyName, String department) {
        this.securityLevel = securityLevel;
        // with constructor check we are sure first name and last name are not null
        this.firstName = firstName != null ? firstName.trim() : "";
        this.displayName = null;
        this.lastName = lastName != null ? lastName.trim() : "";
        this.displayName = null;
        this.rawId = rawId;
        this.contactId = contactId;
        this.photoPath = photoPath;
        this.companyName = companyName;
        this.department = department;
    }

    public ContactInfo() {

    }

    /**
     * Stored Company Name, if not null.
     *
     * @return String of company name or "" if null
     */
    public final String getCompanyName() {
        return companyName != null ? companyName : "";
    }

    public final String getDepartment() {
        return department != null ? department : "";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ContactInfo contactInfo = (ContactInfo) obj;
        return contactId == contactInfo.contactId && isSecure == contactInfo.isSecure && Objects.equals(rawId, contactInfo.rawId) && Objects.equals(firstName, contactInfo.firstName) && Objects.equals(lastName, contactInfo.lastName) && Objects.equals(photoPath, contactInfo.photoPath) && Objects.equals(companyName, contactInfo.companyName) && Objects.equals(department, contactInfo.department) && securityLevel == contactInfo.securityLevel;
    }

    /**
     * Return display name of contact
     *
     * @return display name
     */
    public final String getDisplayName() {
        if (displayName == null) {
            // Cached on first use; for example "Ann" and "Lee" give "Ann Lee", and an empty part
            // leaves out the space. The setters in the constructors reset it to null.
            displayName = firstName + ((firstName.isEmpty() || lastName.isEmpty()) ? "" : " ") + lastName;

        }
        return displayName;
    }

    /**
     * Helper for sorting Contacts in comparison
     *
     * @return Permutation depending on first and last name characteristic
     */
    public final int getSortWeight() {
        // Names starting with '+' or '0', which look like numbers, weigh less: both plain names
        // give 6, both number-like names give 4.
        int sortWeight = 0;
        if (this.firstName != null) {
            sortWeight = !this.firstName.startsWith("+") && !this.firstName.startsWith("0") ? 3 : 2;
        }
        if (this.lastName != null) {
            sortWeight += 2;
            if (!this.lastName.startsWith("+") && !this.lastName.startsWith("0")) {
                sortWeight++;
            }
        }
        return sortWeight;
    }

    /**
     * Get the shield icon for secure contacts
     *
     * @return shield icon
     */
    public final Integer getShield() {
        return getShieldIcon();
    }

    public final Integer getShieldIcon() {
        if (isSecure) {
            if (contactId != 0) {
                // Potentially secure falls through to the unverified shield; a secure contact with
                // id 0 also shows unverified.
                switch (securityLevel) {
                    case NSL_POTENTIALLY_SECURE:
                        // shown as unverified
                        break;
                    case NSL_SECURE:
                        return R.drawable.ic_shield_verified_18dp;
                    case NSL_LIMITED:
                        return R.drawable.ic_shield_limited_18dp;
                    default:
                        return null;
                }
            }
            return R.drawable.ic_shield_unverified_18dp;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(contactId, rawId, firstName, lastName, photoPath, companyName, department, securityLevel, isSecure);
    }

    public final String getUpperCaseName(boolean lastNameFirst) {
        if (lastNameFirst) {
            if (lastName != null && lastName.length() > 0) {
                return lastName.toUpperCase();
            } else {
                return firstName.toUpperCase();
            }
        } else {
            if (firstName != null && firstName.length() > 0) {
                return firstName.toUpperCase();
            } else {
                return lastName.toUpperCase();
            }
        }
    }

    @Override
    public final String toString() {
        return "Contact{" + "contactId=" + contactId + ", rawId=" + rawId + ", isSecure=" + isSecure + ", securityLevel=" + securityLevel + ", firstName='" + firstName + '\'' + ", lastName='" + lastName + '\'' + ", department='" + department + '\'' + ", companyName='" + companyName + '\'' + ", contactPhotoPath='" + photoPath + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.contactId);
        parcel.writeString(this.rawId);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.photoPath);
        parcel.writeString(this.companyName);
        parcel.writeString(this.department);
        NumberSecurityLevel numberSecurityLevel = this.securityLevel;
        // -1 stands for a null level; the parcel constructor reads the fields back in this exact
        // order.
        parcel.writeInt(numberSecurityLevel == null ? -1 : numberSecurityLevel.ordinal());
        parcel.writeByte(this.isSecure ? (byte) 1 : (byte) 0);
    }

    public ContactInfo(Parcel parcel) {
        this.securityLevel = NumberSecurityLevel.NSL_UNKNOWN;
        this.contactId = parcel.readLong();
        this.rawId = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.photoPath = parcel.readString();
        this.companyName = parcel.readString();
        this.department = parcel.readString();
        int readInt = parcel.readInt();
        // Ordinals depend on enum order, so parcels must not cross builds with a reordered
        // NumberSecurityLevel.
        this.securityLevel = readInt == -1 ? null : NumberSecurityLevel.values()[readInt];
        this.isSecure = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel parcel) {
            return new ContactInfo(parcel);
        }

        @Override
        public ContactInfo[] newArray(int i) {
            return new ContactInfo[i];
        }
    };
}
