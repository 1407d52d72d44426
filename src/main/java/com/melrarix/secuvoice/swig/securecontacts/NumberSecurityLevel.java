/*
 * Enumerates number security levels, each carrying an integer code from 0 to 4 in declaration
 * order, with swigToEnum mapping codes back to constants.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public enum NumberSecurityLevel
{
  NSL_UNKNOWN,
  NSL_LIMITED,
  NSL_POTENTIALLY_SECURE,
  NSL_SECURE,
  NSL_ALL;

  public final int swigValue() {
    return swigValue;
  }

  public static NumberSecurityLevel swigToEnum(int swigValue) {
    NumberSecurityLevel[] swigValues = NumberSecurityLevel.class.getEnumConstants();
    // Fast path: a code that is a valid index and matches that constant's own code returns at
    // once, so 3 gives NSL_SECURE; otherwise a linear scan runs, and an unmatched code such as -1
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NumberSecurityLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NumberSecurityLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NumberSecurityLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NumberSecurityLevel(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code also resets the shared counter, so a later constant without one would take
    // the next value.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NumberSecurityLevel(NumberSecurityLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
