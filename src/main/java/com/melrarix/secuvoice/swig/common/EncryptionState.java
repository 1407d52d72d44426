/*
 * Lists four encryption states, each with an int code for native calls, and swigToEnum maps a code
 * back to its constant.
 */
package com.melrarix.secuvoice.swig.common;

public enum EncryptionState {

  ES_ENCRYPTED,
  ES_ENCRYPTED_CRL_GRACE_PERIOD,
  ES_PREPARING,
  ES_NONE;

  public final int swigValue() {
    return swigValue;
  }

  public static EncryptionState swigToEnum(int swigValue) {
    EncryptionState[] swigValues = EncryptionState.class.getEnumConstants();
    // Codes equal positions when every constant takes the next code, so 2 finds ES_PREPARING by
    // index; otherwise a linear scan runs, and an unknown code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EncryptionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EncryptionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EncryptionState() {
    // SwigNext starts at 0, and each constructor leaves it one past its own code, so the four
    // constants here get codes 0 to 3.
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(swigValue+1);
  }

  @SuppressWarnings("unused")
  private EncryptionState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  @SuppressWarnings("unused")
  private EncryptionState(EncryptionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {

    private static int next = 0;
    public static int getNext() {
      return next;
    }

    public static void setNext(int next) {
      SwigNext.next = next;
    }

    private SwigNext() {
    }
  }
}
