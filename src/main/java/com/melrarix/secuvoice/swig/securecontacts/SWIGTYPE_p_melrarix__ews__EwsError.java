/*
 * Opaque holder of a raw native address with no operations; the no-argument constructor stores
 * zero and getCPtr yields zero for a null handle.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public class SWIGTYPE_p_melrarix__ews__EwsError {
    private transient long swigCPtr;

    public SWIGTYPE_p_melrarix__ews__EwsError() {
        this.swigCPtr = 0L;
    }

    @SuppressWarnings("unused")
    public SWIGTYPE_p_melrarix__ews__EwsError(long cPtr, boolean futureUse) {
        swigCPtr = cPtr;
    }

    @SuppressWarnings("unused")
    public static long getCPtr(SWIGTYPE_p_melrarix__ews__EwsError p) {
        return (p == null) ? 0 : p.swigCPtr;
    }
}
