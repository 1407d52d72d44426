/*
 * Maps seven key-store modes to integer codes and back. Each constant is built by the no-argument
 * constructor, which takes the value of the shared SwigNext counter and advances it, so the codes
 * follow declaration order from 0 to 6.
 */
package com.melrarix.secuvoice.swig.common;


public enum KeyStoreMode {
    KEYSTORE_MODE_APPLICATION,
    KEYSTORE_MODE_APPLICATION_PLATFORM_SECURED,
    KEYSTORE_MODE_HYBRID_SOFTWARE,
    KEYSTORE_MODE_HYBRID_SMARTCARD,
    KEYSTORE_MODE_PLATFORM,
    KEYSTORE_MODE_SNS,
    KEYSTORE_MODE_SNS_SOFTWARE_MODULE;

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Tries the constant at index i first, which matches whenever a code equals its position, then
     * scans all constants. For example 6 gives KEYSTORE_MODE_SNS_SOFTWARE_MODULE, while 7 or -1
     * end in the exception.
     */
    public static KeyStoreMode swigToEnum(int i) {
        KeyStoreMode[] keyStoreModeArr = (KeyStoreMode[]) KeyStoreMode.class.getEnumConstants();
        if (i < keyStoreModeArr.length && i >= 0 && keyStoreModeArr[i].swigValue == i) {
            return keyStoreModeArr[i];
        }
        for (KeyStoreMode keyStoreMode : keyStoreModeArr) {
            if (keyStoreMode.swigValue == i) {
                return keyStoreMode;
            }
        }
        throw new IllegalArgumentException("No enum " + KeyStoreMode.class + " with value " + i);
    }

    private KeyStoreMode() {
        int next = SwigNext.getNext();
        SwigNext.setNext(next + 1);
        this.swigValue = next;
    }

    /**
     * Sets an explicit code and makes the counter resume after it, so a following no-argument
     * constant would get i + 1.
     */
    private KeyStoreMode(int i) {
        this.swigValue = i;
        SwigNext.setNext(i + 1);
    }

    private KeyStoreMode(KeyStoreMode keyStoreMode) {
        this.swigValue = keyStoreMode.swigValue;
        SwigNext.setNext(this.swigValue + 1);
    }

    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }

        public static int getNext() {
            return next;
        }

        public static void setNext(int value) {
            next = value;
        }
    }
}
