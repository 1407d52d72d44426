/*
 * Orderings passed to native code as ints. Each constant takes its int from the shared SwigNext
 * counter, which starts at 0, so LASTNAME_FIRSTNAME_ASC is 0 and FIRSTNAME_LASTNAME_ASC is 1.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public enum OrderBy {

    LASTNAME_FIRSTNAME_ASC,

    FIRSTNAME_LASTNAME_ASC;

    @SuppressWarnings("unused")
    public final int swigValue() {
        return swigValue;
    }

    /**
     * Tries the value as an array index first, then scans all constants. swigToEnum(1) hits the
     * index path, while swigToEnum(5) finds no match and throws.
     */
    public static OrderBy swigToEnum(int swigValue) {
        OrderBy[] swigValues = OrderBy.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (OrderBy swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + OrderBy.class + " with value " + swigValue);
    }

    /**
     * Each constant reads the counter and advances it, so declaration order fixes the values.
     */
    private OrderBy() {
        this.swigValue = SwigNext.getNext();
        SwigNext.setNext(swigValue + 1);
    }

    @SuppressWarnings("unused")
    private OrderBy(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.setNext(swigValue + 1);
    }

    @SuppressWarnings("unused")
    private OrderBy(OrderBy swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.setNext(swigValue + 1);
    }

    private final int swigValue;

    public static class SwigNext {

        private SwigNext() {}

        public static int getNext() {
            return next;
        }

        public static void setNext(int next) {
            SwigNext.next = next;
        }

        private static int next;
    }
}
