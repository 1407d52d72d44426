/*
 * Lists levels of caller authenticity, each tied to an int code that native code uses. The shared
 * SwigNext counter assigns the codes 0 through 4 in declaration order. swigToEnum turns a native
 * code back into a constant, and isInConflict groups the three CONFLICT levels.
 */
package com.melrarix.secuvoice.swig.common;

public enum AuthenticityLevel {
  AL_UNKNOWN,
  AL_CONFLICT_IDENTITY,
  AL_CONFLICT_NUMBER,
  AL_CONFLICT_LINETYPE,
  AL_TRUSTED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 4 lands on index 4, AL_TRUSTED, at once; -1 fails the range check, matches no
   * constant in the scan, and throws.
   */
  public static AuthenticityLevel swigToEnum(int swigValue) {
    AuthenticityLevel[] swigValues = AuthenticityLevel.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AuthenticityLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AuthenticityLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AuthenticityLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AuthenticityLevel(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AuthenticityLevel(AuthenticityLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Only the three conflict levels return true, so both AL_UNKNOWN and AL_TRUSTED return false.
   */
  public boolean isInConflict() {
    return this == AL_CONFLICT_IDENTITY ||
           this == AL_CONFLICT_NUMBER ||
           this == AL_CONFLICT_LINETYPE;
  }

  private final int swigValue;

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
