/*
 * Maps native conference state integers to Java constants. Each constant takes the next counter
 * value, so CCS_ACTIVE is 0 and CCS_UNKNOWN is 3, and reordering the constants changes the numbers
 * exchanged with native code.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum ConferenceCallState {
  CCS_ACTIVE(),
  CCS_ENDED(),
  CCS_INVALID(),
  CCS_UNKNOWN(),
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static ConferenceCallState swigToEnum(int swigValue) {
    ConferenceCallState[] swigValues = ConferenceCallState.class.getEnumConstants();
    // The fast path applies when the value equals the ordinal, as it does for all four constants;
    // otherwise a linear scan runs and then IllegalArgumentException is thrown, for example for 4.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ConferenceCallState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ConferenceCallState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ConferenceCallState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ConferenceCallState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ConferenceCallState(ConferenceCallState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
