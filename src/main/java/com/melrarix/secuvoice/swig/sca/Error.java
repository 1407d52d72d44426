/*
 * Java enum for native registration error codes. Each constant carries the int used across JNI,
 * assigned in declaration order from a counter that starts at 0. So E_NONE is 0 and
 * E_MCR_MISCONFIGURATION, the last of 25 constants, is 24.
 */
package com.melrarix.secuvoice.swig.sca;

public enum Error {
  E_NONE,
  E_NO_NETWORK,
  E_SERVER_NOT_FOUND,
  E_NO_RESPONSE,
  E_CONNECTION_FAILED,
  E_SERVER_VALIDATION_FAILED,
  E_INVALID_ACTIVATION_CODE,
  E_REJECTED_BY_SERVER,
  E_CLIENT_OUTDATED,
  E_NO_SMARTCARD_FOUND,
  E_PREPROVISIONED_SMARTCARD_NOT_ALLOWED,
  E_WRONG_OTP,
  E_PLATFORM_KEYSTORE_UNAVAILABLE,
  E_KEYSTORE_MODE_UNSUPPORTED,
  E_DOMAIN_MISMATCH,
  E_ENCRYPTION_AND_SENDING,
  E_DECRYPTION,
  E_STORING_SETTINGS,
  E_LOADING_SETTINGS,
  E_INTERNAL,
  E_KEYSTORE_CREATION,
  E_SMARTCARD_IMPORT,
  E_FEATURE_NOT_SUPPORTED,
  E_PARSING_CLIENT_CONFIGURATION,
  E_MCR_MISCONFIGURATION;

  public final int swigValue() {
    return swigValue;
  }

  public static Error swigToEnum(int swigValue) {
    Error[] swigValues = Error.class.getEnumConstants();
    // Values 0 to 24 use the direct index lookup; for example, 7 returns E_REJECTED_BY_SERVER. Any
    // other value falls through to the scan, finds nothing and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Error swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Error.class + " with value " + swigValue);
  }

  private Error() {
    // Every constant uses this constructor, so each takes the current counter value and advances
    // it by one.
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(swigValue+1);
  }

  private Error(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  private Error(Error swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * The counter is in a nested class, so it starts at 0 when the first constant's constructor
     * first calls getNext.
     */
    private static int next = 0;

    private SwigNext() {}

    public static int getNext() {
      return next;
    }

    public static void setNext(int value) {
      next = value;
    }
  }

}
