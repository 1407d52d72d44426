/*
 * Holds the key-list handle returned by PushConfigurations.keys. Only getCPtr reads it, a null
 * argument yields 0, and ownsMemory is ignored.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_std__listT_melrarix__sip__PushService_t {
    private transient long swigCPtr;

    public SWIGTYPE_p_std__listT_melrarix__sip__PushService_t(long swigCPtr, boolean ownsMemory) {
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(SWIGTYPE_p_std__listT_melrarix__sip__PushService_t pointer) {
        if (pointer == null) {
            return 0;
        }
        return pointer.swigCPtr;
    }

    public SWIGTYPE_p_std__listT_melrarix__sip__PushService_t() {
        this.swigCPtr = 0;
    }
}
