/*
 * Wraps a native contact record, and every accessor forwards the current native address and this
 * object to SecureContactsHelperJNI. The base CommonEntry gets an upcast address of the same
 * native object, while this class keeps its own address and ownership flag. Java serialization
 * carries only the packed string from store(), and reading rebuilds a fresh native entry before
 * restoring it into that entry. delete releases the derived native object at most once, then lets
 * the base release its part.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.CommonEntry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SecureContactEntry extends CommonEntry implements Serializable {

    public final static long INVALID_ID = 0L;
    public final static long INVALID_ID_V5 = -1L;

    /**
     * Separate from the base class's ownership; it decides only whether delete_SecureContactEntry
     * runs for swigCPtr.
     */
    private transient boolean swigCMemOwnDerived;
    private transient long swigCPtr;

    public SecureContactEntry(long cPtr, boolean cMemoryOwn) {
        // The base is always told it owns the upcast address, whatever cMemoryOwn says; cMemoryOwn
        // governs only the derived address.
        super(SecureContactsHelperJNI.SecureContactEntry_SWIGSmartPtrUpcast(cPtr), true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SecureContactEntry entry) {
        return (entry == null) ? 0 : entry.swigCPtr;
    }

    @SuppressWarnings({"unused", "RedundantThrows"})
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization skips constructors, so swigCPtr is still 0 here. A new native entry must
        // be allocated and handed to the base before restore, or restore would forward a zero
        // address.
        String data = (String) in.readObject();
        super.reset(SecureContactsHelperJNI.SecureContactEntry_SWIGSmartPtrUpcast(swigCPtr = SecureContactsHelperJNI.new_SecureContactEntry()), true);
        swigCMemOwnDerived = true;
        restore(data);
    }

    @SuppressWarnings("unused")
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Transient native addresses are not written; the packed string alone must be enough to
        // rebuild the entry.
        out.writeObject(store());
    }

    @SuppressWarnings({"MethodDoesntCallSuperMethod", "EmptyMethod"})
    @Override
    public void finalize() {
        delete();
    }

    /**
     * Allocates a new native entry and takes ownership of it.
     */
    public SecureContactEntry() {
        this(SecureContactsHelperJNI.new_SecureContactEntry(), true);
    }

    @Override
    public synchronized void delete() {
        // The flag is cleared before the native free and the address is zeroed after it, so a
        // second call, such as from finalize, frees nothing twice; a non-owning wrapper just drops
        // its address.
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                SecureContactsHelperJNI.delete_SecureContactEntry(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    @SuppressWarnings("unused")
    public boolean equal(SecureContactEntry other) {
        return SecureContactsHelperJNI.SecureContactEntry_equal(swigCPtr, this, SecureContactEntry.getCPtr(other), other);
    }

    /**
     * Takes a SecureContactEntry, so it overloads rather than overrides Object.equals; hash-based
     * collections and Object-typed comparisons won't call it.
     */
    public boolean equals(SecureContactEntry other) {
        return SecureContactsHelperJNI.SecureContactEntry_equals(swigCPtr, this, SecureContactEntry.getCPtr(other), other);
    }

    public String getCompanyAndDepartment() {
        return SecureContactsHelperJNI.SecureContactEntry_getCompanyAndDepartment(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    public String getCompanyName() {
        return SecureContactsHelperJNI.SecureContactEntry_getCompanyName(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    public String getDepartment() {
        return SecureContactsHelperJNI.SecureContactEntry_getDepartment(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    public String getDisplayName() {
        return SecureContactsHelperJNI.SecureContactEntry_getDisplayName(swigCPtr, this);
    }

    public String getFirstName() {
        return SecureContactsHelperJNI.SecureContactEntry_getFirstName(swigCPtr, this);
    }

    public String getInitials() {
        return SecureContactsHelperJNI.SecureContactEntry_getInitials(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    public String getJid() {
        return SecureContactsHelperJNI.SecureContactEntry_getJid(swigCPtr, this);
    }

    public String getLastName() {
        return SecureContactsHelperJNI.SecureContactEntry_getLastName(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    public ContactOrigin getOrigin() {
        // The native int is turned back into a ContactOrigin through ContactOrigin.swigToEnum.
        return ContactOrigin.swigToEnum(SecureContactsHelperJNI.SecureContactEntry_getOrigin(swigCPtr, this));
    }

    public String getRawId() {
        return SecureContactsHelperJNI.SecureContactEntry_getRawId(swigCPtr, this);
    }

    public String getUuid() {
        return SecureContactsHelperJNI.SecureContactEntry_getUuid(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    public boolean isValid() {
        return SecureContactsHelperJNI.SecureContactEntry_isValid(swigCPtr, this);
    }

    /**
     * Overwrites this native entry from a string made by store(); readObject depends on this
     * pairing.
     */
    public void restore(String packed_data) {
        SecureContactsHelperJNI.SecureContactEntry_restore(swigCPtr, this, packed_data);
    }

    public void setCompanyName(String companyName) {
        SecureContactsHelperJNI.SecureContactEntry_setCompanyName(swigCPtr, this, companyName);
    }

    @SuppressWarnings("unused")
    public void setDepartment(String department) {
        SecureContactsHelperJNI.SecureContactEntry_setDepartment(swigCPtr, this, department);
    }

    public void setFirstName(String firstName) {
        SecureContactsHelperJNI.SecureContactEntry_setFirstName(swigCPtr, this, firstName);
    }

    @SuppressWarnings("unused")
    public void setJid(String jid) {
        SecureContactsHelperJNI.SecureContactEntry_setJid(swigCPtr, this, jid);
    }

    public void setLastName(String lastName) {
        SecureContactsHelperJNI.SecureContactEntry_setLastName(swigCPtr, this, lastName);
    }

    @SuppressWarnings("unused")
    public void setOrigin(ContactOrigin origin) {
        // A null origin throws NullPointerException in Java before any native call.
        SecureContactsHelperJNI.SecureContactEntry_setOrigin(swigCPtr, this, origin.swigValue());
    }

    @SuppressWarnings("unused")
    public void setRawId(String id) {
        SecureContactsHelperJNI.SecureContactEntry_setRawId(swigCPtr, this, id);
    }

    @SuppressWarnings("unused")
    public void setUuid(String uuid) {
        SecureContactsHelperJNI.SecureContactEntry_setUuid(swigCPtr, this, uuid);
    }

    public String store() {
        return SecureContactsHelperJNI.SecureContactEntry_store(swigCPtr, this);
    }

    @SuppressWarnings("unused")
    @Override
    public void swigSetCMemOwn(boolean own) {
        // Sets both ownership flags together so delete and the base class agree on who frees the
        // native memory.
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }
}
