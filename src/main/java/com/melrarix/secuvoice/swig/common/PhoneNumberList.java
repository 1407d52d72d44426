/*
 * Wraps a list of PhoneNumber entries held behind a handle. add passes an element's handle to
 * CommonJNI, and each call to get returns a fresh owned PhoneNumber wrapper. size reports a long
 * while get takes an int index, so positions above Integer.MAX_VALUE cannot be reached.
 */
package com.melrarix.secuvoice.swig.common;

public class PhoneNumberList {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public PhoneNumberList(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(PhoneNumberList phoneNumberList) {
        if (phoneNumberList == null) {
            return 0;
        }
        return phoneNumberList.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        long swigCPtr = this.swigCPtr;
        if (swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_PhoneNumberList(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public boolean isEmpty() {
        return CommonJNI.PhoneNumberList_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        CommonJNI.PhoneNumberList_clear(this.swigCPtr, this);
    }

    /**
     * getCPtr turns a null phoneNumber into handle 0. The object itself is passed as well, which
     * keeps it reachable for the duration of the call.
     */
    public void add(PhoneNumber phoneNumber) {
        CommonJNI.PhoneNumberList_add(this.swigCPtr, this, PhoneNumber.getCPtr(phoneNumber), phoneNumber);
    }

    public long size() {
        return CommonJNI.PhoneNumberList_size(this.swigCPtr, this);
    }

    /**
     * Each call wraps the returned handle as owned, so every returned PhoneNumber is freed by its
     * own delete or finalize. Calling get twice gives two separate wrappers.
     */
    public PhoneNumber get(int i) {
        return new PhoneNumber(CommonJNI.PhoneNumberList_get(this.swigCPtr, this, i), true);
    }

    public PhoneNumberList() {
        this(CommonJNI.new_PhoneNumberList(), true);
    }
}
