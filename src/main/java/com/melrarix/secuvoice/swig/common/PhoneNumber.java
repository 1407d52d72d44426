/*
 * Wraps a phone-number object held behind a long handle, made of an msisdn part and a dtmf part,
 * and forwards every accessor to CommonJNI with that handle. Objects made through the public value
 * constructors own their handle. delete releases it at most once, and finalize calls delete as a
 * fallback.
 */
package com.melrarix.secuvoice.swig.common;

public class PhoneNumber {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public PhoneNumber(String msisdn, String dtmf) {
        this(CommonJNI.new_PhoneNumber__SWIG_2(msisdn, dtmf), true);
    }

    /**
     * Takes a handle as is. swigCMemOwn decides whether delete will free it, so pass false for a
     * handle that something else frees.
     */
    public PhoneNumber(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * Returns 0 for null, so passing a null PhoneNumber to the copy constructor hands CommonJNI a
     * zero handle.
     */
    public static long getCPtr(PhoneNumber phoneNumber) {
        if (phoneNumber == null) {
            return 0;
        }
        return phoneNumber.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Synchronized, so two threads cannot both free the handle. Ownership is cleared before the
     * free call and the handle zeroed afterwards, so a second call, including the one from
     * finalize, does nothing.
     */
    public synchronized void delete() {
        long swigCPtr = this.swigCPtr;
        if (swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_PhoneNumber(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public boolean empty() {
        return CommonJNI.PhoneNumber_empty(this.swigCPtr, this);
    }

    public PhoneNumber(String number) {
        this(CommonJNI.new_PhoneNumber__SWIG_1(number), true);
    }

    /**
     * The copy is made by CommonJNI from the source handle and wrapped as owned, so this wrapper's
     * delete frees it, not the source's.
     */
    public PhoneNumber(PhoneNumber phoneNumber) {
        this(CommonJNI.new_PhoneNumber__SWIG_3(getCPtr(phoneNumber), phoneNumber), true);
    }

    public PhoneNumber() {
        this(CommonJNI.new_PhoneNumber__SWIG_0(), true);
    }

    public void setMsisdn(String msisdn) {
        CommonJNI.PhoneNumber_setMsisdn(this.swigCPtr, this, msisdn);
    }

    public String getMsisdn() {
        return CommonJNI.PhoneNumber_getMsisdn(this.swigCPtr, this);
    }

    public boolean hasDtmf() {
        return CommonJNI.PhoneNumber_hasDtmf(this.swigCPtr, this);
    }

    public void setDtmf(String dtmf) {
        CommonJNI.PhoneNumber_setDtmf(this.swigCPtr, this, dtmf);
    }

    public String getDtmf() {
        return CommonJNI.PhoneNumber_getDtmf(this.swigCPtr, this);
    }

    public String getFullNumber() {
        return CommonJNI.PhoneNumber_getFullNumber(this.swigCPtr, this);
    }
}
