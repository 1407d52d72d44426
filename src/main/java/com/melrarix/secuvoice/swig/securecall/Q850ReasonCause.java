/*
 * Lists eight Q.850 cause codes with explicit hexadecimal values, passed as ints to and from
 * native code.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum Q850ReasonCause {
  Q850_CAUSE_UNKNOWN(0x00),
  Q850_CAUSE_UNALLOCATED_NUMBER(0x01),
  Q850_CAUSE_NORMAL_CALL_CLEARING(0x10),
  Q850_CAUSE_USER_BUSY(0x11),
  Q850_CAUSE_NO_USER_RESPONDING(0x12),
  Q850_CAUSE_NO_ANSWER(0x13),
  Q850_CAUSE_SUBSCRIBER_ABSENT(0x14),
  Q850_CAUSE_CALL_REJECTED(0x15),
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static Q850ReasonCause swigToEnum(int swigValue) {
    Q850ReasonCause[] swigValues = Q850ReasonCause.class.getEnumConstants();
    // Only the first two values equal their ordinals. For example, 0x11 (17) is past the
    // eight-element array and the scan finds Q850_CAUSE_USER_BUSY, while 2 indexes
    // Q850_CAUSE_NORMAL_CALL_CLEARING, mismatches 0x10, and throws after the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Q850ReasonCause swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Q850ReasonCause.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Q850ReasonCause() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Q850ReasonCause(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit value moves the counter to that value plus one, ending at 0x16, but no
    // constant here reads the counter.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Q850ReasonCause(Q850ReasonCause swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
