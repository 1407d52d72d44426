/*
 * Lists four message delivery states and maps each to and from a native integer. They are numbered
 * in declaration order, from DS_UNKNOWN as 0 to DS_READ as 3.
 */
package com.melrarix.secuvoice.swig.message;

public enum DeliveryState {
  DS_UNKNOWN,
  DS_PENDING,
  DS_RECEIVED,
  DS_READ;

  public final int swigValue() {
    return swigValue;
  }

  public static DeliveryState swigToEnum(int swigValue) {
    DeliveryState[] swigValues = DeliveryState.class.getEnumConstants();
    // Value 3 passes the bounds and match check and returns DS_READ directly; 4 or -1 skips it,
    // finds no match in the scan, and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DeliveryState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DeliveryState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DeliveryState() {
    // Every constant uses this constructor, which takes the current counter value and then
    // advances it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DeliveryState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DeliveryState(DeliveryState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
