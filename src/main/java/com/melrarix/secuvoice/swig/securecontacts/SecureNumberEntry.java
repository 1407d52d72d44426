/*
 * Wraps a native secure-number record behind a Java object that holds its address, and forwards
 * each getter and setter to SecureContactsHelperJNI with that address and this object. The
 * constructor gives the CommonEntry superclass an upcast address for the base part, and keeps the
 * derived address plus an ownership flag itself. delete releases the derived part first and then
 * the base part. Java serialization writes only the store() string. On reading, it builds a fresh
 * default native entry, rebinds the base part to it and calls restore with that string. Enum
 * fields cross the native boundary as ints through swigValue and swigToEnum.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.CommonEntry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@SuppressWarnings("ALL")
public class SecureNumberEntry extends CommonEntry implements Serializable {
    /**
     * Decides whether delete frees the native entry. It is transient, so readObject sets it again
     * instead of taking it from the stream.
     */
    private transient boolean swigCMemOwnDerived;
    /**
     * Native address of the derived entry, set to 0 by delete. It is transient because an address
     * has no meaning after deserialization, so readObject creates a new one.
     */
    private transient long swigCPtr;

    public SecureNumberEntry(long cPtr, boolean cMemoryOwn) {
        // The base part always receives ownership true, whatever cMemoryOwn is. Only the derived
        // flag follows the argument.
        super(SecureContactsHelperJNI.SecureNumberEntry_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SecureNumberEntry obj) {
        // A null wrapper maps to address 0, which is what equal and equals pass to native code
        // when rhs is null.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("unused")
    private void readObject(java.io.ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        // Expects exactly the single String that writeObject stores.
        String data = (String) objectInputStream.readObject();
        // swigCPtr must be set before restore runs, because restore passes swigCPtr to native
        // code.
        swigCPtr = SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_0(); // default ctor
        // The base part is pointed at the new object through the same upcast the constructor uses,
        // so that base and derived calls reach the same native entry.
        super.reset(SecureContactsHelperJNI.SecureNumberEntry_SWIGSmartPtrUpcast(swigCPtr), true);
        // This wrapper owns the native entry created above, so delete() frees it.
        swigCMemOwnDerived = true;
        restore(data);
    }

    @SuppressWarnings("unused")
    private void writeObject(java.io.ObjectOutputStream objectOutputStream) throws IOException {
        // Only the native store() text is written. The address and the ownership flag are left out
        // because both are transient.
        objectOutputStream.writeObject(store());
    }

    @Override
    @SuppressWarnings({"WeakerAccess", "SynchronizeOnNonFinalField"})
    public synchronized void delete() {
        // The zero check turns a second delete, such as finalize after an explicit call, into a
        // no-op for this part.
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                // The flag is cleared before the native delete, so that a later call cannot free
                // the same address again.
                swigCMemOwnDerived = false;
                SecureContactsHelperJNI.delete_SecureNumberEntry(swigCPtr);
            }
            // The address is zeroed even when this wrapper does not own the entry, which detaches
            // the wrapper either way.
            swigCPtr = 0;
        }
        // Runs on every call, so the base part is released or detached as well.
        super.delete();
    }

    @SuppressWarnings("WeakerAccess")
    public boolean equal(SecureNumberEntry rhs) {
        return SecureContactsHelperJNI.SecureNumberEntry_equal(swigCPtr, this, SecureNumberEntry.getCPtr(rhs), rhs);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean equals(SecureNumberEntry rhs) {
        return SecureContactsHelperJNI.SecureNumberEntry_equals(swigCPtr, this, SecureNumberEntry.getCPtr(rhs), rhs);
    }

    @Override
    @SuppressWarnings({"WeakerAccess", "deprecation"})
    public void finalize() {
        delete();
    }

    @SuppressWarnings("WeakerAccess")
    public long getContactId() {
        return SecureContactsHelperJNI.SecureNumberEntry_getContactId(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public String getEncryptionCertificate() {
        return SecureContactsHelperJNI.SecureNumberEntry_getEncryptionCertificate(swigCPtr, this);
    }

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public String getInfo() {
        return SecureContactsHelperJNI.SecureNumberEntry_getInfo(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public long getLastProfileImageChanged() {
        return SecureContactsHelperJNI.SecureNumberEntry_getLastProfileImageChanged(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public long getLastSeen() {
        return SecureContactsHelperJNI.SecureNumberEntry_getLastSeen(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public String getMsisdn() {
        return SecureContactsHelperJNI.SecureNumberEntry_getMsisdn(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public String getMsisdnE164() {
        return SecureContactsHelperJNI.SecureNumberEntry_getMsisdnE164(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public String getRawNumberId() {
        return SecureContactsHelperJNI.SecureNumberEntry_getRawNumberId(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public String getSecureIdentity() {
        return SecureContactsHelperJNI.SecureNumberEntry_getSecureIdentity(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public NumberSecurityLevel getSecurityLevel() {
        // The native call returns an int, and swigToEnum turns it into the matching
        // NumberSecurityLevel constant.
        return NumberSecurityLevel.swigToEnum(SecureContactsHelperJNI.SecureNumberEntry_getSecurityLevel(swigCPtr, this));
    }

    @SuppressWarnings("WeakerAccess")
    public String getSigningCertificate() {
        return SecureContactsHelperJNI.SecureNumberEntry_getSigningCertificate(swigCPtr, this);
    }

    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public NumberType getType() {
        return NumberType.swigToEnum(SecureContactsHelperJNI.SecureNumberEntry_getType(swigCPtr, this));
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasCertificate() {
        return SecureContactsHelperJNI.SecureNumberEntry_hasCertificate(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasProfileImage() {
        return SecureContactsHelperJNI.SecureNumberEntry_hasProfileImage(swigCPtr, this);
    }

    @SuppressWarnings("WeakerAccess")
    public void restore(String string) {
        // Loads field values from a string in the form returned by store. readObject relies on
        // this.
        SecureContactsHelperJNI.SecureNumberEntry_restore(swigCPtr, this, string);
    }

    @SuppressWarnings("WeakerAccess")
    public void setContactId(long contactId) {
        SecureContactsHelperJNI.SecureNumberEntry_setContactId(swigCPtr, this, contactId);
    }

    @SuppressWarnings("WeakerAccess")
    public void setEncryptionCertificate(String certificate) {
        SecureContactsHelperJNI.SecureNumberEntry_setEncryptionCertificate(swigCPtr, this, certificate);
    }

    @SuppressWarnings("WeakerAccess")
    public void setHasProfileImage(boolean hasProfileImage) {
        SecureContactsHelperJNI.SecureNumberEntry_setHasProfileImage(swigCPtr, this, hasProfileImage);
    }

    @SuppressWarnings("WeakerAccess")
    public void setInfo(String info) {
        SecureContactsHelperJNI.SecureNumberEntry_setInfo(swigCPtr, this, info);
    }

    @SuppressWarnings("WeakerAccess")
    public void setLastProfileImageChanged(long lastProfileImageChanged) {
        SecureContactsHelperJNI.SecureNumberEntry_setLastProfileImageChanged(swigCPtr, this, lastProfileImageChanged);
    }

    @SuppressWarnings("WeakerAccess")
    public void setLastSeen(long lastSeen) {
        SecureContactsHelperJNI.SecureNumberEntry_setLastSeen(swigCPtr, this, lastSeen);
    }

    @SuppressWarnings("WeakerAccess")
    public void setMsisdn(String msisdn) {
        SecureContactsHelperJNI.SecureNumberEntry_setMsisdn(swigCPtr, this, msisdn);
    }

    @SuppressWarnings("WeakerAccess")
    public void setMsisdnE164(String msisdnE164) {
        SecureContactsHelperJNI.SecureNumberEntry_setMsisdnE164(swigCPtr, this, msisdnE164);
    }

    @SuppressWarnings("WeakerAccess")
    public void setRawNumberId(String rawNumberId) {
        SecureContactsHelperJNI.SecureNumberEntry_setRawNumberId(swigCPtr, this, rawNumberId);
    }

    @SuppressWarnings("WeakerAccess")
    public void setSecureIdentity(String secureIdentity) {
        SecureContactsHelperJNI.SecureNumberEntry_setSecureIdentity(swigCPtr, this, secureIdentity);
    }

    @SuppressWarnings("WeakerAccess")
    public void setSecurityLevel(NumberSecurityLevel securityLevel) {
        // A null securityLevel throws NullPointerException at swigValue(), before any native call
        // runs.
        SecureContactsHelperJNI.SecureNumberEntry_setSecurityLevel(swigCPtr, this, securityLevel.swigValue());
    }

    @SuppressWarnings("WeakerAccess")
    public void setSigningCertificate(String signingCertificate) {
        SecureContactsHelperJNI.SecureNumberEntry_setSigningCertificate(swigCPtr, this, signingCertificate);
    }

    @SuppressWarnings("WeakerAccess")
    public void setType(NumberType type) {
        // A null type fails at swigValue() in the same way.
        SecureContactsHelperJNI.SecureNumberEntry_setType(swigCPtr, this, type.swigValue());
    }

    @SuppressWarnings("WeakerAccess")
    public String store() {
        return SecureContactsHelperJNI.SecureNumberEntry_store(swigCPtr, this);
    }

    @Override
    public void swigSetCMemOwn(boolean own) {
        // Sets the derived flag and the base flag together, so that both parts agree on who frees
        // native memory.
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

    @Override
    @SuppressWarnings("RedundantSuppression")
    public String toString() {
        return SecureContactsHelperJNI.SecureNumberEntry_toString(swigCPtr, this);
    }

    public SecureNumberEntry(String rawNumberId, String rawNumber, NumberType type) {
        // The new native entry is owned by this wrapper, and a null type throws at swigValue().
        this(SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_2(rawNumberId, rawNumber, type.swigValue()), true);
    }

    public SecureNumberEntry(String rawNumberId, String rawNumber) {
        this(SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_1(rawNumberId, rawNumber), true);
    }

    public SecureNumberEntry() {
        // This is the same default native constructor that readObject uses.
        this(SecureContactsHelperJNI.new_SecureNumberEntry__SWIG_0(), true);
    }
}
