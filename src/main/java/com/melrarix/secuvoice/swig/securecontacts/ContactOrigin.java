/*
 * Lists where a contact came from; each constant carries an integer code, and swigToEnum turns a
 * code back into a constant.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public enum ContactOrigin {
    CO_UNKNOWN,
    CO_IN_APP,
    CO_PLATFORM,
    CO_SCP,
    CO_EWS;

    public final int swigValue() {
        return swigValue;
    }

    public static ContactOrigin swigToEnum(int swigValue) {
        // Tries the code as an index first, so 2 picks CO_PLATFORM, whose code is 2, and otherwise
        // scans all constants; 7 fails both and throws.
        ContactOrigin[] swigValues = ContactOrigin.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (ContactOrigin swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + ContactOrigin.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ContactOrigin() {
        // The constants use this constructor, so their codes run from 0 to 4 in declaration order.
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ContactOrigin(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ContactOrigin(ContactOrigin swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {}
    }
}
