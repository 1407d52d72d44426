/*
 * Lists the kinds of input a registration request can ask for, each with an int code used in
 * native calls. The codes come from a shared counter as the constants are built, and swigToEnum
 * maps a code back to its constant.
 */
package com.melrarix.secuvoice.swig.sca;


public enum UserInputRequestType {
    UIR_NONE,
    UIR_USE_SMARTCARD,
    UIR_USE_SOFT_TOKEN,
    UIR_TRANSPORT_KEY,
    UIR_ACTIVATION_CODE,
    UIR_SERVER_ADDRESS,
    UIR_ACCEPT_EULA,
    UIR_OTP,
    UIR_KEYSTORE_PASSPHRASE,
    UIR_RECOVERY_QUESTIONS,
    UIR_ENABLE_PLATFORM_SECURITY,
    UIR_ACCEPT_SIP_PASSWORD,
    UIR_ACCEPT_DEVICE_CONFIG,
    UIR_INSERT_SMARTCARD,
    UIR_IMPORT_PLATFORM_CONTACTS,
    UIR_AUTHENTICATE_USER;
    
    private final int swigValue;

    public static class SwigNext {
        private static int next;

        private SwigNext() {
        }

        public static int getNext() {
            return next;
        }

        public static void setNext(int next) {
            SwigNext.next = next;
        }
    }

    /**
     * Takes the counter and advances it, so in declaration order UIR_NONE gets 0 and
     * UIR_AUTHENTICATE_USER gets 15; inserting or reordering constants shifts every later code.
     */
    private UserInputRequestType() {
        int value = SwigNext.next;
        SwigNext.next = value + 1;
        this.swigValue = value;
    }

    public static UserInputRequestType swigToEnum(int value) {
        UserInputRequestType[] userInputRequestTypeArr = (UserInputRequestType[]) UserInputRequestType.class.getEnumConstants();
        // Fast path: since codes equal positions, swigToEnum(7) finds UIR_OTP at index 7; other
        // values fall to the scan, and -1 or 16 end in the exception.
        if (value < userInputRequestTypeArr.length && value >= 0) {
            UserInputRequestType userInputRequestType = userInputRequestTypeArr[value];
            if (userInputRequestType.swigValue == value) {
                return userInputRequestType;
            }
        }
        for (UserInputRequestType userInputRequestType2 : userInputRequestTypeArr) {
            if (userInputRequestType2.swigValue == value) {
                return userInputRequestType2;
            }
        }
        throw new IllegalArgumentException("No enum " + UserInputRequestType.class + " with value " + value);
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Sets an explicit code and moves the counter past it, so constants after it continue from
     * there.
     */
    private UserInputRequestType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    private UserInputRequestType(UserInputRequestType userInputRequestType) {
        int value = userInputRequestType.swigValue;
        this.swigValue = value;
        SwigNext.next = value + 1;
    }
}
