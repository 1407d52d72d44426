/*
 * Lists two password modes, each paired with an integer code; swigValue() reads a constant's code
 * and swigToEnum maps a code back to its constant.
 */
package com.melrarix.secuvoice.swig.sip;

public enum PasswordMode {
  PASSWORD_MODE_PERSISTED,
  PASSWORD_MODE_MANUAL;

  public final int swigValue() {
    return swigValue;
  }

  public static PasswordMode swigToEnum(int swigValue) {
    PasswordMode[] swigValues = PasswordMode.class.getEnumConstants();
    // Index lookup first, then a scan: swigToEnum(1) returns PASSWORD_MODE_MANUAL directly, and
    // any code other than 0 or 1 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PasswordMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PasswordMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PasswordMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PasswordMode(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code also resets the counter, so a following argument-free constant continues
    // from code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PasswordMode(PasswordMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
