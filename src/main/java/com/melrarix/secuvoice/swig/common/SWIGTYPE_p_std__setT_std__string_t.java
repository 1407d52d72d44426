/*
 * Keeps a bare long handle so it can travel between calls. getCPtr returns it, or 0 for null, and
 * ownsMemory is not kept.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_std__setT_std__string_t {
    private transient long swigCPtr;

    public SWIGTYPE_p_std__setT_std__string_t(long swigCPtr, boolean ownsMemory) {
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(SWIGTYPE_p_std__setT_std__string_t pointer) {
        if (pointer == null) {
            return 0;
        }
        return pointer.swigCPtr;
    }

    public SWIGTYPE_p_std__setT_std__string_t() {
        this.swigCPtr = 0;
    }
}
