/*
 * Lists four authentication levels and pairs each with an integer code used across the native
 * boundary: swigValue() gives a constant's code and swigToEnum turns a code back into its
 * constant.
 */
package com.melrarix.secuvoice.swig.sip;

public enum AuthenticationLevel {
  AL_NONE,
  AL_SERVER_ONLY,
  AL_CLIENT_ONLY,
  AL_MUTUAL;

  public final int swigValue() {
    return swigValue;
  }

  public static AuthenticationLevel swigToEnum(int swigValue) {
    AuthenticationLevel[] swigValues = AuthenticationLevel.class.getEnumConstants();
    // Tries the code as an array index first, then scans all constants: swigToEnum(2) returns
    // AL_CLIENT_ONLY straight from index 2, while 7 or -1 finds no match and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AuthenticationLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AuthenticationLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AuthenticationLevel() {
    // Constants declared without an argument take codes from a running counter, so AL_NONE gets 0
    // and AL_MUTUAL 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AuthenticationLevel(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AuthenticationLevel(AuthenticationLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
