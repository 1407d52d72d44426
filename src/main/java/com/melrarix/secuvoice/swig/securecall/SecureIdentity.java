/*
 * Wraps a native secure identity whose text form comes from native code through toString. It can
 * start empty, be built from a string, or adopt an existing address. The first two own the object
 * they allocate, and delete frees only an owned identity, clearing the flag first so a later
 * finalize does nothing.
 */
package com.melrarix.secuvoice.swig.securecall;

public class SecureIdentity {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SecureIdentity() {
        this(SecurecallJNI.new_SecureIdentity__SWIG_0(), true);
    }

    public SecureIdentity(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * The string is handed to the native constructor, and the new identity is owned by this
     * wrapper.
     */
    public SecureIdentity(String secureIdentity) {
        this(SecurecallJNI.new_SecureIdentity__SWIG_1(secureIdentity), true);
    }

    public static long getCPtr(SecureIdentity obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        long ptr = this.swigCPtr;
        if (ptr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SecurecallJNI.delete_SecureIdentity(ptr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public String toString() {
        return SecurecallJNI.SecureIdentity_toString(this.swigCPtr, this);
    }
}
