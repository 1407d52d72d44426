/*
 * Opaque holder of a raw native stream address; getCPtr returns that address, or zero when the
 * handle passed is null.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public class SWIGTYPE_p_std__ostream {
    private transient long swigCPtr;

    public SWIGTYPE_p_std__ostream() {
        this.swigCPtr = 0L;
    }

    @SuppressWarnings("unused")
    public SWIGTYPE_p_std__ostream(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    @SuppressWarnings("unused")
    public static long getCPtr(SWIGTYPE_p_std__ostream p) {
        return (p == null) ? 0 : p.swigCPtr;
    }
}
