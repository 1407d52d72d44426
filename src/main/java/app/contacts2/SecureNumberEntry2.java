/*
 * Parcelable, app-side copy of a native secure number entry. It holds the number's ids, MSISDNs,
 * security level, type label, parsed certificates, identity fingerprint and domain, and presence
 * and profile-image data. Instances are built from a native entry or read back from a Parcel. The
 * Parcel form carries only part of the fields, in a fixed order.
 */
package app.contacts2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.SecureIdentity;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;
import com.melrarix.secuvoice.swig.securecontacts.NumberType;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import app.security.NumberEntry;

public final class SecureNumberEntry2 implements Parcelable {

	public long numberId;
	public String msisdn;
	public String msisdnE164;
	public long contactId;
	public NumberSecurityLevel securityLevel;
	public int phoneType;
	public String rawNumberId;
	public String typeLabel;
	public NumberEntry signingCertificate;
	public NumberEntry encryptionCertificate;
	public String fingerprint;
	public String domain;
	public boolean trusted;
	public boolean hasProfileImage;
	public long lastProfileImageChanged;
	public long lastSeen;

	public SecureNumberEntry2(Context context, SecureNumberEntry number) {

		this.numberId = number.getID();
		this.msisdn = number.getMsisdn();
		this.msisdnE164 = number.getMsisdnE164();
		this.contactId = number.getContactId();
		this.securityLevel = number.getSecurityLevel();
		this.phoneType = NumberType.enumToPhoneType(number.getType());
		this.rawNumberId = number.getRawNumberId();
		// The label comes from app strings for gateway, E2E and unknown types. Any other type uses
		// the platform phone-type label, with "" as the custom label.
		this.typeLabel = NumberType.NT_GATEWAY == number.getType() ? context.getString(R.string.number_type_gateway_alias_secure_work_line) :
				NumberType.NT_E2E == number.getType() ? context.getString(R.string.number_type_secure_line) :
						NumberType.NT_UNKNOWN != number.getType() ? ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), NumberType.enumToPhoneType(number.getType()), "").toString() : context.getString(R.string.number_type_unknown);
		// Certificates are parsed only when the PEM text is non-empty, and otherwise stay null.
		if (!number.getSigningCertificate().isEmpty()) this.signingCertificate = SecureNumberEntry2.parseCertificate(number.getSigningCertificate());
		if (!number.getEncryptionCertificate().isEmpty()) this.encryptionCertificate = SecureNumberEntry2.parseCertificate(number.getEncryptionCertificate());
		final String id = number.getSecureIdentity();
		// The secure identity string is split into its fingerprint and domain.
		final SecureIdentity si = new SecureIdentity(id);
		this.fingerprint = si.getFingerprint();
		this.domain = si.getDomain();
		// Entries built from the native store are always marked trusted.
		this.trusted = true;
		this.lastSeen = number.getLastSeen();
		this.hasProfileImage = number.hasProfileImage();
		this.lastProfileImageChanged = number.getLastProfileImageChanged();
	}

	public static NumberEntry parseCertificate(String pem) {

		// Every "PUBLIC KEY" is replaced with "CERTIFICATE", so a block labelled as a public key
		// goes to the X.509 certificate parser. If parsing fails, the stack trace is printed and a
		// NumberEntry wrapping null is returned.
		pem = pem.replaceAll("PUBLIC KEY", "CERTIFICATE");
		X509Certificate signingCert = null;
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			ByteArrayInputStream stream = new ByteArrayInputStream(pem.getBytes());
			signingCert = (X509Certificate) factory.generateCertificate(stream);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return new NumberEntry(signingCert);
	}

	/**
	 * Two entries are equal when both are exactly this class, their msisdnE164 hashes match and
	 * their lastProfileImageChanged values match.
	 */
	@Override
	public final boolean equals(Object o) {

		if (this == o) return true;
		if (o == null || o.getClass() != SecureNumberEntry2.class)
			return false;

		final SecureNumberEntry2 e = (SecureNumberEntry2) o;
		return this.hashCode() == o.hashCode() &&
				this.lastProfileImageChanged == e.lastProfileImageChanged;
	}

	@Override
	public final int hashCode() {
		// msisdnE164 must be non-null.
		return this.msisdnE164.hashCode();
	}

	/**
	 * The write order must match the Parcel constructor field for field. lastSeen, hasProfileImage
	 * and lastProfileImageChanged are not written, so they come back as 0 or false.
	 */
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {

		// -1 stands for a null security level. Any other value is the enum ordinal.
		parcel.writeInt(this.securityLevel == null ? -1 : this.securityLevel.ordinal());
		parcel.writeLong(this.numberId);
		parcel.writeLong(this.contactId);
		parcel.writeString(this.rawNumberId);
		parcel.writeInt(this.phoneType);
		parcel.writeString(this.msisdn);
		parcel.writeString(this.msisdnE164);
		parcel.writeString(this.typeLabel);
		parcel.writeString(this.fingerprint);
		parcel.writeString(this.domain);
		parcel.writeByte(trusted ? (byte) 1 : 0);
		parcel.writeSerializable(this.signingCertificate);
		parcel.writeSerializable(this.encryptionCertificate);
	}

	public static final Creator<SecureNumberEntry2> CREATOR = new Creator<SecureNumberEntry2>() {
		@Override
		public SecureNumberEntry2 createFromParcel(Parcel in) {
			return new SecureNumberEntry2(in);
		}

		@Override
		public SecureNumberEntry2[] newArray(int size) {
			return new SecureNumberEntry2[size];
		}
	};

	public SecureNumberEntry2(Parcel parcel) {

		final int level = parcel.readInt();
		// The stored ordinal indexes NumberSecurityLevel.values().
		this.securityLevel = level == -1 ? null : NumberSecurityLevel.values()[level];
		this.numberId = parcel.readLong();
		this.contactId = parcel.readLong();
		this.rawNumberId = parcel.readString();
		this.phoneType = parcel.readInt();
		this.msisdn = parcel.readString();
		this.msisdnE164 = parcel.readString();
		this.typeLabel = parcel.readString();
		this.fingerprint = parcel.readString();
		this.domain = parcel.readString();
		this.trusted = parcel.readByte() != 0;
		this.signingCertificate = (NumberEntry) parcel.readSerializable();
		this.encryptionCertificate = (NumberEntry) parcel.readSerializable();
	}

	/**
	 * Leaves every field at its default.
	 */
	public SecureNumberEntry2() {

	}

	@Override
	public final int describeContents() {

		return 0;
	}
}
