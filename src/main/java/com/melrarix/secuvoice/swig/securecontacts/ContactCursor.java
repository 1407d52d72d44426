/*
 * Wraps a native contact cursor as a CommonCursor. The base part holds an upcast native pointer
 * while this class keeps the derived one, and getEntry returns the current row as a
 * SecureContactEntry.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.CommonCursor;

public class ContactCursor extends CommonCursor {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public ContactCursor(long cPtr, boolean cMemoryOwn) {
        // The base is always given ownership of its upcast pointer; cMemoryOwn governs only the
        // derived one.
        super(SecureContactsHelperJNI.ContactCursor_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ContactCursor obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                SecureContactsHelperJNI.delete_ContactCursor(swigCPtr);
            }
            swigCPtr = 0;
        }
        // Base cleanup runs on every call, after the derived pointer has been released.
        super.delete();
    }

    public SecureContactEntry getEntry() {
        long cPtr = SecureContactsHelperJNI.ContactCursor_getEntry(swigCPtr, this);
        // A zero address means there is no entry and yields null; otherwise the new wrapper owns
        // the returned native object.
        return (cPtr == 0) ? null : new SecureContactEntry(cPtr, true);
    }

    public void swigSetCMemOwn(boolean own) {
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

}
