/*
 * Offers number checks and conversions as static calls that pass a number string and a region
 * string straight to CommonJNI and need no instance. An instance only holds a handle, owned when
 * made by the no-argument constructor, and released once through delete with finalize as a
 * fallback.
 */
package com.melrarix.secuvoice.swig.common;

public class PhoneNumberFormatter {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public PhoneNumberFormatter(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(PhoneNumberFormatter phoneNumberFormatter) {
        if (phoneNumberFormatter == null) {
            return 0;
        }
        return phoneNumberFormatter.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Clears ownership before freeing and zeroes the handle afterwards, so repeated calls never
     * free twice.
     */
    public synchronized void delete() {
        long swigCPtr = this.swigCPtr;
        if (swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_PhoneNumberFormatter(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * The result comes wholly from CommonJNI, and no argument checks are made here.
     */
    public static boolean isDialableNumber(String number, String region) {
        return CommonJNI.PhoneNumberFormatter_isDialableNumber(number, region);
    }

    public static String localize(String number, String region) {
        return CommonJNI.PhoneNumberFormatter_localize(number, region);
    }

    public static String normalize(String number, String region) {
        return CommonJNI.PhoneNumberFormatter_normalize(number, region);
    }

    public PhoneNumberFormatter() {
        this(CommonJNI.new_PhoneNumberFormatter(), true);
    }
}
