/*
 * Maps PushService keys to string values held behind a handle, with map-style operations that turn
 * each key into its swigValue before calling CommonJNI. Instances from either public constructor
 * own their handle and release it through delete, with finalize as a fallback. keys hands back the
 * key list as an opaque handle wrapper, not as Java objects.
 */
package com.melrarix.secuvoice.swig.common;

public class PushConfigurations {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public PushConfigurations(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(PushConfigurations pushConfigurations) {
        if (pushConfigurations == null) {
            return 0;
        }
        return pushConfigurations.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Ownership is dropped before the free call and the handle zeroed after it, so repeated calls
     * and a later finalize do nothing.
     */
    public synchronized void delete() {
        long swigCPtr = this.swigCPtr;
        if (swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_PushConfigurations(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public long size() {
        return CommonJNI.PushConfigurations_size(this.swigCPtr, this);
    }

    public boolean empty() {
        return CommonJNI.PushConfigurations_empty(this.swigCPtr, this);
    }

    /**
     * pushService must not be null, because swigValue() is called on it here before CommonJNI is
     * reached. The same holds for set, get and del.
     */
    public boolean has_key(PushService pushService) {
        return CommonJNI.PushConfigurations_has_key(this.swigCPtr, this, pushService.swigValue());
    }

    /**
     * The key is passed as its integer code, for example PS_FCM as 3.
     */
    public void set(PushService pushService, String value) {
        CommonJNI.PushConfigurations_set(this.swigCPtr, this, pushService.swigValue(), value);
    }

    public String get(PushService pushService) {
        return CommonJNI.PushConfigurations_get(this.swigCPtr, this, pushService.swigValue());
    }

    public void del(PushService pushService) {
        CommonJNI.PushConfigurations_del(this.swigCPtr, this, pushService.swigValue());
    }

    public void clear() {
        CommonJNI.PushConfigurations_clear(this.swigCPtr, this);
    }

    /**
     * The returned wrapper only holds the handle and offers getCPtr. It has no method to read the
     * keys.
     */
    public SWIGTYPE_p_std__listT_melrarix__sip__PushService_t keys() {
        return new SWIGTYPE_p_std__listT_melrarix__sip__PushService_t(CommonJNI.PushConfigurations_keys(this.swigCPtr, this), true);
    }

    public PushConfigurations() {
        this(CommonJNI.new_PushConfigurations__SWIG_0(), true);
    }

    /**
     * Copies through CommonJNI from the source handle, and a null source gives handle 0 through
     * getCPtr. The new wrapper owns the result.
     */
    public PushConfigurations(PushConfigurations pushConfigurations) {
        this(CommonJNI.new_PushConfigurations__SWIG_1(getCPtr(pushConfigurations), pushConfigurations), true);
    }
}
