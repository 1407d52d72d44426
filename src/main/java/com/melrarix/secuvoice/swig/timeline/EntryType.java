/*
 * Lists timeline entry kinds with integer codes shared with native code; every constant uses the
 * no-argument constructor, so they are numbered 0, 1 and 2 in order.
 */
package com.melrarix.secuvoice.swig.timeline;

public enum EntryType {
  ENTRY_TYPE_UNSPECIFIED,
  ENTRY_TYPE_CALLLOG,
  ENTRY_TYPE_MESSAGE;

  public final int swigValue() {
    return swigValue;
  }

  public static EntryType swigToEnum(int swigValue) {
    EntryType[] swigValues = EntryType.class.getEnumConstants();
    // Fast path for codes equal to their position: 1 returns ENTRY_TYPE_CALLLOG at once; other
    // codes are checked against every constant, and one like 5 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EntryType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EntryType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EntryType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EntryType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EntryType(EntryType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * Holds the next automatic code; it is nested because enum constructors cannot read the enum's
     * own static fields.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
