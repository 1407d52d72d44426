/*
 * Lists call states together with the int codes exchanged with native code. Each constant takes
 * its code from the SwigNext counter as it is built, so CS_NONE is 0 and CS_ENDED is 9. swigToEnum
 * turns a code back into a constant, and swigValue gives the code.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum State {
    CS_NONE,
    CS_CALLING,
    CS_RINGING,
    CS_INCOMING,
    CS_CERT_FETCHING,
    CS_CONNECTING,
    CS_RECONNECTING,
    CS_CONNECTED,
    CS_ENDING,
    CS_ENDED;

    private final int swigValue;

    /**
     * Every constant here uses this constructor, in declaration order. Each takes the counter and
     * advances it, so after all ten it holds 10.
     */
    State() {
        int i = SwigNext.next;
        SwigNext.next = i + 1;
        this.swigValue = i;
    }

    /**
     * An explicit code, given directly or copied from another constant, restarts the counter just
     * after it.
     */
    State(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    State(State swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    public static State swigToEnum(int value) {
        State[] swigValues = (State[]) State.class.getEnumConstants();
        // Fast path: since codes equal positions, 7 passes both bounds and selects CS_CONNECTED
        // directly. Both bounds are checked before indexing, so a negative or too-large value
        // never touches the array.
        if (value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
            return swigValues[value];
        }
        // Fallback scan for codes that differ from their position. A value such as -1 matches
        // nothing and reaches the exception.
        for (State swigEnum : swigValues) {
            if (swigEnum.swigValue == value) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + State.class + " with value " + value);
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Holds the counter that the constructors read and advance. getNext and setNext expose it.
     */
    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }

        public static int getNext() {
            return next;
        }

        public static void setNext(int next) {
            SwigNext.next = next;
        }
    }
}
