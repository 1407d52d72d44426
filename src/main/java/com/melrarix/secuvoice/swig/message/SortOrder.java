/*
 * Java enum for a native integer enum. Each constant keeps the int that crosses JNI, and
 * swigToEnum maps such an int back to its constant.
 */
package com.melrarix.secuvoice.swig.message;

public enum SortOrder {
  ASC,
  DESC;

  public final int swigValue() {
    return swigValue;
  }

  public static SortOrder swigToEnum(int swigValue) {
    SortOrder[] swigValues = SortOrder.class.getEnumConstants();
    // Fast path when the value equals its array index, which holds for both constants. Otherwise a
    // linear scan runs, and an unmatched value such as 2 or -1 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SortOrder swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SortOrder.class + " with value " + swigValue);
  }

  private SortOrder() {
    // Both constants use this constructor, so values count up from the counter's start of 0: ASC
    // is 0 and DESC is 1.
    this.swigValue = SwigNext.getNext();
    SwigNext.setNext(swigValue+1);
  }

  private SortOrder(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.setNext(swigValue+1);
  }

  private SortOrder(SortOrder swigEnum) {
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
