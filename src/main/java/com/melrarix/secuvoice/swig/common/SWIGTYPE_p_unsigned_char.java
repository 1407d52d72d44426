/*
 * Stores a long handle and returns it from getCPtr, or 0 for null. The ownsMemory flag passed in
 * is dropped.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_unsigned_char {
    private transient long swigCPtr;

    public SWIGTYPE_p_unsigned_char(long swigCPtr, boolean ownsMemory) {
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(SWIGTYPE_p_unsigned_char pointer) {
        if (pointer == null) {
            return 0;
        }
        return pointer.swigCPtr;
    }

    public SWIGTYPE_p_unsigned_char() {
        this.swigCPtr = 0;
    }
}
