/*
 * Holds a long handle for a type with no Java-side methods, so it can be passed between calls.
 * ownsMemory is not stored, and the no-argument constructor gives handle 0, which getCPtr also
 * returns for null.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_boost__filesystem__path {
    private transient long swigCPtr;

    public SWIGTYPE_p_boost__filesystem__path(long swigCPtr, boolean ownsMemory) {
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(SWIGTYPE_p_boost__filesystem__path pointer) {
        if (pointer == null) {
            return 0;
        }
        return pointer.swigCPtr;
    }

    public SWIGTYPE_p_boost__filesystem__path() {
        this.swigCPtr = 0;
    }
}
