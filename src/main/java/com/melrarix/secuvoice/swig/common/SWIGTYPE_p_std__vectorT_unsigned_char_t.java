/*
 * Carries one long handle with no accessors besides getCPtr. Null maps to 0, and the no-argument
 * constructor also leaves the handle at 0.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_std__vectorT_unsigned_char_t {
    private transient long swigCPtr;

    public SWIGTYPE_p_std__vectorT_unsigned_char_t(long swigCPtr, boolean ownsMemory) {
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(SWIGTYPE_p_std__vectorT_unsigned_char_t pointer) {
        if (pointer == null) {
            return 0;
        }
        return pointer.swigCPtr;
    }

    public SWIGTYPE_p_std__vectorT_unsigned_char_t() {
        this.swigCPtr = 0;
    }
}
