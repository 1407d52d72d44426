/*
 * Two-value selector whose constants carry 0 for MIN and 1 for MAX. The SwigNext counter assigns
 * these values in declaration order, and swigToEnum converts them back.
 */
package com.melrarix.secuvoice.swig.message;

public enum MinMax {
  MIN,
  MAX;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Value 1 is found by index as MAX. A value outside 0 and 1, such as 2, fails the bounds check,
   * finds no match in the scan and raises IllegalArgumentException.
   */
  public static MinMax swigToEnum(int swigValue) {
    MinMax[] swigValues = MinMax.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MinMax swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MinMax.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MinMax() {
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(this.swigValue+1);
  }

  @SuppressWarnings("unused")
  private MinMax(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  @SuppressWarnings("unused")
  private MinMax(MinMax swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.setNext(this.swigValue+1);
  }

  private final int swigValue;

  public static class SwigNext {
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
