/*
 * Keeps a native list of secure calls through an address and an ownership flag, and creates,
 * fills, reads and frees it through SecurecallJNI natives. The no-argument constructor allocates
 * and owns a new list. get wraps each element as its own owning SecureCall, and delete or finalize
 * frees the list only when owned.
 */
package com.melrarix.secuvoice.swig.securecall;

public class SecureCallList {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SecureCallList() {
        this(SecurecallJNI.new_SecureCallList(), true);
    }

    public SecureCallList(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SecureCallList obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * A null item is passed as address 0 together with a null proxy.
     */
    public void add(SecureCall item) {
        SecurecallJNI.SecureCallList_add(this.swigCPtr, this, SecureCall.getCPtr(item), item);
    }

    public void clear() {
        SecurecallJNI.SecureCallList_clear(this.swigCPtr, this);
    }

    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SecurecallJNI.delete_SecureCallList(ptr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * A zero address from native code yields null. Otherwise every call builds a new owning
     * SecureCall for the returned address, so two gets of one index give two separate wrappers.
     */
    public SecureCall get(int index) {
        long cPtr = SecurecallJNI.SecureCallList_get(this.swigCPtr, this, index);
        if (cPtr == 0) {
            return null;
        }
        return new SecureCall(cPtr, true);
    }

    public boolean isEmpty() {
        return SecurecallJNI.SecureCallList_isEmpty(this.swigCPtr, this);
    }

    public long size() {
        return SecurecallJNI.SecureCallList_size(this.swigCPtr, this);
    }
}
